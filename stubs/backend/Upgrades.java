/*
 * Part of the local stand-in for the app's web services (see WebServices): upgrades and the offers
 * around a flight. It marks the trips' segments with what they hold of upgrades (a member's
 * complimentary upgrade requested on flights within one country, not offered on others; the upgrade
 * and standby lists of the flights), and answers:
 *   - a flight's upgrade and standby lists (GET .../mobile-fly/waitlist/v1.0/{referrer}?passengerName=FIRST|LAST
 *     &flightNumber&departureDate&originAirportCode&destinationAirportCode...): the trips' members who
 *     asked for an upgrade on that flight and the other listed passengers of the data set, the
 *     requesting traveler highlighted;
 *   - instant upsell (.../mobile-buy/instantupsell/...): a trip's offer to move its Main Cabin flights to
 *     First (the teaser, found by record locator and the x-passengername header), the offer's flights
 *     and their prices by correlation id, its itinerary, which the app sends back with the flights it
 *     upgrades (kept), and the seats chosen for it (before any, each upgraded flight's travelers with no seat);
 *     the seats held make the offer's chosen upgrades a store cart under the offer's id, whose purchase
 *     moves those travelers to First in those seats;
 *   - load-factor upgrades at check-in (GET .../mobilemanage/manage_v1/lfbuoffers or /mws_v57/lfbuoffers?firstName&lastName
 *     &recordLocator&travelerIds): First on the trip's next Main Cabin flight within 24 hours, where First
 *     has one seat left at check-in (offered to a traveler checking in alone, not to a party), free on a
 *     flight within one country, priced by distance between countries; taken through the offers fulfillment
 *     (POST .../offersFulfillment, product LFBU), which moves the flight to First. A priced one is paid
 *     with a card: the payment stand-in declines it unless a test's own call accepts payments
 *     (acceptPayments);
 *   - denied-boarding auctions (.../deniedBoarding/auction/proxy/eligibility/isEligible, volunteers/create,
 *     volunteers/analytics): the flights the data set oversells ask their travelers to volunteer; who
 *     volunteered (or declined) is kept and changes the next answer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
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
    /** The instant-upsell offers made so far: correlation id -> the offer (its trip, traveler and upgraded segments). */
    private final Map<String, JsonObject> upsells = new LinkedHashMap<>();
    /** The payment stand-in: false declines every paid upgrade. */
    private boolean acceptPayments;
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
        if (path.contains("/mobile-buy/instantupsell/")) {
            return upsell(request, path.substring(path.indexOf("/mobile-buy/instantupsell/") + "/mobile-buy/instantupsell/".length()));
        }
        if ((path.endsWith("/mobilemanage/manage_v1/lfbuoffers") || path.equals("/mws_v57/lfbuoffers")) && "GET".equals(request.method)) {
            return lfbuOffers(request);
        }
        if (path.endsWith("/offersFulfillment") && "POST".equals(request.method)) {
            return lfbuFulfillment(request);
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

    // ---- instant upsell

    /** The requests of instant upsell, by the part of the path after .../instantupsell/. */
    private Object upsell(WebServices.Request request, String rest) {
        String[] parts = rest.split("/");
        if (parts.length == 4 && parts[0].equals("v1.0.0") && parts[1].equals("teaser") && "GET".equals(request.method)) {
            return teaser(request, parts[3]);
        }
        if (parts.length == 2 && parts[0].equals("v2.0.0") && "GET".equals(request.method)) {
            JsonObject offer = upsells.get(parts[1]);
            return offer == null ? unknownOffer(request) : flights(offer);
        }
        if (parts.length == 3 && parts[0].equals("v1.0.0") && parts[1].equals("itinerary") && "GET".equals(request.method)) {
            JsonObject offer = upsells.get(parts[2]);
            return offer == null ? unknownOffer(request) : itinerary(offer);
        }
        if (parts.length == 2 && parts[0].equals("v1.0.0") && parts[1].equals("itinerary") && "PUT".equals(request.method)) {
            JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject offer = upsells.get(string(sent, "correlationId"));
            if (offer == null) {
                return unknownOffer(request);
            }
            // The flights the traveler upgrades, as the app marked them in the itinerary.
            JsonObject upgraded = new JsonObject();
            for (JsonElement slice : sent.getAsJsonArray("slices")) {
                for (JsonElement segment : slice.getAsJsonObject().getAsJsonArray("segmentList")) {
                    JsonObject s = segment.getAsJsonObject();
                    if (s.has("upgraded") && s.get("upgraded").getAsBoolean()) {
                        upgraded.addProperty(String.valueOf(s.get("segmentId").getAsInt()), string(s, "upgradedCabinType"));
                    }
                }
            }
            offer.add("upgraded", upgraded);
            return itinerary(offer);
        }
        if (parts.length == 3 && parts[0].equals("v1.0.0") && parts[1].equals("seats")) {
            JsonObject offer = upsells.get(parts[2]);
            if (offer == null) {
                return unknownOffer(request);
            }
            if ("PUT".equals(request.method)) {
                offer.add("seats", JsonParser.parseString(request.body));
                services.area(Store.class).putCart(parts[2], string(offer, "recordLocator"), cartItems(offer));
                return "OK";
            }
            return offer.has("seats") ? offer.get("seats") : noSeats(offer);
        }
        return null;
    }

    /** The offer's upgraded flights, each with the trip's travelers in no seat yet. */
    private Object noSeats(JsonObject offer) {
        JsonObject trip = offerTrip(offer);
        List<Object> flights = new ArrayList<>();
        for (JsonObject segment : Trips.segments(trip)) {
            if (offer.getAsJsonObject("upgraded").has(segment.get("flightId").getAsString())) {
                List<Object> seats = new ArrayList<>();
                for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
                    seats.add(Map.of("passengerID", traveler.getAsJsonObject().get("reservationTravelerID").getAsString(),
                            "passengerIndex", seats.size(), "seatNo", ""));
                }
                flights.add(Map.of("flightNo", segment.get("flightNumber").getAsString(), "originAirportCode", segment.get("originAirportCode").getAsString(),
                        "destinationAirportCode", segment.get("destinationAirportCode").getAsString(), "segmentId", segment.get("flightId").getAsInt(), "seats", seats));
            }
        }
        return flights;
    }

    /**
     * The offer's chosen upgrades as the store's items (the app's cart id is the offer's): each traveler on
     * each upgraded flight at First's fare, the flight's tax shared among them. Buying one moves the
     * traveler to First on that flight, in the seat the offer holds.
     */
    private List<Store.Item> cartItems(JsonObject offer) {
        JsonObject trip = offerTrip(offer);
        JsonArray names = trip.getAsJsonArray("airTravelers");
        List<Store.Item> items = new ArrayList<>();
        for (JsonObject segment : Trips.segments(trip)) {
            if (!offer.getAsJsonObject("upgraded").has(segment.get("flightId").getAsString())) {
                continue;
            }
            JsonArray travelers = segment.getAsJsonArray("travelers");
            long tax = taxCents(fare(segment) * travelers.size());
            for (int i = 0; i < travelers.size(); i++) {
                JsonObject traveler = travelers.get(i).getAsJsonObject();
                JsonObject name = names.get(0).getAsJsonObject();
                for (JsonElement t : names) {
                    if (t.getAsJsonObject().get("reservationTravelerID").equals(traveler.get("reservationTravelerID"))) {
                        name = t.getAsJsonObject();
                    }
                }
                String seat = heldSeat(offer, segment, traveler.get("reservationTravelerID").getAsString());
                items.add(new Store.Item("Trip upgrade", "First on flight " + segment.get("flightNumber").getAsString(),
                        name.get("firstName").getAsString() + " " + name.get("lastName").getAsString() + ", "
                                + segment.get("originAirportCode").getAsString() + " - " + segment.get("destinationAirportCode").getAsString()
                                + (seat.isEmpty() ? "" : ", seat " + seat),
                        BigDecimal.valueOf(fare(segment)).setScale(2),
                        BigDecimal.valueOf(tax / travelers.size() + (i == travelers.size() - 1 ? tax % travelers.size() : 0), 2), () -> {
                            segment.add("cabinClass", firstCabin());
                            if (!seat.isEmpty()) {
                                Seats.takeSeat(trip, segment, traveler, seat);
                            }
                        }));
            }
        }
        return items;
    }

    /** The seat that the offer holds for the traveler on this flight ("" when none). */
    private static String heldSeat(JsonObject offer, JsonObject segment, String travelerId) {
        for (JsonElement flight : offer.has("seats") ? offer.getAsJsonArray("seats") : new JsonArray()) {
            if (flight.getAsJsonObject().get("segmentId").getAsInt() == segment.get("flightId").getAsInt()) {
                for (JsonElement seat : flight.getAsJsonObject().getAsJsonArray("seats")) {
                    if (travelerId.equals(string(seat.getAsJsonObject(), "passengerID"))) {
                        return string(seat.getAsJsonObject(), "seatNo");
                    }
                }
            }
        }
        return "";
    }

    /** The tax on a fare, in cents: 7.5 %, as the offer shows it per flight. */
    private static long taxCents(int fare) {
        return Math.round(fare * 7.5);
    }

    private static Object unknownOffer(WebServices.Request request) {
        request.status = 404;
        return WebServices.error("OFFER_NOT_FOUND", "This offer is no longer available.");
    }

    /** The teaser of a trip: its Main Cabin flights can move to First; none when every flight is in First. */
    private Object teaser(WebServices.Request request, String recordLocator) {
        String[] name = String.valueOf(request.header("x-passengername")).split("\\|", 2);
        JsonObject trip = services.area(Trips.class).find(recordLocator, name[0], name.length > 1 ? name[1] : "");
        if (trip == null) {
            request.status = 404;
            return WebServices.error("RESERVATION_NOT_FOUND", "We can't find a trip with record locator " + recordLocator + ".");
        }
        List<JsonObject> upgradable = new ArrayList<>();
        List<Integer> slices = new ArrayList<>();
        for (JsonObject segment : Trips.segments(trip)) {
            if ("Coach".equals(segment.getAsJsonObject("cabinClass").get("name").getAsString())
                    && OffsetDateTime.parse(segment.get("departDate").getAsString()).isAfter(OffsetDateTime.now())) {
                upgradable.add(segment);
                if (!slices.contains(segment.get("sliceIndex").getAsInt())) {
                    slices.add(segment.get("sliceIndex").getAsInt());
                }
            }
        }
        String correlationId = "IU" + (1000 + upsells.size()) + trip.get("recordLocator").getAsString();
        JsonObject offer = new JsonObject();
        offer.addProperty("recordLocator", trip.get("recordLocator").getAsString());
        offer.addProperty("firstName", name[0]);
        offer.addProperty("lastName", name.length > 1 ? name[1] : "");
        offer.add("upgraded", new JsonObject());
        upsells.put(correlationId, offer);
        int lowest = Integer.MAX_VALUE;
        for (JsonObject segment : upgradable) {
            lowest = Math.min(lowest, fare(segment));
        }
        String price = "$" + (upgradable.isEmpty() ? 0 : lowest);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("title", "Move to First");
        content.put("cabin", "First");
        content.put("priceUnit", "per person, per flight");
        content.put("miniTeaserTitle", "Upgrade to First from ");
        content.put("bannerTitle", "Upgrade to First from ");
        content.put("priceTeaser", price);
        content.put("benefitsList", List.of("A wider seat with more legroom", "Priority check-in and boarding", "Complimentary meals and drinks"));
        content.put("benefitsLoyalty", List.of("Earn more miles and Loyalty Points"));
        content.put("segmentTaxInfo", List.of("Taxes and fees are 7.5% of the fare."));
        Map<String, Object> fragments = new LinkedHashMap<>();
        fragments.put("locale", "en-us");
        fragments.put("contentName", "teaser");
        fragments.put("content", Map.of("modalHeader", "Upgrade your trip from", "modalContent", content,
                "modalFooter", List.of("Upgrades are not refundable."), "callToAction", List.of("Continue", "No thanks"),
                "miniTeaser", "First is available on your trip."));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("offerType", upgradable.isEmpty() ? "NONE" : "UPSELL");
        answer.put("recordLocator", trip.get("recordLocator").getAsString());
        answer.put("offerPrice", upgradable.isEmpty() ? 0 : lowest);
        answer.put("displayOfferPrice", price);
        answer.put("displayRoundedOfferPrice", price);
        answer.put("miniTeaserTitlePrice", price);
        answer.put("bannerTitlePrice", price);
        answer.put("roundedOfferPrice", upgradable.isEmpty() ? 0 : lowest);
        answer.put("offerFare", String.valueOf(upgradable.isEmpty() ? 0 : lowest));
        answer.put("tripType", trip.getAsJsonArray("flights").size() > 1 ? "ROUND_TRIP" : "ONE_WAY");
        answer.put("currentCabinType", "COACH");
        answer.put("cabinType", "FIRST");
        answer.put("upsellCabinType", "FIRST");
        answer.put("displayCurrentCabinType", "Main Cabin");
        answer.put("displayUpsellCabinType", "First");
        answer.put("correlationId", correlationId);
        answer.put("fragments", fragments);
        answer.put("passengers", passengers(trip));
        answer.put("availableSlicesForUpsell", slices);
        answer.put("eliteUser", false);
        answer.put("iu2", true);
        return answer;
    }

    /** First's fare over Main Cabin's for one traveler on a flight: by its distance. */
    private static int fare(JsonObject segment) {
        return 49 + segment.get("miles").getAsInt() * 3 / 20;
    }

    private static List<Object> passengers(JsonObject trip) {
        List<Object> passengers = new ArrayList<>();
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            Map<String, Object> passenger = new LinkedHashMap<>();
            passenger.put("passengerType", "ADULT");
            passenger.put("firstName", traveler.get("firstName").getAsString());
            passenger.put("lastName", traveler.get("lastName").getAsString());
            passenger.put("passengerID", traveler.get("reservationTravelerID").getAsString());
            passengers.add(passenger);
        }
        return passengers;
    }

    private JsonObject offerTrip(JsonObject offer) {
        return services.area(Trips.class).find(string(offer, "recordLocator"), string(offer, "firstName"), string(offer, "lastName"));
    }

    /** The offer's flights (IU2), each with its First offer priced for all the trip's travelers. */
    private Object flights(JsonObject offer) {
        JsonObject trip = offerTrip(offer);
        int travelers = trip.getAsJsonArray("airTravelers").size();
        List<Object> segments = new ArrayList<>();
        int index = 0;
        for (JsonObject segment : Trips.segments(trip)) {
            OffsetDateTime departs = OffsetDateTime.parse(segment.get("departDate").getAsString());
            boolean open = "Coach".equals(segment.getAsJsonObject("cabinClass").get("name").getAsString()) && departs.isAfter(OffsetDateTime.now());
            int fare = fare(segment) * travelers;
            double tax = taxCents(fare) / 100.0;
            Map<String, Object> first = new LinkedHashMap<>();
            first.put("cabinType", "FIRST");
            first.put("displayCabinType", "First");
            first.put("refundableFare", false);
            first.put("fareType", "FIRST");
            first.put("cabinClass", "F");
            first.put("offerPrice", (double) fare);
            first.put("displayOfferPrice", String.format(Locale.US, "$%.2f", fare + tax));
            first.put("offerFare", String.valueOf(fare));
            first.put("offerTax", tax);
            first.put("offerTotal", fare + tax);
            first.put("offerAvailable", open);
            Map<String, Object> date = new LinkedHashMap<>();
            date.put("year", departs.getYear());
            date.put("month", departs.getMonth().name());
            date.put("monthValue", departs.getMonthValue());
            date.put("dayOfMonth", departs.getDayOfMonth());
            date.put("dayOfYear", departs.getDayOfYear());
            date.put("dayOfWeek", departs.getDayOfWeek().name());
            Map<String, Object> flight = new LinkedHashMap<>();
            flight.put("segmentDescription", "Flight " + (index + 1) + " of " + Trips.segments(trip).size());
            flight.put("segmentIndex", index++);
            flight.put("sliceIndex", segment.get("sliceIndex").getAsInt());
            flight.put("segmentId", segment.get("flightId").getAsInt());
            flight.put("fareCode", segment.getAsJsonObject("cabinClass").get("code").getAsString());
            flight.put("upgradeAvailable", open);
            flight.put("upgraded", offer.getAsJsonObject("upgraded").has(segment.get("flightId").getAsString()));
            flight.put("originalCabinType", "COACH");
            flight.put("flightNo", segment.get("flightNumber").getAsString());
            flight.put("departDate", segment.get("departDate").getAsString());
            flight.put("displayTravelDate", departs.getDayOfWeek().name().charAt(0) + departs.getDayOfWeek().name().substring(1).toLowerCase(Locale.US)
                    + ", " + departs.getMonth().name().charAt(0) + departs.getMonth().name().substring(1, 3).toLowerCase(Locale.US) + " " + departs.getDayOfMonth());
            flight.put("cabinType", "COACH");
            flight.put("displayCabinType", "Main Cabin");
            flight.put("cabinClass", segment.getAsJsonObject("cabinClass").get("code").getAsString());
            flight.put("travelDate", date);
            flight.put("upsellOffers", List.of(first));
            flight.put("origin", airport(segment.get("originAirportCode").getAsString()));
            flight.put("destination", airport(segment.get("destinationAirportCode").getAsString()));
            segments.add(flight);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("recordLocator", trip.get("recordLocator").getAsString());
        answer.put("locale", "en-us");
        answer.put("tripType", trip.getAsJsonArray("flights").size() > 1 ? "ROUND_TRIP" : "ONE_WAY");
        answer.put("segments", segments);
        answer.put("passengersToBeCharged", travelers);
        answer.put("totalZPTax", 0);
        return answer;
    }

    private static Map<String, Object> airport(String code) {
        Airports.Airport airport = Airports.get(code);
        return Map.of("city", airport.city, "state", "", "airportCode", airport.code, "countryCode", airport.countryCode,
                "country", airport.countryCode);
    }

    /** The offer's itinerary: the trip's flights by slice, the upgraded ones marked, and what they cost. */
    private Object itinerary(JsonObject offer) {
        JsonObject trip = offerTrip(offer);
        int travelers = trip.getAsJsonArray("airTravelers").size();
        JsonObject upgraded = offer.getAsJsonObject("upgraded");
        List<Object> slices = new ArrayList<>();
        double fare = 0;
        long taxCents = 0;
        for (int i = 0; i < trip.getAsJsonArray("flights").size(); i++) {
            List<Object> segments = new ArrayList<>();
            for (JsonElement element : trip.getAsJsonArray("flights").get(i).getAsJsonArray()) {
                JsonObject segment = element.getAsJsonObject();
                String id = segment.get("flightId").getAsString();
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("segmentIndex", segments.size());
                s.put("segmentId", segment.get("flightId").getAsInt());
                s.put("originCity", segment.get("originCity").getAsString());
                s.put("originAirportCode", segment.get("originAirportCode").getAsString());
                s.put("destinationCity", segment.get("destinationCity").getAsString());
                s.put("destinationAirportCode", segment.get("destinationAirportCode").getAsString());
                s.put("originalCabinType", "COACH");
                s.put("upgradedCabinType", upgraded.has(id) ? upgraded.get(id).getAsString() : null);
                s.put("upgradeAvailable", true);
                s.put("upgraded", upgraded.has(id));
                s.put("flightNo", segment.get("flightNumber").getAsString());
                s.put("fareCode", segment.getAsJsonObject("cabinClass").get("code").getAsString());
                s.put("departDate", segment.get("departDate").getAsString());
                segments.add(s);
                if (upgraded.has(id)) {
                    fare += fare(segment) * travelers;
                    taxCents += taxCents(fare(segment) * travelers);
                }
            }
            Map<String, Object> slice = new LinkedHashMap<>();
            slice.put("recordLocator", trip.get("recordLocator").getAsString());
            slice.put("sliceIndex", i);
            slice.put("segmentList", segments);
            slices.add(slice);
        }
        double tax = taxCents / 100.0;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("correlationId", upsells.entrySet().stream().filter(e -> e.getValue() == offer).findFirst().get().getKey());
        answer.put("recordLocator", trip.get("recordLocator").getAsString());
        answer.put("passengers", passengers(trip));
        answer.put("slices", slices);
        answer.put("itineraryFare", fare);
        answer.put("itineraryTax", tax);
        answer.put("itineraryTotal", fare + tax);
        return answer;
    }

    /** The instant-upsell offers made so far, by correlation id (each with the segments its traveler upgraded). */
    public Map<String, JsonObject> upsells() {
        return upsells;
    }

    // ---- load-factor upgrades

    /** Whether the payment stand-in accepts paid upgrades (a test's own call; declined otherwise). */
    public void acceptPayments(boolean accept) {
        acceptPayments = accept;
    }

    /** The seats that First has left to sell on a flight at check-in. */
    private static final int FIRST_LEFT_AT_CHECK_IN = 1;

    /** The trip's next flight in Main Cabin that leaves within 24 hours, or null. */
    private static JsonObject lfbuSegment(JsonObject trip) {
        OffsetDateTime now = OffsetDateTime.now();
        for (JsonObject segment : Trips.segments(trip)) {
            OffsetDateTime departs = OffsetDateTime.parse(segment.get("departDate").getAsString());
            if (departs.isAfter(now) && departs.isBefore(now.plusHours(24))
                    && "Coach".equals(segment.getAsJsonObject("cabinClass").get("name").getAsString())) {
                return segment;
            }
        }
        return null;
    }

    /** What First costs one traveler on the flight at check-in: nothing on a flight within one country, half the fare between countries. */
    private static int lfbuPrice(JsonObject trip, JsonObject segment) {
        return segment.get("isInternational").getAsBoolean() ? fare(segment) / 2 : 0;
    }

    private Object lfbuOffers(WebServices.Request request) {
        Map<String, String> q = request.query;
        JsonObject trip = services.area(Trips.class).find(q.get("recordLocator"), q.get("firstName"), q.get("lastName"));
        if (trip == null) {
            request.status = 404;
            return WebServices.error("RESERVATION_NOT_FOUND", "We can't find a trip with record locator " + q.get("recordLocator") + ".");
        }
        List<String> paxIds = new ArrayList<>();
        for (String id : String.valueOf(q.get("travelerIds")).split("[-,|]")) {
            if (!id.isEmpty() && !"null".equals(id)) {
                paxIds.add(id);
            }
        }
        JsonObject segment = paxIds.size() <= FIRST_LEFT_AT_CHECK_IN ? lfbuSegment(trip) : null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", Map.of("message", segment == null ? "No upgrades are offered." : "Upgrades are offered.",
                "code", segment == null ? "NO_OFFERS" : "OFFERS"));
        if (segment == null) {
            return answer;
        }
        int price = lfbuPrice(trip, segment);
        double tax = Math.round(price * 7.5) / 100.0;
        String total = String.format(Locale.US, "%.2f", price + tax);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("amount", String.format(Locale.US, "%.2f", (double) price));
        payment.put("tax", String.format(Locale.US, "%.2f", tax));
        payment.put("refunds", "0.00");
        payment.put("total", total);
        payment.put("currency", "USD");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("cabin", "FIRST");
        item.put("cabinDisplayName", "First");
        item.put("originCity", segment.get("originCity").getAsString());
        item.put("destinationCity", segment.get("destinationCity").getAsString());
        item.put("itemId", "LFBU" + segment.get("flightId").getAsString() + "F");
        item.put("displayPrice", price == 0 ? "Free" : "$" + total);
        item.put("origin", segment.get("originAirportCode").getAsString());
        item.put("productPaymentInfo", payment);
        item.put("destination", segment.get("destinationAirportCode").getAsString());
        item.put("displayText", "Move up to First on flight " + segment.get("flightNumber").getAsString());
        item.put("departureDateTime", OffsetDateTime.parse(segment.get("departDate").getAsString())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")));
        item.put("flightNumber", segment.get("flightNumber").getAsString());
        item.put("benefits", List.of(Map.of("iconKey", "airportIcon", "title", "Priority boarding", "description", "Board in group 1.", "orderIndex", 1),
                Map.of("iconKey", "relaxIcon", "title", "More room", "description", "A wider seat with more legroom.", "orderIndex", 2)));
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("paxItems", List.of(Map.of("paxIds", paxIds, "items", List.of(item))));
        offer.put("disclaimerText", "Upgrades are not refundable. Your seat changes to one in First.");
        offer.put("bagsDisclaimerText", "Bags that are checked already keep their fees.");
        offer.put("detailText", "First has seats left on this flight.");
        offer.put("productType", "LFBU");
        answer.put("offers", List.of(offer));
        return answer;
    }

    /** Takes load-factor upgrades: the flight moves to First; a priced one needs a payment the stand-in accepts. */
    private Object lfbuFulfillment(WebServices.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonArray offers = body.has("offers") ? body.getAsJsonArray("offers") : new JsonArray();
        if (offers.size() == 0 || !"LFBU".equals(string(offers.get(0).getAsJsonObject(), "productType"))) {
            return null;
        }
        JsonObject trip = null;
        for (JsonObject t : services.area(Trips.class).all()) {
            if (t.get("recordLocator").getAsString().equalsIgnoreCase(string(body, "recordLocator"))) {
                trip = t;
            }
        }
        JsonObject segment = trip == null ? null : lfbuSegment(trip);
        String item = segment == null ? null : "LFBU" + segment.get("flightId").getAsString() + "F";
        boolean offered = false;
        for (JsonElement paxItem : offers.get(0).getAsJsonObject().getAsJsonArray("paxItems")) {
            offered |= string(paxItem.getAsJsonObject(), "itemId").equals(item);
        }
        String status;
        String reason = "";
        String error = "";
        if (!offered) {
            status = "failure";
            reason = "SeatsNotAvailable";
            error = "Upgrade not available,This upgrade is no longer offered.";
        } else if (lfbuPrice(trip, segment) > 0 && !acceptPayments) {
            status = "failure";
            reason = "CCNotProcessed";
            error = "Payment declined,Your card was declined. Please use another card.";
        } else {
            status = "success";
            segment.add("cabinClass", firstCabin());
        }
        Map<String, Object> fulfillment = new LinkedHashMap<>();
        fulfillment.put("fieldErrors", "");
        fulfillment.put("infoMessages", "success".equals(status) ? "Upgrade confirmed,You're in First on flight "
                + segment.get("flightNumber").getAsString() + "." : "");
        fulfillment.put("messageParams", "");
        fulfillment.put("fulfillmentStatus", status);
        fulfillment.put("presentationErrors", error);
        fulfillment.put("reasonForStatus", reason);
        return Map.of("offersFulfillment", fulfillment);
    }

    /** A segment's cabin once its travelers are moved up to First. */
    private static JsonObject firstCabin() {
        JsonObject first = new JsonObject();
        first.addProperty("name", "First");
        first.addProperty("cabin", 0);
        first.addProperty("cabinOriginalName", "First");
        first.addProperty("numberOfSeatsAuthorizedToSell", 20);
        first.addProperty("numberOfSeatsBooked", 16);
        first.addProperty("code", "F");
        return first;
    }

    // ---- denied-boarding auction

    /**
     * Whether a traveler may volunteer on a flight: an oversold flight that has not left, to a traveler who has not
     * answered and is not being rebooked after the airline cancelled a flight (eligibleForDR).
     */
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
        boolean open = vouchers != null && OffsetDateTime.parse(segment.get("departDate").getAsString()).isAfter(OffsetDateTime.now())
                && !(trip.has("eligibleForDR") && trip.get("eligibleForDR").getAsBoolean());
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
