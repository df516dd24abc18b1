/*
 * Stand-in for the airport ordering service that the bundled ordering SDK (com.welsanix.sky.grabsdk)
 * calls: a small local HTTP server (the JDK's com.sun.net.httpserver) that answers the SDK's GETs
 * under grab/ws/ from the data it holds: the partner's settings (privacy policy and licence pages),
 * the airports where ordering is open, the airport configuration, and orders, found by their IDs
 * (the orders placed on a device) or by the customer's e-mail, page by page. Requests name the
 * partner (kobp); an unknown partner gets the service's error form ({"exception": text}).
 * Not the real service: the SDK finds it through its settings (res/values/strings_grab.xml).
 *
 * Tests start it with GrabServer.start(port) and stop it with stop().
 */
package grabserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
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
import java.util.concurrent.CopyOnWriteArrayList;

public final class GrabServer {

    /** The port of the SDK's settings (grab_ws_base_url_prod). */
    public static final int PORT = 8095;
    private static final String ROOT = "/grab/ws/";
    /** The partner the app is (its client code, grab_sdk_key) and its name. */
    static final Map<String, String> PARTNERS = Map.of("Grab sdk key", "American Airlines");

    /** An airport of the service: ordering is open where it has stores. */
    static final class Airport {
        final String ident;
        final String name;
        final double latitude;
        final double longitude;
        final List<Store> stores = new ArrayList<>();

        Airport(String ident, String name, double latitude, double longitude, Store... stores) {
            this.ident = ident;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.stores.addAll(List.of(stores));
        }
    }

    static final class Store {
        final String id;
        final String name;
        final String waypointId;
        final String nearGate;
        final int prepMinutes;

        Store(String id, String name, String waypointId, String nearGate, int prepMinutes) {
            this.id = id;
            this.name = name;
            this.waypointId = waypointId;
            this.nearGate = nearGate;
            this.prepMinutes = prepMinutes;
        }
    }

    /** An order: placed by a customer (e-mail, empty for a guest) at a store; its items with their prices. */
    static final class Order {
        final String id;
        final String email;
        final Airport airport;
        final Store store;
        final Date placed;
        final Map<String, Double> items;
        Date delivered;

        Order(String id, String email, Airport airport, Store store, Date placed, Map<String, Double> items) {
            this.id = id;
            this.email = email;
            this.airport = airport;
            this.store = store;
            this.placed = placed;
            this.items = items;
        }
    }

    private final List<Airport> airports = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    /** The paths asked for, in order (the service's log). */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    GrabServer() {
        airports.add(new Airport("DFW", "Dallas/Fort Worth International", 32.8998, -97.0403,
                new Store("101", "Lone Star Tacos", "DFW-C-14", "C14", 12), new Store("102", "Terminal C Coffee", "DFW-C-28", "C28", 5)));
        airports.add(new Airport("LAX", "Los Angeles International", 33.9416, -118.4085,
                new Store("201", "Pacific Poke", "LAX-4-42", "42A", 10)));
        airports.add(new Airport("ORD", "O'Hare International", 41.9742, -87.9073,
                new Store("301", "Windy City Deli", "ORD-H-8", "H8", 9)));
        airports.add(new Airport("MIA", "Miami International", 25.7959, -80.2870,
                new Store("401", "Cafecito Corner", "MIA-D-30", "D30", 4)));
        airports.add(new Airport("JFK", "John F. Kennedy International", 40.6413, -73.7781));
        airports.add(new Airport("PHX", "Phoenix Sky Harbor International", 33.4342, -112.0116));
        long now = System.currentTimeMillis();
        Order picked = new Order("700101", "", airport("DFW"), airport("DFW").stores.get(0), new Date(now - 26 * 3600_000L),
                Map.of("Brisket taco plate", 13.49, "Iced tea", 3.29));
        picked.delivered = new Date(now - 25 * 3600_000L);
        orders.add(picked);
        orders.add(new Order("700102", "", airport("DFW"), airport("DFW").stores.get(1), new Date(now - 20 * 60_000L),
                Map.of("Cold brew", 4.75)));
        orders.add(new Order("700201", "member@localhost", airport("LAX"), airport("LAX").stores.get(0), new Date(now - 72 * 3600_000L),
                Map.of("Salmon poke bowl", 16.25)));
    }

