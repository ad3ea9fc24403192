// Part of the stand-in backend (stubs/backend): the paths of the vehicles: load, unload, large loading, arrival/departure, warehouse-to-warehouse, seal, unseal jobs.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VehicleRoutes {
    private VehicleRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // The vehicle a code names (its id), and the transit centres it may arrive at or leave.
        backend.route("admin/bag/checkVehicle", r -> {
            // CheckCarData holds vehicleType and siteId as strings.
            JsonObject res = vehicle(store, r, r.query.get("vehicleId")).deepCopy();
            res.addProperty("vehicleType", res.get("vehicleType").getAsString());
            res.addProperty("siteId", res.get("siteId").getAsString());
            return res;
        });
        backend.route("admin/site/getTransitCenter", r -> {
            JsonArray centres = new JsonArray();
            for (JsonElement site : store.table("sites")) {
                if (site.getAsJsonObject().get("siteType").getAsInt() == 2) {
                    centres.add(site);
                }
            }
            return centres;
        });
        // Load: each bag scanned onto the checked vehicle (once), the summary to sign, then the upload with the car tag.
        backend.route("collection/scan/checkLoadInfo", r -> {
            JsonObject body = r.json();
            JsonObject bag = bag(store, r, body.get("bagNumber").getAsString());
            vehicle(store, r, body.get("vehicleId").getAsString());
            if (bag.has("vehicleId")) {
                throw new Backend.Refusal(400, r.say("Saco já carregado", "Bag already loaded", "大包已装车"));
            }
            bag.add("vehicleId", body.get("vehicleId"));
            JsonObject res = new JsonObject();
            res.addProperty("scanTime", now());
            res.addProperty("type", "0");
            return res;
        });
        backend.route("admin/bag/deletedVehicleLoadedBagNumber", r -> {
            String number = r.query.get("bagNumber");
            if (store.find("bags", "bagNumber", number) == null) {
                // Large loading deletes a piece of a cargo order scanned onto this vehicle and not yet sent with its car tag.
                JsonObject loaded = cargoOrder(store, r, number).getAsJsonObject("loaded");
                if (!loaded.has(number) || loaded.getAsJsonObject(number).has("vehicleTag")
                        || !loaded.getAsJsonObject(number).get("vehicleId").getAsString().equals(r.query.get("vehicleId"))) {
                    throw new Backend.Refusal(400, r.say("Volume não está neste veículo", "Piece is not on this vehicle", "件不在该车上"));
                }
                loaded.remove(number);
                return null;
            }
            JsonObject bag = bag(store, r, number);
            if (!bag.has("vehicleId") || !bag.get("vehicleId").getAsString().equals(r.query.get("vehicleId"))
                    || "LOADED".equals(bag.get("status").getAsString())) {
                throw new Backend.Refusal(400, r.say("Saco não está neste veículo", "Bag is not on this vehicle", "大包不在该车上"));
            }
            bag.remove("vehicleId");
            return null;
        });
        backend.route("admin/bag/queryBagCountAndSiteByBagNumber", r -> {
            long parcels = 0;
            JsonArray list = Backend.GSON.fromJson(r.text(), JsonArray.class);
            for (JsonElement e : list) {
                JsonObject bag = bag(store, r, e.getAsJsonObject().get("bagNumber").getAsString());
                parcels += bag.getAsJsonArray("waybillNumbers").size();
            }
            JsonObject res = new JsonObject();
            res.add("loadedSite", r.user.get("siteName"));
            res.addProperty("signerTime", now());
            res.addProperty("realityNumber", list.size());
            res.addProperty("bagNumberCount", parcels);
            return res;
        });
        backend.route("collection/loadedVehicle", r -> {
            JsonObject body = r.json();
            JsonArray bags = body.getAsJsonArray("vehicleLoadedParams");
            if (bags.size() == 0 || body.getAsJsonArray("imgList").size() == 0 || !body.has("loadSignImg")) {
                throw new Backend.Refusal(400, r.say("Dados inválidos", "Invalid data", "数据无效"));
            }
            for (JsonElement e : bags) {
                JsonObject param = e.getAsJsonObject();
                JsonObject bag = bag(store, r, param.get("bagNumber").getAsString());
                if (!bag.has("vehicleId") || !bag.get("vehicleId").getAsString().equals(param.get("vehicleId").getAsString())) {
                    throw new Backend.Refusal(400, r.say("Saco não está neste veículo", "Bag is not on this vehicle", "大包不在该车上"));
                }
            }
            for (JsonElement e : bags) {
                JsonObject bag = bag(store, r, e.getAsJsonObject().get("bagNumber").getAsString());
                bag.addProperty("status", "LOADED");
                bag.add("vehicleTag", e.getAsJsonObject().get("vehicleTag"));
                bag.add("loadedUserId", r.user.get("id"));
                bag.add("loadedTime", e.getAsJsonObject().get("scanTime"));
            }
            return null;
        });
        // Unload: the vehicle's loaded bags, each scanned off it (once), the summary to sign, then the signature.
        backend.route("admin/collectTagNumberDetail/loadedVehicle/data", r -> {
            JsonObject res = new JsonObject();
            // NeedUnloadEntity: the parcels (tickets) to unload and the bags.
            res.addProperty("loadedVehicleNum", parcels(onVehicle(store, r.query.get("vehicleId"), "LOADED")));
            res.addProperty("loadedVehicleBagNum", onVehicle(store, r.query.get("vehicleId"), "LOADED").size());
            return res;
        });
        backend.route("collection/scan/checkUnloadInfo", r -> {
            JsonObject bag = bag(store, r, r.query.get("bagNumber"));
            if (!bag.has("vehicleId") || !bag.get("vehicleId").getAsString().equals(r.query.get("vehicleId"))) {
                throw new Backend.Refusal(400, r.say("Saco não está neste veículo", "Bag is not on this vehicle", "大包不在该车上"));
            }
            if (!"LOADED".equals(bag.get("status").getAsString())) {
                throw new Backend.Refusal(400, r.say("Saco já descarregado", "Bag already unloaded", "大包已卸车"));
            }
            bag.addProperty("status", "UNLOADING");
            JsonObject res = new JsonObject();
            res.add("tagNumber", bag.get("vehicleTag"));
            res.add("unloadBagNumber", bag.get("bagNumber"));
            res.addProperty("unloadBagCount", 1);
            res.addProperty("unloadTicketCount", bag.getAsJsonArray("waybillNumbers").size());
            // The bag's orders are the waybills in it.
            JsonArray orderIds = new JsonArray();
            for (JsonElement w : bag.getAsJsonArray("waybillNumbers")) {
                orderIds.add(Routes.waybill(store, r, w.getAsString()).get("id"));
            }
            res.add("unloadOrderIdList", orderIds);
            res.add("upTransferCenterName", store.find("sites", "id", bag.get("siteId").getAsString()).get("name"));
            return res;
        });
        backend.route("admin/bag/queryUnloadBagCountAndSiteByBagNumber", r -> {
            JsonObject body = r.json();
            String vehicleId = body.get("vehicleId").getAsString();
            JsonArray unloading = onVehicle(store, vehicleId, "UNLOADING");
            JsonArray loaded = onVehicle(store, vehicleId, "LOADED");
            if (unloading.size() != body.getAsJsonArray("bagNumberList").size()) {
                throw new Backend.Refusal(400, r.say("Dados inválidos", "Invalid data", "数据无效"));
            }
            JsonObject res = new JsonObject();
            res.addProperty("bagNumberCount", unloading.size());
            res.addProperty("realityNumber", parcels(unloading));
            res.addProperty("loadBagNumber", loaded.size());
            res.addProperty("loadPackageNumber", parcels(loaded));
            res.add("loadedSite", r.user.get("siteName"));
            res.addProperty("signerTime", now());
            return res;
        });
        backend.route("admin/bag/updateUnloadSignImg", r -> {
            JsonObject body = r.json();
            JsonArray bags = body.getAsJsonArray("unloadBags");
            if (bags.size() == 0 || !body.has("unloadSignImg")) {
                throw new Backend.Refusal(400, r.say("Dados inválidos", "Invalid data", "数据无效"));
            }
            for (JsonElement e : bags) {
                JsonObject bag = bag(store, r, e.getAsJsonObject().get("unloadBagNumber").getAsString());
                if (!"UNLOADING".equals(bag.get("status").getAsString())
                        || !bag.get("vehicleId").getAsString().equals(body.get("vehicleId").getAsString())) {
                    throw new Backend.Refusal(400, r.say("Saco não está neste veículo", "Bag is not on this vehicle", "大包不在该车上"));
                }
            }
            for (JsonElement e : bags) {
                JsonObject bag = bag(store, r, e.getAsJsonObject().get("unloadBagNumber").getAsString());
                bag.addProperty("status", "UNLOADED");
                bag.add("unloadSignImg", body.get("unloadSignImg"));
            }
            return null;
        });
        // Large loading: each piece of a cargo order scanned onto the vehicle (LargeLoadingData), then the car tag
        // with every piece's photos and signature.
        backend.route("admin/cargoOrder/checkVehicleLoadedBagNumber", r -> {
            String piece = r.query.get("bagNumber");
            JsonObject order = cargoOrder(store, r, piece);
            vehicle(store, r, r.query.get("vehicleId"));
            JsonObject loaded = order.getAsJsonObject("loaded");
            if (loaded.has(piece)) {
                throw new Backend.Refusal(400, r.say("Volume já carregado", "Piece already loaded", "件已装车"));
            }
            JsonObject scanned = new JsonObject();
            scanned.addProperty("vehicleId", r.query.get("vehicleId"));
            loaded.add(piece, scanned);
            JsonObject res = new JsonObject();
            res.add("orderId", order.get("orderId"));
            res.add("weight", order.get("weight"));
            res.add("senderName", order.get("senderName"));
            res.add("waybillNumberList", order.get("waybillNumbers"));
            return res;
        });
        backend.route("collection/endCargoLoading", r -> {
            JsonObject body = r.json();
            vehicle(store, r, body.get("vehicleId").getAsString());
            JsonArray pieces = body.getAsJsonArray("cargoOrderImgParam");
            for (JsonElement e : pieces) {
                JsonObject param = e.getAsJsonObject();
                JsonObject order = cargoOrder(store, r, param.get("waybillNumber").getAsString());
                if (!order.getAsJsonObject("loaded").has(param.get("waybillNumber").getAsString())
                        || !param.has("loadSignImg") || param.getAsJsonArray("imgList").size() == 0) {
                    throw new Backend.Refusal(400, r.say("Dados inválidos", "Invalid data", "数据无效"));
                }
            }
            for (JsonElement e : pieces) {
                JsonObject param = e.getAsJsonObject();
                param.add("vehicleTag", body.get("vehicleTag"));
                cargoOrder(store, r, param.get("waybillNumber").getAsString()).getAsJsonObject("loaded")
                        .add(param.get("waybillNumber").getAsString(), param);
            }
            return null;
        });
        // The next-station picker of loading: sites whose name holds the search text (QuerySiteData).
        backend.route("admin/site/queryPage", r -> {
            String name = r.query.getOrDefault("name", "");
            JsonArray sites = new JsonArray();
            for (JsonElement site : store.table("sites")) {
                if (site.getAsJsonObject().get("name").getAsString().toLowerCase().contains(name.toLowerCase())) {
                    sites.add(site);
                }
            }
            return sites;
        });
        // Arrival (operationType 0) or departure (1) of a checked vehicle, with its photos.
        backend.route("api/express/v1/bag/checkVehiclePhotographic", r -> {
            JsonObject body = r.json();
            JsonObject vehicle = vehicle(store, r, body.get("vehicleId").getAsString());
            if (!body.has("imgUrls") || body.getAsJsonArray("imgUrls").size() == 0) {
                throw new Backend.Refusal(400, r.say("Fotos obrigatórias", "Photos are required", "请上传照片"));
            }
            if (!vehicle.has("actions")) {
                vehicle.add("actions", new JsonArray());
            }
            vehicle.getAsJsonArray("actions").add(body);
            return null;
        });
        // Warehouse to warehouse: the vehicle's plate, then boxes collected onto it (operationType 0) and
        // signed in where it arrives (1), each scan a record until the signed upload.
        backend.route("api/express/v1/bag/checkLicencePlate", r -> {
            if (store.find("vehicles", "vehicleNumber", r.query.get("vehicleId")) == null) {
                throw new Backend.Refusal(400, r.say("Veículo não existe", "Vehicle does not exist", "车辆不存在"));
            }
            return null;
        });
        backend.route("api/v2/collection/collection/box/collectScan", r -> {
            JsonObject body = r.json();
            JsonObject box = store.find("boxes", "boxBarCode", body.get("boxBarCode").getAsString());
            if (box == null) {
                throw new Backend.Refusal(400, r.say("Caixa não existe", "Box does not exist", "箱子不存在"));
            }
            String wanted = body.get("operationType").getAsInt() == 0 ? "NEW" : "COLLECTED";
            if (!wanted.equals(box.get("status").getAsString()) || box.has("scanId")) {
                throw new Backend.Refusal(400, r.say("Caixa já escaneada", "Box already scanned", "箱子已扫描"));
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("scanId", 19000 + store.table("boxScans").size() + 1);
            scan.add("boxId", box.get("id"));
            scan.add("boxBarCode", box.get("boxBarCode"));
            scan.addProperty("scanTime", now());
            store.table("boxScans").add(scan);
            box.add("scanId", scan.get("scanId"));
            return scan;
        });
        backend.route("api/v2/collection/collection/box/deleted", r -> {
            JsonObject box = store.find("boxes", "scanId", r.query.get("scanId"));
            if (box == null) {
                throw new Backend.Refusal(400, r.say("Registro não existe", "Scan record does not exist", "扫描记录不存在"));
            }
            box.remove("scanId");
            return null;
        });
        backend.route("api/v2/collection/collection/box/collect", r -> boxesDone(store, r, "COLLECTED"));
        backend.route("api/v2/collection/collection/box/sign", r -> boxesDone(store, r, "SIGNED"));
        // Seal: scan the car tag (numberType 1: its next stations) and each seal (2), then upload.
        backend.route("api/wms/console/v1/dispatch/sealVehicle/scan", r -> {
            JsonObject body = r.json();
            String number = body.get("scanNumber").getAsString();
            if (body.get("numberType").getAsInt() == 2) {
                for (JsonElement tag : store.table("carTags")) {
                    if (tag.getAsJsonObject().getAsJsonArray("sealNumbers").contains(body.get("scanNumber"))) {
                        throw new Backend.Refusal(400, r.say("Lacre já usado", "Seal already used", "封条已使用"));
                    }
                }
                return null;
            }
            JsonObject tag = unsealedTag(store, r, number);
            JsonArray stations = new JsonArray();
            for (JsonElement id : tag.getAsJsonArray("nextSiteIds")) {
                JsonObject site = store.find("sites", "id", id.getAsString());
                JsonObject station = new JsonObject();
                station.add("id", site.get("id"));
                station.add("name", site.get("name"));
                stations.add(station);
            }
            return stations;
        });
        backend.route("api/wms/console/v1/dispatch/sealVehicle/upload", r -> {
            JsonObject body = r.json();
            JsonObject tag = unsealedTag(store, r, body.get("tagNumber").getAsString());
            if (!tag.getAsJsonArray("nextSiteIds").contains(body.get("nextSiteId"))
                    || body.getAsJsonArray("sealNumberList").size() == 0) {
                throw new Backend.Refusal(400, r.say("Dados inválidos", "Invalid data", "数据无效"));
            }
            tag.add("sealNumbers", body.getAsJsonArray("sealNumberList"));
            tag.add("nextSiteId", body.get("nextSiteId"));
            tag.add("sealImg", body.get("imgUrl"));
            return null;
        });
        // Unseal: the car tag's seals, then the upload with a photo.
        backend.route("api/wms/console/v1/dispatch/unsealVehicle/scan",
                r -> sealedTag(store, r, r.json().get("tagNumber").getAsString()).get("sealNumbers"));
        backend.route("api/wms/console/v1/dispatch/unsealVehicle/upload", r -> {
            JsonObject body = r.json();
            JsonObject tag = sealedTag(store, r, body.get("tagNumber").getAsString());
            if (!tag.get("sealNumbers").equals(body.get("sealNumberList")) || !body.has("imgUrl")) {
                throw new Backend.Refusal(400, r.say("Dados inválidos", "Invalid data", "数据无效"));
            }
            tag.add("sealNumbers", new JsonArray());
            tag.add("unsealImg", body.get("imgUrl"));
            return null;
        });
    }

    /** WareScanUploadData: the scanned boxes of the plate move on, with the signature. */
    private static Object boxesDone(Store store, Backend.Request r, String status) {
        JsonObject body = r.json();
        if (!body.has("imageUrl") || store.find("vehicles", "vehicleNumber", body.get("tagNumber").getAsString()) == null) {
            throw new Backend.Refusal(400, r.say("Dados inválidos", "Invalid data", "数据无效"));
        }
        for (JsonElement id : body.getAsJsonArray("boxIdList")) {
            JsonObject box = store.find("boxes", "id", id.getAsString());
            if (box == null || !box.has("scanId")) {
                throw new Backend.Refusal(400, r.say("Caixa não escaneada", "Box not scanned", "箱子未扫描"));
            }
        }
        for (JsonElement id : body.getAsJsonArray("boxIdList")) {
            JsonObject box = store.find("boxes", "id", id.getAsString());
            box.remove("scanId");
            box.addProperty("status", status);
            box.add("tagNumber", body.get("tagNumber"));
            box.add(status.equals("SIGNED") ? "signImg" : "collectImg", body.get("imageUrl"));
        }
        return null;
    }

    private static JsonObject bag(Store store, Backend.Request r, String number) {
        JsonObject bag = store.find("bags", "bagNumber", number);
        if (bag == null) {
            throw new Backend.Refusal(400, r.say("Saco não existe", "Bag does not exist", "大包不存在"));
        }
        return bag;
    }

    /** The cargo order one of whose pieces (waybills) is this number. */
    private static JsonObject cargoOrder(Store store, Backend.Request r, String piece) {
        for (JsonElement e : store.table("cargoOrders")) {
            if (e.getAsJsonObject().getAsJsonArray("waybillNumbers").contains(new com.google.gson.JsonPrimitive(piece))) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Refusal(400, r.say("Pedido de carga não existe", "Cargo order does not exist", "大件订单不存在"));
    }

    private static JsonArray onVehicle(Store store, String vehicleId, String status) {
        JsonArray bags = new JsonArray();
        for (JsonElement e : store.table("bags")) {
            JsonObject bag = e.getAsJsonObject();
            if (bag.has("vehicleId") && bag.get("vehicleId").getAsString().equals(vehicleId)
                    && status.equals(bag.get("status").getAsString())) {
                bags.add(bag);
            }
        }
        return bags;
    }

    private static int parcels(JsonArray bags) {
        int parcels = 0;
        for (JsonElement bag : bags) {
            parcels += bag.getAsJsonObject().getAsJsonArray("waybillNumbers").size();
        }
        return parcels;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static JsonObject vehicle(Store store, Backend.Request r, String id) {
        JsonObject vehicle = store.find("vehicles", "id", String.valueOf(id));
        if (vehicle == null) {
            throw new Backend.Refusal(400, r.say("Veículo não existe", "Vehicle does not exist", "车辆不存在"));
        }
        return vehicle;
    }

    private static JsonObject tag(Store store, Backend.Request r, String number) {
        JsonObject tag = store.find("carTags", "tagNumber", number);
        if (tag == null) {
            throw new Backend.Refusal(400, r.say("Etiqueta do veículo não existe", "Car tag does not exist", "车签不存在"));
        }
        return tag;
    }

    private static JsonObject unsealedTag(Store store, Backend.Request r, String number) {
        JsonObject tag = tag(store, r, number);
        if (tag.getAsJsonArray("sealNumbers").size() > 0) {
            throw new Backend.Refusal(400, r.say("Veículo já lacrado", "Vehicle already sealed", "车辆已封车"));
        }
        return tag;
    }

    private static JsonObject sealedTag(Store store, Backend.Request r, String number) {
        JsonObject tag = tag(store, r, number);
        if (tag.getAsJsonArray("sealNumbers").size() == 0) {
            throw new Backend.Refusal(400, r.say("Veículo não lacrado", "Vehicle not sealed", "车辆未封车"));
        }
        return tag;
    }
}
