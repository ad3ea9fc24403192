// Part of the stand-in backend (stubs/backend): the paths of the seller collection and stock collection/sign-out jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class CollectionRoutes {
    private static final AtomicInteger SCAN_IDS = new AtomicInteger(17000);

    private CollectionRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // Seller quick collection: parcels of a known waybill not yet collected. QuickScanNewActivity (operationType 0)
        // signs with signPush and finishes with quickFinish (its bag check is BagRoutes' checkBagNumberUsable);
        // QuickScanNoCoverNewActivity (operationType 1) signs with individualCollect.
        backend.route("collection/directScan", r -> directScan(store, r));
        backend.route("api/v2/collection/collection/checkCollectSubmit", r -> {
            int needsCode = 0;
            for (JsonElement e : r.json().getAsJsonArray("collectOrderList")) {
                JsonObject scan = collectScan(store, r, e.getAsJsonObject().get("packageNumber").getAsString());
                JsonObject customer = store.find("customers", "id", scan.get("customerId").getAsString());
                needsCode |= customer != null && customer.has("pickupCode") ? 1 : 0;
            }
            return needsCode;
        });
        backend.route("collection/individualCollect", r -> {
            for (JsonObject item : packages(r)) {
                JsonObject scan = collectScan(store, r, item.get("packageNumber").getAsString());
                requireText(r, item, "signUrl");
                scan.add("signUrl", item.get("signUrl"));
                collected(store, scan, null);
            }
            return null;
        });
        backend.route("collection/signPush", r -> {
            requireText(r, r.json(), "signImg");
            for (JsonObject item : packages(r)) {
                collectScan(store, r, item.get("packageNumber").getAsString()).add("signUrl", r.json().get("signImg"));
            }
            return null;
        });
        backend.route("collection/quickFinish", r -> {
            Map<JsonObject, JsonObject> bags = new LinkedHashMap<>();
            for (JsonObject item : packages(r)) {
                JsonObject scan = collectScan(store, r, item.get("packageNumber").getAsString());
                requireText(r, item, "signUrl");
                requireText(r, item, "bagNumber");
                bags.put(scan, usableBag(store, r, item.get("bagNumber").getAsString()));
            }
            bags.forEach((scan, bag) -> collected(store, scan, bag));
            return null;
        });
        // A scanned row deleted: this user's scan of the parcel (of its order, when the id is sent) is dropped, so the
        // later submit no longer takes it; quick collection's (operationType 0, 1) or the seal's (2, BagRoutes).
        backend.route("api/express/v1/collectOrderPackage/deleteRedisPackage", r -> {
            String number = r.query.get("packageNumber");
            boolean seal = "2".equals(r.query.get("operationType"));
            JsonObject scan = seal ? BagRoutes.sealScan(store, r, number) : collectScan(store, r, number);
            String orderId = r.query.get("orderId");
            if (orderId != null && !orderId.equals(store.find("waybills", "waybillNumber", number).get("id").getAsString())) {
                throw new Backend.Refusal(400, r.say("Pacote não escaneado: ", "Parcel not scanned: ", "包裹未扫描：") + number);
            }
            store.table(seal ? "sealScans" : "collectScans").remove(scan);
            return null;
        });
        // Stock collection, old flow (CheckStockActivity, StockScanActivity): the sender's numbers for a pick-up code,
        // each checked, weighed (the scan), then uploaded with photo and signature.
        backend.route("api/v2/stock/check/collectMessage", r -> {
            JsonArray numbers = new JsonArray();
            for (JsonElement e : store.table("stockOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("senderName").getAsString().equals(r.query.get("senderName"))
                        && order.get("pickUpCode").getAsString().equals(r.query.get("pickUpCode")) && !order.has("subpackages")) {
                    numbers.add(order.get("customerNumber"));
                }
            }
            if (numbers.size() == 0) {
                throw new Backend.Refusal(400, r.say("Nada a coletar com o código: ", "Nothing to collect with code: ", "取件码无待揽收：")
                        + r.query.get("pickUpCode"));
            }
            return numbers;
        });
        backend.route("api/v2/stock/check/waybillNumber", r -> {
            stockCheck(store, r, r.json().get("customerNumber").getAsString(), "collect");
            return null;
        });
        backend.route("api/v2/stock/update/waybillWeight", r -> {
            double weight = r.json().get("actualWeight").getAsDouble();
            if (weight <= 0 || weight > 30) {
                throw new Backend.Refusal(400, r.say("Peso inválido", "Invalid weight", "重量无效"));
            }
            return stockScan(store, r, r.json().get("customerNumber").getAsString(), "collect");
        });
        backend.route("api/v2/stock/collect/order", r -> {
            for (JsonElement e : list(r)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject scan = pending(store, r, item.get("customerNumber").getAsString(), "collect");
                if (scan == null || blank(item, "collectSignImg") || blank(item, "collectPhotograph")) {
                    throw new Backend.Refusal(400, r.say("Falta a assinatura ou a foto: ", "Signature or photo missing: ", "缺少签名或照片：")
                            + item.get("customerNumber").getAsString());
                }
                scan.addProperty("done", true);
                scan.add("upload", item);
            }
            return null;
        });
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
        backend.route("collection/stock/update/subpackageWeight", r -> {
            JsonObject body = r.json();
            double weight = body.get("actualWeight").getAsDouble();
            if (weight <= 0 || weight > 50) {
                throw new Backend.Refusal(400, r.say("Peso inválido", "Invalid weight", "重量无效"));
            }
            pendingScan(store, r, body.get("scanId"), "collect").addProperty("actualWeight", weight);
            return null;
        });
        backend.route("collection/stock/query/signMessage", r -> signMessage(store, r));
        backend.route("collection/stock/deleted/stockScan", r -> deleteScan(store, r));
        backend.route("collection/stock/collect/order", r -> {
            for (JsonElement e : list(r)) {
                JsonObject item = e.getAsJsonObject();
                String kind = "1".equals(item.get("operationType").getAsString()) ? "sign" : "collect";
                JsonObject scan = pendingScan(store, r, item.get("scanId"), kind);
                if (!scan.get("number").equals(item.get("subpackageNo"))) {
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

    /** DirectScanData.ScanDataResponse for a parcel of a known waybill that nobody has collected or scanned yet. */
    private static JsonObject directScan(Store store, Backend.Request r) {
        String number = r.json().get("packageNumber").getAsString();
        JsonObject waybill = store.find("waybills", "waybillNumber", number);
        if (waybill == null) {
            throw new Backend.Refusal(400, r.say("Pacote não existe: ", "No such parcel: ", "包裹不存在：") + number);
        }
        if (!"CREATED".equals(waybill.get("status").getAsString()) || store.find("collectScans", "packageNumber", number) != null) {
            throw new Backend.Refusal(400, r.say("Pacote já coletado: ", "Parcel already collected: ", "包裹已揽收：") + number);
        }
        JsonObject customer = store.find("customers", "id", waybill.get("customerId").getAsString());
        JsonObject scan = new JsonObject();
        scan.addProperty("packageNumber", number);
        scan.add("userId", r.user.get("id"));
        scan.add("customerId", waybill.get("customerId"));
        store.table("collectScans").add(scan);
        JsonObject res = new JsonObject();
        res.addProperty("timestamp", System.currentTimeMillis());
        res.addProperty("date", now());
        res.add("orderId", waybill.get("id"));
        res.add("customerId", customer.get("id"));
        res.add("sellerId", customer.get("code"));
        res.add("senderAddress", customer.get("address"));
        res.addProperty("ticketCount", 1);
        return res;
    }

    /** This user's scan of the parcel, not yet collected; refused otherwise. */
    private static JsonObject collectScan(Store store, Backend.Request r, String number) {
        JsonObject scan = store.find("collectScans", "packageNumber", number);
        if (scan == null || !scan.get("userId").equals(r.user.get("id"))
                || !"CREATED".equals(store.find("waybills", "waybillNumber", number).get("status").getAsString())) {
            throw new Backend.Refusal(400, r.say("Pacote não escaneado: ", "Parcel not scanned: ", "包裹未扫描：") + number);
        }
        return scan;
    }

    /** The waybill of a scan is collected; into the bag, when there is one. */
    private static void collected(Store store, JsonObject scan, JsonObject bag) {
        JsonObject waybill = store.find("waybills", "waybillNumber", scan.get("packageNumber").getAsString());
        waybill.addProperty("status", bag == null ? "COLLECTED" : "IN_BAG");
        if (bag != null) {
            bag.addProperty("status", "SEALED");
            bag.getAsJsonArray("waybillNumbers").add(waybill.get("waybillNumber"));
        }
    }

    /** An open bag, or a new one of the user's site (as checkBagNumberUsable in BagRoutes answers). */
    private static JsonObject usableBag(Store store, Backend.Request r, String number) {
        JsonObject bag = store.find("bags", "bagNumber", number);
        if (bag == null) {
            bag = new JsonObject();
            bag.addProperty("bagNumber", number);
            bag.add("siteId", r.user.get("siteId"));
            bag.addProperty("status", "OPEN");
            bag.add("waybillNumbers", new JsonArray());
            store.table("bags").add(bag);
        }
        if (!"OPEN".equals(bag.get("status").getAsString())) {
            throw new Backend.Refusal(400, r.say("Saco indisponível: ", "Bag not usable: ", "袋号不可用：") + number);
        }
        return bag;
    }

    private static List<JsonObject> packages(Backend.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonArray("packageList")) {
            list.add(e.getAsJsonObject());
        }
        if (list.isEmpty()) {
            throw new Backend.Refusal(400, r.say("Nenhum pacote", "No parcels", "没有包裹"));
        }
        return list;
    }

    private static void requireText(Backend.Request r, JsonObject item, String key) {
        if (blank(item, key)) {
            throw new Backend.Refusal(400, r.say("Falta ", "Missing ", "缺少") + key);
        }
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

    /** A stock order's number that this kind of scan (collect / sign) may take; refused when unknown or already scanned. */
    private static void stockCheck(Store store, Backend.Request r, String number, String kind) {
        if (stockOrder(store, number) == null) {
            throw new Backend.Refusal(400, r.say("Número não existe: ", "No such number: ", "单号不存在：") + number);
        }
        for (JsonElement e : store.table("stockScans")) {
            JsonObject scan = e.getAsJsonObject();
            if (scan.get("number").getAsString().equals(number) && scan.get("kind").getAsString().equals(kind)) {
                throw new Backend.Refusal(400, r.say("Número já escaneado: ", "Already scanned: ", "单号已扫描：") + number);
            }
        }
    }

    /** A scan of a stock order's number by this user for this kind, once stockCheck lets it. */
    private static JsonObject stockScan(Store store, Backend.Request r, String number, String kind) {
        stockCheck(store, r, number, kind);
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

    /** This user's unfinished stock scan of the given id and kind; refused otherwise. */
    private static JsonObject pendingScan(Store store, Backend.Request r, JsonElement scanId, String kind) {
        for (JsonElement e : store.table("stockScans")) {
            JsonObject scan = e.getAsJsonObject();
            if (scan.get("scanId").getAsString().equals(scanId.getAsString()) && scan.get("kind").getAsString().equals(kind)
                    && !scan.get("done").getAsBoolean() && scan.get("userId").equals(r.user.get("id"))) {
                return scan;
            }
        }
        throw new Backend.Refusal(400, r.say("Registro não encontrado", "No such scan", "扫描记录不存在"));
    }

    /** A request body that is a JSON list. */
    private static JsonArray list(Backend.Request r) {
        return new JsonParser().parse(r.text()).getAsJsonArray();
    }

    /** This user's unfinished stock scan of the number for this kind, or null. */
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
