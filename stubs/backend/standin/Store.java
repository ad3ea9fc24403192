// Part of the stand-in backend (stubs/backend): its in-memory state, seeded from seed.json: the
// seed's tables (users, sites, customers, waybills, bags, vehicles, deliveryTasks, ...), the tokens
// issued at login, the COS temporary secrets and the stored objects.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Store {
    final JsonObject seed;
    /** Token -> user id, for the tokens issued at login. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** COS session token -> {object, expiredTime}: the one object that secret may write. */
    final Map<String, JsonObject> secrets = new HashMap<>();
    /** "host/path" -> the stored object. */
    final Map<String, Backend.Raw> objects = new HashMap<>();
    private final byte[] signKey = new byte[32];
    final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        this.seed = seed;
        random.nextBytes(signKey);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("objects").entrySet()) {
            // A string is a document served as it is, typed by its name (dir/<waybill>.pdf); anything else is JSON.
            boolean document = e.getValue().isJsonPrimitive();
            String type = document ? URLConnection.guessContentTypeFromName(e.getKey()) : "application/json";
            objects.put(e.getKey(), new Backend.Raw(200, type == null ? "text/plain" : type,
                    (document ? e.getValue().getAsString() : e.getValue().toString()).getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** seed.json, with the rows of each seed-<area>.json beside it added to its tables. */
    static Store load(String file) throws Exception {
        JsonObject seed = read(new File(file));
        File[] areas = new File(file).getParentFile().listFiles((dir, name) -> name.matches("seed-.+\\.json"));
        Arrays.sort(areas);
        for (File area : areas) {
            for (Map.Entry<String, JsonElement> e : read(area).entrySet()) {
                if (!seed.has(e.getKey())) {
                    seed.add(e.getKey(), e.getValue());
                } else if (e.getValue().isJsonArray()) {
                    seed.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                        seed.getAsJsonObject(e.getKey()).add(f.getKey(), f.getValue());
                    }
                }
            }
        }
        return new Store(seed);
    }

    private static JsonObject read(File file) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    public JsonArray table(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The first row of the table whose key has this value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user a token was issued to, or null. */
    public synchronized JsonObject user(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("users", "id", String.valueOf(id));
    }

    /** A JWT for the user: header.payload.signature, the payload holding what DataUtils reads. */
    synchronized String issueToken(JsonObject user) throws Exception {
        JsonObject payload = new JsonObject();
        for (String key : new String[]{"id", "username", "realName", "siteId", "siteName", "code"}) {
            payload.add(key, user.get(key));
        }
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        payload.addProperty("jti", hex(8));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
        String token = unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** md5(md5(password)) in lowercase hex, as the app sends passwords at login. */
    static String md5md5(String password) throws Exception {
        return md5(md5(password));
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