    public static GrabServer start(int port) throws IOException {
        GrabServer grab = new GrabServer();
        grab.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        grab.server.createContext("/", grab::handle);
        grab.server.start();
        return grab;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("ordering service on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + ROOT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requested.add(path);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        String name = path.startsWith(ROOT) ? path.substring(ROOT.length()) : "";
        if (path.startsWith("/grab/pages/")) {
            type = "text/html; charset=utf-8";
            String page = path.substring("/grab/pages/".length());
            body = "<!DOCTYPE html><html><head><title>" + page + "</title></head><body><h1>" + page + "</h1></body></html>";
        } else if (!name.isEmpty() && answers(name)) {
            Object answer = PARTNERS.containsKey(partner(name, query)) ? answer(name, query, base)
                    : Map.of("exception", "Unknown partner " + partner(name, query));
            body = gson.toJson(answer);
        } else {
            status = 404;
            body = gson.toJson(Map.of("exception", "No service at " + path));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean answers(String name) {
        return List.of("CursusAdmin_GetPrivacyPolicyEulaUrl", "Cursus_GrabActiveAirports", "Cursus_GetAllAirports",
                "GetActiveOrderHistoryV3_LocalOrderHistory", "Cursus_GetOrderHistoryV3").contains(name);
    }

    /** The partner a request names: the customer code of the settings request, kobp for the others. */
    private static String partner(String name, Map<String, String> query) {
        return name.equals("CursusAdmin_GetPrivacyPolicyEulaUrl") ? query.getOrDefault("customerCode", "") : query.getOrDefault("kobp", "");
    }

    private Object answer(String name, Map<String, String> query, String base) {
        switch (name) {
            case "CursusAdmin_GetPrivacyPolicyEulaUrl": {
                Map<String, Object> settings = new LinkedHashMap<>();
                settings.put("partnerName", PARTNERS.get(query.get("customerCode")));
                settings.put("urlPrivacyPolicy", base + "/grab/pages/privacy");
                settings.put("urlEULA", base + "/grab/pages/eula");
                settings.put("bProd", true);
                settings.put("paymentMessage", "Your card is charged when the store accepts your order.");
                settings.put("showEULegal", false);
                settings.put("showEULegalLocationCheckbox", false);
                settings.put("showEULegalPromosCheckbox", false);
                return settings;
            }
            case "Cursus_GrabActiveAirports": {
                List<Object> active = new ArrayList<>();
                for (Airport airport : airports) {
                    if (!airport.stores.isEmpty()) {
                        active.add(Map.of("airportIdent", airport.ident, "airportName", airport.name));
                    }
                }
                return Map.of("cursusAirports", active);
            }
            case "Cursus_GetAllAirports": {
                List<Object> all = new ArrayList<>();
                for (Airport airport : airports) {
                    all.add(configuration(airport));
                }
                return Map.of("cursusAirports", all, "geoFenceAirportProximity", 1600, "clientTimeout", 30, "clientLONGTimeout", 90);
            }
            case "GetActiveOrderHistoryV3_LocalOrderHistory": {
                List<Object> found = new ArrayList<>();
                for (String id : query.getOrDefault("arrOrderIDs", "").split(",")) {
                    Order order = order(id.trim());
                    if (order != null) {
                        found.add(json(order));
                    }
                }
                return Map.of("orders", found, "exception", "");
            }
            default: {
                // Cursus_GetOrderHistoryV3: the customer's orders, newest first, one page.
                String email = query.getOrDefault("email", "");
                int start = Integer.parseInt(query.getOrDefault("orderHistoryStartIndex", "0"));
                int count = Integer.parseInt(query.getOrDefault("orderHistoryRequestedNumberOfRecords", "10"));
                List<Order> mine = new ArrayList<>();
                for (Order order : orders) {
                    if (!email.isEmpty() && order.email.equalsIgnoreCase(email)) {
                        mine.add(order);
                    }
                }
                mine.sort((a, b) -> b.placed.compareTo(a.placed));
                List<Object> page = new ArrayList<>();
                for (int i = start; i < Math.min(mine.size(), start + count); i++) {
                    page.add(json(mine.get(i)));
                }
                return Map.of("orders", page, "exception", "");
            }
        }
    }

    private Airport airport(String ident) {
        for (Airport airport : airports) {
            if (airport.ident.equalsIgnoreCase(ident)) {
                return airport;
            }
        }
        return null;
    }

    private Order order(String id) {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    private static Map<String, Object> configuration(Airport airport) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("airportIdent", airport.ident);
        json.put("airportName", airport.name);
        json.put("airportLatitude", Double.toString(airport.latitude));
        json.put("airportLongitude", Double.toString(airport.longitude));
        json.put("currencySymbol", "$");
        json.put("euDataCenter", false);
        json.put("euVATDisclaimer", "");
        List<Object> stores = new ArrayList<>();
        for (Store store : airport.stores) {
            stores.add(Map.of("storeID", store.id, "storeName", store.name, "storeWaypointID", store.waypointId, "nearGate", store.nearGate));
        }
        json.put("stores", stores);
        return json;
    }

    /** An order in the service's form: dates as month/day/year 12-hour UTC text, 1/1/1900 for none. */
    private static Map<String, Object> json(Order order) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String none = "1/1/1900 12:00:00 AM";
        double subTotal = 0;
        List<Object> details = new ArrayList<>();
        for (Map.Entry<String, Double> item : order.items.entrySet()) {
            subTotal += item.getValue();
            details.add(Map.of("orderID", order.id, "inventoryItemName", item.getKey(), "cost", String.format(Locale.US, "%.2f", item.getValue()),
                    "inventoryOptions", List.of(), "inventoryChoices", List.of()));
        }
        double taxes = Math.round(subTotal * 8.25) / 100.0;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("orderID", order.id);
        json.put("posOrderID", "POS-" + order.id);
        json.put("airportIdent", order.airport.ident);
        json.put("orderDateUTC", format.format(order.placed));
        json.put("deliveryDateUTC", order.delivered == null ? none : format.format(order.delivered));
        json.put("completionDateUTC", order.delivered == null ? none : format.format(order.delivered));
        json.put("cancelDateUTC", none);
        json.put("holdOrder", false);
        json.put("discountAmount", "0.00");
        json.put("subTotalCost", String.format(Locale.US, "%.2f", subTotal));
        json.put("subTotalCostBeforeDiscount", String.format(Locale.US, "%.2f", subTotal));
        json.put("taxesCost", String.format(Locale.US, "%.2f", taxes));
        json.put("totalCost", String.format(Locale.US, "%.2f", subTotal + taxes));
        json.put("orderTip", "0");
        json.put("tipWindowMinutes", 0);
        json.put("orderHistoryStarRatingWindowMinutes", 0);
        json.put("storeWaypointID", order.store.waypointId);
        json.put("storeWaypointLatitude", Double.toString(order.airport.latitude));
        json.put("storeWaypointLongitude", Double.toString(order.airport.longitude));
        json.put("storeOrderComment", "");
        json.put("storeOrderRating", "0");
        json.put("poiID", "");
        json.put("floorID", "");
        json.put("store", Map.of("storeID", order.store.id, "storeName", order.store.name, "nearGate", order.store.nearGate,
                "storePrepTime", Integer.toString(order.store.prepMinutes), "storeImageName", ""));
        json.put("orderDetails", details);
        return json;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
