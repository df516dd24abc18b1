/*
 * Part of the local stand-in for the app's web services (see WebServices): upgrades and the offers
 * around a flight. It marks the trips' segments with what they hold of upgrades (a member's
 * complimentary upgrade requested on flights within one country, not offered on others; the upgrade
 * and standby lists of the flights), and answers:
 *   - a flight's upgrade and standby lists (GET .../mobile-fly/waitlist/v1.0/{referrer}?passengerName=FIRST|LAST
 *     &flightNumber&departureDate&originAirportCode&destinationAirportCode...): the trips' members who
 *     asked for an upgrade on that flight and the other listed passengers of the data set, the
 *     requesting traveler highlighted;
 *   - denied-boarding auctions (.../deniedBoarding/auction/proxy/eligibility/isEligible, volunteers/create,
 *     volunteers/analytics): the flights the data set oversells ask their travelers to volunteer; who
 *     volunteered (or declined) is kept and changes the next answer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Upgrades implements WebServices.Area {

    /** The other passengers of the data set who list for upgrades and standby, by name. */
    private static final String[][] LISTED = {
            {"James", "Walker"}, {"Olivia", "Brooks"}, {"Daniel", "Reyes"}, {"Emma", "Nguyen"}, {"Noah", "Carter"},
            {"Sofia", "Hughes"}, {"Ethan", "Price"}, {"Grace", "Kim"}, {"Lucas", "Ward"}, {"Chloe", "Foster"}};

    /** The flights that the data set oversells every day, with the vouchers their auctions offer (lowest first). */
    private static final Map<String, int[]> OVERSOLD = Map.of("100", new int[] {200, 250, 300, 400});

    private final WebServices services;
    /** The answers to auctions so far: record locator|flight|date -> the traveler's answer as sent. */
    private final Map<String, JsonObject> volunteers = new LinkedHashMap<>();

    public Upgrades(WebServices services) {
        this.services = services;
        for (JsonObject trip : services.area(Trips.class).all()) {
            boolean member = false;
            for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
                member |= !traveler.getAsJsonObject().get("aadvantageNumber").isJsonNull();
            }
            trip.addProperty("manageUpgrades", member);
            for (JsonObject segment : Trips.segments(trip)) {
                segment.addProperty("showUpgradeStandbyList", true);
                segment.addProperty("manageUpgrades", member);
                if (member) {
                    segment.add("upgradeInfo", upgradeInfo(segment));
                }
            }
        }
    }

    /** A member's upgrade on a segment: requested on a flight within one country, not offered on others. */
    private static JsonObject upgradeInfo(JsonObject segment) {
        boolean offered = !segment.get("isInternational").getAsBoolean();
        JsonObject info = new JsonObject();
        JsonArray messages = new JsonArray();
        if (offered) {
            messages.add("Your complimentary upgrade is requested. Upgrades clear by status, starting 100 hours before departure.");
        }
        info.add("upgradeMessage", messages);
        info.addProperty("upgradeStatus", offered ? "Requested" : "Not Offered");
        info.addProperty("upgradeType", offered ? "Complimentary" : null);
        info.addProperty("upgradesRequired", 0);
        info.addProperty("canRequestUpgrade", false);
        info.addProperty("inEligibilityReason", offered ? "" : "Complimentary upgrades are not offered on flights between countries.");
        info.addProperty("miles", segment.get("miles").getAsInt());
        info.addProperty("operatedBy", "Operated by " + segment.get("operatingCarrierName").getAsString());
        return info;
    }

    @Override
    public Object answer(WebServices.Request request) {
        String path = request.path;
        if (path.contains("/mobile-fly/waitlist/v1.0/") && "GET".equals(request.method)) {
            return waitlist(request);
        }
        if (path.endsWith("/deniedBoarding/auction/proxy/eligibility/isEligible")) {
            return auction(request);
        }
        if (path.endsWith("/deniedBoarding/auction/proxy/volunteers/create") && "POST".equals(request.method)) {
            return volunteer(request);
        }
        if (path.endsWith("/deniedBoarding/auction/proxy/volunteers/analytics") && "POST".equals(request.method)) {
            return "OK";
        }
        return null;
    }

    // ---- upgrade and standby lists

    /** A flight's lists on a date: its upgrade list and its standby list, the requesting traveler highlighted. */
    private Object waitlist(WebServices.Request request) {
        Map<String, String> q = request.query;
        Schedule.Flight flight = Schedule.byNumber(q.get("flightNumber"));
        LocalDate date = date(q.get("departureDate"));
        if (flight == null || date == null || !flight.origin.equalsIgnoreCase(String.valueOf(q.get("originAirportCode")))
                || !flight.destination.equalsIgnoreCase(String.valueOf(q.get("destinationAirportCode")))) {
            request.status = 404;
            return WebServices.error("WAITLIST_NOT_FOUND", "There are no lists for this flight.");
        }
        String[] name = String.valueOf(q.get("passengerName")).split("\\|", 2);
        String requester = name.length == 2 ? listName(name[0], name[1]) : "";
        int seed = Integer.parseInt(flight.number) * 31 + date.getDayOfYear();
        List<String> upgrades = new ArrayList<>();
        for (int i = 0; i < 2 + seed % 3; i++) {
            upgrades.add(listName(LISTED[(seed + i) % LISTED.length][0], LISTED[(seed + i) % LISTED.length][1]));
        }
        // The trips' members who asked for an upgrade on this flight list after the first of the others.
        for (JsonObject trip : services.area(Trips.class).all()) {
            for (JsonObject segment : Trips.segments(trip)) {
                JsonObject info = segment.getAsJsonObject("upgradeInfo");
                if (flight.number.equals(segment.get("flightNumber").getAsString())
                        && segment.get("departDate").getAsString().startsWith(date.toString())
                        && info != null && "Requested".equals(info.get("upgradeStatus").getAsString())) {
                    for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
                        JsonObject traveler = element.getAsJsonObject();
                        if (!traveler.get("aadvantageNumber").isJsonNull()) {
                            upgrades.add(1, listName(traveler.get("firstName").getAsString(), traveler.get("lastName").getAsString()));
                        }
                    }
                }
            }
        }
        List<String> standby = new ArrayList<>();
        for (int i = 0; i < 1 + seed % 4; i++) {
            int k = (seed + 5 + i) % LISTED.length;
            standby.add(listName(LISTED[k][0], LISTED[k][1]));
        }
        Map<String, Object> upgradeList = list("First", upgrades, requester, "First seats available", seed % 4);
        Map<String, Object> standbyList = list("Standby", standby, requester, "Main Cabin seats available", seed % 6);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("relevantList", standby.contains(requester) ? "Standby" : "First");
        answer.put("listMessage", "No one is on this list.");
        answer.put("footer", List.of("Upgrades clear by AAdvantage status, then by the time of the request.",
                "Lists change until the flight closes; the gate agent has the final list."));
        answer.put("waitList", List.of(upgradeList, standbyList));
        return answer;
    }

    /** One list of a flight: its passengers in order, the requester highlighted with a position. */
    private static Map<String, Object> list(String name, List<String> passengers, String requester, String seatsLabel,
                                            int seats) {
        List<Object> listed = new ArrayList<>();
        String position = null;
        for (int i = 0; i < passengers.size(); i++) {
            boolean highlighted = passengers.get(i).equals(requester);
            Map<String, Object> passenger = new LinkedHashMap<>();
            passenger.put("displayName", passengers.get(i));
            passenger.put("order", i + 1);
            passenger.put("cleared", false);
            passenger.put("highlighted", highlighted);
            listed.add(passenger);
            if (highlighted) {
                position = "You are " + (i + 1) + " of " + passengers.size();
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("listName", name);
        list.put("passengers", listed);
        list.put("position", position);
        list.put("seatsAvailableLabel", seatsLabel);
        list.put("seatsAvailableValue", seats);
        list.put("seatsAvailableSemanticColor", seats > 0 ? "success" : "warning");
        return list;
    }

    /** A passenger as the lists show one: the first three letters of the last name and the first initial. */
    private static String listName(String first, String last) {
        String l = last.trim().toUpperCase(Locale.US);
        String f = first.trim().toUpperCase(Locale.US);
        return l.substring(0, Math.min(3, l.length())) + "/" + (f.isEmpty() ? "" : f.substring(0, 1));
    }

    private static LocalDate date(String value) {
        try {
            return value == null ? null : LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- denied-boarding auction

    /** Whether a traveler may volunteer on a flight: an oversold flight that has not left, to a traveler who has not answered. */
    private Object auction(WebServices.Request request) {
        Map<String, String> q = request.query;
        JsonObject trip = services.area(Trips.class).find(q.get("recordLocator"), q.get("firstName"), q.get("lastName"));
        if (trip == null) {
            request.status = 404;
            return WebServices.error("RESERVATION_NOT_FOUND", "We can't find a trip with record locator " + q.get("recordLocator") + ".");
        }
        // The trip's segment on this flight (a trip flies a flight once; the date is the day the app counts from).
        Schedule.Flight flight = Schedule.byNumber(q.get("flightNumber"));
        JsonObject segment = null;
        for (JsonObject s : Trips.segments(trip)) {
            if (flight != null && flight.number.equals(s.get("flightNumber").getAsString())
                    && flight.origin.equalsIgnoreCase(String.valueOf(q.get("originCityCode")))) {
                segment = s;
            }
        }
        int[] vouchers = segment == null ? null : OVERSOLD.get(segment.get("flightNumber").getAsString());
        boolean open = vouchers != null && OffsetDateTime.parse(segment.get("departDate").getAsString()).isAfter(OffsetDateTime.now());
        JsonObject answered = segment == null ? null : volunteers.get(key(trip, segment));
        boolean volunteered = answered != null && answered.has("volunteer") && answered.get("volunteer").getAsBoolean();
        Map<String, Object> screen = new LinkedHashMap<>();
        screen.put("type", "SINGLE_VAL");
        List<Integer> options = new ArrayList<>();
        for (int amount : vouchers == null ? new int[] {0, 0, 0, 0} : vouchers) {
            options.add(amount);
        }
        screen.put("options", options);
        screen.put("tutorial", "If you volunteer and we need your seat, we move you to a later flight and give you a travel voucher.");
        screen.put("title", "This flight is full");
        screen.put("header", "Flexible travel plans?");
        screen.put("message", segment == null ? null : "Flight " + segment.get("flightNumber").getAsString() + " from "
                + segment.get("originAirportCode").getAsString() + " to " + segment.get("destinationAirportCode").getAsString()
                + " is oversold. Volunteer to take a later flight if we need your seat.");
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("amount", options.get(0));
        banner.put("message", volunteered ? "You volunteered to give up your seat on flight " + segment.get("flightNumber").getAsString()
                + " for a voucher of $" + answered.get("bidAmount").getAsInt() + ". We'll let you know at the gate if we need it."
                : "Flexible travel plans? Volunteer your seat for a travel voucher starting at $" + options.get(0) + ".");
        screen.put("banner", banner);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("isEligible", open && answered == null);
        answer.put("isVolunteer", volunteered);
        answer.put("showPostVolBanner", open && volunteered);
        answer.put("hasPassengerResponded", answered != null);
        answer.put("screen", screen);
        answer.put("meta", segment == null ? null : volunteerParams(trip, segment, q.get("firstName"), q.get("lastName")));
        return answer;
    }

    /** What the app sends back with a traveler's answer: the flight, the party and the traveler's seat. */
    private static Map<String, Object> volunteerParams(JsonObject trip, JsonObject segment, String firstName, String lastName) {
        JsonObject traveler = Trips.traveler(trip, firstName, lastName);
        String seat = "";
        for (JsonElement element : segment.getAsJsonArray("travelers")) {
            if (element.getAsJsonObject().get("reservationTravelerID").equals(traveler.get("reservationTravelerID"))) {
                seat = element.getAsJsonObject().get("seatNumber").getAsString();
            }
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("recordLocator", trip.get("recordLocator").getAsString());
        params.put("numberInParty", trip.getAsJsonArray("airTravelers").size());
        params.put("flightNumber", segment.get("flightNumber").getAsString());
        params.put("cabin", segment.getAsJsonObject("cabinClass").get("name").getAsString());
        params.put("bookingCode", segment.getAsJsonObject("cabinClass").get("code").getAsString());
        params.put("flightDepartureDate", segment.get("departDate").getAsString().substring(0, 10));
        params.put("originCityCode", segment.get("originAirportCode").getAsString());
        params.put("destinationCityCode", segment.get("destinationAirportCode").getAsString());
        params.put("seat", seat);
        params.put("groupCode", "");
        params.put("passengerNames", List.of(Map.of("firstName", traveler.get("firstName").getAsString(),
                "lastName", traveler.get("lastName").getAsString())));
        params.put("bidAmount", 0);
        params.put("strikeAmount", 0);
        params.put("client", "android");
        params.put("actionHistory", "");
        params.put("screenType", "");
        return params;
    }

    /** A traveler's answer to an auction: kept for the trip's flight, unless the trip or the flight is unknown. */
    private Object volunteer(WebServices.Request request) {
        JsonObject answer = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject trip = null;
        JsonElement names = answer.get("passengerNames");
        if (names != null && names.isJsonArray() && names.getAsJsonArray().size() > 0) {
            JsonObject name = names.getAsJsonArray().get(0).getAsJsonObject();
            trip = services.area(Trips.class).find(string(answer, "recordLocator"), string(name, "firstName"), string(name, "lastName"));
        }
        JsonObject segment = null;
        for (JsonObject s : trip == null ? List.<JsonObject>of() : Trips.segments(trip)) {
            if (s.get("flightNumber").getAsString().equals(string(answer, "flightNumber"))
                    && s.get("departDate").getAsString().startsWith(string(answer, "flightDepartureDate"))) {
                segment = s;
            }
        }
        if (segment == null) {
            request.status = 404;
            return WebServices.error("AUCTION_NOT_FOUND", "We can't find this flight on the trip.");
        }
        volunteers.put(key(trip, segment), answer);
        return "OK";
    }

    /** The answers to auctions so far, by record locator|flight|date. */
    public Map<String, JsonObject> volunteers() {
        return volunteers;
    }

    private static String key(JsonObject trip, JsonObject segment) {
        return trip.get("recordLocator").getAsString() + "|" + segment.get("flightNumber").getAsString() + "|"
                + segment.get("departDate").getAsString().substring(0, 10);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
