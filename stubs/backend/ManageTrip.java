/*
 * Part of the local stand-in for the app's web services (see WebServices): managing a trip that the
 * trips area (Trips) holds. Each of the trips' segments gets its manage-trip link (a page this server
 * serves, posted the traveler's name and record locator); cancelling (eligibility, then the cancel,
 * which the trip keeps) is answered here.
 *
 * Rules: a domestic trip is cancelled in the app until 24 hours before its first flight leaves;
 * later, an international trip, or one cancelled already, gets the service's popup that sends the
 * traveler to Reservations.
 *
 * Registered before Trips: the links point back at this server's own address, which a request
 * tells (its Host), so they are written into the trips as a reservation is asked for.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ManageTrip implements WebServices.Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US);

    private final WebServices services;

    public ManageTrip(WebServices services) {
        this.services = services;
    }

    private Trips trips() {
        return services.area(Trips.class);
    }

    @Override
    public Object answer(WebServices.Request request) {
        String path = request.path;
        if (path.endsWith("/mobilemanage/manage_v1/reservation")) {
            links(request.base());
            return null;
        }
        if (path.equals("/pages/manage-trip")) {
            return manageTripPage(request);
        }
        if (path.endsWith("/mobile-manage/cancelReservation/v1.1/eligibility")) {
            return cancelEligibility(request, request.query.get("recordLocator"), request.query.get("firstName"), request.query.get("lastName"));
        }
        if (path.endsWith("/mobile-manage/cancelReservation/v1.1/cancel") && "POST".equals(request.method)) {
            return cancel(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        return null;
    }

    // ---- the trips' links

    /** Each segment's manage-trip link: this server's page, posted the traveler's name and the record locator. */
    private void links(String base) {
        for (JsonObject trip : trips().all()) {
            JsonObject traveler = trip.getAsJsonArray("airTravelers").get(0).getAsJsonObject();
            for (JsonObject segment : Trips.segments(trip)) {
                segment.add("manageTripLinkInfo", link("Manage trip", "Change or cancel your trip, add a trip credit or request a refund.",
                        base + "/pages/manage-trip", trip, traveler));
            }
        }
    }

    private static JsonObject link(String title, String text, String url, JsonObject trip, JsonObject traveler) {
        JsonObject params = new JsonObject();
        params.addProperty("firstName", traveler.get("firstName").getAsString());
        params.addProperty("lastName", traveler.get("lastName").getAsString());
        params.addProperty("recordLocator", trip.get("recordLocator").getAsString());
        JsonObject link = new JsonObject();
        link.addProperty("title", title);
        link.addProperty("text", text);
        link.addProperty("url", url);
        link.add("urlPostParams", params);
        return link;
    }

    // ---- manage trip: the page

    /** The manage-trip page of the trip named by the posted form: its travelers and flights, and what can be done. */
    private WebServices.Page manageTripPage(WebServices.Request request) {
        Map<String, String> form;
        try {
            form = request.form();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        JsonObject trip = trips().find(form.get("recordLocator"), form.get("firstName"), form.get("lastName"));
        if (trip == null) {
            request.status = 404;
            return WebServices.Page.html("Trip not found", "<h1>Trip not found</h1><p>We can't find a trip with record locator "
                    + escape(form.get("recordLocator")) + " for " + escape(form.get("firstName")) + " " + escape(form.get("lastName")) + ".</p>");
        }
        StringBuilder body = new StringBuilder("<h1>Manage trip " + trip.get("recordLocator").getAsString() + "</h1>");
        body.append("<h2>").append(escape(trip.get("reservationName").getAsString())).append("</h2><ul>");
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            body.append("<li>").append(escape(name(traveler.getAsJsonObject()))).append("</li>");
        }
        body.append("</ul><ol>");
        for (JsonObject segment : Trips.segments(trip)) {
            body.append("<li>").append(escape(describe(segment))).append("</li>");
        }
        body.append("</ol>");
        body.append(cancelled(trip) ? "<p>This trip is cancelled.</p>"
                : "<p><a href=\"#change\">Change trip</a> <a href=\"#cancel\">Cancel trip</a></p>");
        return WebServices.Page.html("Manage trip", body.toString());
    }

    // ---- cancel

    private Object cancelEligibility(WebServices.Request request, String recordLocator, String firstName, String lastName) {
        JsonObject trip = trips().find(recordLocator, firstName, lastName);
        if (trip == null) {
            return notFound(request, recordLocator, firstName, lastName);
        }
        String refusal = cancelRefusal(trip);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("eligibleUi", refusal == null);
        answer.put("cancelEligible", refusal == null);
        if (refusal != null) {
            answer.put("popupContent", popup("We can't cancel this trip in the app", refusal));
            return answer;
        }
        String credit = credit(trip);
        answer.put("refundEligible", false);
        answer.put("refundMessage", "The value of your ticket, " + credit + ", becomes a trip credit.");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("title", trip.get("reservationName").getAsString() + " (" + trip.get("recordLocator").getAsString() + ")");
        card.put("message", String.join("\n", flights(trip)));
        card.put("buttons", List.of());
        Map<String, Object> modal = new LinkedHashMap<>();
        modal.put("header", "Cancel your trip");
        modal.put("cardContent", List.of(card));
        modal.put("footer", "All flights of the trip are cancelled for all travelers. The value of your ticket, " + credit
                + ", becomes a trip credit for " + travelerNames(trip) + ".");
        modal.put("callToAction", "Cancel trip");
        modal.put("pnrType", "REVENUE");
        answer.put("modalContent", modal);
        return answer;
    }

    private Object cancel(WebServices.Request request, JsonObject body) {
        String recordLocator = string(body, "recordLocator");
        JsonObject trip = trips().find(recordLocator, string(body, "firstName"), string(body, "lastName"));
        if (trip == null) {
            return notFound(request, recordLocator, string(body, "firstName"), string(body, "lastName"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        // A trip cancelled already (the same request again) gets the same confirmation.
        String refusal = cancelled(trip) ? null : cancelRefusal(trip);
        answer.put("cancelSuccess", refusal == null);
        if (refusal != null) {
            Map<String, Object> popup = new LinkedHashMap<>();
            popup.put("title", "We can't cancel this trip in the app");
            popup.put("message", refusal);
            popup.put("button", button("Contact American", null, "ContactAmerican"));
            answer.put("popupContent", popup);
            return answer;
        }
        if (!cancelled(trip)) {
            trip.addProperty("reservationStatus", "CANCELLED");
            trip.addProperty("tripCredit", credit(trip));
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("title", "Trip credit " + trip.get("tripCredit").getAsString());
        card.put("message", "Use it for a new trip for " + travelerNames(trip) + " within a year. Record locator "
                + trip.get("recordLocator").getAsString() + ".");
        Map<String, Object> modal = new LinkedHashMap<>();
        modal.put("title", "Your trip is cancelled");
        modal.put("subHeader", String.join("\n", flights(trip)));
        modal.put("cardContent", card);
        modal.put("buttons", List.of(button("Book a new trip", request.base() + "/pages/book", null)));
        answer.put("modalContent", modal);
        return answer;
    }

    /** Why the app can't cancel the trip, or null when it can. */
    private static String cancelRefusal(JsonObject trip) {
        if (cancelled(trip)) {
            return "Trip " + trip.get("recordLocator").getAsString() + " is cancelled already.";
        }
        if (trip.get("international").getAsBoolean()) {
            return "Call Reservations to cancel an international trip.";
        }
        OffsetDateTime first = OffsetDateTime.parse(Trips.segments(trip).get(0).get("departDate").getAsString());
        if (Duration.between(OffsetDateTime.now(), first).toHours() < 24) {
            return "Your first flight leaves in less than 24 hours. Call Reservations to cancel your trip.";
        }
        return null;
    }

    static boolean cancelled(JsonObject trip) {
        return "CANCELLED".equals(trip.get("reservationStatus").getAsString());
    }

    /** The trip's ticket value: a made-up fare from the miles flown, for each traveler. */
    private static String credit(JsonObject trip) {
        int miles = 0;
        for (JsonObject segment : Trips.segments(trip)) {
            miles += segment.get("miles").getAsInt();
        }
        int perTraveler = 50 + miles / 10;
        return String.format(Locale.US, "$%d.00", perTraveler * trip.getAsJsonArray("airTravelers").size());
    }

    // ---- shared pieces

    /** The error form of the newer client's services for a trip that isn't found. */
    private static Object notFound(WebServices.Request request, String recordLocator, String firstName, String lastName) {
        request.status = 404;
        return WebServices.error("RESERVATION_NOT_FOUND", "We can't find a trip with record locator " + recordLocator
                + " for " + firstName + " " + lastName + ".");
    }

    private static Map<String, Object> popup(String title, String message) {
        Map<String, Object> popup = new LinkedHashMap<>();
        popup.put("title", title);
        popup.put("message", message);
        popup.put("button", button("Contact American", null, "ContactAmerican"));
        popup.put("dismissButton", button("OK", null, null));
        return popup;
    }

    private static Map<String, Object> button(String text, String url, String nativeRouting) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("text", text);
        button.put("url", url);
        button.put("nativeRouting", nativeRouting);
        return button;
    }

    /** "AA 100 DFW to LAX, Thu, Jun 5, 8:00 AM", one a flight. */
    private static List<String> flights(JsonObject trip) {
        List<String> flights = new ArrayList<>();
        for (JsonObject segment : Trips.segments(trip)) {
            flights.add(describe(segment));
        }
        return flights;
    }

    static String describe(JsonObject segment) {
        OffsetDateTime departs = OffsetDateTime.parse(segment.get("departDate").getAsString());
        return segment.get("marketingCarrierCode").getAsString() + " " + segment.get("flightNumber").getAsString() + " "
                + segment.get("originAirportCode").getAsString() + " to " + segment.get("destinationAirportCode").getAsString()
                + ", " + DAY.format(departs) + ", " + CLOCK.format(departs);
    }

    private static String name(JsonObject traveler) {
        return traveler.get("firstName").getAsString() + " " + traveler.get("lastName").getAsString();
    }

    private static String travelerNames(JsonObject trip) {
        List<String> names = new ArrayList<>();
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            names.add(name(traveler.getAsJsonObject()));
        }
        return String.join(" and ", names);
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
