/*
 * Stand-in for the live chat service that the bundled chat SDK (com.dradalin.chatsdk) talks to, whose
 * host these machines cannot reach: a small local server (the JDK's com.sun.net.httpserver for HTTP,
 * ChatSocket beside this file for the chat's WebSocket) that answers what the SDK sends, in its order:
 * a session per customer (api/auth/session), the socket's URL (api/auth/websocket), then the
 * conversation calls under api/http/v1/ (enterChat, history, sdkSettings, srsMessage/textMessage,
 * autocomplete, registerDevice/deregisterDevice), and the metrics calls (token, analytics/{stream}).
 * A message the customer sends is kept in that customer's conversation: it is answered in the history
 * and sent as an event (^Event|json) on the customer's sockets. Nothing else is said in the
 * conversation: there is no bot and no agent here.
 * Not the real service: the README names it; the app reaches it through the chat settings
 * (res values live_chat_api_host, live_chat_url_scheme).
 *
 *   mvn -q exec:java -Dexec.mainClass=chatserver.ChatServer -Dexec.classpathScope=compile -Dexec.args=8092
 *
 * Tests start it with ChatServer.start(8092) and stop it with stop().
 */
package chatserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public final class ChatServer {

    /** Event types and flags of the SDK's events (events.EventType, ASAPPEvent.isReply). */
    private static final int EVENT_TEXT = 1;
    private static final int FLAG_FROM_CUSTOMER = 1;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Long> companies = new LinkedHashMap<>();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** The client tokens of the metrics calls. */
    private final Set<String> metricsTokens = new HashSet<>();
    private long lastCustomerId;
    private HttpServer server;
    private ChatSocket sockets;

    /** A customer of a company: known by the identifier the app gives, or anonymous. */
    static final class Customer {
        final long id;
        final String identifier;
        final List<Map<String, Object>> events = new ArrayList<>();
        final Map<String, String> devices = new LinkedHashMap<>();
        final List<ChatSocket.Connection> connections = new CopyOnWriteArrayList<>();
        /** The context the app sent with the customer's last request. */
        Object context;

        Customer(long id, String identifier) {
            this.id = id;
            this.identifier = identifier;
        }
    }

    static final class Session {
        final String id = UUID.randomUUID().toString();
        final String token = UUID.randomUUID().toString();
        final long companyId;
        final Customer customer;

        Session(long companyId, Customer customer) {
            this.companyId = companyId;
            this.customer = customer;
        }
    }

    public static ChatServer start(int port) throws IOException {
        ChatServer chat = new ChatServer();
        chat.sockets = ChatSocket.start(chat);
        chat.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        chat.server.createContext("/", chat::handle);
        chat.server.start();
        return chat;
    }

    public void stop() {
        server.stop(0);
        sockets.stop();
    }

    public static void main(String[] args) throws IOException {
        ChatServer chat = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("chat service on http://127.0.0.1:" + chat.server.getAddress().getPort() + "/");
    }

    /** The context the app last sent for the customer with this identifier (null for none). */
    public synchronized Object context(String customerIdentifier) {
        Customer customer = customers.get(customerIdentifier);
        return customer == null ? null : customer.context;
    }

    synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body;
        boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Session session = session(authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()) : null);
        int status = 200;
        Object answer;
        synchronized (this) {
            if (path.equals("/api/auth/session")) {
                answer = authenticate(body, authorization, session);
                status = answer == null ? 401 : 200;
            } else if (!path.startsWith("/api/")) {
                answer = metrics(path, body, authorization);
                status = answer == null ? (path.startsWith("/analytics/") ? 401 : 404) : 200;
            } else if (session == null) {
                answer = null;
                status = 401;
            } else {
                if (body.has("Params") && body.getAsJsonObject("Params").has("Context")) {
                    keepContext(session.customer, body.getAsJsonObject("Params").get("Context"));
                }
                answer = conversation(path, body, session, exchange);
                status = answer == null ? 404 : 200;
            }
        }
        if (status == 401) {
            // The error form the SDK reads (ASAPPApiV2Error): session_not_found makes it ask anew.
            answer = Map.of("code", 401, "message", "session_not_found");
        } else if (status == 404) {
            answer = Map.of("code", 404, "message", "No resource at " + path);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * POST api/auth/session: a session of the company app (CompanyMarker) for the customer named by
     * CustomerIdentifier; an anonymous customer keeps the customer of the session it renews. A
     * renewal of a session this service does not hold is refused (null).
     */
    private Map<String, Object> authenticate(JsonObject body, String authorization, Session renewed) {
        if (authorization != null && renewed == null) {
            return null;
        }
        String marker = string(body, "CompanyMarker");
        String identifier = string(body, "CustomerIdentifier");
        long companyId = companies.computeIfAbsent(marker, m -> (long) companies.size() + 1);
        Customer customer;
        if (identifier != null) {
            customer = customers.computeIfAbsent(identifier, i -> new Customer(++lastCustomerId, i));
        } else if (renewed != null && renewed.companyId == companyId && renewed.customer.identifier == null) {
            customer = renewed.customer;
        } else {
            customer = new Customer(++lastCustomerId, null);
        }
        if (body.has("Context")) {
            keepContext(customer, body.get("Context"));
        }
        Session session = renewed != null && renewed.customer == customer && renewed.companyId == companyId
                ? renewed : new Session(companyId, customer);
        sessions.put(session.token, session);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("SessionId", session.id);
        answer.put("SessionToken", session.token);
        answer.put("CompanyId", session.companyId);
        answer.put("CustomerId", customer.id);
        answer.put("CustomerPrimaryIdentifier", customer.identifier);
        answer.put("IsProvisional", false);
        return answer;
    }

    /**
     * Keeps a context for its customer when its chat token is the customer's: the sign-in gives a
     * member a token (a JWT) whose subject is the member number, and the app names the member's
     * customer by that number's SHA-256 (hex).
     */
    private void keepContext(Customer customer, JsonElement context) {
        JsonElement authorization = context.isJsonObject() ? context.getAsJsonObject().get("Authorization") : null;
        String[] token = authorization == null ? new String[0] : authorization.getAsString().replaceFirst("^Bearer ", "").split("\\.");
        try {
            String subject = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("sub").getAsString();
            if (HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(subject.getBytes(StandardCharsets.UTF_8)))
                    .equals(customer.identifier)) {
                customer.context = gson.fromJson(context, Object.class);
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            // not a member's chat token: the context is not the customer's
        }
    }

    /** The calls a session makes: the socket's URL, then the conversation's (api/http/v1/...). */
    private Object conversation(String path, JsonObject body, Session session, HttpExchange exchange) {
        Customer customer = session.customer;
        JsonObject params = body.has("Params") ? body.getAsJsonObject("Params") : new JsonObject();
        switch (path) {
            case "/api/auth/websocket":
                return Map.of("url", "ws://127.0.0.1:" + sockets.port() + "/socket?token=" + session.token);
            case "/api/http/v1/enterChat":
                return Map.of();
            case "/api/http/v1/history":
                return history(customer, string(params, "ItemIdBefore"),
                        params.has("NumItemsBefore") ? params.get("NumItemsBefore").getAsInt() : 50);
            case "/api/http/v1/sdkSettings":
                // The company's settings: this service offers no uploads and no persistent notification.
                Map<String, Object> settings = new LinkedHashMap<>();
                settings.put("RedactionRules", List.of());
                settings.put("IsPhotoUploadingEnabled", false);
                settings.put("IsDocumentUploadingEnabled", false);
                settings.put("IsPersistentNotificationEnabled", false);
                return settings;
            case "/api/http/v1/srsMessage":
                return say(customer, string(params, "SearchQuery"), string(params, "ActiveClientMessageId"));
            case "/api/http/v1/textMessage":
                return say(customer, string(params, "Text"), string(params, "ClientMessageId"));
            case "/api/http/v1/autocomplete":
                // No suggestions: this service holds no questions to suggest.
                return Map.of("ResponseId", UUID.randomUUID().toString(), "Suggestions", List.of());
            case "/api/http/v1/registerDevice":
                String deviceId = customer.devices.computeIfAbsent(string(params, "PushNotificationId"),
                        t -> UUID.randomUUID().toString());
                return Map.of("Device", Map.of("DeviceId", deviceId));
            case "/api/http/v1/deregisterDevice":
                customer.devices.values().remove(string(params, "PushNotificationId"));
                return Map.of();
            default:
                return null;
        }
    }

    /**
     * The metrics calls: POST token (a client token), POST analytics/{stream} with the events, signed
     * with a token this service gave (else null: 401, and the SDK asks for a new token).
     */
    private Map<String, Object> metrics(String path, JsonObject body, String authorization) {
        if (path.equals("/token")) {
            String token = UUID.randomUUID().toString();
            metricsTokens.add(token);
            return Map.of("access_token", token);
        }
        if (!path.startsWith("/analytics/") || authorization == null
                || !metricsTokens.contains(authorization.substring("Bearer ".length()))) {
            return null;
        }
        int count = body.has("events") ? body.getAsJsonArray("events").size() : 0;
        // The sending rules of this service: the SDK's own defaults.
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("batch_size", 20);
        settings.put("max_batch_period_ms", 30000);
        settings.put("max_persisted_events", 1000);
        settings.put("min_priority", 0);
        return Map.of("settings", settings, "events_processed", count);
    }

    /** At most count events before the one with id before (the newest when null), oldest first. */
    private Map<String, Object> history(Customer customer, String before, int count) {
        int end = customer.events.size();
        for (int i = 0; before != null && i < customer.events.size(); i++) {
            if (before.equals(customer.events.get(i).get("EventId"))) {
                end = i;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("EventList", new ArrayList<>(customer.events.subList(Math.max(0, end - count), end)));
        // No agent ever joins here: the conversation stays with the self-service side.
        answer.put("ConversationState", "SRS");
        return answer;
    }

    /** Keeps the customer's message as the conversation's next event and sends it on their sockets. */
    private Map<String, Object> say(Customer customer, String text, String clientMessageId) {
        JsonObject message = new JsonObject();
        message.addProperty("Text", text);
        message.addProperty("UIMessageID", clientMessageId);
        JsonObject json = new JsonObject();
        json.add("ClientMessage", message);
        List<Map<String, Object>> events = customer.events;
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("CustomerId", customer.id);
        event.put("EventTime", System.currentTimeMillis() * 1000);
        event.put("EventType", EVENT_TEXT);
        event.put("EphemeralType", 0);
        event.put("EventFlags", FLAG_FROM_CUSTOMER);
        event.put("EventJSON", json.toString());
        // Ids sort as text in conversation order, as the SDK keeps them.
        event.put("EventId", String.format("%012d", events.size() + 1));
        event.put("EventIdPrevious", events.isEmpty() ? "" : events.get(events.size() - 1).get("EventId"));
        events.add(event);
        String frame = "^Event|" + gson.toJson(event);
        for (ChatSocket.Connection connection : customer.connections) {
            connection.send(frame);
        }
        return Map.of();
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
