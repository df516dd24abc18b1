/*
 * Part of the local stand-in for the app's web services (see WebServices): the trips of the made-up
 * data set, dated from today on the daily flights of Schedule, and the two requests that read them:
 * a trip found by record locator and traveler name (GET .../mobilemanage/manage_v1/reservation,
 * header x-passenger-name "First|Last", query recordLocator), and a member's trips (GET
 * .../mobileloyalty/loyalty_v1/reservationlist?aadvantageNumber=).
 *
 * Each trip is kept as one mutable tree in the shape the app reads (data2's Reservation: airTravelers,
 * flights as slices of segments, each segment's travelers with their seats, checkinInfo). Another
 * area finds a trip and changes it in place; the next answer shows the change:
 *
 *   Trips trips = services.area(Trips.class);
 *   JsonObject trip = trips.find("JQKWPN", "Maria", "Garcia");   // null for an unknown locator or name
 *   for (JsonObject segment : Trips.segments(trip)) { ... segment.getAsJsonArray("travelers") ... }
 *   trips.ofMember("7R4M2K9"), trips.all()
 *
 * The trips: JQKWPN Maria and Luis Garcia, guests, the first domestic flight leaving 3 hours from now
 * or later (always within 24 hours: check-in open); GWTLHR Raj and Priya Patel (Raj is member
 * 8K2P5W1), DFW-LHR on the next flight 200 or 202 leaving an hour from now or later (check-in open:
 * one of the two always leaves within 24 hours), back eight days later, its travelers with documents
 * to verify;
 * VBNRTS Ann Lee (member 7R4M2K9, GOLD), DFW-LAX in two days (within 72 hours, before check-in),
 * back two days later; MPLKRD Ann and Ben Lee, JFK-LAX in six days (later than 72 hours); HTQZNB Nora Kim,
 * a guest, in the air: DFW-ORD on flight 600 (flown once, not a daily flight) that left an hour ago.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Trips implements WebServices.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private final Map<String, JsonObject> trips = new LinkedHashMap<>();
    private int nextFlightId = 1;

    public Trips(WebServices services) {
        OffsetDateTime now = OffsetDateTime.now();
        Schedule.Flight soon = null;
        LocalDate soonDate = null;
        for (Schedule.Flight flight : Schedule.all()) {
            LocalDate date = nextDate(flight, now.plusHours(3));
            if (!flight.international() && (soon == null || flight.departure(date).isBefore(soon.departure(soonDate)))) {
                soon = flight;
                soonDate = date;
            }
        }
        add("JQKWPN", new String[][] {{"Maria", "Garcia", null}, {"Luis", "Garcia", null}},
                slice(soon, soonDate));
        Schedule.Flight toLondon = Schedule.byNumber("200");
        LocalDate london = nextDate(toLondon, now.plusHours(1));
        Schedule.Flight later = Schedule.byNumber("202");
        if (later.departure(nextDate(later, now.plusHours(1))).isBefore(toLondon.departure(london))) {
            toLondon = later;
            london = nextDate(later, now.plusHours(1));
        }
        add("GWTLHR", new String[][] {{"Raj", "Patel", "8K2P5W1"}, {"Priya", "Patel", null}},
                slice(toLondon, london), slice(Schedule.byNumber("201"), london.plusDays(8)));
        LocalDate dallas = LocalDate.now(Airports.get("DFW").zone);
        add("VBNRTS", new String[][] {{"Ann", "Lee", "7R4M2K9"}},
                slice(Schedule.byNumber("100"), dallas.plusDays(2)), slice(Schedule.byNumber("101"), dallas.plusDays(4)));
        add("MPLKRD", new String[][] {{"Ann", "Lee", "7R4M2K9"}, {"Ben", "Lee", null}},
                slice(Schedule.byNumber("400"), LocalDate.now(Airports.get("JFK").zone).plusDays(6)));
        ZonedDateTime leftDallas = now.minusHours(1).atZoneSameInstant(Airports.get("DFW").zone);
        add("HTQZNB", new String[][] {{"Nora", "Kim", null}}, slice(new Schedule.Flight("600", "DFW", "ORD",
                leftDallas.toLocalTime().withSecond(0).withNano(0).toString(), 150, "738"), leftDallas.toLocalDate()));
    }

    /** The trip with this record locator that has a traveler of this name (any case), or null. */
    public JsonObject find(String recordLocator, String firstName, String lastName) {
        JsonObject trip = recordLocator == null ? null : trips.get(recordLocator.toUpperCase(Locale.US));
        return trip != null && traveler(trip, firstName, lastName) != null ? trip : null;
    }

    /** The trips that a traveler with this member number is on. */
    public List<JsonObject> ofMember(String memberNumber) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject trip : trips.values()) {
            for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
                JsonElement number = traveler.getAsJsonObject().get("aadvantageNumber");
                if (!number.isJsonNull() && number.getAsString().equalsIgnoreCase(memberNumber)) {
                    found.add(trip);
                    break;
                }
            }
        }
        return found;
    }

    public List<JsonObject> all() {
        return new ArrayList<>(trips.values());
    }

    /** A trip's segments, all slices in order. */
    public static List<JsonObject> segments(JsonObject trip) {
        List<JsonObject> segments = new ArrayList<>();
        for (JsonElement slice : trip.getAsJsonArray("flights")) {
            for (JsonElement segment : slice.getAsJsonArray()) {
                segments.add(segment.getAsJsonObject());
            }
        }
        return segments;
    }

    /** The trip's traveler of this name (any case), or null. */
    public static JsonObject traveler(JsonObject trip, String firstName, String lastName) {
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            if (traveler.get("firstName").getAsString().equalsIgnoreCase(firstName == null ? "" : firstName.trim())
                    && traveler.get("lastName").getAsString().equalsIgnoreCase(lastName == null ? "" : lastName.trim())) {
                return traveler;
            }
        }
        return null;
    }

    @Override
    public Object answer(WebServices.Request request) {
        if (request.path.endsWith("/mobilemanage/manage_v1/reservation") && "GET".equals(request.method)) {
            String[] name = String.valueOf(request.header("x-passenger-name")).split("\\|", 2);
            return reservation(request, request.query.get("recordLocator"), name[0], name.length > 1 ? name[1] : "");
        }
        if (request.path.endsWith("/mobileloyalty/loyalty_v1/reservationlist") && "GET".equals(request.method)) {
            return reservationList(request.query.get("aadvantageNumber"));
        }
        return null;
    }

    /**
     * The answer to a reservation request: the trip as the named traveler sees it; for an unknown
     * record locator or name, a 404 whose text is the error's title and message ("title,message",
     * the form the app reads from a failed request's body).
     */
    private Object reservation(WebServices.Request request, String recordLocator, String firstName, String lastName) {
        JsonObject trip = find(recordLocator, firstName, lastName);
        if (trip == null) {
            request.status = 404;
            return new WebServices.Page("text/plain; charset=utf-8", ("Reservation not found,We can't find a trip with record locator "
                    + recordLocator + " for " + firstName + " " + lastName + ". Check the record locator and the name and try again.")
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = trip.deepCopy();
        String id = traveler(trip, firstName, lastName).get("reservationTravelerID").getAsString();
        answer.addProperty("requesterId", id);
        answer.addProperty("requestedTravelerId", id);
        return wrap(answer);
    }

    private static JsonObject wrap(JsonObject reservation) {
        JsonObject response = new JsonObject();
        response.add("reservation", reservation);
        return response;
    }

    /** A member's trips: each with its first flight's date; the full reservation is asked for apart. */
    private Map<String, Object> reservationList(String memberNumber) {
        JsonArray list = new JsonArray();
        for (JsonObject trip : ofMember(memberNumber == null ? "" : memberNumber)) {
            JsonObject item = new JsonObject();
            item.addProperty("recordLocator", trip.get("recordLocator").getAsString());
            item.addProperty("reservationName", trip.get("reservationName").getAsString());
            item.add("pnrCreationDate", trip.get("creationTime"));
            item.add("flightDate", segments(trip).get(0).get("departDate"));
            item.addProperty("reservationSource", "SABRE");
            item.add("reservationStatus", trip.get("reservationStatus"));
            item.addProperty("nextRes", list.size() == 0);
            item.add("lastTravelDate", trip.get("lastTravelDate"));
            item.add("reservation", JsonNull.INSTANCE);
            list.add(item);
        }
        JsonObject myFlights = new JsonObject();
        myFlights.addProperty("fieldErrors", "");
        myFlights.addProperty("presentationErrors", "");
        myFlights.addProperty("infoMessages", "");
        myFlights.add("reservationList", list);
        return Map.of("myFlights", myFlights);
    }

    /** The date of the flight's first departure at or after the given time. */
    private static LocalDate nextDate(Schedule.Flight flight, OffsetDateTime notBefore) {
        LocalDate date = notBefore.atZoneSameInstant(Airports.get(flight.origin).zone).toLocalDate().minusDays(1);
        while (flight.departure(date).isBefore(notBefore)) {
            date = date.plusDays(1);
        }
        return date;
    }

    /** A slice of a trip: its flights, each followed by its date. */
    private static Object[] slice(Object... flightsAndDates) {
        return flightsAndDates;
    }

    /** Builds a trip: travelers {first, last, member number or null}; each slice {flight, date, flight, date...}. */
    private void add(String recordLocator, String[][] travelers, Object[]... slices) {
        OffsetDateTime now = OffsetDateTime.now();
        boolean international = false;
        for (Object[] slice : slices) {
            for (int f = 0; f + 1 < slice.length; f += 2) {
                international |= ((Schedule.Flight) slice[f]).international();
            }
        }
        JsonArray airTravelers = new JsonArray();
        for (int i = 0; i < travelers.length; i++) {
            JsonObject traveler = new JsonObject();
            traveler.addProperty("firstName", travelers[i][0]);
            traveler.addProperty("lastName", travelers[i][1]);
            traveler.addProperty("primary", i == 0);
            traveler.addProperty("reservationTravelerID", travelerId(i));
            traveler.addProperty("needResidentCard", false);
            traveler.addProperty("verifyDocs", international);
            traveler.addProperty("elite", travelers[i][2] != null);
            traveler.addProperty("premiumCreditCardHolder", false);
            traveler.addProperty("checkedIn", false);
            traveler.addProperty("aadvantageNumber", travelers[i][2]);
            traveler.addProperty("upgradesBalance", 0);
            traveler.addProperty("infant", false);
            airTravelers.add(traveler);
        }
        JsonArray flights = new JsonArray();
        JsonArray checkinFlights = new JsonArray();
        OffsetDateTime lastArrival = null;
        String destination = null;
        for (int s = 0; s < slices.length; s++) {
            JsonArray slice = new JsonArray();
            JsonArray checkinSlice = new JsonArray();
            for (int f = 0; f + 1 < slices[s].length; f += 2) {
                Schedule.Flight flight = (Schedule.Flight) slices[s][f];
                LocalDate date = (LocalDate) slices[s][f + 1];
                int flightId = nextFlightId++;
                lastArrival = flight.arrival(date);
                if (s == 0) {
                    destination = flight.destination;
                }
                JsonObject segment = segment(flight, date, flightId, s, f == 0, travelers.length, now);
                slice.add(segment);
                checkinSlice.add(checkinFlight(recordLocator, flight, date, flightId, segment, now));
            }
            flights.add(slice);
            checkinFlights.add(checkinSlice);
        }
        JsonObject trip = reservationFields(recordLocator, "Trip to " + Airports.get(destination).city, international);
        trip.add("airTravelers", airTravelers);
        trip.add("flights", flights);
        JsonObject checkinInfo = new JsonObject();
        checkinInfo.addProperty("promptForNativeSeat", false);
        checkinInfo.add("checkinFlights", checkinFlights);
        trip.add("checkinInfo", checkinInfo);
        trip.addProperty("reservationStatus", "Ticketed");
        trip.addProperty("requesterId", travelerId(0));
        trip.addProperty("requestedTravelerId", travelerId(0));
        trip.addProperty("lastTravelDate", TIME.format(lastArrival));
        trip.addProperty("creationTime", TIME.format(now.minusDays(30).withNano(0)));
        trip.addProperty("ticketType", "ETKT");
        trips.put(recordLocator, trip);
    }

    private static String travelerId(int index) {
        return (index + 1) + ".1";
    }

    /** A reservation's own fields, with no travelers or flights. */
    private static JsonObject reservationFields(String recordLocator, String name, boolean international) {
        JsonObject trip = new JsonObject();
        trip.addProperty("fieldErrors", "");
        trip.addProperty("presentationErrors", "");
        trip.addProperty("infoMessages", "");
        trip.add("airTravelers", new JsonArray());
        trip.add("flights", new JsonArray());
        trip.add("standByFlights", new JsonArray());
        trip.add("disruptedFlights", new JsonArray());
        trip.addProperty("reservationName", name);
        trip.addProperty("recordLocator", recordLocator);
        trip.addProperty("corporateBooking", false);
        trip.addProperty("containsStandbyFlight", false);
        trip.addProperty("international", international);
        trip.addProperty("reservationLocked", false);
        trip.addProperty("allowPassBook", false);
        trip.addProperty("totalUpgradesRequired", "0");
        trip.addProperty("manageUpgrades", false);
        trip.addProperty("upgradePurchaseLimit", "0");
        trip.addProperty("attemptToShowSeatsBeforeCheckin", false);
        trip.addProperty("showReaccomContactInfoScreen", false);
        trip.addProperty("travelAlert", false);
        trip.addProperty("sdfcDeepLink", false);
        trip.addProperty("eligibleForDR", false);
        trip.addProperty("posCountryCode", "US");
        trip.addProperty("eligibleForNativeSeat", true);
        trip.addProperty("basicEconomyPNR", false);
        trip.addProperty("eligibleForBoardingPass", true);
        trip.addProperty("hasStoredValue", false);
        return trip;
    }

    /** One segment: the flight on a date, its status now, gates, cabin and the travelers' seats. */
    private static JsonObject segment(Schedule.Flight flight, LocalDate date, int flightId, int sliceIndex, boolean first,
                                      int travelers, OffsetDateTime now) {
        Airports.Airport origin = Airports.get(flight.origin);
        Airports.Airport destination = Airports.get(flight.destination);
        OffsetDateTime departs = flight.departure(date);
        OffsetDateTime arrives = flight.arrival(date);
        JsonObject segment = new JsonObject();
        segment.addProperty("aircraftType", flight.aircraft);
        segment.addProperty("allowFSN", true);
        segment.addProperty("departDate", TIME.format(departs));
        segment.addProperty("arrivalDate", TIME.format(arrives));
        segment.addProperty("boardingTime", TIME.format(departs.minusMinutes(flight.international() ? 50 : 30)));
        segment.addProperty("originAirportCode", origin.code);
        segment.addProperty("originCity", origin.city);
        segment.addProperty("originCountryCode", origin.countryCode);
        segment.addProperty("originTerminal", terminal(origin.code));
        segment.addProperty("destinationAirportCode", destination.code);
        segment.addProperty("destinationCity", destination.city);
        segment.addProperty("destinationCountryCode", destination.countryCode);
        segment.addProperty("destinationTerminal", terminal(destination.code));
        segment.addProperty("flightNumber", flight.number);
        segment.addProperty("operatingCarrierCode", flight.carrier);
        segment.addProperty("operatingCarrierName", "American Airlines");
        segment.addProperty("marketingCarrierCode", flight.carrier);
        segment.addProperty("marketingCarrierName", "American Airlines");
        segment.addProperty("miles", miles(origin, destination));
        segment.addProperty("oaSegment", false);
        segment.addProperty("showUpgradeStandbyList", false);
        segment.addProperty("updateRequired", false);
        segment.addProperty("wifiCarrier", true);
        segment.addProperty("flightKey", flight.carrier + flight.number + date + origin.code);
        segment.addProperty("flightId", flightId);
        segment.addProperty("containsStandbyFlight", false);
        segment.addProperty("seatButtonEnabled", true);
        segment.addProperty("manageUpgrades", false);
        segment.addProperty("validTicket", true);
        segment.addProperty("sliceIndex", sliceIndex);
        segment.addProperty("isFirstSegment", first);
        segment.addProperty("isInternational", flight.international());
        JsonObject cabin = new JsonObject();
        cabin.addProperty("name", "Coach");
        cabin.addProperty("cabin", 1);
        cabin.addProperty("cabinOriginalName", "Main Cabin");
        cabin.addProperty("numberOfSeatsAuthorizedToSell", 150);
        cabin.addProperty("numberOfSeatsBooked", 120);
        cabin.addProperty("code", "Y");
        segment.add("cabinClass", cabin);
        JsonArray segmentTravelers = new JsonArray();
        int row = 10 + (flightId * 7) % 20;
        for (int i = 0; i < travelers; i++) {
            JsonObject traveler = new JsonObject();
            String seat = row + String.valueOf((char) ('A' + i));
            traveler.addProperty("seatNumber", seat);
            traveler.addProperty("seat", seat);
            traveler.addProperty("reservationTravelerID", travelerId(i));
            traveler.add("specialAssistanceSSRs", new JsonArray());
            traveler.addProperty("exitRowChallengeQuestionRequired", false);
            segmentTravelers.add(traveler);
        }
        segment.add("travelers", segmentTravelers);
        segment.addProperty("seatNo", segmentTravelers.get(0).getAsJsonObject().get("seatNumber").getAsString());
        segment.add("flightStatus", status(flight, departs, arrives, now));
        return segment;
    }

    /** The flight's status at a time: on time before it leaves, in flight, then arrived; with gates. */
    private static JsonObject status(Schedule.Flight flight, OffsetDateTime departs, OffsetDateTime arrives, OffsetDateTime now) {
        boolean departed = !now.isBefore(departs);
        boolean arrived = !now.isBefore(arrives);
        String state = arrived ? "ARRIVED" : departed ? "IN FLIGHT" : "ON TIME";
        JsonObject origin = new JsonObject();
        origin.addProperty("flightStatus", departed ? "DEPARTED" : "ON TIME");
        origin.addProperty("gate", gate(flight.origin, flight.number));
        origin.addProperty("terminal", terminal(flight.origin));
        origin.addProperty(departed ? "actualTime" : "estimatedTime", TIME.format(departs));
        JsonObject destination = new JsonObject();
        destination.addProperty("flightStatus", arrived ? "ARRIVED" : "ON TIME");
        destination.addProperty("gate", gate(flight.destination, flight.number));
        destination.addProperty("terminal", terminal(flight.destination));
        destination.addProperty("baggageClaimArea", String.valueOf(1 + Integer.parseInt(flight.number) % 9));
        destination.addProperty(arrived ? "actualTime" : "estimatedTime", TIME.format(arrives));
        JsonObject status = new JsonObject();
        status.addProperty("arrived", arrived);
        status.addProperty("cancelled", false);
        status.addProperty("departed", departed);
        status.add("originInfo", origin);
        status.add("destinationInfo", destination);
        status.addProperty("flifoFlightStatusPrimary", arrived ? "Arrived" : departed ? "In flight" : "On time");
        status.addProperty("flightStatus", state);
        status.addProperty("validDataPresent", true);
        return status;
    }

    /** Check-in for a segment: open from 24 hours to 45 minutes (international: 60) before it leaves. */
    private static JsonObject checkinFlight(String recordLocator, Schedule.Flight flight, LocalDate date, int flightId,
                                            JsonObject segment, OffsetDateTime now) {
        long minutes = Duration.between(now, flight.departure(date)).toMinutes();
        boolean open = minutes <= 24 * 60 && minutes >= (flight.international() ? 60 : 45);
        JsonObject eligibility = new JsonObject();
        eligibility.addProperty("status", open ? "ELIGIBLE" : "INELIGIBLE");
        eligibility.addProperty("description", open ? "Check-in is open" : minutes > 24 * 60
                ? "Check-in opens 24 hours before departure" : "Check-in is closed");
        JsonArray travelers = new JsonArray();
        for (JsonElement element : segment.getAsJsonArray("travelers")) {
            JsonObject seated = element.getAsJsonObject();
            JsonObject traveler = new JsonObject();
            traveler.addProperty("travelerID", seated.get("reservationTravelerID").getAsString());
            traveler.addProperty("seatNumber", seated.get("seatNumber").getAsString());
            traveler.add("checkinEligibility", eligibility.deepCopy());
            traveler.addProperty("passengerKey", recordLocator + "-" + seated.get("reservationTravelerID").getAsString());
            travelers.add(traveler);
        }
        JsonObject alternate = new JsonObject();
        alternate.addProperty("title", "Check in at the airport");
        alternate.addProperty("text", open ? "" : "Check in at a kiosk or with an agent at " + flight.origin + ".");
        alternate.addProperty("url", "");
        JsonObject checkin = new JsonObject();
        checkin.addProperty("flightId", flightId);
        checkin.addProperty("flightNumber", flight.number);
        checkin.addProperty("originCode", flight.origin);
        checkin.addProperty("destinationCode", flight.destination);
        checkin.add("checkinEligibility", eligibility);
        checkin.add("checkinTravelers", travelers);
        checkin.addProperty("nonOperatingSegment", false);
        checkin.add("alternateCheckinInfo", alternate);
        checkin.addProperty("oaflight", false);
        return checkin;
    }

    /** A gate at an airport for a flight, the same every day: a letter and a number. */
    private static String gate(String airport, String number) {
        int n = Integer.parseInt(number) + airport.charAt(0) + airport.charAt(2);
        return String.valueOf((char) ('A' + n % 5)) + (1 + n % 30);
    }

    private static String terminal(String airport) {
        return "LHR".equals(airport) ? "3" : String.valueOf((char) ('A' + airport.charAt(1) % 4));
    }

    /** Great-circle miles between two airports. */
    private static int miles(Airports.Airport a, Airports.Airport b) {
        double p1 = Math.toRadians(a.latitude);
        double p2 = Math.toRadians(b.latitude);
        double dl = Math.toRadians(b.longitude - a.longitude);
        double c = Math.acos(Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl));
        return (int) Math.round(c * 3958.8);
    }
}
