// Part of the stand-in backend (stubs/backend): the paths of the site warehouse in/out, returns, arrival, send goods, big-bag delivery, manual sort, express return jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

final class WarehouseRoutes {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private WarehouseRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // Site collection in (operationType 6: a new waybill) and out (7: in the user's warehouse).
        backend.route("api/v2/order/logistics/order/client/pdaScanWaybillNumber", r -> {
            String kind = r.query.get("operationType");
            JsonObject w = Routes.waybill(store, r, r.query.get("scanWaybillNumber"));
            String status = w.get("status").getAsString();
            if ("6".equals(kind) ? !"CREATED".equals(status) : !"IN_WAREHOUSE".equals(status)
                    || w.get("siteId").getAsLong() != r.user.get("siteId").getAsLong()) {
                throw new Backend.Refusal(400, r.say("Status do pedido não permite esta operação",
                        "The waybill's status does not allow this operation", "运单状态不允许此操作"));
            }
            JsonObject res = new JsonObject();
            res.add("scanRecordId", newScan(store, r, kind, w).get("id"));
            res.add("waybillId", w.get("id"));
            res.add("waybillNumber", w.get("waybillNumber"));
            return res;
        });
        backend.route("api/v2/order/logistics/order/client/pdaDeleteScanRecord", r -> deleteRecord(store, r, r.query.get("scanRecordId")));
        backend.route("api/v2/order/logistics/order/client/pdaSiteCollectWarehouseSubmit", r -> submit(store, r, "6", "IN_WAREHOUSE"));
        backend.route("api/v2/order/logistics/order/client/pdaSiteCollectOutboundSubmit", r -> submit(store, r, "7", "OUT_WAREHOUSE"));
        // Return-ware sign-in: a waybill sent back to the user's warehouse is signed in at once.
        backend.route("order/logistics/order/return/transitWarehouseSignScanAndUpload", r -> {
            JsonObject w = Routes.waybill(store, r, r.query.get("waybillNumber"));
            if (!"RETURNING".equals(w.get("status").getAsString()) || !w.has("nextSiteId")
                    || w.get("nextSiteId").getAsLong() != r.user.get("siteId").getAsLong()) {
                throw new Backend.Refusal(400, r.say("Pedido não está em devolução ao armazém",
                        "Waybill is not on its way back to the warehouse", "运单不在退仓途中"));
            }
            w.addProperty("status", "RETURNED");
            w.add("siteId", r.user.get("siteId"));
            JsonObject result = new JsonObject();
            result.addProperty("uploadTotal", 1);
            result.addProperty("failTotal", 0);
            JsonObject check = new JsonObject();
            check.addProperty("check", true);
            check.addProperty("info", w.get("waybillNumber").getAsString() + " · " + w.get("receiveName").getAsString());
            check.add("waybillDetailList", new JsonArray());
            JsonArray checks = new JsonArray();
            checks.add(check);
            JsonObject res = new JsonObject();
            res.add("uploadUniversalVO", result);
            res.add("waybillOrderInfoVOList", checks);
            return res;
        });
        // Big-bag delivery: a sealed bag of the user's site, then out of the warehouse on its vehicle.
        backend.route("api/v2/wms/wms/scanOut/getScanOut", r -> {
            JsonObject bag = outBag(store, r, r.json().get("transitBagNumber").getAsString());
            JsonObject vehicle = store.find("vehicles", "id", bag.get("vehicleId").getAsString());
            JsonObject res = new JsonObject();
            res.add("id", bag.get("id"));
            res.add("transit_bag_number", bag.get("bagNumber"));
            res.addProperty("package_count", bag.getAsJsonArray("waybillNumbers").size());
            res.add("vehicle_number", vehicle.get("vehicleNumber"));
            res.add("vehicle_name", vehicle.get("vehicleDriver"));
            res.addProperty("scanningTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            return res;
        });
        backend.route("api/v2/wms/wms/scanOut/saveScanOut", r -> {
            JsonArray list = r.json().getAsJsonArray("scanOutDTOList");
            for (JsonElement e : list) {
                outBag(store, r, e.getAsJsonObject().get("outstoreBigBagNo").getAsString());
            }
            for (JsonElement e : list) {
                store.find("bags", "bagNumber", e.getAsJsonObject().get("outstoreBigBagNo").getAsString())
                        .addProperty("status", "OUT_WAREHOUSE");
            }
            return null;
        });
        // Arrival: a waybill on its way to the user's site is received there.
        backend.route("api/wms/console/v1/warehouse/receive/scan/{scanNum}", r -> {
            JsonObject w = Routes.waybill(store, r, r.params.get("scanNum"));
            if (!"IN_TRANSIT".equals(w.get("status").getAsString()) || !w.has("nextSiteId")
                    || w.get("nextSiteId").getAsLong() != r.user.get("siteId").getAsLong()) {
                throw new Backend.Refusal(400, r.say("Pedido não está a caminho deste centro",
                        "Waybill is not on its way to this centre", "运单不在发往本中心途中"));
            }
            JsonObject res = new JsonObject();
            res.add("scanNumber", w.get("waybillNumber"));
            res.addProperty("scanRecordId", newScan(store, r, "arrive", w).get("id").getAsString());
            res.add("waybillId", w.get("id"));
            res.addProperty("totalNumber", 1);
            res.add("totalWeight", w.get("weight"));
            res.add("transferCenterName", r.user.get("siteName"));
            return res;
        });
        backend.route("api/wms/console/v1/scanRecord/delete/{scanId}", r -> deleteRecord(store, r, r.params.get("scanId")));
        backend.route("api/wms/console/v1/warehouse/receive/upload", r -> {
            JsonArray numbers = r.json().getAsJsonArray("scanNumbers");
            JsonObject errors = new JsonObject();
            JsonArray notScanned = new JsonArray();
            for (JsonElement e : numbers) {
                JsonObject record = record(store, r, "arrive", e.getAsString());
                if (record == null) {
                    notScanned.add(e);
                    continue;
                }
                store.table("dispatchScanRecords").remove(record);
                JsonObject w = Routes.waybill(store, r, e.getAsString());
                w.addProperty("status", "ARRIVED");
                w.add("siteId", r.user.get("siteId"));
            }
            if (notScanned.size() > 0) {
                errors.add(r.say("Pedido não lido", "Waybill not scanned", "运单未扫描"), notScanned);
            }
            JsonObject res = new JsonObject();
            res.addProperty("uploadTotal", numbers.size());
            res.addProperty("failTotal", notScanned.size());
            res.add("errorMap", errors);
            return res;
        });
        // Express return (express system): a parcel whose delivery failed goes back to the site chosen.
        backend.route("api/express/v1/site/queryAll", r -> sites(store));
        Backend.Route failedScan = r -> {
            JsonObject w = Routes.waybill(store, r, r.json().get("scanWaybillNumber").getAsString());
            if (!"DELIVERY_FAILED".equals(w.get("status").getAsString())) {
                throw new Backend.Refusal(400, r.say("Pedido não pode ser devolvido", "Waybill cannot be returned", "运单不能退件"));
            }
            JsonObject res = new JsonObject();
            res.add("waybillNumber", w.get("waybillNumber"));
            res.addProperty("scanTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            res.add("scanRecordId", newScan(store, r, "return", w).get("id"));
            return res;
        };
        backend.route("api/v2/order/logistics/order/deliver/return/scan", failedScan);
        // and the service provider's paths (LoginActivity sets express return to them for a provider login)
        backend.route("api/wms/console/v1/storage/pda/scanReturn", failedScan);
        backend.route("order/logistics/order/deliver/return/deleteScanRecord", r -> deleteRecord(store, r, r.query.get("scanId")));
        Backend.Route returnParcels = r -> {
            JsonObject body = r.json();
            JsonObject site = body.has("siteId") ? store.find("sites", "id", body.get("siteId").getAsString()) : null;
            if (site == null) {
                throw new Backend.Refusal(400, r.say("Escolha o ponto de devolução", "Choose the site to return to", "请选择退回网点"));
            }
            for (JsonElement e : body.getAsJsonArray("wayillNumerList")) {
                scanned(store, r, "return", e.getAsString());
            }
            for (JsonElement e : body.getAsJsonArray("wayillNumerList")) {
                store.table("dispatchScanRecords").remove(record(store, r, "return", e.getAsString()));
                JsonObject w = Routes.waybill(store, r, e.getAsString());
                w.addProperty("status", "RETURNED_TO_SITE");
                w.add("siteId", site.get("id"));
            }
            return null;
        };
        backend.route("api/v2/order/logistics/order/deliver/return", returnParcels);
        backend.route("api/wms/console/v1/storage/pda/returnParcel", returnParcels);
        // Return to the warehouse: a parcel returned to the user's site is sent on to a return warehouse
        // (site type 3); the express system's paths, then the service provider's.
        backend.route("order/logistics/order/return/transitWarehouseSendScan/{waybillNumber}", r -> returnScan(store, r, r.params.get("waybillNumber")));
        backend.route("api/wms/console/v1/storage/pda/return/transitWarehouseScan", r -> returnScan(store, r, r.query.get("waybillNumber")));
        backend.route("order/logistics/order/return/deleteFinalScanRecordById", r -> deleteRecord(store, r, r.query.get("scanId")));
        backend.route("api/wms/console/v1/storage/pda/return/deleteFinalScanRecordById", r -> deleteRecord(store, r, r.query.get("scanId")));
        backend.route("order/logistics/order/return/transitWarehouseSendSubmit", r -> returnSend(store, r));
        backend.route("api/wms/console/v1/storage/pda/return/transitWarehouseUpload", r -> returnSend(store, r));
        backend.route("api/wms/console/v1/storage/site/queryAll", r -> sites(store));
        // Where the returns start: a return code of the user's site gives the vehicle that takes the returns.
        backend.route("admin/returnCode/checkValidReturnCode", r -> {
            JsonElement given = r.json().get("returnCode");
            JsonObject code = given == null || given.isJsonNull() ? null : store.find("returnCodes", "returnCode", given.getAsString());
            if (code == null || !code.get("siteId").equals(r.user.get("siteId"))) {
                throw new Backend.Refusal(400, r.say("Código de devolução inválido", "Invalid return code", "退仓码无效"));
            }
            JsonObject res = new JsonObject();
            res.add("vehicleNumber", code.get("vehicleNumber"));
            res.add("vehicleDriver", code.get("vehicleDriver"));
            return res;
        });
        // Send goods: what arrived at the user's site leaves for the next station entered.
        backend.route("admin/site/selectSite/{siteCode}", r -> {
            JsonObject site = store.find("sites", "code", r.params.get("siteCode"));
            if (site == null) {
                throw new Backend.Refusal(400, r.say("Ponto não existe", "Site does not exist", "网点不存在"));
            }
            JsonObject res = new JsonObject();
            for (String key : new String[]{"id", "code", "name", "siteType"}) {
                res.add(key, site.get(key));
            }
            return res;
        });
        backend.route("api/wms/console/v1/wmsApi/transitBag/scanShipment", r -> {
            JsonObject body = r.json();
            JsonElement next = body.get("site");
            if (next == null || !next.isJsonObject() || store.find("sites", "id", next.getAsJsonObject().get("id").getAsString()) == null) {
                throw new Backend.Refusal(400, r.say("Informe a próxima estação", "Enter the next station", "请输入下一站"));
            }
            JsonObject w = Routes.waybill(store, r, body.get("waybillBagNumber").getAsString());
            JsonObject res = new JsonObject();
            JsonArray notArrived = new JsonArray();
            if (!"ARRIVED".equals(w.get("status").getAsString()) || w.get("siteId").getAsLong() != r.user.get("siteId").getAsLong()) {
                notArrived.add(w.get("waybillNumber"));
                res.add("noArrivalsNumbers", notArrived);
                return res;
            }
            res.add("scanNumber", w.get("waybillNumber"));
            res.addProperty("scanTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            res.add("scanId", newScan(store, r, "send", w).get("id"));
            res.add("nextSite", next);
            res.add("nextSiteId", next.getAsJsonObject().get("id"));
            res.add("noArrivalsNumbers", notArrived);
            return res;
        });
        backend.route("api/wms/console/v1/wmsApi/transitBag/removeShipment", r -> deleteRecord(store, r, r.query.get("scanId")));
        backend.route("api/wms/console/v1/wmsApi/transitBag/uploadShipment", r -> {
            JsonObject body = r.json();
            JsonElement id = body.getAsJsonObject("site").get("id");
            JsonObject site = id == null || id.isJsonNull() ? null : store.find("sites", "id", id.getAsString());
            if (site == null) {
                throw new Backend.Refusal(400, r.say("Informe a próxima estação", "Enter the next station", "请输入下一站"));
            }
            JsonArray numbers = body.getAsJsonArray("waybillBagNumbers");
            for (JsonElement e : numbers) {
                scanned(store, r, "send", e.getAsString());
            }
            for (JsonElement e : numbers) {
                store.table("dispatchScanRecords").remove(record(store, r, "send", e.getAsString()));
                JsonObject w = Routes.waybill(store, r, e.getAsString());
                w.addProperty("status", "IN_TRANSIT");
                w.add("nextSiteId", site.get("id"));
            }
            return null;
        });
        // Manual sort: the grid of the parcel's pre-deliver station in the user's sorting centre.
        backend.route("api/wms/console/v1/wms/getGridNum", r -> {
            JsonObject w = Routes.waybill(store, r, r.json().get("code").getAsString());
            JsonObject grid = store.find("sortGrids", "siteId", w.get("preDeliverStationId").getAsString());
            if (grid == null) {
                throw new Backend.Refusal(400, r.say("Sem grade para este destino", "No grid for this destination", "该目的地无格口"));
            }
            JsonObject res = new JsonObject();
            res.add("department", r.user.get("siteName"));
            res.add("preDeliverStationName", store.find("sites", "id", w.get("preDeliverStationId").getAsString()).get("name"));
            res.add("gridNums", grid.get("gridNums"));
            return res;
        });
    }

    /** Every site as QuerySiteData; its state is the text shown beside the name, the site's UF. */
    private static JsonArray sites(Store store) {
        JsonArray sites = new JsonArray();
        for (JsonElement e : store.table("sites")) {
            JsonObject site = new JsonObject();
            for (String key : new String[]{"id", "name", "siteType"}) {
                site.add(key, e.getAsJsonObject().get(key));
            }
            site.add("state", e.getAsJsonObject().get("uf"));
            sites.add(site);
        }
        return sites;
    }

    /** ReturnTransitWareScanResponse for a parcel returned to the user's site. */
    private static JsonObject returnScan(Store store, Backend.Request r, String number) {
        JsonObject w = Routes.waybill(store, r, number);
        if (!"RETURNED_TO_SITE".equals(w.get("status").getAsString())
                || w.get("siteId").getAsLong() != r.user.get("siteId").getAsLong()) {
            throw new Backend.Refusal(400, r.say("Pedido não foi devolvido a este ponto", "Waybill was not returned to this site", "运单未退回本网点"));
        }
        JsonObject res = new JsonObject();
        res.add("scanId", newScan(store, r, "returnSend", w).get("id"));
        res.add("resultNumber", w.get("waybillNumber"));
        res.addProperty("scanTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        return res;
    }

    /**
     * TransitWareUploadVo: the scanned parcels leave for the return warehouse chosen; a site that uses return codes
     * sends them only with a valid return code and the driver's signature.
     */
    private static JsonObject returnSend(Store store, Backend.Request r) {
        JsonObject body = r.json();
        JsonObject site = body.has("nextSiteId") ? store.find("sites", "id", body.get("nextSiteId").getAsString()) : null;
        if (site == null || site.get("siteType").getAsInt() != 3) {
            throw new Backend.Refusal(400, r.say("Escolha o armazém de devolução", "Choose the return warehouse", "请选择退货仓"));
        }
        JsonArray codeSites = store.seed.getAsJsonObject("dicts").getAsJsonArray("USE_RETURN_CODE_SITE_NAME");
        // the signature: its URL or object name in a bucket, stored there by the app
        String sign = body.has("driverSignImg") ? body.get("driverSignImg").getAsString().replaceFirst("^https?://", "") : "";
        if (codeSites.contains(r.user.get("siteName")) && (!body.has("returnCode")
                || store.find("returnCodes", "returnCode", body.get("returnCode").getAsString()) == null
                || sign.isEmpty() || store.objects.keySet().stream().noneMatch(k -> k.equals(sign) || k.endsWith("/" + sign)))) {
            throw new Backend.Refusal(400, r.say("Código de devolução e assinatura do motorista obrigatórios",
                    "A return code and the driver's signature are required", "需要退货码和司机签名"));
        }
        JsonArray numbers = body.getAsJsonArray("waybillNumbers");
        JsonObject errors = new JsonObject();
        JsonArray notScanned = new JsonArray();
        for (JsonElement e : numbers) {
            JsonObject record = record(store, r, "returnSend", e.getAsString());
            if (record == null) {
                notScanned.add(e);
                continue;
            }
            store.table("dispatchScanRecords").remove(record);
            JsonObject w = Routes.waybill(store, r, e.getAsString());
            w.addProperty("status", "RETURNING");
            w.add("nextSiteId", site.get("id"));
        }
        if (notScanned.size() > 0) {
            errors.add(r.say("Pedido não lido", "Waybill not scanned", "运单未扫描"), notScanned);
        }
        JsonObject res = new JsonObject();
        res.addProperty("uploadTotal", numbers.size());
        res.addProperty("failTotal", notScanned.size());
        res.add("errorMap", errors);
        return res;
    }

    /** The user's open scan record of this kind for a waybill, or null. */
    static JsonObject record(Store store, Backend.Request r, String kind, String number) {
        for (JsonElement e : store.table("dispatchScanRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("kind").getAsString().equals(kind) && record.get("waybillNumber").getAsString().equals(number)
                    && record.get("userId").getAsLong() == r.user.get("id").getAsLong()) {
                return record;
            }
        }
        return null;
    }

    /** The user's scan record of this kind for a waybill, or the refusal of a waybill not scanned. */
    static JsonObject scanned(Store store, Backend.Request r, String kind, String number) {
        JsonObject record = record(store, r, kind, number);
        if (record == null) {
            throw new Backend.Refusal(400, r.say("Pedido não lido: ", "Waybill not scanned: ", "运单未扫描：") + number);
        }
        return record;
    }

    /** A new scan record of this kind for a waybill, refused when the user has scanned it already. */
    private static JsonObject newScan(Store store, Backend.Request r, String kind, JsonObject w) {
        if (record(store, r, kind, w.get("waybillNumber").getAsString()) != null) {
            throw new Backend.Refusal(400, r.say("Pedido já lido", "Waybill already scanned", "运单已扫描"));
        }
        return newRecord(store, r, kind, w);
    }

    /** A scan record {id, kind, userId, waybillNumber} of the user (the table the dispatch jobs keep theirs in). */
    static JsonObject newRecord(Store store, Backend.Request r, String kind, JsonObject w) {
        JsonObject record = new JsonObject();
        record.addProperty("id", 20000 + NEXT_ID.incrementAndGet());
        record.addProperty("kind", kind);
        record.add("userId", r.user.get("id"));
        record.add("waybillNumber", w.get("waybillNumber"));
        store.table("dispatchScanRecords").add(record);
        return record;
    }

    /** Deletes one of the user's scan records (the warehouse and dispatch screens share the table). */
    static Object deleteRecord(Store store, Backend.Request r, String id) {
        JsonObject record = store.find("dispatchScanRecords", "id", id);
        if (record == null || record.get("userId").getAsLong() != r.user.get("id").getAsLong()) {
            throw new Backend.Refusal(400, r.say("Registro de leitura não existe", "Scan record does not exist", "扫描记录不存在"));
        }
        store.table("dispatchScanRecords").remove(record);
        return null;
    }

    /** UploadDispatchData: each waybill the user scanned for this kind takes the new status at the user's site. */
    private static Object submit(Store store, Backend.Request r, String kind, String status) {
        JsonArray list = r.json().getAsJsonArray("warbillList");
        for (JsonElement e : list) {
            String number = e.getAsJsonObject().get("scanWaybillNumber").getAsString();
            if (record(store, r, kind, number) == null) {
                throw new Backend.Refusal(400, r.say("Pedido não lido: ", "Waybill not scanned: ", "运单未扫描：") + number);
            }
        }
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            JsonObject w = Routes.waybill(store, r, p.get("scanWaybillNumber").getAsString());
            store.table("dispatchScanRecords").remove(record(store, r, kind, w.get("waybillNumber").getAsString()));
            w.addProperty("status", status);
            w.add("siteId", r.user.get("siteId"));
            if (p.has("weight")) {
                w.addProperty("weight", p.get("weight").getAsDouble());
            }
        }
        return null;
    }

    /** A bag sealed at the user's site and not yet out. */
    private static JsonObject outBag(Store store, Backend.Request r, String number) {
        JsonObject bag = store.find("bags", "bagNumber", number);
        if (bag == null) {
            throw new Backend.Refusal(400, r.say("Saca não existe", "Bag does not exist", "大包不存在"));
        }
        if (!"SEALED".equals(bag.get("status").getAsString()) || !bag.has("vehicleId")
                || bag.get("siteId").getAsLong() != r.user.get("siteId").getAsLong()) {
            throw new Backend.Refusal(400, r.say("Saca não pode sair do armazém: ", "Bag cannot leave the warehouse: ",
                    "大包不能出库：") + number);
        }
        return bag;
    }
}
