// Part of the stand-in backend (stubs/backend): the paths of the complaints, sign-record, track, DIR, site queries and lockers jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class QueryRoutes {
    private QueryRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // SiteQueryVo: the waybill's status, its channel, the site that delivers it and its checks.
        backend.route("admin/site/querySiteInfo", r -> {
            JsonObject waybill = Routes.waybill(store, r, r.query.get("waybillNumber"));
            JsonObject res = new JsonObject();
            res.add("waybillNumber", waybill.get("waybillNumber"));
            res.add("waybillStatus", waybill.get("waybillStatus"));
            res.add("packageStatusName", waybill.get("statusName"));
            res.add("providerChannelName", waybill.get("providerChannelName"));
            res.add("siteName", store.find("sites", "id", waybill.get("preDeliverStationId").getAsString()).get("name"));
            res.add("waybillOrderInfoList", waybill.has("checks") ? waybill.get("checks") : new JsonArray());
            return res;
        });
        // DIRFileData: the waybill's DIR document.
        backend.route("admin/orderWaybill/getWaybillDirByWayNum/{name}", r -> {
            JsonObject waybill = Routes.waybill(store, r, r.params.get("name"));
            if (!waybill.has("dirUrl")) {
                throw new Backend.Refusal(400, r.say("O pedido não tem DIR", "The waybill has no DIR", "该运单没有DIR文件"));
            }
            JsonObject res = new JsonObject();
            res.add("dirUrl", waybill.get("dirUrl"));
            return res;
        });
        // The track of a waybill (TrackQueryResultVO list) or of a bag (BagTrackQueryResultVo list).
        backend.route("admin/track/pda/getWaybillNumberTrack",
                r -> track(Routes.waybill(store, r, r.json().get("wayBillNumber").getAsString())));
        backend.route("admin/track/bagTrack/{scanNum}", r -> {
            JsonObject bag = store.find("bags", "bagNumber", r.params.get("scanNum"));
            if (bag == null) {
                throw new Backend.Refusal(400, r.say("Saca não existe", "The bag does not exist", "麻袋不存在"));
            }
            return track(bag);
        });
        // GetSignRecordQueryListResultVO: the waybills the user signed between the dates, by waybill number.
        backend.route("admin/orderWaybill/getSignedRecords", r -> {
            JsonObject body = r.json();
            String start = body.get("startDateTime").getAsString().trim();
            String end = body.get("endDateTime").getAsString().trim();
            String code = body.has("takeCode") ? body.get("takeCode").getAsString().trim() : "";
            JsonArray records = new JsonArray();
            for (JsonElement e : store.table("waybills")) {
                JsonObject w = e.getAsJsonObject();
                String time = w.has("signedDaysAgo") ? day(-w.get("signedDaysAgo").getAsInt()) + " 10:30:00" : null;
                if (time != null && w.get("signedBy").getAsLong() == r.user.get("id").getAsLong()
                        && (start.length() < 19 || time.compareTo(start) >= 0) && (end.length() < 19 || time.compareTo(end) <= 0)
                        && w.get("waybillNumber").getAsString().contains(code)) {
                    JsonObject record = new JsonObject();
                    record.addProperty("signTime", time);
                    record.add("waybillNumber", w.get("waybillNumber"));
                    records.add(record);
                }
            }
            return page(records, body.get("pageNum").getAsInt());
        });
        // Complaint work orders pushed to the deliverer (GetComplaintHandlingListResultVO): open ones (appFlag 1)
        // or finished ones (processingState 2), registered between the dates, or those of idList.
        backend.route("admin/complaintWorkOrder/getComplaintWorkOrder", r -> {
            JsonObject body = r.json();
            JsonObject params = body.getAsJsonObject("params");
            String start = string(params, "registerTime");
            String end = string(params, "registerTimeEnd");
            JsonArray ids = params.has("idList") ? params.getAsJsonArray("idList") : new JsonArray();
            boolean finished = params.has("processingState") && params.get("processingState").getAsInt() == 2;
            JsonArray records = new JsonArray();
            for (JsonElement e : store.table("complaintWorkOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.has("registerDay") || !order.get("riderId").getAsString().equals(string(params, "delivererId"))) {
                    continue;
                }
                String registered = day(order.get("registerDay").getAsInt());
                if ((order.get("processingState").getAsInt() == 2) == finished
                        && (ids.size() == 0 || ids.contains(new JsonPrimitive(order.get("id").getAsString())))
                        && (start.isEmpty() || registered.compareTo(start) >= 0) && (end.isEmpty() || registered.compareTo(end) <= 0)) {
                    JsonObject row = order.deepCopy();
                    row.remove("messages");
                    row.addProperty("id", order.get("id").getAsString());
                    row.addProperty("registerTime", registered + " 09:00:00");
                    row.addProperty("abortTime", day(order.get("abortDay").getAsInt()) + " 18:00:00");
                    records.add(row);
                }
            }
            return page(records, body.get("pageNumber").getAsInt());
        });
        backend.route("admin/orderItem/getOrderItemByWaybill/{waybill}",
                r -> Routes.waybill(store, r, r.params.get("waybill")).get("items"));
        // The message thread of a complaint (GetCommunicationRecordsListResultVO), and the deliverer's reply (type 3).
        backend.route("admin/complaintWorkOrder/getMessageRider", r -> {
            JsonObject body = r.json();
            return page(complaint(store, r, string(body, "msgId")).getAsJsonArray("messages"), body.get("pageNum").getAsInt());
        });
        backend.route("admin/complaintWorkOrder/sendMessageRiderProvider", r -> {
            JsonObject body = r.json();
            JsonObject order = complaint(store, r, string(body, "msgId"));
            if (string(body, "content").trim().isEmpty()) {
                throw new Backend.Refusal(400, r.say("Informe a descrição", "Enter a description", "请输入文字描述"));
            }
            JsonObject message = new JsonObject();
            message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
            message.add("message", body.get("content"));
            message.addProperty("type", 3);
            message.add("mediaUrl", body.get("imgPaths"));
            order.getAsJsonArray("messages").add(message);
            order.addProperty("hasProviderReply", 1);
            return null;
        });
        // Lockers: a locker's doors, collecting from a door, and delivering a parcel into an empty one.
        backend.route("api/express/v1/locker/collectLocker/getLockerDetails", r -> {
            JsonObject locker = locker(store, r, r.query.get("lockerNumber"));
            JsonObject res = new JsonObject();
            res.add("lockerNumber", locker.get("lockerNumber"));
            int collect = 0;
            for (JsonElement door : locker.getAsJsonArray("doorList")) {
                collect += door.getAsJsonObject().get("status").getAsInt() == 2 ? 1 : 0;
            }
            res.addProperty("collectQty", collect);
            res.add("doorList", locker.get("doorList"));
            return res;
        });
        backend.route("api/express/v1/locker/collectLocker/collect/openLocker", r -> {
            JsonObject body = r.json();
            JsonObject door = door(locker(store, r, body.get("lockerNum").getAsString()), r, body.get("doorNum").getAsInt());
            if (door.get("status").getAsInt() != 2) {
                throw new Backend.Refusal(400, r.say("Não há encomenda a coletar nesta porta",
                        "No parcel to collect behind this door", "该柜门没有待揽收的包裹"));
            }
            door.addProperty("status", 0);
            door.remove("waybillNumber");
            return null;
        });
        backend.route("api/express/v1/locker/collectLocker/deliveryScan", r -> {
            JsonObject body = r.json();
            JsonObject locker = locker(store, r, body.get("lockerNumber").getAsString());
            JsonObject waybill = Routes.waybill(store, r, body.get("scanNumber").getAsString());
            JsonArray free = new JsonArray();
            for (JsonElement door : locker.getAsJsonArray("doorList")) {
                if (door.getAsJsonObject().get("status").getAsInt() == 0) {
                    free.add(door);
                }
            }
            JsonObject res = new JsonObject();
            res.add("receivePhone", waybill.get("receivePhone"));
            res.add("doorVoList", free);
            return res;
        });
        backend.route("api/express/v1/locker/collectLocker/deliveryOpenDoor", r -> {
            JsonObject body = r.json();
            JsonObject locker = locker(store, r, body.get("lockerNum").getAsString());
            JsonObject waybill = Routes.waybill(store, r, body.get("scanNumber").getAsString());
            JsonObject door = door(locker, r, body.get("doorNum").getAsInt());
            if (door.get("status").getAsInt() != 0) {
                throw new Backend.Refusal(400, r.say("Porta ocupada", "The door is taken", "柜门已被占用"));
            }
            door.addProperty("status", 1);
            door.add("waybillNumber", waybill.get("waybillNumber"));
            door.add("phoneNumber", body.get("phoneNumber"));
            return null;
        });
    }

    private static JsonObject locker(Store store, Backend.Request r, String number) {
        JsonObject locker = number == null ? null : store.find("lockers", "lockerNumber", number);
        if (locker == null) {
            throw new Backend.Refusal(400, r.say("Armário não existe", "The locker does not exist", "快递柜不存在"));
        }
        return locker;
    }

    private static JsonObject door(JsonObject locker, Backend.Request r, int number) {
        for (JsonElement door : locker.getAsJsonArray("doorList")) {
            if (door.getAsJsonObject().get("lattice_number").getAsInt() == number) {
                return door.getAsJsonObject();
            }
        }
        throw new Backend.Refusal(400, r.say("Porta não existe", "The door does not exist", "柜门不存在"));
    }

    private static JsonObject complaint(Store store, Backend.Request r, String id) {
        JsonObject order = store.find("complaintWorkOrders", "id", id);
        if (order == null || !order.has("messages")) {
            throw new Backend.Refusal(400, r.say("Reclamação não existe", "The complaint does not exist", "投诉工单不存在"));
        }
        return order;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The date so many days from today, yyyy-MM-dd, as the app's dates are. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    /** One page of 20 as {records, total}. */
    static JsonObject page(JsonArray all, int page) {
        JsonArray records = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * 20; i < all.size() && records.size() < 20; i++) {
            records.add(all.get(i));
        }
        JsonObject res = new JsonObject();
        res.add("records", records);
        res.addProperty("total", all.size());
        return res;
    }

    /** The waybill row of that number, or the refusal the server gives for an unknown one. */
    private static JsonArray track(JsonObject row) {
        return row.has("track") ? row.getAsJsonArray("track") : new JsonArray();
    }
}
