// Stand-in for the VPN back end the app's repository calls: HTTPS on localhost with real state.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves connect, countries, connect/duration, disconnect, status and push. Users are known by
 * their id; each has at most one session, and free users have a time budget that a session uses
 * up. Opening a session, and ending one whose free time is used up, push its id to the user's
 * push token. Servers and the free budget come from the data file (setting
 * dalmetra.backend.data), the TLS key from the keystore (setting dalmetra.backend.keystore), which
 * the build makes.
 */
public final class VpnBackend {
    private static final String TOKEN_HEADER = "X-Kpbytes-Vpn-Token";
    private static final String KEYSTORE_PASSWORD = "dalmetra";

    private final HttpsServer server;
    private final JsonObject data;
    private final long freeMillis;
    private final Map<String, User> users = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sessionCount;

    private static final class User {
        long freeLeftMillis;
        boolean subscriber;
        Session session;
        String pushToken;
    }

    private static final class Session {
        String id;
        JsonObject server;
        String psk;
        String ip;
        long accountedAt;
    }

    /** An answer: the HTTP code and the JSON body. */
    private static final class Answer extends Exception {
        final int code;
        final JsonObject body;

        Answer(int code, JsonObject body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private VpnBackend(HttpsServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        this.freeMillis = data.get("freeMillis").getAsLong();
    }

    /** Starts the back end on localhost at the port (0: any free port). */
    public static VpnBackend start(int port) throws Exception {
        JsonObject data;
        try (Reader reader = new InputStreamReader(
                new FileInputStream(System.getProperty("dalmetra.backend.data", "stubs/backend/backend.json")),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "vpn-backend");
            thread.setDaemon(true);
            return thread;
        }));
        VpnBackend backend = new VpnBackend(server, data);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    /** The address the app's server setting takes. */
    public String baseUrl() {
        return "https://localhost:" + server.getAddress().getPort() + "/";
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("dalmetra.backend.keystore", "target/backend/localhost.p12"))) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        // Under Robolectric, Conscrypt is the first security provider and the JDK's own TLS cannot
        // use its EC parameters, so the server takes Conscrypt's TLS where it is installed.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt == null) {
            try {
                conscrypt = (Provider) Class.forName("org.conscrypt.OpenSSLProvider").getConstructor().newInstance();
            } catch (ClassNotFoundException plainJvm) {
            }
        }
        SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
            if (token == null || token.isEmpty()) {
                throw error(401, TOKEN_HEADER, "Unauthorized", "An API token is required.");
            }
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            synchronized (this) {
                answer = route(method + " " + path, exchange);
            }
        } catch (Answer error) {
            answer = error;
        } catch (RuntimeException e) {
            answer = error(400, "body", "Bad request", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Answer route(String call, HttpExchange exchange) throws Answer, IOException {
        switch (call) {
            case "POST /connect": return connect(body(exchange));
            case "GET /countries": return new Answer(200, countries());
            case "GET /connect/duration": return duration(query(exchange));
            case "POST /disconnect": return disconnect(body(exchange));
            case "GET /status": return status(query(exchange));
            case "POST /push": return push(body(exchange));
            default: throw error(404, "path", "Not found", "No such endpoint: " + call);
        }
    }

    private Answer connect(JsonObject request) throws Answer {
        User user = users.computeIfAbsent(required(request, "id"), id -> newUser());
        String serverId = required(request, "country");
        JsonObject server = null;
        for (JsonElement element : data.getAsJsonArray("servers")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(serverId)) server = element.getAsJsonObject();
        }
        if (server == null) return refused("Unknown server", "There is no server " + serverId + ".");
        user.subscriber = "subscriber".equals(required(request, "user"));
        if (server.get("isPremium").getAsBoolean() && !user.subscriber) {
            return refused("Premium server", "This server needs a subscription.");
        }
        account(user);
        if (!user.subscriber && user.freeLeftMillis <= 0) {
            return refused("Free time is over", "The free time is used up. Subscribe to go on.");
        }
        Session session = new Session();
        session.id = String.valueOf(++sessionCount);
        session.server = server;
        session.psk = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        session.ip = "10.8.0." + (sessionCount % 250 + 2);
        session.accountedAt = System.currentTimeMillis();
        user.session = session;
        sendPush(user, Map.of("sessionId", session.id));
        JsonObject credentials = new JsonObject();
        credentials.addProperty("psk", session.psk);
        credentials.addProperty("server", server.get("host").getAsString());
        return ok(credentials);
    }

    private JsonObject countries() {
        JsonArray servers = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("servers")) {
            JsonObject server = element.getAsJsonObject().deepCopy();
            server.remove("host");
            servers.add(server);
        }
        JsonObject countries = new JsonObject();
        countries.add("servers", servers);
        return countries;
    }

    private Answer duration(Map<String, String> query) throws Answer {
        required(query, "user");
        long unit;
        switch (required(query, "unit")) {
            case "millisecond": unit = 1; break;
            case "second": unit = 1000; break;
            default: throw error(400, "unit", "Bad request", "The unit is millisecond or second.");
        }
        User user = users.computeIfAbsent(required(query, "id"), id -> newUser());
        account(user);
        JsonObject duration = new JsonObject();
        duration.addProperty("duration", freeMillis / unit);
        duration.addProperty("unit", query.get("unit"));
        duration.addProperty("timeLeft", user.subscriber ? null : String.valueOf(user.freeLeftMillis / unit));
        return ok(duration);
    }

    private Answer disconnect(JsonObject request) throws Answer {
        User user = users.get(required(request, "id"));
        String host = required(request, "host");
        if (user != null) account(user);
        if (user == null || user.session == null || !user.session.server.get("host").getAsString().equals(host)) {
            return refused("No session", "There is no connection to " + host + " to end.");
        }
        user.session = null;
        return ok(statusOf(user, "0"));
    }

    private Answer status(Map<String, String> query) throws Answer {
        User user = users.computeIfAbsent(required(query, "id"), id -> newUser());
        account(user);
        return ok(statusOf(user, required(query, "sessionId")));
    }

    private Answer push(JsonObject request) throws Answer {
        User user = users.computeIfAbsent(required(request, "id"), id -> newUser());
        user.pushToken = required(request, "token");
        return ok(new Gson().toJsonTree("registered"));
    }

    /** The push token the user registered last, or null. */
    public synchronized String pushToken(String userId) {
        User user = users.get(userId);
        return user == null ? null : user.pushToken;
    }

    /** Connected when the user's session is the one asked for; "0" asks for any session. */
    private JsonObject statusOf(User user, String sessionId) {
        Session session = user.session;
        boolean connected = session != null && (sessionId.equals("0") || sessionId.equals(session.id));
        JsonObject status = new JsonObject();
        status.addProperty("connected", connected);
        status.addProperty("ip", connected ? session.ip : null);
        status.addProperty("host", connected ? session.server.get("host").getAsString() : null);
        status.addProperty("country", connected ? session.server.get("id").getAsString() : null);
        status.addProperty("countryOrigin", data.get("countryOrigin").getAsString());
        status.addProperty("sessionId", connected ? session.id : null);
        return status;
    }

    private User newUser() {
        User user = new User();
        user.freeLeftMillis = freeMillis;
        return user;
    }

    /** Charges a free user's session for the time since it was last charged; ends it at zero. */
    private void account(User user) {
        Session session = user.session;
        if (session == null || user.subscriber) return;
        long now = System.currentTimeMillis();
        user.freeLeftMillis = Math.max(0, user.freeLeftMillis - (now - session.accountedAt));
        session.accountedAt = now;
        if (user.freeLeftMillis == 0) {
            user.session = null;
            sendPush(user, Map.of("sessionId", session.id, "isDisconnected", "true"));
        }
    }

    /** Sends a push with the data to the user's registered token, through Firebase Messaging. */
    private static void sendPush(User user, Map<String, String> data) {
        if (user.pushToken == null) return;
        FirebaseMessaging.getInstance().send(new RemoteMessage.Builder(user.pushToken).setData(data).build());
    }

    private static Answer ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.add("data", data);
        return new Answer(200, body);
    }

    /** A request the back end understood and turned down: status false with the reason. */
    private static Answer refused(String title, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("title", title);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("status", false);
        body.add("error", error);
        return new Answer(200, body);
    }

    /** An HTTP error whose body lists the field at fault with a title and a message. */
    private static Answer error(int code, String field, String title, String message) {
        JsonObject entry = new JsonObject();
        entry.addProperty("field", field);
        entry.addProperty("title", title);
        entry.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(entry);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new Answer(code, body);
    }

    private static JsonObject body(HttpExchange exchange) throws Answer, IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            if (!body.isJsonObject()) throw error(400, "body", "Bad request", "A JSON object is expected.");
            return body.getAsJsonObject();
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                query.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String required(JsonObject request, String field) throws Answer {
        JsonElement value = request.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw error(400, field, "Bad request", "The field " + field + " is required.");
        }
        return value.getAsString();
    }

    private static String required(Map<String, String> query, String field) throws Answer {
        String value = query.get(field);
        if (value == null || value.isEmpty()) {
            throw error(400, field, "Bad request", "The parameter " + field + " is required.");
        }
        return value;
    }
}
