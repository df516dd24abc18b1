/*
 * Stand-in for the app's web services, whose host these machines cannot reach: a small local HTTP
 * server (the JDK's com.sun.net.httpserver) that answers the requests that the app's start makes
 * (app configuration, resource lists, places, strings) from the data it holds, computed from each
 * request. The other areas (trips, check-in, seats, ...) are files of their own beside this one, each
 * an Area registered in the constructor with one line. Not the real service: the README names it
 * and says how to start it.
 *
 *   mvn -q exec:java -Dexec.mainClass=backend.WebServices -Dexec.classpathScope=compile -Dexec.args=8080
 *
 * Tests start it with WebServices.start(0) (a free port) and stop it with stop().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class WebServices {

    /** App versions below this one get a decommission message with their configuration. */
    static final String MINIMUM_APP_VERSION = "1.0";

    /** Feature toggles (FeatureToggle names): name -> the first app version that has it on (null = off). */
    private final Map<String, String> toggles = new LinkedHashMap<>();
    /** Configuration properties sent with the app configuration. */
    private final Map<String, String> properties = new LinkedHashMap<>();
    /** Resource lists by list type: the JSON field that wraps them, and key -> value. */
    private final Map<String, String> listFields = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> lists = new LinkedHashMap<>();
    /** Lists served under places/ (countries, phone codes, states) by path. */
    private final Map<String, String> placeLists = new LinkedHashMap<>();
    /** When each resource was last changed on this server (the app refreshes what changed). */
    private final Map<String, Date> lastUpdates = new LinkedHashMap<>();
    private final Map<String, String> strings = new LinkedHashMap<>();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Area> areas = new ArrayList<>();
    private HttpServer server;

    /** One area of the web services: answers the requests on its paths (an object sent as JSON, or a Page), or null for others. */
    public interface Area {
        Object answer(Request request) throws IOException;
    }

    /** A request as an area sees it; an area sets status for an error answer. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final HttpExchange exchange;
        public int status = 200;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parseQuery(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** This server's own address, for links that point back at it. */
        public String base() {
            return "http://" + header("Host");
        }

        /** The fields of a form body (application/x-www-form-urlencoded). */
        public Map<String, String> form() throws UnsupportedEncodingException {
            return parseQuery(body);
        }
    }

    /** An answer that is not JSON: a page, an image. */
    public static final class Page {
        final String contentType;
        final byte[] bytes;

        public Page(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Page html(String title, String body) {
            return new Page("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body>"
                    + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The area of the given type, for areas that read or change another's data (a check-in marks a trip's travelers). */
    public <T extends Area> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalStateException("no area " + type.getSimpleName());
    }

    public WebServices() {
        toggles.put("DR_ELIGIBILITY_MIGRATION", null);
        toggles.put("WEB_SSO_LOGIN", "1.0");
        toggles.put("AIRSHIP_MS_LINK", null);
        toggles.put("STORE_MOCK", null);
        properties.put("supportEmail", "support@localhost");
        putList("MOBILELINKS", "mobileLinksList", "TermsAndConditions", "/pages/terms",
                "Privacy", "/pages/privacy", "BookFlight", "/pages/book", "ResetPassword", "/pages/reset",
                "WifiAndEntertainment", "/pages/entertainment", "YourActivityDirect", "/pages/activity");
        putList("MOBILECONSTANTS", "mobileConstantsList", "maxPassengers", "9", "checkinHours", "24");
        putList("NAMESUFFIXES", "nameSuffixesList", "JR", "Jr.", "SR", "Sr.", "II", "II", "III", "III");
        putList("REGULAREXPRESSION", "regularExpressionList", "recordLocator", "^[A-Z]{6}$",
                "aadvantageNumber", "^[A-Z0-9]{7}$");
        putList("AACONTACTNUMBERS", "aaContactNumbersList", "US", "800-555-0100", "CA", "800-555-0101");
        putList("TEXTSUPPORTEDCOUNTRYPHONECODE", "textSupportedCountryPhoneCodeList", "US", "1", "CA", "1");
        putList("COUNTRIES", "countryCodeList", "US", "United States", "CA", "Canada", "MX", "Mexico");
        putList("COUNTRYPHONECODES", "countryPhoneCodeList", "US", "1", "CA", "1", "MX", "52");
        putList("STATESUSA", "usaStatesList", "TX", "Texas", "NY", "New York", "CA", "California");
        putList("STATESCANADA", "canadaStatesList", "ON", "Ontario", "QC", "Quebec");
        placeLists.put("/places/countries/v1.0", "COUNTRIES");
        placeLists.put("/places/countryPhoneCodes/v1.0", "COUNTRYPHONECODES");
        placeLists.put("/places/countries/states/v1.0/us", "STATESUSA");
        placeLists.put("/places/countries/states/v1.0/ca", "STATESCANADA");
        strings.put("welcome", "Welcome");
        strings.put("findTrip", "Find your trip");
        lastUpdates.put("strings", new Date());
        // The areas, one line each.
        areas.add(new Airports(this));
        areas.add(new Booking(this));
        areas.add(new ManageTrip(this));
        areas.add(new Trips(this));
        areas.add(new Notifications(this));
        areas.add(new FlightStatus(this));
        areas.add(new Account(this));
        areas.add(new Seats(this));
        areas.add(new Store(this));
        areas.add(new PrepaidBags(this));
    }

    /** Adds (or replaces) an item of a resource list, e.g. a MOBILELINKS link to a page ("/pages/...") this server serves. */
    public void putListItem(String type, String key, String value) {
        lists.get(type).put(key, value);
        lastUpdates.put(type, new Date());
    }

    /** Sets a toggle for the configurations sent from now on: the first app version that has it on (null = off). */
    public void putToggle(String name, String firstVersion) {
        toggles.put(name, firstVersion);
    }

    private void putList(String type, String field, String... keysAndValues) {
        Map<String, String> items = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            items.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        listFields.put(type, field);
        lists.put(type, items);
        lastUpdates.put(type, new Date());
    }

    public static WebServices start(int port) throws IOException {
        WebServices services = new WebServices();
        services.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        services.server.createContext("/", services::handle);
        services.server.start();
        return services;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WebServices services = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("web services on http://127.0.0.1:" + services.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        String path = request.path;
        Map<String, String> query = request.query;
        Object body = null;
        for (int i = 0; i < areas.size() && body == null; i++) {
            body = areas.get(i).answer(request);
        }
        int status = request.status;
        if (body != null) {
            // answered by an area
        } else if (path.endsWith("/appConfig/v2.0")) {
            body = appConfiguration(query.get("appVersion"));
        } else if (path.endsWith("/resources/list/v1.0")) {
            body = list(query.get("listType"), exchange);
        } else if (placeLists.containsKey(path.substring(Math.max(0, path.indexOf("/places/"))))) {
            body = list(placeLists.get(path.substring(path.indexOf("/places/"))), exchange);
        } else if (path.endsWith("/stringList")) {
            body = Map.of("stringList", strings);
        } else if (path.startsWith("/pages/")) {
            body = page(path);
        } else {
            body = null;
        }
        if (body == null) {
            status = 404;
            body = error("NOT_FOUND", "No resource at " + path);
        }
        Page page = body instanceof Page ? (Page) body : new Page("application/json; charset=utf-8",
                gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        byte[] bytes = page.bytes;
        exchange.getResponseHeaders().set("Content-Type", page.contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The configuration for one app version: its toggles, the resources' update times and, for a version below the minimum, a decommission message. */
    Map<String, Object> appConfiguration(String appVersion) {
        if (appVersion == null || appVersion.isEmpty()) {
            return null;
        }
        List<Object> toggleList = new ArrayList<>();
        for (Map.Entry<String, String> toggle : toggles.entrySet()) {
            toggleList.add(Map.of("name", toggle.getKey(), "state",
                    toggle.getValue() != null && compareVersions(appVersion, toggle.getValue()) >= 0));
        }
        List<Object> resources = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (Map.Entry<String, Date> update : lastUpdates.entrySet()) {
            resources.add(Map.of("resourceName", update.getKey(), "lastUpdateTimeStamp", format.format(update.getValue())));
        }
        List<Object> propertyList = new ArrayList<>();
        for (Map.Entry<String, String> property : properties.entrySet()) {
            propertyList.add(Map.of("name", property.getKey(), "value", property.getValue()));
        }
        Map<String, Object> configuration = new LinkedHashMap<>();
        configuration.put("appConfig", Map.of("toggles", toggleList, "resources", resources, "properties", propertyList));
        if (compareVersions(appVersion, MINIMUM_APP_VERSION) < 0) {
            Map<String, String> message = new LinkedHashMap<>();
            message.put("appVersion", appVersion);
            message.put("title", "Update required");
            message.put("message", "Version " + appVersion + " is no longer supported. Please update to " + MINIMUM_APP_VERSION + " or later.");
            message.put("buttonUpdate", "Update");
            message.put("buttonCancel", "Cancel");
            message.put("storeUrl", "market://details?id=com.aa.android");
            configuration.put("decommissionMessage", message);
        }
        return configuration;
    }

    /** A resource list wrapped in its field; links (values that start with "/") point at this server. */
    private Map<String, Object> list(String type, HttpExchange exchange) {
        Map<String, String> items = type == null ? null : lists.get(type);
        if (items == null) {
            return null;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        List<Object> retrieved = new ArrayList<>();
        for (Map.Entry<String, String> item : items.entrySet()) {
            boolean link = item.getValue().startsWith("/");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("key", item.getKey());
            entry.put("value", link ? base + item.getValue() : item.getValue());
            entry.put("isSecuredLink", link && item.getValue().contains("reset"));
            retrieved.add(entry);
        }
        return Map.of(listFields.get(type), Map.of("retrievedList", retrieved));
    }

    /** The page that a link of the lists points at: a plain page named after its link. */
    private Page page(String path) {
        for (Map<String, String> items : lists.values()) {
            for (Map.Entry<String, String> item : items.entrySet()) {
                if (item.getValue().equals(path)) {
                    return Page.html(item.getKey(), "<h1>" + item.getKey() + "</h1>");
                }
            }
        }
        return null;
    }

    public static Map<String, Object> error(String code, String message) {
        return Map.of("errorCode", code, "errorMessage", message);
    }

    /** Compares dotted versions numerically ("1.10" > "1.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
