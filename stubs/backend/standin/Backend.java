// Stand-in for the company backend (Http/ApiService's hosts), which can't be had here: an HTTPS
// server on a loopback address (the one tools/standin-certs.sh wrote to target/standin/address), port 443, answering the app's calls by path (the buckets by host) from in-memory
// state seeded from stubs/backend/seed.json. Started in-process by the tests (StandInListener) or on its own:
// java -cp <test class path> standin.Backend [port] [keystore].
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.Conscrypt;

public class Backend {
    static final Gson GSON = new Gson();
    static final String SEED = "stubs/backend/seed.json";
    static final String KEYSTORE = "target/standin/server.p12";
    static final String ADDRESS = address();

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        /** The {name} parts of the route's path. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public final HttpExchange exchange;
        /** The user of the request's token; null on the routes open without one. */
        public JsonObject user;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            String h = exchange.getRequestHeaders().getFirst("Host");
            this.host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            this.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            this.body = body;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            return body.length == 0 ? new JsonObject() : new JsonParser().parse(text()).getAsJsonObject();
        }

        /** The text in the language the app asks for (Accept-Language: pu, zh or en). */
        public String say(String pt, String en, String zh) {
            String lang = String.valueOf(header("Accept-Language"));
            return lang.startsWith("zh") ? zh : lang.startsWith("en") ? en : pt;
        }
    }

    /** A refusal: the code and message the app shows. */
    public static class Refusal extends RuntimeException {
        final int code;
        final Object data;

        public Refusal(int code, String msg) {
            this(code, msg, null);
        }

        public Refusal(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** An answer sent as it is, with its own HTTP status and type. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Route {
        /** Returns the envelope's data, or a byte[] or Raw that is sent as it is. */
        Object answer(Request request) throws Exception;
    }

    private static Backend running;
    final Store store;
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, Pattern> patterns = new LinkedHashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, Route> hosts = new LinkedHashMap<>();
    private HttpsServer server;
    /** Each request as "METHOD host /path body", oldest first. */
    final Queue<String> seen = new ConcurrentLinkedQueue<>();

    Backend(Store store) {
        this.store = store;
        Routes.register(this);
    }

    /** A path that needs the token of a logged-in user; {name} parts match one segment. */
    void route(String path, Route route) {
        routes.put(path, route);
        patterns.put(path, Pattern.compile("(?:.*/)?" + path.replaceAll("[.]", "[.]").replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)")));
    }

    /** A path the app calls before login or with a token of its own. */
    void open(String path, Route route) {
        route(path, route);
        open.add(path);
    }

    /** Every request to this host, before the paths. */
    void host(String name, Route route) {
        hosts.put(name, route);
    }

    public static synchronized Backend ensureStarted() throws Exception {
        if (running == null) {
            running = start(443, KEYSTORE);
        }
        return running;
    }

    public static Backend start(int port, String keystore) throws Exception {
        Backend backend = new Backend(Store.load(SEED));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        // Conscrypt: the JDK's TLS drops a client whose server name holds a '_' (the COS bucket host).
        SSLContext ctx = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        backend.server = HttpsServer.create(new InetSocketAddress(ADDRESS, port), 50);
        backend.server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        backend.server.createContext("/", backend::handle);
        backend.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in backend");
            t.setDaemon(true);
            return t;
        }));
        backend.server.start();
        // The app's plain-http bases (an IP the code names) reach the stand-in through the JVM's http proxy
        // setting (-Dhttp.proxyPort=N), pointed here at the stand-in's own address: it answers their
        // absolute-URI requests itself, so nothing goes to that IP.
        if (System.getProperty("http.proxyPort") != null) {
            HttpServer proxy = HttpServer.create(new InetSocketAddress(ADDRESS, Integer.getInteger("http.proxyPort")), 50);
            proxy.createContext("/", backend::handle);
            proxy.setExecutor(backend.server.getExecutor());
            proxy.start();
            System.setProperty("http.proxyHost", ADDRESS);
        }
        return backend;
    }

    /** The state the running stand-in keeps, for tests that look at what the app sent. */
    public static Store store() {
        return running.store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Request request = new Request(exchange, body);
        if (request.path.equals("standin/requests")) {
            // what the app has sent, for tests that look from outside the app
            send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(seen).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        seen.add(request.method + " " + request.host + " /" + request.path + (query == null ? "" : "?" + query) + " " + request.text());
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Route route = hosts.get(request.host);
            if (route == null) {
                String path = match(request);
                if (path == null) {
                    throw new Refusal(404, "no such path: " + request.path);
                }
                route = routes.get(path);
                if (!open.contains(path)) {
                    String token = request.header("token");
                    request.user = token == null ? null : store.user(token);
                    if (request.user == null) {
                        throw new Refusal(401, request.say("Sessão expirada, faça login novamente",
                                "Session expired, please log in again", "登录已失效，请重新登录"), "LOG_OUT");
                    }
                }
            }
            Object data;
            synchronized (store) {
                data = route.answer(request);
            }
            if (data instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) data);
                return;
            }
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                send(exchange, raw.status, raw.type, raw.bytes);
                return;
            }
            envelope.put("code", 200);
            envelope.put("status", "OK");
            envelope.put("msg", "success");
            envelope.put("data", data);
        } catch (Refusal refusal) {
            envelope.put("code", refusal.code);
            envelope.put("status", "ERROR");
            envelope.put("msg", refusal.getMessage());
            envelope.put("data", refusal.data);
        } catch (Exception e) {
            envelope.put("code", 500);
            envelope.put("status", "ERROR");
            envelope.put("msg", String.valueOf(e));
        }
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** The longest known path that the request's path ends with; its {name} parts go to params. */
    private String match(Request request) {
        String best = null;
        Matcher found = null;
        for (Map.Entry<String, Pattern> e : patterns.entrySet()) {
            Matcher m = e.getValue().matcher(request.path);
            if (m.matches() && (best == null || e.getKey().length() > best.length())) {
                best = e.getKey();
                found = m;
            }
        }
        if (best != null) {
            Matcher names = Pattern.compile("\\{(\\w+)}").matcher(best);
            while (names.find()) {
                request.params.put(names.group(1), found.group(names.group(1)));
            }
        }
        return best;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String address() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/standin/address")), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "127.0.0.1";
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        start(port, args.length > 1 ? args[1] : KEYSTORE);
        System.out.println("stand-in backend on " + ADDRESS + ":" + port);
        Thread.currentThread().join();
    }
}
