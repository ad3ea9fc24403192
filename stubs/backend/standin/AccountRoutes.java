// Part of the stand-in backend (stubs/backend): the paths of the login screen, main screen, "mine" tab and background jobs jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // The "mine" tab: today's counts of the driver, from the driverScans rows (daysAgo 0 = today).
        backend.route("api/express/v1/collectDriver/getDriverCount", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("scanCount", today(store, r, "scan"));
            res.addProperty("uploadCount", today(store, r, "upload"));
            res.addProperty("upBagCount", today(store, r, "bag"));
            return res;
        });
        backend.route("api/express/v1/collectDriver/getDispatchDriverCount", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("dispatchCount", today(store, r, "dispatch"));
            res.addProperty("signCount", today(store, r, "sign"));
            return res;
        });
        // The admin error-log platform (plain http at an IP, reached through the proxy setting), newest report first.
        backend.open("api/v1/logPlat/queryAllLog", r -> {
            int page = Math.max(Integer.parseInt(r.query.getOrDefault("pageNum", "1")), 1);
            java.util.List<JsonObject> all = logs(store, null);
            JsonArray pageData = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                pageData.add(all.get(i));
            }
            JsonObject res = new JsonObject();
            res.addProperty("totalSize", all.size());
            res.add("pageData", pageData);
            return res;
        });
        backend.open("api/v1/logPlat/queryLogByUser", r -> {
            JsonArray list = new JsonArray();
            logs(store, r.query.get("logUser")).forEach(list::add);
            return list;
        });
        backend.open("api/v1/logPlat/updateStatus", r -> {
            JsonObject log = store.find("platformLogs", "id", r.query.get("logId"));
            String status = r.query.get("logStatus");
            if (log == null || status == null || !status.matches("[012]")) {
                throw new Backend.Refusal(400, r.say("Registro inexistente", "No such log", "日志不存在"));
            }
            log.addProperty("logjudge", status);
            return null;
        });
        // Self-registration: the invitation code a rider was given (no login yet), from this device.
        backend.open("user/deliveryRegister/checkCode", r -> {
            JsonObject invitation = store.find("invitations", "code", r.query.get("code"));
            if (invitation == null || r.query.getOrDefault("deviceId", "").isEmpty()) {
                throw new Backend.Refusal(400, r.say("Código de convite inválido", "Invalid invitation code", "邀请码无效"));
            }
            return invitation;
        });
        // The form's option lists: states and their cities, bodyworks, vehicle types, a type's brands, a brand's models.
        backend.open("user/deliveryRegister/requestSum", r -> {
            JsonObject body = r.json();
            String type = body.has("queryType") ? body.get("queryType").getAsString() : "";
            JsonObject res = new JsonObject();
            switch (type) {
                case "ufs":
                case "cities": {
                    String uf = body.has("uf") ? body.get("uf").getAsString() : null;
                    JsonArray list = new JsonArray();
                    for (JsonElement e : store.table("registerCities")) {
                        JsonObject city = e.getAsJsonObject();
                        JsonElement name = type.equals("ufs") ? city.get("uf") : city.get("nome");
                        if ((type.equals("ufs") || city.get("uf").getAsString().equals(uf)) && !list.contains(name)) {
                            list.add(name);
                        }
                    }
                    res.add(type.equals("ufs") ? "ufList" : "cityList", list);
                    break;
                }
                case "bodyworks":
                    res.add("bodyworkList", store.table("registerBodyworks"));
                    break;
                case "vehicle_types":
                    res.add("vehicleTypeList", vehicles(store, "type", null, null));
                    break;
                case "vehicle_brands":
                    res.add("vehicleBrandList", vehicles(store, "brand", "type", body.get("vehicleTypeId")));
                    break;
                case "vehicle_models":
                    res.add("vehicleModelsList", vehicles(store, "model", "brand", body.get("vehicleBrandId")));
                    break;
                default:
                    throw new Backend.Refusal(400, r.say("Tipo de consulta inválido", "Invalid query type", "查询类型无效"));
            }
            return res;
        });
        backend.open("user/deliveryRegister/getDictData/bank", r -> store.table("registerBanks"));
        // The form's last page: the invitation's answers are kept for review (state 1).
        backend.open("user/deliveryRegister/submitInfo", r -> {
            JsonObject body = r.json();
            JsonObject invitation = store.find("invitations", "code", body.has("invitationCode") ? body.get("invitationCode").getAsString() : null);
            if (invitation == null || !body.has("submitInfo") || !body.has("pdaCode")) {
                throw new Backend.Refusal(400, r.say("Código de convite inválido", "Invalid invitation code", "邀请码无效"));
            }
            invitation.add("submitInfo", body.get("submitInfo"));
            invitation.addProperty("state", 1);
            return null;
        });
        // Provider offline signs, sent later by the background upload: each waybill in delivery becomes signed.
        backend.route("api/wms/console/v1/storage/offline/signSubmit", r -> {
            JsonArray signed = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("waybills")) {
                String number = e.getAsJsonObject().get("scanWaybillNumber").getAsString();
                JsonObject waybill = store.find("waybills", "waybillNumber", number);
                if (waybill == null || !"IN_DELIVERY".equals(waybill.get("status").getAsString())) {
                    throw new Backend.Refusal(400, r.say("Pacote não está em entrega: ", "Parcel not in delivery: ", "包裹不在派送中：") + number);
                }
                waybill.addProperty("status", "SIGNED");
                signed.add(number);
            }
            JsonObject res = new JsonObject();
            res.addProperty("uploadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            res.addProperty("uploadTotal", signed.size());
            res.addProperty("successTotal", signed.size());
            res.addProperty("failTotal", 0);
            res.add("signList", signed);
            for (String list : new String[]{"overdueDeliveryList", "parcelDamagedList", "parcelLostList", "parcelRobbedList", "stolenList", "forceSignList"}) {
                res.add(list, new JsonArray());
            }
            return res;
        });
        backend.route("admin/pmMessage/pda/getUserMessage", r -> userMessages(store, r));
        // The complaint reminder's "check": the rider's work orders in idList are read.
        backend.route("admin/complaintWorkOrder/readMessage", r -> {
            for (JsonElement id : r.json().getAsJsonArray("idList")) {
                JsonObject order = store.find("complaintWorkOrders", "id", id.getAsString());
                if (order == null || order.get("riderId").getAsLong() != r.user.get("id").getAsLong()) {
                    throw new Backend.Refusal(400, r.say("Ordem inexistente", "No such work order", "工单不存在"));
                }
                order.addProperty("read", true);
            }
            return null;
        });
        // B8 image merge: the signer's and receivers' photo URLs go onto each waybill; an unknown one comes back in failReasonList.
        for (String path : new String[] {"signImageUpload", "forceSignImageUpload"}) {
            backend.route("api/wms/console/v1/storage/pda/" + path, r -> {
                JsonArray failed = new JsonArray();
                for (JsonElement e : r.json().getAsJsonArray("waybills")) {
                    JsonObject sent = e.getAsJsonObject();
                    JsonObject waybill = store.find("waybills", "waybillNumber", sent.get("scanWaybillNumber").getAsString());
                    if (waybill == null) {
                        JsonObject fail = new JsonObject();
                        fail.add("waybillNumber", sent.get("scanWaybillNumber"));
                        fail.addProperty("reason", r.say("Pedido não existe", "Waybill does not exist", "运单不存在"));
                        failed.add(fail);
                        continue;
                    }
                    for (String key : new String[] {"signerImg", "photograph", "forceSignId"}) {
                        if (sent.has(key)) {
                            waybill.add(key, sent.get(key));
                        }
                    }
                }
                JsonObject res = new JsonObject();
                res.add("failReasonList", failed);
                return res;
            });
        }
    }

    /** GetSystemMessageListResultVO: page {offset} (1-based, as the app sends it) of the user's provider messages, newest first. */
    private static JsonObject userMessages(Store store, Backend.Request r) {
        JsonObject body = r.json();
        int page = Math.max(body.get("offset").getAsInt(), 1);
        int size = body.get("pageSize").getAsInt();
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("receiveId").getAsLong() == r.user.get("id").getAsLong() && m.get("systemType").getAsInt() == 2) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            records.add(mine.get(i));
        }
        JsonObject res = new JsonObject();
        res.add("records", records);
        res.addProperty("total", mine.size());
        return res;
    }

    /** The platform's logs (of one user when given), newest report first. */
    private static java.util.List<JsonObject> logs(Store store, String user) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : store.table("platformLogs")) {
            if (user == null || user.equals(e.getAsJsonObject().get("loguser").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> b.get("logtime").getAsString().compareTo(a.get("logtime").getAsString()));
        return list;
    }

    /** The driver's rows of this type today; a driver asks only for their own counts. */
    private static int today(Store store, Backend.Request r, String type) {
        String driverId = r.query.get("driverId");
        if (!r.user.get("id").getAsString().equals(driverId)) {
            throw new Backend.Refusal(403, r.say("Sem permissão", "No permission", "无权限"));
        }
        int n = 0;
        for (JsonElement e : store.table("driverScans")) {
            JsonObject row = e.getAsJsonObject();
            n += row.get("driverId").getAsString().equals(driverId) && type.equals(row.get("type").getAsString())
                    && row.get("daysAgo").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }

    // The distinct {id, nome} of one level (type, brand, model) of the registerVehicles rows, under a parent id if given.
    private static JsonArray vehicles(Store store, String level, String parent, JsonElement parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("registerVehicles")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", row.get(level + "Id"));
            item.add("nome", row.get(level));
            if ((parent == null || parentId == null || row.get(parent + "Id").getAsString().equals(parentId.getAsString())) && !list.contains(item)) {
                list.add(item);
            }
        }
        return list;
    }
}
