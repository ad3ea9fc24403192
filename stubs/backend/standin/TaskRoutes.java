// Part of the stand-in backend (stubs/backend): the paths of the delivery tasks, task packages, distribution, failure, reverse sign and delivery, multiple sign jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class TaskRoutes {
    private TaskRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // Delivery tasks of the logged-in deliverer (DeliveryTaskData), one by its number (null when none).
        backend.route("api/wms/console/v1/dispatch/queryTaskList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("deliveryTasks")) {
                if (e.getAsJsonObject().get("delivererId").getAsLong() == r.user.get("id").getAsLong()) {
                    list.add(taskData(store, e.getAsJsonObject()));
                }
            }
            return list;
        });
        backend.route("api/wms/console/v1/dispatch/getTaskByNumber", r -> {
            JsonObject task = store.find("deliveryTasks", "dispatchTaskNumber", r.query.get("number"));
            return task == null || task.get("delivererId").getAsLong() != r.user.get("id").getAsLong()
                    ? null : taskData(store, task);
        });
        // Task confirmation: CheckDispatchTaskVO{mode, taskType, dispatchNo} as the callers fill it (page, page
        // size, task id) -> TaskConfirmModel; then the confirmation of an assigned task.
        backend.route("api/wms/console/v1/dispatch/task/check", r -> {
            JsonObject body = r.json();
            JsonObject task = task(store, r, body.get("dispatchNo").getAsString());
            JsonArray numbers = task.getAsJsonArray("waybillNumbers");
            int size = body.get("taskType").getAsInt();
            JsonArray page = new JsonArray();
            for (int i = (body.get("mode").getAsInt() - 1) * size; i >= 0 && i < numbers.size() && page.size() < size; i++) {
                JsonObject row = new JsonObject();
                row.add("waybillNumber", numbers.get(i));
                row.addProperty("scanOrderNumber", String.valueOf(i + 1)); // a task's waybills are kept in scan order
                page.add(row);
            }
            JsonObject res = new JsonObject();
            res.add("dispatchTaskNumber", task.get("dispatchTaskNumber"));
            res.add("taskCreateTime", task.get("createTime"));
            res.add("dispatchName", r.user.get("realName"));
            res.addProperty("packageSize", numbers.size());
            res.add("waybillNumberList", page);
            return res;
        });
        backend.route("api/wms/console/v1/dispatch/task/check/submit", r -> {
            JsonObject task = task(store, r, r.query.get("dispatchTaskId"));
            if (!"ASSIGNED".equals(task.get("status").getAsString())) {
                throw new Backend.Refusal(400, r.say("Tarefa já confirmada", "Task already confirmed", "任务已确认"));
            }
            task.addProperty("status", "CONFIRMED");
            return null;
        });
        // A task's packages (TaskPkgListVo) by the waybills' status.
        backend.route("api/wms/console/v1/dispatch/queryWaybillInfoNew", r -> {
            JsonObject task = task(store, r, r.query.get("taskId"));
            JsonObject res = new JsonObject();
            String[][] lists = {{"deliveryList", "IN_DELIVERY", "deliveryQuantity"}, {"signList", "SIGNED", "signQuantity"},
                    {"problematicPiecesList", "PROBLEM", "problematicPiecesQuantity"}};
            for (String[] list : lists) {
                JsonArray rows = new JsonArray();
                for (JsonElement number : task.getAsJsonArray("waybillNumbers")) {
                    JsonObject w = store.find("waybills", "waybillNumber", number.getAsString());
                    if (list[1].equals(w.get("status").getAsString())) {
                        rows.add(pkgData(w, rows.size() + 1));
                    }
                }
                res.add(list[0], rows);
                res.addProperty(list[2], rows.size());
            }
            res.addProperty("sortStatus", false);
            return res;
        });
        // The address service: coordinates by zip code (QueryAddressVo -> its addresses with lat/lng; a map of
        // one address -> [LocationVO]).
        backend.route("api/address/v1/address/v1/info", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("addressList")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject geo = a.has("zipCode") ? store.find("geocodes", "zipCode", a.get("zipCode").getAsString()) : null;
                if (geo != null) {
                    a.add("lat", geo.get("lat"));
                    a.add("lng", geo.get("lng"));
                }
                list.add(a);
            }
            return list;
        });
        backend.route("api/address/v1/address/v1/infoByAddress", r -> {
            JsonArray list = new JsonArray();
            JsonElement zip = r.json().get("zipCode");
            JsonObject geo = zip == null ? null : store.find("geocodes", "zipCode", zip.getAsString());
            if (geo != null) {
                JsonObject location = new JsonObject();
                location.add("lat", geo.get("lat"));
                location.add("lng", geo.get("lng"));
                list.add(location);
            }
            return list;
        });
        // A task package's details screen: other packages of the task for the same receiver or address
        // (PkgDetailsSameListVo); the failure reasons of a package (QuestionBean); the problem report
        // (ProblemData) of packages out for delivery.
        backend.route("api/wms/console/v1/dispatch/queryOtherWaybillInfo", r -> {
            JsonObject body = r.json();
            JsonObject task = task(store, r, body.get("taskId").getAsString());
            JsonObject pkg = Routes.waybill(store, r, body.getAsJsonObject("waybillInfoData").get("waybillNumber").getAsString());
            JsonArray sameName = new JsonArray();
            JsonArray sameAddress = new JsonArray();
            for (JsonElement number : task.getAsJsonArray("waybillNumbers")) {
                JsonObject w = store.find("waybills", "waybillNumber", number.getAsString());
                if (w != pkg && "IN_DELIVERY".equals(w.get("status").getAsString())) {
                    if (w.get("receiveName").equals(pkg.get("receiveName"))) {
                        sameName.add(pkgData(w, 0));
                    } else if (w.get("receiveAddress").equals(pkg.get("receiveAddress"))) {
                        sameAddress.add(pkgData(w, 0));
                    }
                }
            }
            JsonObject res = new JsonObject();
            res.add("receiveNameList", sameName);
            res.add("receiveAddressList", sameAddress);
            return res;
        });
        backend.route("api/v2/order/logistics/order/client/getDeliveryFailedReason", r -> {
            Routes.waybill(store, r, r.query.get("waybillNumber"));
            return store.table("failureReasons");
        });
        backend.route("api/wms/console/v1/dispatch/problemItem/upload", r -> {
            JsonObject body = r.json();
            if (store.find("problemTypes", "problemId", BagRoutes.text(body, "problemId")) != null) {
                return BagRoutes.problemRegistration(store, r, body, "problemTypeSub"); // a problem parcel (UnNormalActivity), not a task package
            }
            if (!body.has("problemType") || store.find("failureReasons", "dictValue", body.get("problemType").getAsString()) == null) {
                throw new Backend.Refusal(400, r.say("Escolha o motivo", "Choose the reason", "请选择原因"));
            }
            for (JsonElement number : body.getAsJsonArray("packageNumbers")) {
                inDelivery(store, r, number.getAsString());
            }
            for (JsonElement number : body.getAsJsonArray("packageNumbers")) {
                JsonObject w = store.find("waybills", "waybillNumber", number.getAsString());
                w.addProperty("status", "PROBLEM");
                w.add("failureReason", body.get("problemType"));
            }
            return null;
        });
        // Task distribution: deliverers of the site (QueryTaskSenderData, username part in params.username); a
        // waybill at the site (TaskDistributionData); the route nearest-first from the device ([{id, sort, lat,
        // lng}]); the new task for the chosen deliverer (TaskDistributionResultVO).
        backend.route("user/pm/account/pageQuery", r -> {
            String part = r.json().getAsJsonObject("params").get("username").getAsString();
            JsonArray records = new JsonArray();
            for (JsonElement e : store.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if ("provider".equals(u.get("system").getAsString()) && u.get("siteId").equals(r.user.get("siteId"))
                        && u.get("username").getAsString().contains(part)) {
                    JsonObject row = new JsonObject();
                    row.add("id", u.get("id"));
                    row.add("username", u.get("username"));
                    records.add(row);
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("total", records.size());
            res.add("records", records);
            return res;
        });
        backend.route("api/wms/console/v1/storage/dispatch/taskAllocationToPDA", r -> {
            String number = r.json().get("waybillNumber").getAsString();
            JsonObject w = Routes.waybill(store, r, number);
            if (!"AT_SITE".equals(w.get("status").getAsString()) || !w.get("siteId").equals(r.user.get("siteId"))) {
                throw new Backend.Refusal(400, r.say("Pacote não está no ponto", "Package is not at the site", "包裹不在网点"));
            }
            JsonObject res = scan(store, r, "distribution", number);
            res.add("receiveAddress", w.get("receiveAddress"));
            res.add("receiveState", w.get("receiveState"));
            res.add("receiveCity", w.get("receiveCity"));
            res.add("receiveZipCode", w.get("receiveZipcode"));
            return res;
        });
        backend.route("api/address/v1/address/v1/addressSort", r -> {
            JsonObject body = r.json();
            double lat = body.get("sortLat").getAsDouble();
            double lng = body.get("sortLng").getAsDouble();
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("addressList")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject geo = a.has("zipCode") ? store.find("geocodes", "zipCode", a.get("zipCode").getAsString()) : null;
                if (geo != null) {
                    JsonObject row = new JsonObject();
                    row.add("id", a.get("id"));
                    row.add("lat", geo.get("lat"));
                    row.add("lng", geo.get("lng"));
                    found.add(row);
                }
            }
            JsonArray route = new JsonArray();
            while (!found.isEmpty()) {
                JsonObject next = found.get(0);
                for (JsonObject a : found) {
                    if (distance(lat, lng, a) < distance(lat, lng, next)) {
                        next = a;
                    }
                }
                found.remove(next);
                next.addProperty("sort", route.size() + 1);
                route.add(next);
                lat = next.get("lat").getAsDouble();
                lng = next.get("lng").getAsDouble();
            }
            return route;
        });
        backend.route("api/wms/console/v1/storage/dispatch/printListTaskNumber", r -> {
            JsonObject body = r.json();
            JsonObject deliverer = store.find("users", "id", body.get("dispatchUserId").getAsString());
            if (deliverer == null || !deliverer.get("siteId").equals(r.user.get("siteId"))) {
                throw new Backend.Refusal(400, r.say("Entregador inválido", "Invalid deliverer", "派送员无效"));
            }
            JsonArray numbers = new JsonArray();
            JsonArray errors = new JsonArray();
            java.util.List<JsonObject> scans = new java.util.ArrayList<>();
            for (JsonElement number : body.getAsJsonArray("waybillNumberList")) {
                JsonObject s = null;
                for (JsonElement e : store.table("taskScans")) {
                    JsonObject x = e.getAsJsonObject();
                    if ("distribution".equals(x.get("op").getAsString()) && x.get("waybillNumber").equals(number)
                            && !x.get("done").getAsBoolean() && x.get("userId").equals(r.user.get("id"))) {
                        s = x;
                    }
                }
                if (s == null) {
                    errors.add(number);
                    continue;
                }
                s.addProperty("done", true);
                JsonObject waybill = store.find("waybills", "waybillNumber", number.getAsString());
                waybill.addProperty("status", "IN_DELIVERY");
                waybill.add("delivererId", deliverer.get("id"));
                scans.add(s);
            }
            // the task's waybills in the order they were scanned (the app sends its list newest first)
            scans.sort(java.util.Comparator.comparingInt(x -> x.get("scanId").getAsInt()));
            scans.forEach(x -> numbers.add(x.get("waybillNumber")));
            if (numbers.size() > 0) {
                JsonObject task = new JsonObject();
                int id = 22100 + store.table("deliveryTasks").size();
                task.addProperty("id", id);
                task.addProperty("dispatchTaskNumber", "DT" + id);
                task.add("delivererId", deliverer.get("id"));
                task.add("siteId", r.user.get("siteId"));
                task.addProperty("status", "ASSIGNED");
                task.addProperty("taskSortTime", now());
                task.addProperty("createTime", now());
                task.add("waybillNumbers", numbers);
                store.table("deliveryTasks").add(task);
            }
            JsonArray route = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("voList")) {
                if (numbers.contains(e.getAsJsonObject().get("waybillNumber"))) {
                    route.add(e);
                }
            }
            JsonObject res = new JsonObject();
            res.add("routeList", route);
            res.add("errWaybillNumberList", errors);
            return res;
        });
        // Delivery failure: DeliveryFailedScanVo -> DispatchScanResponse of a package in delivery; the reasons;
        // UploadDispatchSignSubmitVo whose packages carry one of the reasons.
        backend.route("api/wms/console/v1/dispatch/deliveryfailed/scan", r -> {
            JsonObject w = inDelivery(store, r, r.json().get("scanWaybillNumber").getAsString());
            JsonObject res = new JsonObject();
            res.add("waybillNumber", w.get("waybillNumber"));
            res.add("waybillId", w.get("id"));
            return res;
        });
        backend.route("api/wms/console/v1/storage/pda/getDeliveryFailedReason", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("failureReasons")) {
                list.add(e.getAsJsonObject().get("dictDescribe"));
            }
            return list;
        });
        backend.route("api/wms/console/v1/dispatch/deliveryfailed/upload", r -> {
            for (JsonElement e : r.json().getAsJsonArray("waybills")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject w = inDelivery(store, r, p.get("scanWaybillNumber").getAsString());
                if (!p.has("reason") || store.find("failureReasons", "dictDescribe", p.get("reason").getAsString()) == null) {
                    throw new Backend.Refusal(400, r.say("Escolha o motivo", "Choose the reason", "请选择原因"));
                }
                w.addProperty("status", "DELIVERY_FAILED");
                w.add("failureReason", p.get("reason"));
            }
            return null;
        });
        // Reverse sign: a returning package (ReverseSignData); ReverseSignSubmitVo, each package with its recipient
        // and a signature or photo -> UploadResultVo.
        backend.route("order/logistics/order/reverse/sign/scan", r -> {
            String number = r.json().get("scanWaybillNumber").getAsString();
            if (!"RETURNING".equals(Routes.waybill(store, r, number).get("status").getAsString())) {
                throw new Backend.Refusal(400, r.say("Pacote não está em devolução", "Package is not being returned", "包裹不在退回中"));
            }
            return scan(store, r, "reverseSign", number);
        });
        backend.route("order/logistics/order/reverse/sign/submit", r -> {
            JsonObject body = r.json();
            for (JsonElement e : body.getAsJsonArray("waybills")) {
                JsonObject p = e.getAsJsonObject();
                if (blank(p, "signUserName") || blank(p, "signerImg") && blank(p, "photograph")) {
                    throw new Backend.Refusal(400, r.say("Recebedor e assinatura ou foto obrigatórios",
                            "Recipient and a signature or photo are required", "需要收件人和签名或照片"));
                }
            }
            JsonObject res = submit(store, r, "reverseSign", body.getAsJsonArray("scanIds"), "RETURN_SIGNED");
            for (JsonElement e : body.getAsJsonArray("waybills")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject w = store.find("waybills", "waybillNumber", p.get("scanWaybillNumber").getAsString());
                if ("RETURN_SIGNED".equals(w.get("status").getAsString())) {
                    w.add("signUserName", p.get("signUserName"));
                    w.add("signerImg", p.get("signerImg"));
                }
            }
            return res;
        });
        // Reverse delivery: ExpressReturnNewScanVo, then ExpressReturnUploadVo -> UploadResultVo.
        backend.route("order/logistics/order/reverse/dispatch/scan",
                r -> scan(store, r, "reverseDelivery", r.json().get("scanWaybillNumber").getAsString()));
        backend.route("order/logistics/order/reverse/dispatch/submit", r -> submit(store, r, "reverseDelivery",
                r.json().getAsJsonArray("scanIds"), "RETURNED_TO_SENDER"));
        // Multiple sign: ScanWaybillNumberVO -> MultipleSignData; MultipleSubmitVO -> UploadResultVo.
        backend.route("api/v2/order/logistics/order/multiple/sign/scan",
                r -> scan(store, r, "multipleSign", r.json().get("scanWaybillNumber").getAsString()));
        backend.route("api/v2/order/logistics/order/multiple/sign/submit", r -> {
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("multipleSignParamsList")) {
                ids.add(e.getAsJsonObject().get("scanId"));
            }
            return submit(store, r, "multipleSign", ids, "SIGNED");
        });
    }

    /** A scan record of the job op for the waybill: unknown waybills and a repeated scan are refused. */
    private static JsonObject scan(Store store, Backend.Request r, String op, String number) {
        JsonObject waybill = Routes.waybill(store, r, number);
        for (JsonElement e : store.table("taskScans")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("op").getAsString().equals(op) && s.get("waybillNumber").getAsString().equals(number)
                    && !s.get("done").getAsBoolean()) {
                throw new Backend.Refusal(400, r.say("Pacote já escaneado", "Package already scanned", "重复扫描"));
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("scanId", 22000 + store.table("taskScans").size() + 1);
        s.addProperty("op", op);
        s.addProperty("waybillNumber", number);
        s.add("userId", r.user.get("id"));
        s.addProperty("done", false);
        store.table("taskScans").add(s);
        JsonObject res = new JsonObject();
        res.add("waybillNumber", waybill.get("waybillNumber"));
        res.add("waybillId", waybill.get("id"));
        res.add("receiveName", waybill.get("receiveName"));
        // as text: the app hands data on as Object (numbers become 1.0) and some screens parse the id as an int
        res.addProperty("scanId", s.get("scanId").getAsString());
        res.addProperty("scanRecordId", s.get("scanId").getAsString());
        res.addProperty("scanTime", now());
        return res;
    }

    /** Closes the user's open scan records of op by id, the waybills taking the status; UploadResultVo. */
    private static JsonObject submit(Store store, Backend.Request r, String op, JsonArray ids, String status) {
        if (ids == null || ids.size() == 0) {
            throw new Backend.Refusal(400, r.say("Nenhum pacote", "No packages", "没有包裹"));
        }
        JsonObject errors = new JsonObject();
        int fail = 0;
        for (JsonElement id : ids) {
            JsonObject s = store.find("taskScans", "scanId", id.getAsString());
            if (s == null || !s.get("op").getAsString().equals(op) || s.get("done").getAsBoolean()
                    || s.get("userId").getAsLong() != r.user.get("id").getAsLong()) {
                String reason = r.say("Registro de escaneamento inválido", "Invalid scan record", "扫描记录无效");
                if (!errors.has(reason)) {
                    errors.add(reason, new JsonArray());
                }
                errors.getAsJsonArray(reason).add(s == null ? id.getAsString() : s.get("waybillNumber").getAsString());
                fail++;
                continue;
            }
            s.addProperty("done", true);
            store.find("waybills", "waybillNumber", s.get("waybillNumber").getAsString()).addProperty("status", status);
        }
        JsonObject res = new JsonObject();
        res.addProperty("uploadTotal", ids.size());
        res.addProperty("failTotal", fail);
        res.add("errorMap", errors);
        return res;
    }

    /** The logged-in deliverer's task by id. */
    private static JsonObject task(Store store, Backend.Request r, String id) {
        JsonObject task = store.find("deliveryTasks", "id", id);
        if (task == null || task.get("delivererId").getAsLong() != r.user.get("id").getAsLong()) {
            throw new Backend.Refusal(400, r.say("Tarefa não existe", "Task does not exist", "任务不存在"));
        }
        return task;
    }

    /** DeliveryTaskData: counts by the waybills' status; firstTime 1 until the deliverer confirms the task. */
    private static JsonObject taskData(Store store, JsonObject task) {
        int delivering = 0;
        int signed = 0;
        JsonArray numbers = task.getAsJsonArray("waybillNumbers");
        for (JsonElement number : numbers) {
            String status = store.find("waybills", "waybillNumber", number.getAsString()).get("status").getAsString();
            delivering += "IN_DELIVERY".equals(status) ? 1 : 0;
            signed += "SIGNED".equals(status) ? 1 : 0;
        }
        JsonObject res = new JsonObject();
        res.addProperty("taskId", task.get("id").getAsString());
        res.add("dispatchTaskNumber", task.get("dispatchTaskNumber"));
        res.add("taskSortTime", task.get("taskSortTime"));
        res.addProperty("packageCount", numbers.size());
        res.addProperty("deliveryCount", delivering);
        res.addProperty("signCount", signed);
        res.addProperty("otherCount", numbers.size() - delivering - signed);
        res.addProperty("firstTime", "ASSIGNED".equals(task.get("status").getAsString()) ? 1 : 0);
        res.addProperty("auditFailure", 0);
        return res;
    }

    /** TaskPkgListData of a waybill. */
    private static JsonObject pkgData(JsonObject w, int sort) {
        JsonObject res = new JsonObject();
        res.add("waybillNumber", w.get("waybillNumber"));
        res.add("receiveName", w.get("receiveName"));
        res.add("receiveMobile", w.get("receivePhone"));
        res.add("receiveAddress", w.get("receiveAddress"));
        res.add("receiveZipcode", w.get("receiveZipcode"));
        res.add("city", w.get("receiveCity"));
        res.add("state", w.get("receiveState"));
        res.addProperty("sort", sort);
        res.addProperty("actionable", true);
        return res;
    }

    /** A waybill out for delivery: others are refused. */
    private static JsonObject inDelivery(Store store, Backend.Request r, String number) {
        JsonObject w = Routes.waybill(store, r, number);
        if (!"IN_DELIVERY".equals(w.get("status").getAsString())) {
            throw new Backend.Refusal(400, r.say("Pacote não está em entrega", "Package is not out for delivery", "包裹不在派送中"));
        }
        return w;
    }

    private static boolean blank(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty();
    }

    /** Degrees apart, enough to order nearby addresses. */
    private static double distance(double lat, double lng, JsonObject a) {
        return Math.hypot(a.get("lat").getAsDouble() - lat, a.get("lng").getAsDouble() - lng);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
