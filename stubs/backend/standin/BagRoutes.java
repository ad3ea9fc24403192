// Part of the stand-in backend (stubs/backend): the paths of the bags, weighing, problem and non-forecast parcels, parcel queries, return code jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class BagRoutes {
    private BagRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // Retained shipment: a known waybill or bag, retained once.
        backend.route("api/wms/console/v1/storage/scan/retained", r -> {
            JsonObject row = parcelOrBag(store, r, r.query.get("scanOrderNumber"));
            if (row.has("retained")) {
                throw new Backend.Refusal(400, r.say("Já registrado como retido", "Already registered as retained", "已登记为滞留件"));
            }
            row.addProperty("retained", true);
            return null;
        });
        // Return code: admin/returnCode/checkValidReturnCode is WarehouseRoutes' (return-transit warehousing).
        // Exchange bag number: a known bag takes a number no bag has.
        backend.route("api/v2/collection/collect/pcReplaceCollectOrderBag", r -> {
            JsonObject body = r.json();
            JsonObject bag = bag(store, r, text(body, "oldBagNumber"));
            String number = text(body, "newBagNumber");
            if (number.isEmpty() || store.find("bags", "bagNumber", number) != null) {
                throw new Backend.Refusal(400, r.say("Novo número de saca inválido ou em uso", "New bag number empty or in use", "新袋号为空或已被使用"));
            }
            bag.addProperty("bagNumber", number);
            return null;
        });
        // Weighing scan: the waybill of the scanned number, then each waybill's weight.
        backend.route("api/v2/wms/wms/storageRecordNo/checkWaybillStorage", r -> {
            String number = text(r.json(), "waybillNumber");
            JsonObject res = new JsonObject();
            res.add("waybillNumber", known(store, r, number).get("waybillNumber"));
            res.addProperty("scanOrderNumber", number);
            return res;
        });
        backend.route("api/v2/wms/wms/storageRecordNo/saveStorageRecordNo", r -> {
            JsonArray records = r.json().getAsJsonArray("storageRecordNoDTOList");
            JsonObject errors = new JsonObject();
            for (JsonElement e : records) {
                JsonObject record = e.getAsJsonObject();
                JsonObject waybill = waybill(store, text(record, "waybillNumber"));
                double weight = record.get("packageWeight").getAsDouble();
                if (waybill == null || weight <= 0) {
                    fail(errors, r.say("Peso inválido", "Invalid weight", "重量无效"), record.get("waybillNumber"));
                } else {
                    waybill.addProperty("weight", weight);
                }
            }
            return result(records.size(), errors);
        });
        // Parcel detail: the waybill with its sender (the customer) and receiver; the service system's form.
        backend.route("admin/collectOrder/getInvoiceMsg", r -> {
            JsonObject waybill = known(store, r, r.query.get("scanNumber"));
            JsonObject sender = store.find("customers", "id", waybill.get("customerId").getAsString());
            JsonObject res = new JsonObject();
            for (String key : new String[]{"receiveName", "receivePhone", "receiveZipcode", "receiveState", "receiveCity", "receiveAddress", "weight", "declaredValue",
                    "goodsName", "goodsNumber", "goodsInvoicNo", "goodsInvoiceSecretKey", "logisticsInvoiceType", "logisticsInvoiceNo", "logisticsInvoiceSecretKey"}) {
                res.add(key, waybill.get(key));
            }
            res.add("senderName", sender.get("name"));
            res.add("senderPhone", sender.get("phone"));
            res.add("senderAddress", sender.get("address"));
            res.add("packageStatusName", waybill.get("status"));
            return res;
        });
        // Parcel detail (service-provider system): ServicePkgInfo, the sender (the customer), receiver and package.
        backend.route("admin/waybill/getOrderMsg", r -> {
            JsonObject waybill = known(store, r, r.query.get("scanNumber"));
            JsonObject customer = store.find("customers", "id", waybill.get("customerId").getAsString());
            JsonObject sender = new JsonObject();
            sender.add("senderName", customer.get("name"));
            sender.add("senderPhone", customer.get("phone"));
            sender.add("senderAddress", customer.get("address"));
            JsonObject receiver = new JsonObject();
            for (String key : new String[]{"receiveName", "receivePhone", "receiveZipcode", "receiveState", "receiveCity", "receiveAddress"}) {
                receiver.add(key, waybill.get(key));
            }
            JsonObject station = store.find("sites", "id", text(waybill, "preDeliverStationId"));
            JsonObject pkg = new JsonObject();
            pkg.addProperty("preDeliverStationName", station == null ? "" : text(station, "name"));
            pkg.add("waybillStatusName", waybill.get("status"));
            JsonObject res = new JsonObject();
            res.add("senderInfo", sender);
            res.add("receiverInfo", receiver);
            res.add("packageInfo", pkg);
            return res;
        });
        // Query: by waybill (2) or bag (1) the parcels found, by car tag (3) the bags loaded under it; none is an empty list.
        backend.route("admin/collectOrder/getPackageByBagNumber", r -> {
            String type = r.query.get("queryType");
            String number = String.valueOf(r.query.get("conditions")).trim();
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("bags")) {
                JsonObject bag = e.getAsJsonObject();
                if ("1".equals(type) && number.equals(text(bag, "bagNumber"))) {
                    for (JsonElement w : bag.getAsJsonArray("waybillNumbers")) {
                        list.add(packageRow(waybill(store, w.getAsString()), bag));
                    }
                }
                if ("3".equals(type) && number.equals(text(bag, "vehicleTag"))) {
                    list.add(loadedRow(store, bag));
                }
            }
            JsonObject waybill = waybill(store, number);
            if ("2".equals(type) && waybill != null) {
                list.add(packageRow(waybill, null));
            }
            return list;
        });
        // Query (service-provider system): the records of a bag's waybills (bagNumber) or of one waybill
        // (waybillNumber), as ServerQueryBagPkgBean.QueryResponse (the stand-in keeps no scan times); an unknown number refused.
        backend.route("admin/scanRecord/queryRecord", r -> {
            JsonObject body = r.json();
            JsonArray numbers = new JsonArray();
            if (!text(body, "bagNumber").isEmpty()) {
                numbers = bag(store, r, text(body, "bagNumber")).getAsJsonArray("waybillNumbers");
            } else {
                numbers.add(known(store, r, text(body, "waybillNumber")).get("waybillNumber"));
            }
            JsonArray list = new JsonArray();
            for (JsonElement w : numbers) {
                JsonObject waybill = waybill(store, w.getAsString());
                JsonObject row = new JsonObject();
                row.add("waybillNumber", w);
                row.add("receiveName", waybill.get("receiveName"));
                row.add("receivePhone", waybill.get("receivePhone"));
                row.add("content", waybill.get("status"));
                list.add(row);
            }
            return list;
        });
        // Sorter-grid collect bag: the grid's parcels, an open bag, then the seal (parcels for another station refused).
        backend.route("api/wms/console/v1/wms/sorter/sealing/scanGrid", r -> {
            JsonObject grid = store.find("grids", "gridNumber", text(r.json(), "gridNumber"));
            if (grid == null || grid.getAsJsonArray("waybillNumbers").size() == 0) {
                throw new Backend.Refusal(400, r.say("Grade vazia ou inexistente", "Grid empty or unknown", "格口无包裹或不存在"));
            }
            JsonArray parcels = new JsonArray();
            for (JsonElement w : grid.getAsJsonArray("waybillNumbers")) {
                JsonObject waybill = waybill(store, w.getAsString());
                JsonObject parcel = new JsonObject();
                parcel.add("orderWaybill", w);
                parcel.add("gridNumber", grid.get("gridNumber"));
                parcel.add("preDeliverStationId", waybill.get("preDeliverStationId"));
                parcel.add("weight", waybill.get("weight"));
                parcels.add(parcel);
            }
            JsonObject sealing = new JsonObject();
            sealing.add("gridNumber", grid.get("gridNumber"));
            sealing.add("dtoList", parcels);
            JsonArray res = new JsonArray();
            res.add(sealing);
            return res;
        });
        backend.route("api/wms/console/v1/wms/sorter/sealing/scanBagNumber", r -> {
            openBag(store, r, text(r.json(), "bagNumber"));
            return null;
        });
        backend.route("api/wms/console/v1/wms/sorter/sealing/deleteGridPackageRelationship", r -> {
            JsonObject body = r.json();
            JsonObject grid = store.find("grids", "gridNumber", text(body, "gridNumber"));
            if (grid == null || !grid.getAsJsonArray("waybillNumbers").remove(body.get("waybillNumber"))) {
                throw unknown(r, text(body, "waybillNumber"));
            }
            return null;
        });
        backend.route("api/wms/console/v1/wms/sorter/sealing/bagSealing", r -> {
            JsonArray sealings = new com.google.gson.JsonParser().parse(r.text()).getAsJsonArray();
            JsonArray refused = new JsonArray();
            JsonArray parcels = new JsonArray();
            JsonObject bag = null;
            for (JsonElement e : sealings) {
                bag = openBag(store, r, text(e.getAsJsonObject(), "transitBagNumber"));
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("dtoList")) {
                    JsonObject waybill = known(store, r, text(p.getAsJsonObject(), "orderWaybill"));
                    if (!waybill.get("preDeliverStationId").equals(bag.get("nextSiteId"))) {
                        JsonObject problem = new JsonObject();
                        problem.add("waybillNumber", waybill.get("waybillNumber"));
                        problem.add("siteName", store.find("sites", "id", waybill.get("preDeliverStationId").getAsString()).get("name"));
                        refused.add(problem);
                    }
                    parcels.add(waybill.get("waybillNumber"));
                }
            }
            if (refused.size() > 0) {
                return refused;
            }
            seal(store, bag, parcels);
            return null;
        });
        // Manual collect bag: each waybill (its station), an open bag, then the bag sealed with them.
        backend.route("api/wms/console/v1/wms/transitBag/queryTransitBag", r -> toBag(store, r, text(r.json(), "orderWaybill")));
        backend.route("api/wms/console/v1/wms/transitBag/queryTransitBagNumber", r -> {
            openBag(store, r, text(r.json(), "transitBagNumber"));
            return null;
        });
        backend.route("api/wms/console/v1/wms/transitBag/saveTransitBag", r -> {
            JsonObject body = r.json();
            JsonObject bag = openBag(store, r, text(body, "transitBagNumber"));
            JsonArray parcels = new JsonArray();
            for (JsonElement p : body.getAsJsonArray("dtoList")) {
                parcels.add(known(store, r, text(p.getAsJsonObject(), "orderWaybill")).get("waybillNumber"));
            }
            seal(store, bag, parcels);
            return null;
        });
        // Re-bag: a known bag, then waybills not yet in a bag, then added to it.
        backend.route("api/wms/console/v1/wmsApi/transitBag/replenishment/checkBagNumber", r -> {
            bag(store, r, text(r.json(), "transitBagNumber"));
            return null;
        });
        backend.route("api/wms/console/v1/wmsApi/transitBag/replenishment/checkWaybillNumber", r -> toBag(store, r, text(r.json(), "orderWaybill")));
        backend.route("api/wms/console/v1/wmsApi/transitBag/replenishment/upload", r -> {
            JsonObject body = r.json();
            JsonObject bag = bag(store, r, text(body, "transitBagNumber"));
            JsonArray parcels = new JsonArray();
            for (JsonElement p : body.getAsJsonArray("dtoList")) {
                parcels.add(toBag(store, r, text(p.getAsJsonObject(), "orderWaybill")).get("waybill_number"));
            }
            seal(store, bag, parcels);
            return null;
        });
        // Detained/inspection bags: the user's scans of the last days, each scan kept, then the
        // batch audited (a parcel held for inspection makes it abnormal) and its handling recorded.
        backend.route("api/express/v1/collectOrderScan/scanInfo/queryScanLogData", r -> inspectScans(store, r, null));
        backend.route("api/express/v1/collectOrderScan/scanInfo/inspectOrderScan/{number}/0", r -> {
            String number = r.params.get("number");
            JsonObject waybill = waybill(store, number);
            JsonObject bag = waybill == null ? bag(store, r, number) : null;
            if (inspectScans(store, r, number).size() > 0) {
                throw new Backend.Refusal(400, r.say("Já escaneado: ", "Already scanned: ", "已扫描：") + number);
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("id", 18000 + store.table("inspectScans").size() + 1);
            scan.add("userId", r.user.get("id"));
            scan.addProperty("remark", bag != null ? "2" : "1");
            scan.addProperty(bag != null ? "bagNumber" : "scanNumber", number);
            scan.add("orderId", (bag != null ? bag : waybill).get("id"));
            scan.addProperty("scanTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            store.table("inspectScans").add(scan);
            return scan;
        });
        backend.route("api/express/v1/collectOrderScan/scanInfo/deletedScan/{id}", r -> {
            JsonObject scan = store.find("inspectScans", "id", r.params.get("id"));
            if (scan == null || !scan.get("userId").equals(r.user.get("id"))) {
                throw unknown(r, r.params.get("id"));
            }
            store.table("inspectScans").remove(scan);
            return null;
        });
        backend.route("api/v2/collection/collect/pcInspectSubmit", r -> {
            JsonArray held = new JsonArray();
            int parcels = 0;
            for (JsonElement e : r.json().getAsJsonArray("scanPackageList")) {
                String number = text(e.getAsJsonObject(), "number");
                JsonObject bag = store.find("bags", "bagNumber", number);
                JsonArray numbers = new JsonArray();
                if (bag != null) {
                    numbers = bag.getAsJsonArray("waybillNumbers");
                } else {
                    numbers.add(known(store, r, number).get("waybillNumber"));
                }
                for (JsonElement w : numbers) {
                    JsonObject waybill = waybill(store, w.getAsString());
                    parcels++;
                    if (waybill.has("inspection")) {
                        JsonObject order = new JsonObject();
                        order.add("scanNumber", w);
                        order.add("collectStatus", waybill.get("inspection"));
                        order.addProperty("bagNumber", bag == null ? "" : number);
                        held.add(order);
                    }
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("batchNumber", "DB" + r.user.get("id").getAsString() + "-" + (store.table("inspectBatches").size() + 1));
            res.addProperty("auditStatus", held.size() == 0 ? 0 : 1);
            res.addProperty("packageNumer", String.valueOf(parcels));
            res.add("exceptOrderList", held);
            store.table("inspectBatches").add(res);
            return res;
        });
        backend.route("api/v2/collection/collect/pcInspectSubmitResult", r -> {
            JsonObject body = r.json();
            JsonObject batch = store.find("inspectBatches", "batchNumber", text(body, "batchNumber"));
            if (batch == null) {
                throw unknown(r, text(body, "batchNumber"));
            }
            if (batch.get("auditStatus").getAsInt() != 0 && text(body, "result").isEmpty()) {
                throw new Backend.Refusal(400, r.say("Informe o tratamento", "Enter how it was handled", "请输入处理结果"));
            }
            batch.add("result", body.get("result"));
            batch.add("img", body.get("img"));
            for (JsonElement e : body.getAsJsonArray("scanPackageList")) {
                store.table("inspectScans").remove(store.find("inspectScans", "id", text(e.getAsJsonObject(), "scanId")));
            }
            return null;
        });
        // Master (big-bag) order: sealed bags not yet in a master, then one master for them all.
        backend.route("api/express/v1/transitBagNumber/checkBagNumber", r -> {
            JsonObject bag = masterable(store, r, text(r.json(), "transitBagNumber"));
            JsonObject res = new JsonObject();
            res.add("id", bag.get("id"));
            res.add("transitBagNumber", bag.get("bagNumber"));
            res.addProperty("packageCount", bag.getAsJsonArray("waybillNumbers").size());
            res.add("preDeliverStationId", bag.get("nextSiteId"));
            return res;
        });
        backend.route("api/v2/wms/wms/createBigBagNo", r -> {
            JsonArray bags = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray("paramsList")) {
                bags.add(masterable(store, r, text(e.getAsJsonObject(), "transitBagNumber")));
            }
            String master = "BB18" + (store.table("masters").size() + 1);
            JsonObject row = new JsonObject();
            row.addProperty("instoreBigBagNo", master);
            row.add("bagNumbers", new JsonArray());
            for (JsonElement bag : bags) {
                bag.getAsJsonObject().addProperty("masterNumber", master);
                row.getAsJsonArray("bagNumbers").add(bag.getAsJsonObject().get("bagNumber"));
            }
            store.table("masters").add(row);
            return row;
        });
        // Non-forecast collection: the user's pending scans, each number once, then signed for
        // with the signature image already in the bucket.
        backend.route("admin/unForecastOrder/scan", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("nonForecastScans")) {
                if (text(e.getAsJsonObject(), "userId").equals(r.query.get("userId"))) {
                    list.add(e);
                }
            }
            return list;
        });
        backend.route("collection/collect/unForecastOrderScan", r -> {
            String number = text(r.json(), "scanNumber");
            if (number.isEmpty() || store.find("nonForecastScans", "scanNumber", number) != null) {
                throw new Backend.Refusal(400, r.say("Já escaneado: ", "Already scanned: ", "已扫描：") + number);
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("id", 18000 + store.table("nonForecastScans").size() + 1);
            scan.add("userId", r.user.get("id"));
            scan.addProperty("scanNumber", number);
            scan.addProperty("scanTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            store.table("nonForecastScans").add(scan);
            JsonObject res = new JsonObject();
            res.add("scanId", scan.get("id"));
            res.add("scanTime", scan.get("scanTime"));
            return res;
        });
        backend.route("collection/deleted/unForecastOrderScan", r -> {
            JsonObject scan = store.find("nonForecastScans", "id", String.valueOf(r.query.get("scanId")));
            if (scan == null) {
                throw unknown(r, r.query.get("scanId"));
            }
            store.table("nonForecastScans").remove(scan);
            return null;
        });
        backend.route("collection/collect/signCommit", r -> {
            JsonObject body = r.json();
            if (!store.objects.containsKey(text(body, "collectSignImg").replaceFirst("^https?://", ""))) {
                throw new Backend.Refusal(400, r.say("Assinatura não encontrada", "Signature not found", "签名图片不存在"));
            }
            for (JsonElement id : body.getAsJsonArray("recordIdList")) {
                JsonObject scan = store.find("nonForecastScans", "id", id.getAsString());
                if (scan == null) {
                    throw unknown(r, id.getAsString());
                }
                store.table("nonForecastScans").remove(scan);
                scan.add("collectSignImg", body.get("collectSignImg"));
                store.table("nonForecastCollected").add(scan);
            }
            return null;
        });
        // Problem parcels (express system): the reasons for the item type (0 scan, 1 send) and
        // number type (3 waybill, 2 bag), each number checked, then the registration.
        backend.route("admin/collectProblem/getAllProblemType", r -> problemTypes(store, r.query.get("problemItemType")));
        backend.route("collection/checkProblemPdaPackageNumber", r -> problemNumber(store, r, r.query.get("packageNumber"), r.query.get("numberType")));
        backend.route("collection/problemPdaRegistration", r -> problemRegistration(store, r, r.json(), "problemItemType"));
        // Problem parcels (service-provider system): the reasons of the item type, each number (3 waybill,
        // 2 bag) checked as UnNormalScanResultEntity; the registration (problemRegistration) shares its path with the
        // task package's problem, TaskRoutes' route.
        backend.route("admin/problemType/optionSelect", r -> problemTypes(store, r.query.get("type")));
        backend.route("api/wms/console/v1/dispatch/problemItem/scan", r -> {
            JsonObject body = r.json();
            String number = text(body, "scanNumber");
            JsonObject res = problemNumber(store, r, number, text(body, "numberType"));
            res.addProperty("2".equals(text(body, "numberType")) ? "transitBagNumber" : "waybillNumber", number);
            res.addProperty("scanOrderNumber", number);
            return res;
        });
        // Weighing of an arrived waybill: weight and measures recorded on the waybill.
        backend.route("api/wms/console/v1/warehouse/receive/submit", r -> {
            JsonObject body = r.json();
            JsonObject waybill = store.find("waybills", "id", text(body, "waybillId"));
            if (waybill == null) {
                throw unknown(r, text(body, "waybillId"));
            }
            for (String key : new String[]{"transportWeight", "transportLength", "transportWidth", "transportHeight"}) {
                if (!text(body, key).matches("[0-9.]+") || Double.parseDouble(text(body, key)) <= 0) {
                    throw new Backend.Refusal(400, r.say("Peso e medidas devem ser maiores que zero", "Weight and measures must be above zero", "重量和尺寸必须大于零"));
                }
                waybill.add(key, body.get(key));
            }
            waybill.add("receiveVolumeWeight", body.get("receiveVolumeWeight"));
            return null;
        });
        // Seal parcels into a bag: each parcel of the user's site not yet bagged, a usable bag
        // number, then the bag (new, or open) sealed with the scanned parcels.
        backend.route("api/v2/collection/collection/directScanPda", r -> {
            JsonObject waybill = toBag(store, r, text(r.json(), "packageNumber"));
            JsonObject row = waybill(store, text(r.json(), "packageNumber"));
            if (!row.get("siteId").equals(r.user.get("siteId"))) {
                throw new Backend.Refusal(400, r.say("Pacote de outra base: ", "Parcel of another site: ", "非本网点包裹：") + row.get("waybillNumber").getAsString());
            }
            if (store.find("sealScans", "packageNumber", text(row, "waybillNumber")) != null) {
                throw new Backend.Refusal(400, r.say("Já escaneado: ", "Already scanned: ", "已扫描：") + text(row, "waybillNumber"));
            }
            JsonObject scan = new JsonObject();
            scan.add("packageNumber", row.get("waybillNumber"));
            scan.add("orderId", row.get("id"));
            scan.add("userId", r.user.get("id"));
            store.table("sealScans").add(scan);
            JsonObject res = new JsonObject();
            res.add("orderId", waybill.get("id"));
            res.add("customerId", row.get("customerId"));
            res.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return res;
        });
        // The bag check is shared with the collection area (its quick-scan finish): a new number or an open bag.
        backend.route("api/express/v1/bag/checkBagNumberUsable", r -> {
            JsonObject bag = store.find("bags", "bagNumber", String.valueOf(r.query.get("bagNumber")));
            if (bag != null && !"OPEN".equals(text(bag, "status")) && !"EMPTY".equals(text(bag, "status"))) {
                throw new Backend.Refusal(400, r.say("Saco indisponível: ", "Bag not usable: ", "袋号不可用：") + r.query.get("bagNumber"));
            }
            return null;
        });
        backend.route("api/v2/collection/collection/pdaSealBagSubmit", r -> {
            JsonObject body = r.json();
            String number = text(body, "bagNumber");
            if (store.find("bags", "bagNumber", number) == null) {
                newBag(store, r, number);
            }
            JsonArray parcels = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("orderIdList")) {
                JsonObject waybill = store.find("waybills", "id", id.getAsString());
                if (waybill == null) {
                    throw unknown(r, id.getAsString());
                }
                sealScan(store, r, text(waybill, "waybillNumber"));
                parcels.add(toBag(store, r, waybill.get("waybillNumber").getAsString()).get("waybill_number"));
            }
            seal(store, openBag(store, r, number), parcels);
            for (JsonElement w : parcels) {
                store.table("sealScans").remove(sealScan(store, r, w.getAsString()));
            }
            return null;
        });
        // Sealing, "system create": a new bag number for the user's scanned parcels (the first one and how many), an open
        // bag that the seal then fills.
        backend.route("collection/collectNumber/creator", r -> {
            JsonObject body = r.json();
            sealScan(store, r, text(body, "scanNumber"));
            if (body.get("totalPackages").getAsInt() <= 0) {
                throw new Backend.Refusal(400, r.say("Nenhum pacote", "No parcels", "没有包裹"));
            }
            int next = 18200001;
            while (store.find("bags", "bagNumber", "PN" + next) != null) {
                next++;
            }
            JsonObject res = new JsonObject();
            res.add("number", newBag(store, r, "PN" + next).get("bagNumber"));
            return res;
        });
        // Sealing rows cached by an earlier version (no dataTag), each with its bag number: each bag (new, or open)
        // sealed with its parcels.
        backend.route("api/v2/collection/collection/individualSealBag", r -> {
            java.util.Map<String, JsonArray> bags = new java.util.LinkedHashMap<>();
            for (JsonElement e : r.json().getAsJsonArray("bagList")) {
                JsonObject row = e.getAsJsonObject();
                String number = text(row, "bagNumber");
                if (number.isEmpty()) {
                    throw new Backend.Refusal(400, r.say("Falta o número da saca: ", "Bag number missing: ", "缺少袋号：") + text(row, "packageNumber"));
                }
                if (store.find("bags", "bagNumber", number) != null) {
                    openBag(store, r, number);
                }
                bags.computeIfAbsent(number, k -> new JsonArray()).add(toBag(store, r, text(row, "packageNumber")).get("waybill_number"));
            }
            if (bags.isEmpty()) {
                throw new Backend.Refusal(400, r.say("Nenhum pacote", "No parcels", "没有包裹"));
            }
            bags.forEach((number, parcels) -> seal(store, store.find("bags", "bagNumber", number) == null ? newBag(store, r, number) : bag(store, r, number), parcels));
            return null;
        });
        // Warehouse sign-for: each sealed bag bound for the user's site scanned once, its counts,
        // then signed for with the signature image already in the bucket.
        backend.route("collection/collect/checkBagNumber", r -> {
            String number = text(r.json(), "bagNumber");
            JsonObject bag = bag(store, r, number);
            if (!"SEALED".equals(text(bag, "status")) || !bag.get("nextSiteId").equals(r.user.get("siteId"))) {
                throw new Backend.Refusal(400, r.say("Saca não destinada a esta base: ", "Bag not bound for this site: ", "袋子不是发往本网点：") + number);
            }
            if (store.find("signScans", "bagNumber", number) != null) {
                throw new Backend.Refusal(400, r.say("Já escaneado: ", "Already scanned: ", "已扫描：") + number);
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("id", String.valueOf(18000 + store.table("signScans").size() + 1));
            scan.addProperty("bagNumber", number);
            store.table("signScans").add(scan);
            return scan.get("id");
        });
        backend.route("collection/collect/deletedBagNumber", r -> {
            JsonObject scan = store.find("signScans", "bagNumber", text(r.json(), "bagNumber"));
            if (scan == null) {
                throw unknown(r, text(r.json(), "bagNumber"));
            }
            store.table("signScans").remove(scan);
            return null;
        });
        backend.route("admin/bag/queryCountByBagNumber", r -> {
            int parcels = 0;
            for (JsonElement number : r.json().getAsJsonArray("bagNumberList")) {
                parcels += bag(store, r, number.getAsString()).getAsJsonArray("waybillNumbers").size();
            }
            JsonObject res = new JsonObject();
            res.addProperty("expectedNumber", parcels);
            res.addProperty("realityNumber", parcels);
            res.addProperty("signerTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return res;
        });
        backend.route("collection/collect/warehouseSign", r -> {
            JsonObject body = r.json();
            if (!store.objects.containsKey(text(body, "signerImg").replaceFirst("^https?://", ""))) {
                throw new Backend.Refusal(400, r.say("Assinatura não encontrada", "Signature not found", "签名图片不存在"));
            }
            for (JsonElement number : body.getAsJsonArray("bagNumberList")) {
                JsonObject scan = store.find("signScans", "bagNumber", number.getAsString());
                if (scan == null) {
                    throw unknown(r, number.getAsString());
                }
                store.table("signScans").remove(scan);
                JsonObject bag = bag(store, r, number.getAsString());
                bag.addProperty("status", "SIGNED");
                bag.add("signerImg", body.get("signerImg"));
            }
            return null;
        });
    }

    /** The problem types of an item type (waybill 3, bag 2). */
    static JsonArray problemTypes(Store store, String itemType) {
        JsonArray reasons = new JsonArray();
        for (JsonElement e : store.table("problemTypes")) {
            if (text(e.getAsJsonObject(), "problemItemType").equals(itemType)) {
                reasons.add(e);
            }
        }
        return reasons;
    }

    /**
     * A problem parcel registration: the chosen reason (matched on the field the system sends with it,
     * problemItemType in the express system, problemTypeSub in the service-provider system's ProblemData), its photo, each number.
     */
    static Object problemRegistration(Store store, Backend.Request r, JsonObject body, String reasonField) {
        JsonObject reason = store.find("problemTypes", "problemId", text(body, "problemId"));
        if (reason == null || !text(reason, reasonField).equals(text(body, reasonField))) {
            throw new Backend.Refusal(400, r.say("Escolha o motivo do problema", "Choose the problem reason", "请先选择问题件原因"));
        }
        String photo = text(body, "problemImg");
        if (!photo.isEmpty() && !store.objects.containsKey(photo.replaceFirst("^https?://", ""))) {
            throw new Backend.Refusal(400, r.say("Foto não encontrada", "Photo not found", "图片不存在"));
        }
        for (JsonElement number : body.getAsJsonArray("packageNumbers")) {
            problemNumber(store, r, number.getAsString(), text(body, "numberType"));
        }
        store.table("problemRegistrations").add(body);
        return null;
    }

    /** The waybill (number type 3) or bag (2) of a problem registration, as UnNormalScanResultEntity. */
    static JsonObject problemNumber(Store store, Backend.Request r, String number, String numberType) {
        JsonObject row = "2".equals(numberType) ? bag(store, r, number) : known(store, r, number);
        JsonObject res = new JsonObject();
        res.add("id", row.get("id"));
        res.addProperty("packageNumber", number);
        return res;
    }

    /** This user's sealing scan of the parcel (directScanPda), not yet sealed; refused otherwise. */
    static JsonObject sealScan(Store store, Backend.Request r, String number) {
        JsonObject scan = store.find("sealScans", "packageNumber", number);
        if (scan == null || !scan.get("userId").equals(r.user.get("id"))) {
            throw new Backend.Refusal(400, r.say("Pacote não escaneado: ", "Parcel not scanned: ", "包裹未扫描：") + number);
        }
        return scan;
    }

    /** A new open bag of the user's site. */
    static JsonObject newBag(Store store, Backend.Request r, String number) {
        JsonObject bag = new JsonObject();
        bag.addProperty("id", 18100 + store.table("bags").size());
        bag.addProperty("bagNumber", number);
        bag.add("siteId", r.user.get("siteId"));
        bag.addProperty("status", "OPEN");
        bag.add("waybillNumbers", new JsonArray());
        store.table("bags").add(bag);
        return bag;
    }

    /** A sealed bag that is in no master order yet. */
    static JsonObject masterable(Store store, Backend.Request r, String number) {
        JsonObject bag = bag(store, r, number);
        if (!"SEALED".equals(text(bag, "status")) || bag.has("masterNumber")) {
            throw new Backend.Refusal(400, r.say("Saca não lacrada ou já em um mestre: ", "Bag not sealed or already in a master: ", "袋子未封或已建主单：") + number);
        }
        return bag;
    }

    /** The user's inspection scans (of one number, or all). */
    static JsonArray inspectScans(Store store, Backend.Request r, String number) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("inspectScans")) {
            JsonObject scan = e.getAsJsonObject();
            if (scan.get("userId").equals(r.user.get("id"))
                    && (number == null || number.equals(text(scan, "bagNumber")) || number.equals(text(scan, "scanNumber")))) {
                list.add(scan);
            }
        }
        return list;
    }

    /** ManualCollectScanResponse of a waybill that is in no bag yet. */
    static JsonObject toBag(Store store, Backend.Request r, String number) {
        JsonObject waybill = known(store, r, number);
        if ("IN_BAG".equals(text(waybill, "status"))) {
            throw new Backend.Refusal(400, r.say("Pacote já ensacado: ", "Parcel already in a bag: ", "包裹已集包：") + number);
        }
        JsonObject res = new JsonObject();
        res.add("waybill_number", waybill.get("waybillNumber"));
        res.add("id", waybill.get("id"));
        res.add("weight", waybill.get("weight"));
        res.add("preDeliverStationId", waybill.get("preDeliverStationId"));
        res.add("departmentId", waybill.get("departmentId"));
        res.add("customer_name", store.find("customers", "id", waybill.get("customerId").getAsString()).get("name"));
        return res;
    }

    /** A bag of this number that is still open (or empty). */
    static JsonObject openBag(Store store, Backend.Request r, String number) {
        JsonObject bag = bag(store, r, number);
        if (!"OPEN".equals(text(bag, "status")) && !"EMPTY".equals(text(bag, "status"))) {
            throw new Backend.Refusal(400, r.say("Saca já lacrada: ", "Bag already sealed: ", "袋子已封：") + number);
        }
        return bag;
    }

    static void seal(Store store, JsonObject bag, JsonArray waybills) {
        bag.addProperty("status", "SEALED");
        bag.getAsJsonArray("waybillNumbers").addAll(waybills);
        for (JsonElement w : waybills) {
            waybill(store, w.getAsString()).addProperty("status", "IN_BAG");
        }
        for (JsonElement grid : store.table("grids")) {
            for (JsonElement w : waybills) {
                grid.getAsJsonObject().getAsJsonArray("waybillNumbers").remove(w);
            }
        }
    }

    /** QueryBagBean of a waybill (in a bag, or alone). */
    static JsonObject packageRow(JsonObject waybill, JsonObject bag) {
        JsonObject row = new JsonObject();
        row.add("packageNumber", waybill.get("waybillNumber"));
        row.add("collectStatusName", waybill.get("status"));
        row.add("receiveName", waybill.get("receiveName"));
        row.add("receivePhone", waybill.get("receivePhone"));
        if (bag != null) {
            row.add("orderBagNumber", bag.get("bagNumber"));
        }
        return row;
    }

    /** QueryBagBean of a bag loaded under a car tag: the tag, who loaded it (their site) and when. */
    static JsonObject loadedRow(Store store, JsonObject bag) {
        JsonObject user = store.find("users", "id", text(bag, "loadedUserId"));
        JsonObject row = new JsonObject();
        row.add("tagDetailNumber", bag.get("vehicleTag"));
        row.add("loadedUserName", user.get("realName"));
        row.add("loadedSiteName", user.get("siteName"));
        row.add("loadedTime", bag.get("loadedTime"));
        row.add("orderBagNumber", bag.get("bagNumber"));
        return row;
    }

    /** UploadResultVo: how many were sent, how many failed, the failed numbers by reason. */
    static JsonObject result(int total, JsonObject errors) {
        int failed = 0;
        for (String reason : errors.keySet()) {
            failed += errors.getAsJsonArray(reason).size();
        }
        JsonObject res = new JsonObject();
        res.addProperty("uploadTotal", total);
        res.addProperty("failTotal", failed);
        res.add("errorMap", errors);
        return res;
    }

    static void fail(JsonObject errors, String reason, JsonElement number) {
        if (!errors.has(reason)) {
            errors.add(reason, new JsonArray());
        }
        errors.getAsJsonArray(reason).add(number);
    }

    static String text(JsonObject body, String key) {
        JsonElement v = body.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }

    /** The waybill or bag of this number; a refusal when there is none. */
    static JsonObject parcelOrBag(Store store, Backend.Request r, String number) {
        JsonObject row = waybill(store, number);
        return row != null ? row : bag(store, r, number);
    }

    static JsonObject bag(Store store, Backend.Request r, String number) {
        JsonObject row = store.find("bags", "bagNumber", String.valueOf(number));
        if (row == null) {
            throw unknown(r, number);
        }
        return row;
    }

    static JsonObject known(Store store, Backend.Request r, String number) {
        JsonObject row = waybill(store, number);
        if (row == null) {
            throw unknown(r, number);
        }
        return row;
    }

    static JsonObject waybill(Store store, String number) {
        return store.find("waybills", "waybillNumber", String.valueOf(number));
    }

    static Backend.Refusal unknown(Backend.Request r, String number) {
        return new Backend.Refusal(400, r.say("Número não encontrado: ", "Number not found: ", "单号不存在：") + number);
    }
}
