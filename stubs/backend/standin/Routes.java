// Part of the stand-in backend (stubs/backend): the paths it answers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class Routes {
    private Routes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // Login, account and app meta.
        backend.open("api/express/v1/collectDriver/driver/login", r -> login(store, r, "express"));
        backend.open("api/express/provider/v1/account/pda/login", r -> login(store, r, "provider"));
        backend.route("api/express/v1/collectDriver/pdaResetPassword", r -> changePassword(store, r));
        backend.route("user/pm/account/pda/changePassword", r -> changePassword(store, r));
        backend.open("admin/app/manage/info", r -> store.find("apps", "name", r.query.get("name")));
        backend.open("api/express/v1/app/manage/getServerTime", r -> {
            JsonObject time = new JsonObject();
            time.addProperty("timestamp", System.currentTimeMillis());
            return time;
        });
        backend.open("admin/app/manage/getFormatServerTime", r -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
            return format.format(new Date());
        });
        // What MainActivity asks for when it opens.
        backend.route("admin/returnCode/existDict/{str}", r -> {
            JsonArray names = store.seed.getAsJsonObject("dicts").getAsJsonArray(r.params.get("str"));
            return names != null && names.contains(r.user.get("siteName"));
        });
        backend.route("admin/complaintWorkOrder/getComplaintWorkOrderByRiderId", r -> complaints(store, r));
        backend.route("api/express/v1/message/receiveMessage", r -> messages(store, r));
        backend.route("admin/pmMessage/selectPmMessageUser", r -> messages(store, r));
        backend.route("api/express/v1/message/setReadMessage", r -> {
            readMessage(store, r.json().get("messageId"));
            return null;
        });
        backend.route("admin/pmMessage/readPmMessageUser", r -> {
            for (JsonElement id : r.json().getAsJsonArray("messageIdList")) {
                readMessage(store, id);
            }
            return null;
        });
        // COS: the temporary secret, then the buckets, which keep what is PUT and serve it back.
        backend.open("base/cos/temp-secret", r -> cosSecret(store, r));
        backend.host("cos.sa-saopaulo.myqcloud.com", r -> object(store, r, true));
        backend.host("your_bucket_name-appid.cos.sa-saopaulo.myqcloud.com", r -> object(store, r, true));
        backend.host("config-bucket.example", r -> object(store, r, false));
        // Each area's jobs.
        AccountRoutes.register(backend);
        QueryRoutes.register(backend);
        CollectionRoutes.register(backend);
        BagRoutes.register(backend);
        VehicleRoutes.register(backend);
        WarehouseRoutes.register(backend);
        DispatchRoutes.register(backend);
        TaskRoutes.register(backend);
    }

    /** The waybill of this number, or the refusal an unknown number gets. */
    static JsonObject waybill(Store store, Backend.Request r, String number) {
        JsonObject w = number == null ? null : store.find("waybills", "waybillNumber", number.trim());
        if (w == null) {
            throw new Backend.Refusal(400, r.say("Pedido não existe: ", "Waybill does not exist: ", "运单不存在：") + number);
        }
        return w;
    }

    private static JsonObject login(Store store, Backend.Request r, String system) throws Exception {
        JsonObject body = r.json();
        JsonObject user = store.find("users", "username", body.get("account").getAsString());
        if (user == null || !system.equals(user.get("system").getAsString())
                || !user.get("password").getAsString().equals(body.get("password").getAsString())) {
            throw new Backend.Refusal(400, r.say("Conta ou senha incorreta", "Wrong account or password", "账号或密码错误"));
        }
        JsonArray permissions = new JsonArray();
        for (JsonElement menu : store.table("menus")) {
            if (user.getAsJsonArray("menus").contains(menu.getAsJsonObject().get("code"))) {
                permissions.add(menu.deepCopy());
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("token", store.issueToken(user));
        res.add("isTimeOut", user.get("isTimeOut"));
        res.add("permissions", permissions);
        return res;
    }

    /** ChangPassBean {userId, oldPass, newPass}, passwords in plain text; the user logs in again. */
    private static Object changePassword(Store store, Backend.Request r) throws Exception {
        JsonObject body = r.json();
        JsonObject user = r.user;
        if (!body.has("userId") || body.get("userId").getAsLong() != user.get("id").getAsLong()) {
            throw new Backend.Refusal(403, r.say("Usuário inválido", "Invalid user", "用户无效"));
        }
        if (!Store.md5md5(body.get("oldPass").getAsString()).equals(user.get("password").getAsString())) {
            throw new Backend.Refusal(400, r.say("Senha atual incorreta", "Current password is wrong", "原密码错误"));
        }
        user.addProperty("password", Store.md5md5(body.get("newPass").getAsString()));
        user.addProperty("isTimeOut", 1);
        store.tokens.values().removeIf(id -> id == user.get("id").getAsInt());
        return null;
    }

    /** GetComplaintWorkOrderResultVO of the rider the token names. */
    private static JsonObject complaints(Store store, Backend.Request r) {
        JsonObject res = new JsonObject();
        JsonArray unread = new JsonArray();
        int processing = 0;
        int completed = 0;
        for (JsonElement e : store.table("complaintWorkOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("riderId").getAsLong() == r.user.get("id").getAsLong()) {
                if (!order.get("read").getAsBoolean()) {
                    unread.add(order.get("id"));
                }
                processing += "PROCESSING".equals(order.get("status").getAsString()) ? 1 : 0;
                completed += "COMPLETED".equals(order.get("status").getAsString()) ? 1 : 0;
            }
        }
        res.addProperty("selectCountDelivererId", unread.size());
        res.addProperty("processingCount", processing);
        res.addProperty("completedCount", completed);
        res.add("complaintWorkOrderList", unread);
        return res;
    }

    /** The unread messages of {receiveId, systemType}, as AppMessageData. */
    private static JsonArray messages(Store store, Backend.Request r) {
        JsonObject body = r.json();
        JsonArray list = new JsonArray();
        for (JsonElement e : store.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("receiveId").getAsLong() == body.get("receiveId").getAsLong()
                    && m.get("systemType").getAsInt() == body.get("systemType").getAsInt()
                    && !m.get("read").getAsBoolean()) {
                JsonObject copy = m.deepCopy();
                JsonArray ids = new JsonArray();
                ids.add(m.get("messageId"));
                copy.add("messageIdList", ids);
                list.add(copy);
            }
        }
        return list;
    }

    private static void readMessage(Store store, JsonElement id) {
        JsonObject m = store.find("messages", "messageId", id.getAsString());
        if (m != null) {
            m.addProperty("read", true);
        }
    }

    /** COSSecretResultVO for writing the one object {path} in {bucket} at {region}. */
    private static JsonObject cosSecret(Store store, Backend.Request r) {
        String token = r.header("token");
        String path = r.query.get("path");
        String bucket = r.query.get("bucket");
        String region = r.query.get("region");
        if (token == null || token.isEmpty()) {
            throw new Backend.Refusal(403, r.say("Token inválido", "Invalid token", "无效的令牌"));
        }
        if (path == null || bucket == null || region == null) {
            throw new Backend.Refusal(400, "path, bucket and region are required");
        }
        JsonObject grant = new JsonObject();
        grant.addProperty("object", bucket.toLowerCase(Locale.ROOT) + ".cos." + region + ".myqcloud.com/"
                + path.replaceFirst("^/+", ""));
        grant.addProperty("expiredTime", System.currentTimeMillis() / 1000 + 1800);
        String sessionToken = store.hex(32);
        store.secrets.put(sessionToken, grant);
        JsonObject res = new JsonObject();
        res.addProperty("tmpSecretId", "AKID" + store.hex(16));
        res.addProperty("tmpSecretKey", store.hex(16));
        res.addProperty("sessionToken", sessionToken);
        res.add("expiredTime", grant.get("expiredTime"));
        return res;
    }

    /** A bucket: PUT keeps the bytes (with a temporary secret for that object), GET serves them. */
    private static Backend.Raw object(Store store, Backend.Request r, boolean writable) {
        String key = r.host + "/" + r.path;
        if (r.host.startsWith("cos.") && r.path.contains("/")) {
            int slash = r.path.indexOf('/');
            key = r.path.substring(0, slash).toLowerCase(Locale.ROOT) + "." + r.host + r.path.substring(slash);
        }
        if ("PUT".equals(r.method)) {
            // Only the session token header is matched to a grant here. The request's
            // Authorization signature is never read, though COS checks it against the temporary
            // secret key, so the tmpSecretId and tmpSecretKey handed out play no part.
            JsonObject grant = writable ? store.secrets.get(String.valueOf(r.header("x-cos-security-token"))) : null;
            if (grant == null || !grant.get("object").getAsString().equals(key)
                    || grant.get("expiredTime").getAsLong() < System.currentTimeMillis() / 1000) {
                return cosError(403, "AccessDenied", "Access Denied.");
            }
            String type = r.header("Content-Type");
            store.objects.put(key, new Backend.Raw(200, type == null ? "application/octet-stream" : type, r.body));
            return new Backend.Raw(200, "application/xml", new byte[0]);
        }
        if ("GET".equals(r.method)) {
            Backend.Raw found = store.objects.get(key);
            return found != null ? found : cosError(404, "NoSuchKey", "The specified key does not exist.");
        }
        // Only PUT and GET are served. Any other method gets a 405 here, including HEAD and
        // DELETE, which COS supports on objects.
        return cosError(405, "MethodNotAllowed", "The specified method is not allowed.");
    }

    private static Backend.Raw cosError(int status, String code, String message) {
        // The error body carries only Code and Message, whereas COS error responses also give
        // elements such as Resource and RequestId.
        String xml = "<?xml version='1.0' encoding='utf-8' ?><Error><Code>" + code + "</Code><Message>"
                + message + "</Message></Error>";
        return new Backend.Raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
