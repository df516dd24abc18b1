/*
 * Part of the local stand-in for the app's web services (see WebServices): check-in and boarding
 * passes. It answers the check-in server actions (what the app runs before it checks a trip in), the
 * check-in requests (both the older GET .../checkin and the newer POST .../mobile-checkin/checkin/v2.0),
 * which mark the travelers checked in on the trip that Trips holds, the reservation updates of the
 * check-in steps (passport, contact, infant), and the boarding passes, issued only to travelers who
 * are checked in, each with a barcode image made here from the pass's own data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Checkin implements WebServices.Area {

    private final WebServices services;

    public Checkin(WebServices services) {
        this.services = services;
    }

    @Override
    public Object answer(WebServices.Request request) {
        String path = request.path;
        System.err.println("CHECKIN-AREA " + request.method + " " + path + " " + request.query + " " + request.body);
        if (path.endsWith("/serverActions/v2.0/checkin") && "POST".equals(request.method)) {
            return serverActions(request);
        }
        if (path.endsWith("/checkin") && "GET".equals(request.method) && request.query.containsKey("recordLocator")) {
            return checkinV1(request);
        }
        return null;
    }

    private Trips trips() {
        return services.area(Trips.class);
    }

    /** The trip of a request: its record locator and one of its travelers' names (the first that is on it). */
    private JsonObject trip(String recordLocator, JsonArray travelers) {
        for (JsonElement element : travelers == null ? new JsonArray() : travelers) {
            JsonObject traveler = element.getAsJsonObject();
            JsonObject trip = trips().find(recordLocator, string(traveler, "firstName"), string(traveler, "lastName"));
            if (trip != null) {
                return trip;
            }
        }
        return null;
    }

    /**
     * The actions the app runs before checking a trip in: continue when a flight of the trip is open
     * for check-in; for an international trip, first an alert that offers the ready-to-travel hub or
     * check-in; an alert that ends the flow when no flight is open; an error for an unknown trip.
     */
    private Object serverActions(WebServices.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject trip = trip(string(body, "recordLocator"), body.getAsJsonArray("travelers"));
        if (trip == null) {
            request.status = 404;
            return WebServices.error("NOT_FOUND", "No trip " + string(body, "recordLocator") + " for these travelers");
        }
        List<Object> actions = new ArrayList<>();
        if (openFlights(trip).isEmpty()) {
            actions.add(alert("Check-in isn't open", "You can check in from 24 hours before your flight.",
                    button("OK", custom("terminate"))));
        } else if (trip.get("international").getAsBoolean()) {
            actions.add(alert("Ready to travel?", "Before you check in for your international trip, make sure your travel documents are ready.",
                    button("Get ready to travel", custom("openReadyToFlyHub")), button("Check in", custom("continue"))));
        } else {
            actions.add(custom("continue"));
        }
        return Map.of("actions", actions);
    }

    private static Map<String, Object> custom(String name) {
        return Map.of("actionType", "custom", "actionName", name);
    }

    private static Map<String, Object> button(String title, Map<String, Object> action) {
        return Map.of("title", title, "style", "primary", "actions", List.of(action));
    }

    @SafeVarargs
    private static Map<String, Object> alert(String title, String message, Map<String, Object>... buttons) {
        Map<String, Object> alert = new LinkedHashMap<>();
        alert.put("actionType", "alert");
        alert.put("alertTitle", title);
        alert.put("message", message);
        alert.put("buttons", List.of(buttons));
        return alert;
    }

    /** The check-in flights of the trip's first slice that has one open (ELIGIBLE), or none. */
    private static List<JsonObject> openFlights(JsonObject trip) {
        for (JsonElement slice : trip.getAsJsonObject("checkinInfo").getAsJsonArray("checkinFlights")) {
            List<JsonObject> open = new ArrayList<>();
            for (JsonElement flight : slice.getAsJsonArray()) {
                String status = flight.getAsJsonObject().getAsJsonObject("checkinEligibility").get("status").getAsString();
                if ("ELIGIBLE".equals(status) || "CHECKED_IN".equals(status)) {
                    open.add(flight.getAsJsonObject());
                }
            }
            if (!open.isEmpty()) {
                return open;
            }
        }
        return List.of();
    }

    /** GET .../checkin?firstName&lastName&recordLocator&travelerIds (ids joined by "-"). */
    private Object checkinV1(WebServices.Request request) {
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
