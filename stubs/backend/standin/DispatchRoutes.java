// Part of the stand-in backend (stubs/backend): the paths of the dispatch out-scan, dispatch sign, offline sign, site dispatch, delivery checklist jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

final class DispatchRoutes {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private DispatchRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // Dispatch out-scan: a scan opens a record of the user; the submit hands the waybills to the user.
        backend.route("api/v2/order/logistics/order/client/pdaScanWaybillNumberTow", r -> scan(store, r, "dispatch"));
        backend.route("api/wms/console/v1/storage/pda/dispatchOutStoreScan", r -> scan(store, r, "dispatch"));
        // (the express delete, pdaDeleteScanRecord, is WarehouseRoutes': the same records)
        backend.route("api/wms/console/v1/storage/pda/deleteScanRecordById", r -> WarehouseRoutes.deleteRecord(store, r, r.json().get("scanRecordId").getAsString()));
        backend.route("api/v2/order/logistics/order/client/pdaDispatchSubmit", r -> {
            for (JsonElement e : r.json().getAsJsonArray("warbillList")) {
                dispatch(store, r, e.getAsJsonObject().get("scanWaybillNumber").getAsString());
            }
            return null;
        });
        backend.route("api/wms/console/v1/storage/pda/dispatchOutStore", r -> {
            JsonArray refused = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("packageNumbers")) {
                try {
                    dispatch(store, r, e.getAsString());
                } catch (Backend.Refusal refusal) {
                    refused.add(e);
                }
            }
            JsonObject res = new JsonObject();
            res.add("errWaybillNumberList", refused);
            return res;
        });
        // Dispatch sign: only a waybill out for delivery with the user is signed for.
        // (operationType 5 is the sign scan; the other types stay WarehouseRoutes')
        Backend.Route otherTypes = backend.routes.get("api/v2/order/logistics/order/client/pdaScanWaybillNumber");
        backend.route("api/v2/order/logistics/order/client/pdaScanWaybillNumber",
                r -> "5".equals(r.query.get("operationType")) ? signScan(store, r) : otherTypes.answer(r));
        backend.route("api/wms/console/v1/storage/pda/signSumitScan", r -> signScan(store, r));
        backend.route("api/wms/console/v1/storage/pda/checkVerifyCode", r -> r.user.has("signCaptcha") && r.user.get("signCaptcha").getAsBoolean());
        backend.route("api/v2/order/logistics/order/client/pdaSignerSubmit", r -> {
            for (JsonElement e : r.json().getAsJsonArray("warbillList")) {
                sign(store, r, e.getAsJsonObject());
            }
            return null;
        });
        backend.route("api/wms/console/v1/storage/signSubmitPre", r -> {
            JsonArray signed = new JsonArray();
            JsonArray rest = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("waybills")) {
                String number = e.getAsJsonObject().get("scanWaybillNumber").getAsString();
                (("SIGNED".equals(Routes.waybill(store, r, number).get("status").getAsString())) ? signed : rest).add(e);
            }
            JsonObject param = new JsonObject();
            param.add("waybills", rest);
            JsonObject res = new JsonObject();
            res.add("signNumbers", signed);
            res.add("signUploadParam", param);
            return res;
        });
        backend.route("api/wms/console/v1/storage/pda/signSumitNew", r -> {
            JsonObject body = r.json();
            for (JsonElement e : body.getAsJsonArray("waybills")) {
                if (Routes.waybill(store, r, e.getAsJsonObject().get("scanWaybillNumber").getAsString()).has("dropsConnection")) {
                    // the network fails: the connection is closed with no answer
                    r.exchange.close();
                    return null;
                }
            }
            for (JsonElement e : body.getAsJsonArray("waybills")) {
                String number = e.getAsJsonObject().get("scanWaybillNumber").getAsString();
                if (Routes.waybill(store, r, number).has("outsideSignArea")) {
                    // signed away from the receiver's address: the app offers a forced sign
                    throw new Backend.Refusal(512, r.say("Assinatura fora da área de entrega", "Sign outside the delivery area", "签收位置不在派送范围内"), number);
                }
            }
            return signAll(store, r, body);
        });
        backend.route("api/wms/console/v1/storage/pda/forceSignSubmitNew", r -> signAll(store, r, r.json().getAsJsonObject("signParam")));
        // Site dispatch warehouse-in: a scan opens a record; the submit/upload puts the waybills at the user's site.
        backend.route("api/v2/collection/logistics/order/client/pcSiteDeliveryWarehouseScanNoBagStart", r -> {
            JsonObject body = r.json();
            JsonObject record = siteScan(store, r, body.get("scanNumber").getAsString().isEmpty()
                    ? body.get("transitBagNumber").getAsString() : body.get("scanNumber").getAsString());
            JsonObject res = new JsonObject();
            res.add("scanId", record.get("id"));
            res.add("scanTime", record.get("scanTime"));
            res.add("waybillId", Routes.waybill(store, r, record.get("waybillNumber").getAsString()).get("id"));
            return res;
        });
        backend.route("api/wms/console/v1/storage/dispatch/warehousingScan", r -> {
            JsonObject record = siteScan(store, r, r.json().get("waybillNumber").getAsString());
            JsonObject w = Routes.waybill(store, r, record.get("waybillNumber").getAsString());
            JsonObject res = new JsonObject();
            res.add("scanRecordId", record.get("id"));
            res.add("scanTime", record.get("scanTime"));
            res.add("waybillNumber", w.get("waybillNumber"));
            res.addProperty("shelves", w.has("shelves") ? w.get("shelves").getAsString() : "-");
            return res;
        });
        backend.route("api/v2/collection/collection/pcSiteDeliveryWarehouseScanDeleted", r -> {
            for (JsonElement id : r.json().getAsJsonArray("scanIdList")) {
                WarehouseRoutes.deleteRecord(store, r, id.getAsString());
            }
            return null;
        });
        backend.route("api/v2/order/logistics/order/client/pdaSiteDeliveryWarehouseSubmit", r -> {
            for (JsonElement e : r.json().getAsJsonArray("warbillList")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject w = warehouse(store, r, p.get("scanWaybillNumber").getAsString());
                if (p.has("weight") && Double.parseDouble(p.get("weight").getAsString()) > 0) {
                    w.addProperty("weight", Double.parseDouble(p.get("weight").getAsString()));
                }
            }
            return null;
        });
        backend.route("api/wms/console/v1/storage/dispatch/warehousingUpload", r -> {
            JsonArray failed = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("waybillNumberList")) {
                try {
                    warehouse(store, r, e.getAsString());
                } catch (Backend.Refusal refusal) {
                    failed.add(e);
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("fail", failed.size());
            res.add("failWaybillNumberList", failed);
            return res;
        });
        // Delivery checklist: the waybills out for delivery with the user; none is a 400 with {statusCode, message}.
        backend.route("delivery/deliveryPDA", r -> {
            JsonArray orders = new JsonArray();
            for (JsonElement e : store.table("waybills")) {
                JsonObject w = e.getAsJsonObject();
                if ("IN_DELIVERY".equals(w.get("status").getAsString()) && w.has("delivererId")
                        && w.get("delivererId").getAsLong() == r.user.get("id").getAsLong()) {
                    JsonObject order = new JsonObject();
                    order.add("order_number", w.get("waybillNumber"));
                    order.add("receive_address", w.get("receiveAddress"));
                    order.add("receive_city", w.get("receiveCity"));
                    order.addProperty("receive_complement", w.has("receiveComplement") ? w.get("receiveComplement").getAsString() : "");
                    orders.add(order);
                }
            }
            if (orders.size() == 0) {
                JsonObject error = new JsonObject();
                error.addProperty("statusCode", 400);
                error.addProperty("message", r.say("Sem pedidos de entrega hoje", "No delivery orders today", "今天没有送货订单"));
                return new Backend.Raw(400, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject res = new JsonObject();
            res.add("orders", orders);
            return res;
        });
    }

    /** The waybill of a scanned number, or the refusal the app shows for an unknown one. */
    /** Signs each waybill of the submit; the ones refused go back in the error lists. */
    private static JsonObject signAll(Store store, Backend.Request r, JsonObject body) {
        JsonArray refused = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("waybills")) {
            try {
                sign(store, r, e.getAsJsonObject());
            } catch (Backend.Refusal refusal) {
                refused.add(e.getAsJsonObject().get("scanWaybillNumber"));
            }
        }
        JsonObject res = new JsonObject();
        res.add("errNativeNumberList", refused);
        res.add("errWaybillNumberList", refused);
        return res;
    }

    /** The scan of a waybill to sign for: it must be out for delivery with the user. */
    private static JsonObject signScan(Store store, Backend.Request r) {
        JsonObject w = Routes.waybill(store, r, r.query.get("scanWaybillNumber"));
        if (!"IN_DELIVERY".equals(w.get("status").getAsString()) || !w.has("delivererId")
                || w.get("delivererId").getAsLong() != r.user.get("id").getAsLong()) {
            throw new Backend.Refusal(400, r.say("Pedido não está em entrega com você", "Waybill is not out for delivery with you", "运单不在您的派送中"));
        }
        JsonObject res = new JsonObject();
        res.addProperty("scanRecordId", 21000 + NEXT_ID.incrementAndGet());
        res.add("waybillId", w.get("id"));
        res.add("waybillNumber", w.get("waybillNumber"));
        res.add("receiveName", w.get("receiveName"));
        return res;
    }

    /** Signed: a waybill out for delivery with the user, a signer and a signature. */
    private static void sign(Store store, Backend.Request r, JsonObject p) {
        JsonObject w = Routes.waybill(store, r, p.get("scanWaybillNumber").getAsString());
        if (!"IN_DELIVERY".equals(w.get("status").getAsString()) || w.get("delivererId").getAsLong() != r.user.get("id").getAsLong()
                || !p.has("signUserName")) {
            throw new Backend.Refusal(400, r.say("Pedido não pode ser assinado: ", "Waybill cannot be signed: ", "运单不能签收：") + w.get("waybillNumber").getAsString());
        }
        w.addProperty("status", "SIGNED");
        w.add("signUserName", p.get("signUserName"));
    }

    /** A site dispatch scan record of a waybill that is not yet at a delivery site. */
    private static JsonObject siteScan(Store store, Backend.Request r, String number) {
        JsonObject w = Routes.waybill(store, r, number);
        String status = w.get("status").getAsString();
        if ("ARRIVED".equals(status) || "IN_DELIVERY".equals(status) || "SIGNED".equals(status)) {
            throw new Backend.Refusal(400, r.say("Pedido já deu entrada, não pode entrar de novo", "Waybill already in the warehouse", "包裹已入库，不能再次入库"));
        }
        JsonObject record = WarehouseRoutes.newRecord(store, r, "siteDispatch", w);
        record.addProperty("scanTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return record;
    }

    /** At the user's site, ready for dispatch, when the user scanned it. */
    private static JsonObject warehouse(Store store, Backend.Request r, String number) {
        JsonObject record = WarehouseRoutes.scanned(store, r, "siteDispatch", number);
        JsonObject w = Routes.waybill(store, r, number);
        w.addProperty("status", "ARRIVED");
        w.add("siteId", r.user.get("siteId"));
        store.table("dispatchScanRecords").remove(record);
        return w;
    }

    /** A scan record {id, kind, userId, waybillNumber} of the user for a waybill that is not yet out for delivery. */
    private static JsonObject scan(Store store, Backend.Request r, String kind) {
        JsonObject w = Routes.waybill(store, r, r.query.get("scanWaybillNumber"));
        if ("IN_DELIVERY".equals(w.get("status").getAsString()) || "SIGNED".equals(w.get("status").getAsString())) {
            throw new Backend.Refusal(400, r.say("Pedido já saiu para entrega", "Waybill is already out for delivery", "运单已派件"));
        }
        JsonObject record = WarehouseRoutes.newRecord(store, r, kind, w);
        JsonObject res = new JsonObject();
        res.add("scanRecordId", record.get("id"));
        res.add("waybillId", w.get("id"));
        res.add("waybillNumber", w.get("waybillNumber"));
        res.add("receiveName", w.get("receiveName"));
        return res;
    }

    /** Out for delivery with the user, when the user scanned it. */
    private static void dispatch(Store store, Backend.Request r, String number) {
        JsonObject record = WarehouseRoutes.scanned(store, r, "dispatch", number);
        JsonObject w = Routes.waybill(store, r, number);
        w.addProperty("status", "IN_DELIVERY");
        w.add("delivererId", r.user.get("id"));
        store.table("dispatchScanRecords").remove(record);
    }
}
