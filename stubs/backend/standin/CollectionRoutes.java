// Part of the stand-in backend (stubs/backend): the paths of the seller collection and stock collection/sign-out jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

final class CollectionRoutes {
    private static final AtomicInteger SCAN_IDS = new AtomicInteger(17000);

    private CollectionRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // Stock sign-out, old flow (StockSignActivity): a customer number is scanned, the sheet asks who
        // receives, and the signed numbers are uploaded.
        backend.route("api/v2/stock/check/signWaybillNumber", r -> stockScan(store, r, r.query.get("customerNumber"), "sign"));
        backend.route("api/v2/stock/query/signMessage", r -> signMessage(store, r));
        backend.route("api/v2/stock/deleted/waybillNumber", r -> deleteScan(store, r));
        backend.route("collection/stock/sign/order", r -> {
            for (JsonElement e : list(r)) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("collectSignImg") || item.get("collectSignImg").getAsString().isEmpty()) {
                    throw new Backend.Refusal(400, r.say("Falta a assinatura", "Signature missing", "缺少签名"));
                }
                JsonObject scan = pending(store, r, item.get("customerNumber").getAsString(), "sign");
                if (scan == null) {
                    throw new Backend.Refusal(400, r.say("Número não escaneado: ", "Not scanned: ", "单号未扫描：")
                            + item.get("customerNumber").getAsString());
                }
                scan.addProperty("done", true);
                scan.add("collectSignImg", item.get("collectSignImg"));
            }
            return null;
        });
    }

    /** A scan of a stock order's number by this user for this kind (collect / sign); refused when unknown or already scanned. */
    private static JsonObject stockScan(Store store, Backend.Request r, String number, String kind) {
        JsonObject order = store.find("stockOrders", "customerNumber", number);
        if (order == null) {
            throw new Backend.Refusal(400, r.say("Número não existe: ", "No such number: ", "单号不存在：") + number);
        }
        for (JsonElement e : store.table("stockScans")) {
            JsonObject scan = e.getAsJsonObject();
            if (scan.get("number").getAsString().equals(number) && scan.get("kind").getAsString().equals(kind)) {
                throw new Backend.Refusal(400, r.say("Número já escaneado: ", "Already scanned: ", "单号已扫描：") + number);
            }
        }
        JsonObject scan = new JsonObject();
        scan.addProperty("scanId", SCAN_IDS.incrementAndGet());
        scan.addProperty("number", number);
        scan.addProperty("kind", kind);
        scan.add("userId", r.user.get("id"));
        scan.addProperty("done", false);
        store.table("stockScans").add(scan);
        JsonObject res = new JsonObject();
        res.add("scanId", scan.get("scanId"));
        res.addProperty("count", pendingCount(store, r, kind));
        return res;
    }

    /** StockScanResponseData for the sign sheet: who sends and receives the order, how many are scanned. */
    private static JsonObject signMessage(Store store, Backend.Request r) {
        JsonObject order = store.find("stockOrders", "customerNumber", r.query.get("customerNumber"));
        if (order == null) {
            throw new Backend.Refusal(400, r.say("Número não existe: ", "No such number: ", "单号不存在：") + r.query.get("customerNumber"));
        }
        JsonObject res = new JsonObject();
        res.add("senderName", order.get("senderName"));
        res.add("receiveName", order.get("receiveName"));
        res.addProperty("count", pendingCount(store, r, "sign"));
        return res;
    }

    private static Object deleteScan(Store store, Backend.Request r) {
        for (Iterator<JsonElement> it = store.table("stockScans").iterator(); it.hasNext(); ) {
            JsonObject scan = it.next().getAsJsonObject();
            if (scan.get("scanId").getAsString().equals(r.query.get("scanId")) && !scan.get("done").getAsBoolean()) {
                it.remove();
                return null;
            }
        }
        throw new Backend.Refusal(400, r.say("Registro não encontrado", "No such scan", "扫描记录不存在"));
    }

    /** A request body that is a JSON list. */
    private static JsonArray list(Backend.Request r) {
        return new JsonParser().parse(r.text()).getAsJsonArray();
    }

    private static JsonObject pending(Store store, Backend.Request r, String number, String kind) {
        for (JsonElement e : store.table("stockScans")) {
            JsonObject scan = e.getAsJsonObject();
            if (scan.get("number").getAsString().equals(number) && scan.get("kind").getAsString().equals(kind)
                    && !scan.get("done").getAsBoolean() && scan.get("userId").equals(r.user.get("id"))) {
                return scan;
            }
        }
        return null;
    }

    private static int pendingCount(Store store, Backend.Request r, String kind) {
        int count = 0;
        for (JsonElement e : store.table("stockScans")) {
            JsonObject scan = e.getAsJsonObject();
            count += scan.get("kind").getAsString().equals(kind) && !scan.get("done").getAsBoolean()
                    && scan.get("userId").equals(r.user.get("id")) ? 1 : 0;
        }
        return count;
    }
}
