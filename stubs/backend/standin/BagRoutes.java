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
        // J16 retained shipment: a known waybill or bag, retained once.
        backend.route("api/wms/console/v1/storage/scan/retained", r -> {
            JsonObject row = parcelOrBag(store, r, r.query.get("scanOrderNumber"));
            if (row.has("retained")) {
                throw new Backend.Refusal(400, r.say("Já registrado como retido", "Already registered as retained", "已登记为滞留件"));
            }
            row.addProperty("retained", true);
            return null;
        });
        // J24 return code: a code of the user's site gives the vehicle that brings the returns.
        backend.route("admin/returnCode/checkValidReturnCode", r -> {
            JsonObject code = store.find("returnCodes", "returnCode", text(r.json(), "returnCode"));
            if (code == null || !code.get("siteId").equals(r.user.get("siteId"))) {
                throw new Backend.Refusal(400, r.say("Código de devolução inválido", "Invalid return code", "退仓码无效"));
            }
            JsonObject res = new JsonObject();
            res.add("vehicleNumber", code.get("vehicleNumber"));
            res.add("vehicleDriver", code.get("vehicleDriver"));
            return res;
        });
        // J10 exchange bag number: a known bag takes a number no bag has.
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
        // J14 weighing scan: the waybill of the scanned number, then each waybill's weight.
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
        // J20 parcel detail: the waybill with its sender (the customer) and receiver; the service system's form.
        backend.route("admin/collectOrder/getInvoiceMsg", r -> {
            JsonObject waybill = known(store, r, r.query.get("scanNumber"));
            JsonObject sender = store.find("customers", "id", waybill.get("customerId").getAsString());
            JsonObject res = new JsonObject();
            for (String key : new String[]{"receiveName", "receivePhone", "receiveZipcode", "receiveState", "receiveCity", "receiveAddress", "weight", "declaredValue"}) {
                res.add(key, waybill.get(key));
            }
            res.add("senderName", sender.get("name"));
            res.add("senderPhone", sender.get("phone"));
            res.add("senderAddress", sender.get("address"));
            res.add("packageStatusName", waybill.get("status"));
            return res;
        });
        // J21 query: by waybill (2), bag (1) or car tag (3), the parcels found; none is an empty list.
        backend.route("admin/collectOrder/getPackageByBagNumber", r -> {
            String type = r.query.get("queryType");
            String number = String.valueOf(r.query.get("conditions")).trim();
            JsonArray list = new JsonArray();
            for (JsonElement e : store.table("bags")) {
                JsonObject bag = e.getAsJsonObject();
                if ("1".equals(type) && number.equals(text(bag, "bagNumber")) || "3".equals(type) && number.equals(text(bag, "carTag"))) {
                    for (JsonElement w : bag.getAsJsonArray("waybillNumbers")) {
                        list.add(packageRow(waybill(store, w.getAsString()), bag));
                    }
                }
            }
            JsonObject waybill = waybill(store, number);
            if ("2".equals(type) && waybill != null) {
                list.add(packageRow(waybill, null));
            }
            return list;
        });
        // J12 sorter-grid collect bag: the grid's parcels, an open bag, then the seal (parcels for another station refused).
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
        // J13 manual collect bag: each waybill (its station), an open bag, then the bag sealed with them.
        backend.route("api/wms/console/v1/wms/transitBag/queryTransitBag", r -> {
            JsonObject waybill = known(store, r, text(r.json(), "orderWaybill"));
            JsonObject res = new JsonObject();
            res.add("waybill_number", waybill.get("waybillNumber"));
            res.add("id", waybill.get("id"));
            res.add("weight", waybill.get("weight"));
            res.add("preDeliverStationId", waybill.get("preDeliverStationId"));
            res.add("departmentId", waybill.get("departmentId"));
            res.add("customer_name", store.find("customers", "id", waybill.get("customerId").getAsString()).get("name"));
            return res;
        });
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
    }

    /** A bag of this number that is still open. */
    static JsonObject openBag(Store store, Backend.Request r, String number) {
        JsonObject bag = bag(store, r, number);
        if (!"OPEN".equals(text(bag, "status"))) {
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
