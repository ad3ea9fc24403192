// Part of the stand-in backend (stubs/backend): the paths of the login screen, main screen, "mine" tab and background jobs jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
}
