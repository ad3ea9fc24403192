// Part of the stand-in backend (stubs/backend): the paths of the seller collection and stock collection/sign-out jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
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
                if (blank(item, "collectSignImg")) {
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
        // Stock sub-packages, new flow (StockScanNewActivity, StockSignNewActivity): waybillNo "0" collects, "1" signs out.
        backend.route("collection/stock/check/subpackageScan", r -> {
            JsonObject body = r.json();
            JsonObject scan = stockScan(store, r, body.get("recordId").getAsString(),
                    "1".equals(body.get("waybillNo").getAsString()) ? "sign" : "collect");
            scan.addProperty("scanTime", now());
            return scan;
        });
        backend.route("collection/stock/query/signMessage", r -> signMessage(store, r));
        backend.route("collection/stock/deleted/stockScan", r -> deleteScan(store, r));
        backend.route("collection/stock/collect/order", r -> {
            for (JsonElement e : list(r)) {
                JsonObject item = e.getAsJsonObject();
                String kind = "1".equals(item.get("operationType").getAsString()) ? "sign" : "collect";
                JsonObject scan = null;
                for (JsonElement s : store.table("stockScans")) {
                    JsonObject row = s.getAsJsonObject();
                    if (row.get("scanId").equals(item.get("scanId")) && row.get("kind").getAsString().equals(kind)
                            && !row.get("done").getAsBoolean()) {
                        scan = row;
                    }
                }
                if (scan == null || !scan.get("number").equals(item.get("subpackageNo"))) {
                    throw new Backend.Refusal(400, r.say("Subpacote não escaneado: ", "Sub-package not scanned: ", "分包未扫描：")
                            + item.get("subpackageNo"));
                }
                if (blank(item, "collectSignImg") || "collect".equals(kind) && blank(item, "collectPhotograph")) {
                    throw new Backend.Refusal(400, r.say("Falta a assinatura ou a foto", "Signature or photo missing", "缺少签名或照片"));
                }
                scan.addProperty("done", true);
                scan.add("upload", item);
            }
            return null;
        });
    }

    private static boolean blank(JsonObject item, String key) {
        return !item.has(key) || item.get(key).isJsonNull() || item.get(key).getAsString().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The stock order of a customer number or of one of its sub-package numbers. */
    private static JsonObject stockOrder(Store store, String number) {
        for (JsonElement e : store.table("stockOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("customerNumber").getAsString().equals(number)
                    || order.has("subpackages") && order.getAsJsonArray("subpackages").contains(new JsonPrimitive(number))) {
                return order;
            }
        }
        return null;
    }

    /** A scan of a stock order's number by this user for this kind (collect / sign); refused when unknown or already scanned. */
    private static JsonObject stockScan(Store store, Backend.Request r, String number, String kind) {
        JsonObject order = stockOrder(store, number);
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
        JsonObject order = stockOrder(store, r.query.get("customerNumber"));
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
