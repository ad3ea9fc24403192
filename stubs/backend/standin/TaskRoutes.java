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
        JsonObject waybill = waybill(store, r, number);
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
        res.add("scanId", s.get("scanId"));
        res.add("scanRecordId", s.get("scanId"));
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

    private static JsonObject waybill(Store store, Backend.Request r, String number) {
        JsonObject waybill = store.find("waybills", "waybillNumber", number);
        if (waybill == null) {
            throw new Backend.Refusal(400, r.say("Pacote não existe", "Package does not exist", "运单不存在"));
        }
        return waybill;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
