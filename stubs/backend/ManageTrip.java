/*
 * Part of the local stand-in for the app's web services (see WebServices): managing a trip that the
 * trips area (Trips) holds. Each of the trips' segments gets its manage-trip link (a page this server
 * serves, posted the traveler's name and record locator); cancelling (eligibility, then the cancel,
 * which the trip keeps) and special service requests (a wheelchair or another service for a
 * traveler on a slice, a lap infant held by a traveler; kept on the segments' travelers, where the
 * card shows them) are answered here; so are a schedule change (the flights before and after the
 * airline moved them) and rebooking after the airline cancelled a flight (cancelFirstFlight, which
 * a test calls: the travelers are moved to the next day's flight and may choose another day's).
 * A same-day flight change (eligibility and offers) is offered on a flight whose route the schedule
 * flies again later that day (MPLKRD's JFK-LAX: AA 402), confirmed at a price a traveler; the offer's
 * item bought (offersFulfillment; paid as Store says) moves the segment to that flight; changing a
 * trip answers its eligibility (the slices not flown), the day's flights of the slice's search and
 * the chosen flight's cabins, with the fare difference from the booked flight (fares rise as the
 * day comes closer), the trip summary (that difference for all travelers, with its tax), and puts
 * the change into a store cart, whose purchase (see Store) moves the slice to the new flight.
 *
 * Rules: a domestic trip is cancelled in the app until 24 hours before its first flight leaves;
 * later, an international trip, or one cancelled already, gets the service's popup that sends the
 * traveler to Reservations. Special services are asked for until an hour before the slice's first
 * flight leaves; a lap infant must be under 2 on every flight, one on each adult's lap.
 *
 * Registered before Trips: the links point back at this server's own address, which a request
 * tells (its Host), so they are written into the trips as a reservation is asked for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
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
    private static final DateTimeFormatter TIME = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    private static final DateTimeFormatter HISTORY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    private final WebServices services;
    /** The trips' earlier flights, for the trips whose flights the airline changed: record locator -> slices. */
    private final Map<String, JsonArray> originalFlights = new LinkedHashMap<>();
    private boolean prepared;

    public ManageTrip(WebServices services) {
        this.services = services;
    }

    /** The trips area; on first use, the trips of the jobs here are marked (see prepare). */
    private Trips trips() {
        Trips trips = services.area(Trips.class);
        if (!prepared) {
            prepared = true;
            prepare(trips);
        }
        return trips;
    }

    /**
     * MPLKRD had its flight moved by the airline: it left 90 minutes earlier and Ann Lee had another
     * seat; the trip holds the new time and its schedule change.
     */
    private void prepare(Trips trips) {
        JsonObject moved = trips.find("MPLKRD", "Ann", "Lee");
        JsonArray original = moved.getAsJsonArray("flights").deepCopy();
        for (JsonElement slice : original) {
            for (JsonElement element : slice.getAsJsonArray()) {
                JsonObject segment = element.getAsJsonObject();
                segment.addProperty("departDate", TIME.format(departure(segment).minusMinutes(90)));
                segment.addProperty("arrivalDate", TIME.format(OffsetDateTime.parse(segment.get("arrivalDate").getAsString()).minusMinutes(90)));
                for (JsonElement traveler : segment.getAsJsonArray("travelers")) {
                    traveler.getAsJsonObject().addProperty("seatNumber", "8C");
                }
            }
        }
        originalFlights.put("MPLKRD", original);
        JsonObject change = new JsonObject();
        change.addProperty("timeStamp", TIME.format(OffsetDateTime.now().minusDays(2)));
        change.addProperty("osiIndex", 1);
        change.addProperty("remarkText", "Schedule change");
        moved.add("scheduleChangeInfo", change);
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
        if (path.endsWith("/seatreaccom/history/V1.0") && "POST".equals(request.method)) {
            return scheduleChange(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/mobiledynamicreaccom/api/dynamicReaccom/eligibility/v1.0")) {
            return reaccomEligibility(request);
        }
        if (path.endsWith("/mobiledynamicreaccom/api/dynamicReaccom/reservationsWithSearchDate/v1.0")) {
            return alternativeFlights(request);
        }
        if (path.endsWith("/mobiledynamicreaccom/api/dynamicReaccom/content/v1.0")) {
            return reaccomContent();
        }
        if (path.endsWith("/mobiledynamicreaccom/api/dynamicReaccom/rebookReissue/v1.0") && "POST".equals(request.method)) {
            return rebookReissue(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/mobile-manage/ssr/v2.0/ssrOptions")) {
            return ssrOptions(request);
        }
        if (path.endsWith("/mobile-change/changeTrip/v1.0/eligibility") && "POST".equals(request.method)) {
            return changeTripEligibility(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/mobile-change/changeTrip/v1.0/flights") && "POST".equals(request.method)) {
            return changeTripFlights(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/mobile-change/changeTrip/v1.0/cabins") && "POST".equals(request.method)) {
            return changeTripCabins(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/mobile-change/changeTrip/v1.0/tripSummary") && "POST".equals(request.method)) {
            return changeTripSummary(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/mobile-change/changeTrip/v1.0/shoppingCart") && "POST".equals(request.method)) {
            return changeTripCart(JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/mobile-manage/sdfc/v1.0/eligibility") && "POST".equals(request.method)) {
            return sdfcEligibility(JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ((path.endsWith("/mobile-manage/sdfc/v1.0/offers") || path.endsWith("/mobilemanage/manage_v1/offers")) && "POST".equals(request.method)) {
            return sdfcOffers(JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("offersFulfillment") && "POST".equals(request.method)) {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            // A load-factor upgrade's fulfillment is the upgrades area's.
            return "LFBU".equals(string(body.getAsJsonArray("offers").get(0).getAsJsonObject(), "productType")) ? null : sdfcFulfillment(body);
        }
        if (path.endsWith("/mobile-manage/ssr/v1.0/ssrUpdate") && "POST".equals(request.method)) {
            return ssrUpdate(JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/mobile-manage/ssr/v1.0/lapInfantEligibility")) {
            return lapInfantEligibility(request);
        }
        if (path.endsWith("/mobile-manage/ssr/v1.0/addLapInfant") && "POST".equals(request.method)) {
            return addLapInfant(JsonParser.parseString(request.body).getAsJsonObject());
        }
        return null;
    }

    // ---- change trip

    /**
     * Whether the named traveler's trip can be changed in the app, with its slices (those not flown
     * yet can be chosen) and the last date a new flight may be searched for (a year from now). A
     * cancelled trip gets the service's popup.
     */
    private Object changeTripEligibility(WebServices.Request request, JsonObject body) {
        String recordLocator = body.get("recordLocator").getAsString();
        String firstName = body.get("firstName").getAsString();
        String lastName = body.get("lastName").getAsString();
        JsonObject trip = trips().find(recordLocator, firstName, lastName);
        if (trip == null) {
            return notFound(request, recordLocator, firstName, lastName);
        }
        if (cancelled(trip)) {
            Map<String, Object> popup = new LinkedHashMap<>();
            popup.put("title", "We can't change this trip");
            popup.put("message", "This trip is cancelled.");
            popup.put("type", "error");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errorPopUpContent", popup);
            return answer;
        }
        List<Map<String, Object>> slices = new ArrayList<>();
        JsonArray flights = trip.getAsJsonArray("flights");
        for (int i = 0; i < flights.size(); i++) {
            JsonArray slice = flights.get(i).getAsJsonArray();
            JsonObject first = slice.get(0).getAsJsonObject();
            JsonObject last = slice.get(slice.size() - 1).getAsJsonObject();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("originAirport", Map.of("airportCode", first.get("originAirportCode").getAsString(),
                    "countryCode", first.get("originCountryCode").getAsString()));
            info.put("destinationAirport", Map.of("airportCode", last.get("destinationAirportCode").getAsString(),
                    "countryCode", last.get("destinationCountryCode").getAsString()));
            info.put("departDate", first.get("departDate").getAsString());
            info.put("sliceIndex", i);
            info.put("label", i == 0 ? "Depart" : "Return");
            info.put("flown", departure(first).isBefore(OffsetDateTime.now()));
            slices.add(info);
        }
        List<String> passengerIds = new ArrayList<>();
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            passengerIds.add(traveler.getAsJsonObject().get("reservationTravelerID").getAsString());
        }
        Map<String, Object> nativeInfo = new LinkedHashMap<>();
        nativeInfo.put("firstName", firstName);
        nativeInfo.put("lastName", lastName);
        nativeInfo.put("slices", slices);
        nativeInfo.put("maxSelectableDate", LocalDate.now().plusYears(1).toString());
        nativeInfo.put("passengerIds", passengerIds);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nativeChangeTripInfo", nativeInfo);
        info.put("flightSelectionCallouts", List.of());
        info.put("editTripCallouts", List.of());
        return Map.of("changeTripEligibilityInfo", info);
    }

    /**
     * A made-up fare of a flight on a date: from its minutes in the air, dearer each day closer than
     * two weeks out (the change's fare difference compares two).
     */
    private static int fare(Schedule.Flight flight, LocalDate date) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(Airports.get(flight.origin).zone), date);
        return 50 + flight.minutes / 2 + 25 * (int) Math.max(0, 14 - days);
    }

    /** What a trip's slice costs more on this flight and date than on its booked flight (none is lower). */
    private static int difference(JsonObject trip, int current, Schedule.Flight flight, LocalDate date) {
        JsonObject booked = slice(trip, current).get(0);
        LocalDate bookedDate = departure(booked).atZoneSameInstant(Airports.get(booked.get("originAirportCode").getAsString()).zone).toLocalDate();
        return Math.max(0, fare(flight, date) - fare(Schedule.byNumber(booked.get("flightNumber").getAsString()), bookedDate));
    }

    private static Map<String, Object> place(String code) {
        Airports.Airport airport = Airports.get(code);
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("airportCode", airport.code);
        place.put("airportName", airport.name);
        place.put("cityName", airport.city);
        place.put("state", airport.stateCode == null ? "" : airport.stateCode);
        return place;
    }

    private static Map<String, Object> money(double amount) {
        Map<String, Object> money = new LinkedHashMap<>();
        money.put("zero", amount == 0);
        money.put("currencySymbol", "$");
        money.put("currencyCode", "USD");
        money.put("amount", amount);
        return money;
    }

    /** A flight that a trip's slice can be changed to, on a date, in the form of the change's lists. */
    private static Map<String, Object> changeSlice(JsonObject trip, int current, Schedule.Flight flight, LocalDate date) {
        OffsetDateTime departs = flight.departure(date);
        OffsetDateTime arrives = flight.arrival(date);
        int difference = difference(trip, current, flight, date);
        Map<String, Object> aircraft = new LinkedHashMap<>();
        aircraft.put("carrierCode", flight.carrier);
        aircraft.put("carrier", "American Airlines");
        aircraft.put("flightNumber", flight.number);
        aircraft.put("code", flight.aircraft);
        aircraft.put("name", flight.aircraft);
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("origin", place(flight.origin));
        segment.put("destination", place(flight.destination));
        segment.put("departureTime", CLOCK.format(departs));
        segment.put("arrivalTime", CLOCK.format(arrives));
        segment.put("departureDate", TIME.format(departs));
        segment.put("aircraft", aircraft);
        segment.put("onTimePerformance", Map.of());
        segment.put("durationMinutes", flight.minutes);
        segment.put("amenities", List.of());
        segment.put("connectionMinutes", 0);
        segment.put("cabinDetails", List.of(Map.of("name", "Main Cabin", "bookingCode", "Y", "meals", List.of(), "cabinClass", "COACH")));
        Map<String, Object> slice = new LinkedHashMap<>();
        slice.put("direction", current == 0 ? "Depart" : "Return");
        slice.put("trueOrigin", place(flight.origin));
        slice.put("trueDestination", place(flight.destination));
        slice.put("chooseClassHeader", flight.origin + " to " + flight.destination);
        slice.put("departureTime", CLOCK.format(departs));
        slice.put("arrivalTime", CLOCK.format(arrives));
        slice.put("arrivalDate", TIME.format(arrives));
        slice.put("departureDate", TIME.format(departs));
        slice.put("lowestPossibleFare", difference);
        slice.put("lowestPossibleFareText", "+$" + difference);
        slice.put("lowestPossibleFarePositive", difference > 0);
        slice.put("totalDurationMinutes", flight.minutes);
        slice.put("stopText", "Nonstop");
        slice.put("stopCount", 0);
        slice.put("stopList", List.of());
        slice.put("originalTripType", trip.getAsJsonArray("flights").size() > 1 ? "ROUND_TRIP" : "ONE_WAY");
        slice.put("changeTripType", "SAME_CABIN");
        slice.put("changeTripTypeText", "Main Cabin");
        slice.put("alerts", List.of());
        slice.put("viewDetailsDisclosures", Map.of("amenitiesDisclosure", ""));
        slice.put("segments", List.of(segment));
        slice.put("bookAtAirport", false);
        return slice;
    }

    /** The cabins of the flight chosen (its index in the day's flights): Main Cabin at the fare difference. */
    private Object changeTripCabins(WebServices.Request request, JsonObject body) {
        String recordLocator = body.get("recordLocator").getAsString();
        JsonObject trip = null;
        for (JsonObject candidate : trips().all()) {
            if (candidate.get("recordLocator").getAsString().equalsIgnoreCase(recordLocator)) {
                trip = candidate;
            }
        }
        int current = body.has("currentSlice") && !body.get("currentSlice").isJsonNull() ? body.get("currentSlice").getAsInt() : 0;
        JsonObject search = null;
        for (JsonElement details : body.getAsJsonArray("flightDetails")) {
            if (details.getAsJsonObject().get("sliceIndex").getAsInt() == current) {
                search = details.getAsJsonObject();
            }
        }
        JsonObject selection = body.getAsJsonObject("cabinSelectionInfo");
        int index = selection.getAsJsonArray("solutionIndexList").get(0).getAsJsonObject().get("index").getAsInt();
        LocalDate date = LocalDate.parse(search.get("departDate").getAsString().substring(0, 10));
        Schedule.Flight flight = Schedule.between(search.getAsJsonObject("originAirport").get("airportCode").getAsString(),
                search.getAsJsonObject("destinationAirport").get("airportCode").getAsString()).get(index);
        int difference = difference(trip, current, flight, date);
        Map<String, Object> price = new LinkedHashMap<>(money(difference));
        price.put("currencyText", "$" + difference);
        price.put("positiveValue", difference > 0);
        price.put("roundedCurrencyText", "$" + difference);
        Map<String, Object> cabin = new LinkedHashMap<>();
        cabin.put("cacheKey", selection.get("cacheKey").getAsString());
        cabin.put("solutionIndex", index);
        cabin.put("cabinType", "COACH");
        cabin.put("flagship", false);
        cabin.put("fareType", "MAIN");
        cabin.put("changeType", "SAME_CABIN");
        cabin.put("changeFeeWaived", true);
        cabin.put("cabinDisplayText", "Main Cabin");
        cabin.put("seatsLeft", 9);
        cabin.put("netPrice", price);
        Map<String, Object> solution = new LinkedHashMap<>();
        solution.put("sliceHash", flight.carrier + flight.number + "-" + date);
        solution.put("sliceInfo", changeSlice(trip, current, flight, date));
        solution.put("classList", List.of(Map.of("cabinTabTitle", "Main", "cabinList", List.of(cabin))));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cabinsSolution", solution);
        info.put("callouts", List.of());
        return Map.of("changeTripCabinInfo", info);
    }

    /**
     * The flights that the chosen slice can be changed to: the daily flights between the airports
     * of its search on its date, with the fare difference from the trip's flight (none is lower).
     */
    private Object changeTripFlights(WebServices.Request request, JsonObject body) {
        String recordLocator = body.get("recordLocator").getAsString();
        String firstName = body.get("firstName").getAsString();
        String lastName = body.get("lastName").getAsString();
        JsonObject trip = trips().find(recordLocator, firstName, lastName);
        if (trip == null) {
            return notFound(request, recordLocator, firstName, lastName);
        }
        int current = body.has("currentSlice") && !body.get("currentSlice").isJsonNull() ? body.get("currentSlice").getAsInt() : 0;
        JsonObject search = null;
        for (JsonElement details : body.getAsJsonArray("flightDetails")) {
            if (details.getAsJsonObject().get("sliceIndex").getAsInt() == current) {
                search = details.getAsJsonObject();
            }
        }
        String origin = search.getAsJsonObject("originAirport").get("airportCode").getAsString();
        String destination = search.getAsJsonObject("destinationAirport").get("airportCode").getAsString();
        LocalDate date = LocalDate.parse(search.get("departDate").getAsString().substring(0, 10));
        JsonObject booked = trip.getAsJsonArray("flights").get(current).getAsJsonArray().get(0).getAsJsonObject();
        String cacheKey = recordLocator + "-" + current + "-" + date;
        List<Map<String, Object>> solutions = new ArrayList<>();
        for (Schedule.Flight flight : Schedule.between(origin, destination)) {
            Map<String, Object> slice = changeSlice(trip, current, flight, date);
            Map<String, Object> solution = new LinkedHashMap<>();
            solution.put("sliceHash", flight.carrier + flight.number + "-" + date);
            solution.put("sliceInfo", slice);
            solution.put("solutionIndexList", List.of(Map.of("cabinType", "COACH", "index", solutions.size())));
            solutions.add(solution);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("cacheKey", cacheKey);
        list.put("previousTripHeader", Map.of("headerText", "Your trip", "displayText", describe(booked), "linkInfo", List.of(), "currencyTotal", money(0)));
        list.put("changeFeeHeader", Map.of("headerText", "Change fee", "displayText", "No change fee", "linkInfo", List.of(), "currencyTotal", money(0)));
        list.put("solutionList", solutions);
        list.put("callouts", List.of());
        Map<String, Object> reshop = new LinkedHashMap<>();
        reshop.put("flightListInfo", list);
        return Map.of("changeTripReshopInfo", reshop);
    }

    /** The changes priced in a trip summary, by their booking details key: trip, slice, flight, date, fare difference, tax. */
    private final Map<String, Object[]> changes = new LinkedHashMap<>();

    /**
     * The summary of the flight chosen for the current slice (its index in the day's flights): the
     * fare difference for all the trip's travelers, its tax, the old and the new fare; kept under
     * a booking details key for the cart.
     */
    private synchronized Object changeTripSummary(WebServices.Request request, JsonObject body) {
        String cacheKey = body.get("cacheKey").getAsString();
        String recordLocator = cacheKey.substring(0, Math.max(0, cacheKey.indexOf('-')));
        String lastName = body.get("lastName").getAsString();
        JsonObject trip = tripByLocator(recordLocator);
        if (trip == null || !travelerNames(trip).toLowerCase(Locale.US).contains(" " + lastName.toLowerCase(Locale.US))) {
            return notFound(request, recordLocator, "", lastName);
        }
        int current = body.has("currentSlice") && !body.get("currentSlice").isJsonNull() ? body.get("currentSlice").getAsInt() : 0;
        JsonObject search = null;
        for (JsonElement details : body.getAsJsonArray("flightDetails")) {
            if (details.getAsJsonObject().get("sliceIndex").getAsInt() == current) {
                search = details.getAsJsonObject();
            }
        }
        LocalDate date = LocalDate.parse(search.get("departDate").getAsString().substring(0, 10));
        Schedule.Flight flight = Schedule.between(search.getAsJsonObject("originAirport").get("airportCode").getAsString(),
                search.getAsJsonObject("destinationAirport").get("airportCode").getAsString()).get(body.get("selectedSolutionIndex").getAsInt());
        int travelers = trip.getAsJsonArray("airTravelers").size();
        JsonObject booked = slice(trip, current).get(0);
        int oldFare = fare(Schedule.byNumber(booked.get("flightNumber").getAsString()),
                departure(booked).atZoneSameInstant(Airports.get(booked.get("originAirportCode").getAsString()).zone).toLocalDate()) * travelers;
        BigDecimal difference = BigDecimal.valueOf(difference(trip, current, flight, date) * travelers).setScale(2);
        BigDecimal tax = difference.multiply(new BigDecimal("0.075")).setScale(2, RoundingMode.HALF_UP);
        String key = "CHG" + (changes.size() + 1) + "-" + recordLocator;
        changes.put(key, new Object[] {trip, current, flight, date, difference, tax});
        Map<String, Object> slice = new LinkedHashMap<>(changeSlice(trip, current, flight, date));
        slice.put("sliceIndex", current);
        // the seats are chosen on the trip's flight that the new one takes the place of
        ((Map<String, Object>) ((List<?>) slice.get("segments")).get(0)).put("segmentId", booked.get("flightId").getAsInt());
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("baseFareInfo", line("Fare difference", difference));
        details.put("penaltyFareInfo", line("Change fee", BigDecimal.ZERO));
        details.put("taxTotalInfo", line("Taxes and fees", tax));
        details.put("subTotalInfo", line("Subtotal", difference.add(tax)));
        details.put("previousTripTotalInfo", line("Previous flight", BigDecimal.valueOf(oldFare)));
        details.put("newTripTotal", line("New flight", BigDecimal.valueOf(oldFare).add(difference)));
        Map<String, Object> pricing = new LinkedHashMap<>();
        pricing.put("paxDisplayText", travelers == 1 ? "1 traveler" : travelers + " travelers");
        pricing.put("fareTotalInfo", line("Total due", difference.add(tax)));
        pricing.put("paxPricingDetails", details);
        pricing.put("priceAndTaxDetails", Map.of("taxes", List.of(Map.of("code", "US", "name", "U.S. transportation tax", "netPrice", netPrice(tax))),
                "saleFareTotal", line("Taxes and fees total", tax)));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bookingDetailsKey", key);
        info.put("selectionSolutionInfo", List.of(Map.of("tripSummarySliceInfo", slice)));
        info.put("pricingInfo", pricing);
        info.put("callouts", List.of());
        return Map.of("tripSummaryInfo", info, "analyticsData", Map.of("amr.true_ond", flight.origin + flight.destination));
    }

    /**
     * The summary's change into a store cart (see Store): bought, the slice's flight becomes the
     * new one on its date.
     */
    private synchronized Object changeTripCart(JsonObject body) {
        Object[] change = changes.get(body.get("bookingDetailsKey").getAsString());
        if (change == null || !((JsonObject) change[0]).get("recordLocator").getAsString().equalsIgnoreCase(body.get("recordLocator").getAsString())) {
            return Map.of("errorPopUpContent", Map.of("title", "We can't change this trip", "message", "This change is no longer available. Please search again.", "type", "error"));
        }
        JsonObject trip = (JsonObject) change[0];
        int current = (Integer) change[1];
        Schedule.Flight flight = (Schedule.Flight) change[2];
        LocalDate date = (LocalDate) change[3];
        BigDecimal tax = (BigDecimal) change[5];
        String title = flight.carrier + " " + flight.number + " " + flight.origin + " to " + flight.destination + ", " + DAY.format(date);
        Store.Item item = new Store.Item("Flight", title, "New flight for " + travelerNames(trip), (BigDecimal) change[4], tax, () -> {
            for (JsonObject segment : slice(trip, current)) {
                segment.addProperty("flightNumber", flight.number);
                segment.addProperty("flightKey", flight.carrier + flight.number + date + flight.origin);
                segment.addProperty("departDate", TIME.format(flight.departure(date)));
                segment.addProperty("arrivalDate", TIME.format(flight.arrival(date)));
                segment.addProperty("boardingTime", TIME.format(flight.departure(date).minusMinutes(flight.international() ? 50 : 30)));
                segment.getAsJsonObject("flightStatus").getAsJsonObject("originInfo").addProperty("estimatedTime", TIME.format(flight.departure(date)));
                segment.getAsJsonObject("flightStatus").getAsJsonObject("destinationInfo").addProperty("estimatedTime", TIME.format(flight.arrival(date)));
            }
        });
        return Map.of("shoppingCartId", services.area(Store.class).addToCart(null, trip.get("recordLocator").getAsString(), List.of(item)));
    }

    private static Map<String, Object> line(String title, BigDecimal amount) {
        return Map.of("title", title, "netPrice", netPrice(amount));
    }

    private static Map<String, Object> netPrice(BigDecimal amount) {
        Map<String, Object> price = new LinkedHashMap<>(money(amount.doubleValue()));
        price.put("currencyText", "$" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        price.put("positiveValue", amount.signum() > 0);
        price.put("roundedCurrencyText", "$" + amount.setScale(0, RoundingMode.HALF_UP).toPlainString());
        return price;
    }

    // ---- same-day flight change

    /** The price of a confirmed same-day change, for each traveler. */
    private static final String SDFC_PRICE = "75.00";

    /** The trip with this record locator (the same-day change requests name no traveler), or null. */
    private JsonObject tripByLocator(String recordLocator) {
        for (JsonObject trip : trips().all()) {
            if (trip.get("recordLocator").getAsString().equalsIgnoreCase(recordLocator)) {
                return trip;
            }
        }
        return null;
    }

    /** The trip's segment with this flight id, or null. */
    private static JsonObject segmentById(JsonObject trip, int flightId) {
        for (JsonObject segment : Trips.segments(trip)) {
            if (segment.get("flightId").getAsInt() == flightId) {
                return segment;
            }
        }
        return null;
    }

    /**
     * The daily flights of the segment's route that leave later on the segment's day (in the
     * origin's time); none when the trip is cancelled or the segment's flight has left.
     */
    private static List<Schedule.Flight> laterFlights(JsonObject trip, JsonObject segment) {
        List<Schedule.Flight> later = new ArrayList<>();
        OffsetDateTime departs = departure(segment);
        if (cancelled(trip) || departs.isBefore(OffsetDateTime.now())) {
            return later;
        }
        LocalDate day = departs.atZoneSameInstant(Airports.get(segment.get("originAirportCode").getAsString()).zone).toLocalDate();
        for (Schedule.Flight flight : Schedule.between(segment.get("originAirportCode").getAsString(), segment.get("destinationAirportCode").getAsString())) {
            if (flight.departure(day).isAfter(departs)) {
                later.add(flight);
            }
        }
        return later;
    }

    /** Per slice of the request, its flights that have a later flight the same day: offered the same-day change. */
    private Object sdfcEligibility(JsonObject body) {
        JsonObject trip = tripByLocator(body.get("recordLocator").getAsString());
        List<List<Map<String, Object>>> slices = new ArrayList<>();
        for (JsonElement slice : body.getAsJsonArray("flights")) {
            List<Map<String, Object>> offers = new ArrayList<>();
            for (JsonElement flight : slice.getAsJsonArray()) {
                int flightId = flight.getAsJsonObject().get("flightId").getAsInt();
                JsonObject segment = trip == null ? null : segmentById(trip, flightId);
                if (segment != null && !laterFlights(trip, segment).isEmpty()) {
                    offers.add(Map.of("flightId", flightId, "products", List.of("SDFC")));
                }
            }
            slices.add(offers);
        }
        Map<String, Object> eligible = new LinkedHashMap<>();
        eligible.put("recordLocator", body.get("recordLocator").getAsString());
        eligible.put("flights", slices);
        return Map.of("eligibleOffers", eligible);
    }

    /**
     * The same-day change offers for the slice of the request: each later flight of its route that
     * day, confirmed at SDFC_PRICE a traveler (its total: for all of them); the trip's travelers of the
     * request are offered it.
     */
    private Object sdfcOffers(JsonObject body) {
        String recordLocator = body.get("recordLocator").getAsString();
        JsonObject trip = tripByLocator(recordLocator);
        List<String> travelerIds = new ArrayList<>();
        for (JsonElement traveler : body.getAsJsonArray("airTravelers")) {
            travelerIds.add(traveler.getAsJsonObject().get("travelerId").getAsString());
        }
        List<Map<String, Object>> offerSlices = new ArrayList<>();
        List<Map<String, Object>> prices = new ArrayList<>();
        for (JsonElement slice : body.getAsJsonArray("flights")) {
            for (JsonElement flight : slice.getAsJsonArray()) {
                JsonObject segment = trip == null ? null : segmentById(trip, flight.getAsJsonObject().get("flightId").getAsInt());
                if (segment == null) {
                    continue;
                }
                LocalDate day = departure(segment).atZoneSameInstant(Airports.get(segment.get("originAirportCode").getAsString()).zone).toLocalDate();
                for (Schedule.Flight later : laterFlights(trip, segment)) {
                    String group = "P" + (prices.size() + 1);
                    Map<String, Object> price = new LinkedHashMap<>();
                    price.put("priceGroupId", group);
                    price.put("priceType", "CONFIRMED");
                    price.put("total", new BigDecimal(SDFC_PRICE).multiply(BigDecimal.valueOf(travelerIds.size())).toPlainString());
                    price.put("amount", SDFC_PRICE);
                    price.put("currency", "USD");
                    price.put("displayPrice", SDFC_PRICE);
                    price.put("tax", "0.00");
                    price.put("refunds", "0.00");
                    prices.add(price);
                    Map<String, Object> offered = new LinkedHashMap<>();
                    offered.put("flightNumber", later.number);
                    offered.put("operatingCarrierCode", later.carrier);
                    offered.put("departDate", TIME.format(later.departure(day)));
                    offered.put("arrivalDate", TIME.format(later.arrival(day)));
                    offered.put("originAirportCode", later.origin);
                    offered.put("destinationAirportCode", later.destination);
                    offered.put("operatingCarrierName", "American Airlines");
                    offered.put("duration", later.minutes);
                    offered.put("cabin", "Main Cabin");
                    offered.put("wifiCarrier", true);
                    offered.put("flightId", segment.get("flightId").getAsInt());
                    Map<String, Object> offerSlice = new LinkedHashMap<>();
                    offerSlice.put("offerCategory", List.of("CONFIRMED"));
                    offerSlice.put("flights", List.of(offered));
                    offerSlice.put("priceGroupIds", List.of(group));
                    offerSlice.put("itemIds", List.of(recordLocator + "-" + later.carrier + later.number + "-" + day + "-CONFIRMED"));
                    offerSlices.add(offerSlice);
                }
            }
        }
        Map<String, Object> offers = new LinkedHashMap<>();
        offers.put("recordLocator", recordLocator);
        Map<String, Object> products = new LinkedHashMap<>();
        products.put("sdfc", offerSlices.isEmpty() ? null : Map.of("travelerIds", travelerIds, "price", prices, "offerSlices", offerSlices));
        offers.put("offerProducts", products);
        return Map.of("offers", offers);
    }

    /**
     * A same-day change bought (the offer's item): when the payment goes through (see Store), the
     * trip's segment flies the later flight of the item on its day; otherwise the card is declined.
     */
    private synchronized Object sdfcFulfillment(JsonObject body) {
        String item = body.getAsJsonArray("offers").get(0).getAsJsonObject().getAsJsonArray("paxItems").get(0).getAsJsonObject().get("itemId").getAsString();
        JsonObject trip = tripByLocator(string(body, "recordLocator"));
        boolean paid = services.area(Store.class).acceptPayments;
        boolean moved = false;
        for (JsonObject segment : trip == null || !paid ? List.<JsonObject>of() : Trips.segments(trip)) {
            LocalDate day = departure(segment).atZoneSameInstant(Airports.get(segment.get("originAirportCode").getAsString()).zone).toLocalDate();
            for (Schedule.Flight later : laterFlights(trip, segment)) {
                if (item.equals(trip.get("recordLocator").getAsString() + "-" + later.carrier + later.number + "-" + day + "-CONFIRMED")) {
                    segment.addProperty("flightNumber", later.number);
                    segment.addProperty("departDate", TIME.format(later.departure(day)));
                    segment.addProperty("arrivalDate", TIME.format(later.arrival(day)));
                    segment.addProperty("boardingTime", TIME.format(later.departure(day).minusMinutes(30)));
                    segment.getAsJsonObject("flightStatus").getAsJsonObject("originInfo").addProperty("estimatedTime", TIME.format(later.departure(day)));
                    segment.getAsJsonObject("flightStatus").getAsJsonObject("destinationInfo").addProperty("estimatedTime", TIME.format(later.arrival(day)));
                    moved = true;
                }
            }
        }
        Map<String, Object> fulfillment = new LinkedHashMap<>();
        fulfillment.put("fulfillmentStatus", moved ? "SUCCESS" : "FAILURE");
        fulfillment.put("reasonForStatus", paid ? "" : "CC_NOT_PROCESSED");
        fulfillment.put("presentationErrors", moved ? null : paid ? "This flight change is no longer available." : "Your card was declined. Please use another card.");
        return Map.of("offersFulfillment", fulfillment);
    }

    // ---- the trips' links

    /** Each segment's manage-trip link: this server's page, posted the traveler's name and the record locator. */
    private void links(String base) {
        for (JsonObject trip : trips().all()) {
            JsonObject traveler = trip.getAsJsonArray("airTravelers").get(0).getAsJsonObject();
            for (JsonObject segment : Trips.segments(trip)) {
                segment.add("manageTripLinkInfo", link("Manage trip", "Change or cancel your trip, add a trip credit or request a refund.",
                        base + "/pages/manage-trip", trip, traveler));
                JsonObject change = new JsonObject();
                change.addProperty("keyAction", false);
                change.addProperty("eligible", !cancelled(trip));
                change.add("linkInfo", link("Change trip", "Change your flights.", base + "/pages/manage-trip", trip, traveler));
                segment.add("changeReservationInfo", change);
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
        OffsetDateTime first = departure(Trips.segments(trip).get(0));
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

    // ---- schedule change

    /** A trip's flights before and after the airline changed them, each change of a flight marked. */
    private Object scheduleChange(WebServices.Request request, JsonObject body) {
        String recordLocator = string(body, "recordLocator");
        JsonObject trip = trips().find(recordLocator, string(body, "firstName"), string(body, "lastName"));
        JsonArray original = trip == null ? null : originalFlights.get(trip.get("recordLocator").getAsString());
        if (original == null) {
            return notFound(request, recordLocator, string(body, "firstName"), string(body, "lastName"));
        }
        JsonArray updated = trip.getAsJsonArray("flights");
        List<String> updates = new ArrayList<>();
        List<List<Object>> before = new ArrayList<>();
        List<List<Object>> after = new ArrayList<>();
        for (int s = 0; s < updated.size(); s++) {
            List<Object> oldSlice = new ArrayList<>();
            List<Object> newSlice = new ArrayList<>();
            JsonArray oldSegments = original.get(s).getAsJsonArray();
            JsonArray newSegments = updated.get(s).getAsJsonArray();
            for (int i = 0; i < newSegments.size(); i++) {
                JsonObject was = oldSegments.get(i).getAsJsonObject();
                JsonObject now = newSegments.get(i).getAsJsonObject();
                Map<String, Boolean> changed = new LinkedHashMap<>();
                changed.put("departTime", !was.get("departDate").equals(now.get("departDate")));
                changed.put("arrivalTime", !was.get("arrivalDate").equals(now.get("arrivalDate")));
                changed.put("flightNumber", !was.get("flightNumber").equals(now.get("flightNumber")));
                changed.put("aircraftType", !was.get("aircraftType").equals(now.get("aircraftType")));
                changed.put("seatChanged", !was.get("travelers").toString().equals(now.get("travelers").toString()));
                changed.put("departOrArrivalAirport", !was.get("originAirportCode").equals(now.get("originAirportCode"))
                        || !was.get("destinationAirportCode").equals(now.get("destinationAirportCode")));
                changed.put("connectingAirport", false);
                changed.put("operatingCarrier", !was.get("operatingCarrierCode").equals(now.get("operatingCarrierCode")));
                long minutes = Duration.between(departure(was), departure(now)).toMinutes();
                if (minutes != 0) {
                    updates.add("AA " + now.get("flightNumber").getAsString() + " leaves " + Math.abs(minutes) / 60 + " h "
                            + Math.abs(minutes) % 60 + " min " + (minutes > 0 ? "later" : "earlier"));
                }
                if (changed.get("seatChanged")) {
                    updates.add("Your seats on AA " + now.get("flightNumber").getAsString() + " changed");
                }
                oldSlice.add(historySegment(was, s, changed));
                newSlice.add(historySegment(now, s, changed));
            }
            before.add(oldSlice);
            after.add(newSlice);
        }
        List<Object> travelers = new ArrayList<>();
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("firstName", traveler.get("firstName").getAsString());
            entry.put("middleName", null);
            entry.put("lastName", traveler.get("lastName").getAsString());
            entry.put("reservationTravelerID", traveler.get("reservationTravelerID").getAsString());
            entry.put("aadvantageNumber", string(traveler, "aadvantageNumber"));
            travelers.add(entry);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("recordLocator", trip.get("recordLocator").getAsString());
        answer.put("changeInfo", Map.of("tripUpdates", updates, "disclaimerTexts",
                List.of("If your new flights don't work for you, you can change your trip or cancel it for a refund.")));
        answer.put("timeFormat", "h:mm a");
        answer.put("airTravelers", travelers);
        answer.put("originalFlights", before);
        answer.put("updatedFlights", after);
        return answer;
    }

    private static Map<String, Object> historySegment(JsonObject segment, int sliceIndex, Map<String, Boolean> changed) {
        Airports.Airport origin = Airports.get(segment.get("originAirportCode").getAsString());
        Airports.Airport destination = Airports.get(segment.get("destinationAirportCode").getAsString());
        OffsetDateTime departs = departure(segment);
        OffsetDateTime arrives = OffsetDateTime.parse(segment.get("arrivalDate").getAsString());
        long minutes = Duration.between(departs, arrives).toMinutes();
        List<Object> seats = new ArrayList<>();
        for (JsonElement element : segment.getAsJsonArray("travelers")) {
            JsonObject traveler = element.getAsJsonObject();
            String seat = traveler.get("seatNumber").getAsString();
            seats.add(Map.of("reservationTravelerID", traveler.get("reservationTravelerID").getAsString(), "seatNumber", seat,
                    "seatDescription", "Main Cabin", "seatPosition", seatPosition(seat)));
        }
        JsonObject cabin = segment.getAsJsonObject("cabinClass");
        Map<String, Object> history = new LinkedHashMap<>();
        history.put("aircraftCode", segment.get("aircraftType").getAsString());
        history.put("aircraftType", segment.get("aircraftType").getAsString());
        history.put("arrivalDate", HISTORY_TIME.format(arrives));
        history.put("cabinClass", Map.of("name", cabin.get("name").getAsString(), "cabinOriginalName", cabin.get("cabinOriginalName").getAsString()));
        history.put("departDate", HISTORY_TIME.format(departs));
        history.put("destinationAirportCode", destination.code);
        history.put("duration", minutes / 60 + "h " + minutes % 60 + "m");
        history.put("destinationCity", destination.city);
        history.put("destinationStateOrCountry", destination.stateCode != null ? destination.stateCode : destination.countryCode);
        history.put("flightNumber", segment.get("flightNumber").getAsString());
        history.put("highlightedFields", changed);
        history.put("marketingCarrierCode", segment.get("marketingCarrierCode").getAsString());
        history.put("marketingCarrierName", segment.get("marketingCarrierName").getAsString());
        history.put("operatingCarrierCode", segment.get("operatingCarrierCode").getAsString());
        history.put("operatingCarrierName", segment.get("operatingCarrierName").getAsString());
        history.put("originAirportCode", origin.code);
        history.put("originCity", origin.city);
        history.put("originStateOrCountry", origin.stateCode != null ? origin.stateCode : origin.countryCode);
        history.put("travelers", seats);
        history.put("sliceId", sliceIndex);
        history.put("wifiCarrier", segment.get("wifiCarrier").getAsBoolean());
        return history;
    }

    private static String seatPosition(String seat) {
        char letter = seat.charAt(seat.length() - 1);
        return letter == 'A' || letter == 'F' ? "Window" : letter == 'C' || letter == 'D' ? "Aisle" : "Middle";
    }

    // ---- rebooking (dynamic reaccommodation)

    /** The trips whose first flight the airline cancelled: record locator -> that slice as it was booked. */
    private final Map<String, JsonArray> cancelledSlices = new LinkedHashMap<>();
    /** Of those, the trips whose travelers may not choose another flight. */
    private final java.util.Set<String> withoutChoice = new java.util.HashSet<>();

    /**
     * The airline cancels the first flight of a trip (an operations event, which a test sets off): the
     * trip's travelers are rebooked on the same flight a day later, and the trip can be rebooked.
     */
    public synchronized void cancelFirstFlight(String recordLocator) {
        cancelFirstFlight(recordLocator, true);
    }

    /** As above; without a choice, the travelers keep the flight they are rebooked on (no other flights offered). */
    public synchronized void cancelFirstFlight(String recordLocator, boolean choice) {
        JsonObject trip = byRecordLocator(recordLocator);
        JsonArray slice = trip.getAsJsonArray("flights").get(0).getAsJsonArray();
        cancelledSlices.put(trip.get("recordLocator").getAsString(), slice.deepCopy());
        if (!choice) {
            withoutChoice.add(trip.get("recordLocator").getAsString());
        }
        moveSlice(slice, 1);
        trip.addProperty("eligibleForDR", true);
    }

    private JsonObject byRecordLocator(String recordLocator) {
        for (JsonObject trip : trips().all()) {
            if (trip.get("recordLocator").getAsString().equalsIgnoreCase(recordLocator)) {
                return trip;
            }
        }
        return null;
    }

    /** The trip that a request names by its record locator and the x-passenger-name header (First|Last), or null. */
    private JsonObject namedTrip(WebServices.Request request) {
        String[] name = String.valueOf(request.header("x-passenger-name")).split("\\|", 2);
        return trips().find(request.query.get("recordLocator"), name[0], name.length > 1 ? name[1] : "");
    }

    /** Moves a slice's flights by a number of days (the same daily flights, on another date). */
    private static void moveSlice(JsonArray slice, int days) {
        for (JsonElement element : slice) {
            JsonObject segment = element.getAsJsonObject();
            for (String field : new String[] {"departDate", "arrivalDate", "boardingTime"}) {
                if (segment.has(field)) {
                    segment.addProperty(field, TIME.format(OffsetDateTime.parse(segment.get(field).getAsString()).plusDays(days)));
                }
            }
        }
    }

    /**
     * Whether the trip's first flight was cancelled and its travelers may choose another flight (what
     * home's banner shows), with the slice as booked and as rebooked; in the names of the app's
     * model (ReaccomDetails), which its newer client reads as they are.
     */
    private Object reaccomEligibility(WebServices.Request request) {
        JsonObject trip = namedTrip(request);
        if (trip == null) {
            String[] name = String.valueOf(request.header("x-passenger-name")).split("\\|", 2);
            return notFound(request, request.query.get("recordLocator"), name[0], name.length > 1 ? name[1] : "");
        }
        String recordLocator = trip.get("recordLocator").getAsString();
        JsonArray cancelled = cancelledSlices.get(recordLocator);
        JsonObject requester = trip.getAsJsonArray("airTravelers").get(0).getAsJsonObject();
        Map<String, Object> eligibility = new LinkedHashMap<>();
        eligibility.put("isEligible", cancelled != null);
        eligibility.put("reason", cancelled != null ? "" : "NOT_IMPACTED");
        eligibility.put("isDisplayReshopMessage", false);
        eligibility.put("isDisplayExceededMessage", false);
        eligibility.put("reshopCount", 0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pnr", recordLocator);
        answer.put("firstName", requester.get("firstName").getAsString());
        answer.put("lastName", requester.get("lastName").getAsString());
        answer.put("status", trip.get("reservationStatus").getAsString());
        answer.put("bookingSource", "AA");
        answer.put("flownStatus", "NOT_FLOWN");
        if (cancelled != null) {
            JsonArray rebooked = trip.getAsJsonArray("flights").get(0).getAsJsonArray();
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("isReaccomodated", true);
            details.put("isEligibleToShop", !withoutChoice.contains(recordLocator));
            details.put("impactedStatus", "Cancelled");
            details.put("originalImpactedStatus", "CANCELLED");
            details.put("origin", airport(string(cancelled.get(0).getAsJsonObject(), "originAirportCode")));
            details.put("destination", airport(string(cancelled.get(cancelled.size() - 1).getAsJsonObject(), "destinationAirportCode")));
            eligibility.put("eligibilityDetails", details);
            answer.put("originalSlice", slice(cancelled, "CANCELLED"));
            answer.put("rebookedSlice", slice(rebooked, "ON_TIME"));
        }
        answer.put("eligibility", eligibility);
        return answer;
    }

    private static Map<String, Object> airport(String code) {
        Airports.Airport airport = Airports.get(code);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", airport.code);
        answer.put("city", airport.city);
        answer.put("state", airport.stateCode);
        return answer;
    }

    /** A slice in the names of the app's model (Slice, SegmentData). */
    private static Map<String, Object> slice(JsonArray slice, String status) {
        List<Object> segments = new ArrayList<>();
        for (JsonElement element : slice) {
            JsonObject segment = element.getAsJsonObject();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flightId", segment.get("flightId").getAsInt());
            data.put("flight", segment.get("flightNumber").getAsString());
            data.put("operatorCode", segment.get("operatingCarrierCode").getAsString());
            data.put("marketingCarrierCode", segment.get("marketingCarrierCode").getAsString());
            data.put("marketingCarrierName", segment.get("marketingCarrierName").getAsString());
            data.put("originAirportCode", segment.get("originAirportCode").getAsString());
            data.put("originCity", segment.get("originCity").getAsString());
            data.put("destinationAirportCode", segment.get("destinationAirportCode").getAsString());
            data.put("destinationCity", segment.get("destinationCity").getAsString());
            data.put("rawDepartTime", segment.get("departDate").getAsString());
            data.put("rawDepartScheduledTime", segment.get("departDate").getAsString());
            data.put("rawArriveTime", segment.get("arrivalDate").getAsString());
            data.put("rawArriveScheduledTime", segment.get("arrivalDate").getAsString());
            // The older rebooking screen shows the estimated times and the segment's cabin.
            data.put("rawDepartEstimatedTime", segment.get("departDate").getAsString());
            data.put("rawArriveEstimatedTime", segment.get("arrivalDate").getAsString());
            data.put("cabinClass", segment.get("cabinClass"));
            data.put("departStatus", status);
            data.put("arriveStatus", status);
            data.put("aircraftType", segment.get("aircraftType").getAsString());
            segments.add(data);
        }
        long minutes = Duration.between(departure(slice.get(0).getAsJsonObject()),
                OffsetDateTime.parse(slice.get(slice.size() - 1).getAsJsonObject().get("arrivalDate").getAsString())).toMinutes();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("segments", segments);
        answer.put("cabin", slice.get(0).getAsJsonObject().getAsJsonObject("cabinClass").get("cabinOriginalName").getAsString());
        answer.put("duration", minutes / 60 + "h " + minutes % 60 + "m");
        answer.put("generalStatus", status);
        return answer;
    }

    /**
     * The flights that a rebooked trip's travelers may take instead, on the day searched: the
     * cancelled slice's daily flights on that date, unless the trip is on them already.
     */
    private Object alternativeFlights(WebServices.Request request) {
        JsonObject trip = namedTrip(request);
        JsonArray cancelled = trip == null || withoutChoice.contains(trip.get("recordLocator").getAsString())
                ? null : cancelledSlices.get(trip.get("recordLocator").getAsString());
        if (cancelled == null) {
            request.status = trip == null ? 404 : 400;
            return Map.of("error", Map.of("type", trip == null ? "RESERVATION_NOT_FOUND" : "NOT_ELIGIBLE"));
        }
        LocalDate day = LocalDate.parse(request.query.get("searchDate"));
        List<Object> flights = new ArrayList<>();
        JsonObject first = cancelled.get(0).getAsJsonObject();
        JsonObject last = cancelled.get(cancelled.size() - 1).getAsJsonObject();
        long days = day.toEpochDay() - departure(first).toLocalDate().toEpochDay();
        LocalDate current = departure(trip.getAsJsonArray("flights").get(0).getAsJsonArray().get(0).getAsJsonObject()).toLocalDate();
        if (days > 0 && !day.equals(current) && departure(first).plusDays(days).isAfter(OffsetDateTime.now())) {
            List<Object> segments = new ArrayList<>();
            for (JsonElement element : cancelled) {
                JsonObject segment = element.getAsJsonObject();
                Map<String, Object> flight = new LinkedHashMap<>();
                flight.put("flightNumber", segment.get("flightNumber").getAsString());
                flight.put("carrierCode", segment.get("marketingCarrierCode").getAsString());
                flight.put("scheduledDeparture", TIME.format(departure(segment).plusDays(days)));
                flight.put("scheduledArrival", TIME.format(OffsetDateTime.parse(segment.get("arrivalDate").getAsString()).plusDays(days)));
                flight.put("carrierName", segment.get("marketingCarrierName").getAsString());
                flight.put("originCode", segment.get("originAirportCode").getAsString());
                flight.put("destinationCode", segment.get("destinationAirportCode").getAsString());
                flight.put("aircraftName", segment.get("aircraftType").getAsString());
                flight.put("overnightFlight", false);
                flight.put("flightLegs", List.of());
                segments.add(flight);
            }
            long minutes = Duration.between(departure(first), OffsetDateTime.parse(last.get("arrivalDate").getAsString())).toMinutes();
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("originCode", first.get("originAirportCode").getAsString());
            option.put("originCity", first.get("originCity").getAsString());
            option.put("destinationCode", last.get("destinationAirportCode").getAsString());
            option.put("destinationCity", last.get("destinationCity").getAsString());
            option.put("connections", cancelled.size() == 1 ? "Nonstop" : (cancelled.size() - 1) + " stop");
            option.put("cabin", first.getAsJsonObject("cabinClass").get("cabinOriginalName").getAsString());
            option.put("status", "Available");
            option.put("available", true);
            option.put("flightSegments", segments);
            option.put("duration", minutes / 60 + "h " + minutes % 60 + "m");
            option.put("hours", minutes / 60);
            option.put("minutes", minutes % 60);
            option.put("carrierName", first.get("marketingCarrierName").getAsString());
            option.put("carrierCode", first.get("marketingCarrierCode").getAsString());
            flights.add(option);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("alternativeFlights", flights);
        answer.put("flightStatus", "CANCELLED");
        if (flights.isEmpty()) {
            answer.put("error", Map.of("type", "NO_FLIGHTS_AVAILABLE"));
        }
        return answer;
    }

    /** The texts of the rebooking screens: the carrier's modals, the scenarios and the general messages. */
    private static Object reaccomContent() {
        Map<String, Object> changed = modal("INFO_MODAL", "Your flight is changed", "Your new flight is confirmed. Check in now.", "Check in", "CHECK_IN");
        Map<String, Object> changed24 = modal("INFO_MODAL", "Your flight is changed", "Your new flight is confirmed. We'll send you a reminder when check-in opens.", "OK", "CLOSE");
        Map<String, Object> airline = new LinkedHashMap<>();
        airline.put("carriers", List.of(Map.of("code", "AA", "name", "American Airlines")));
        airline.put("logo", null);
        airline.put("importantInfo", Map.of("title", "Important information", "infoItems", List.of("Your seats may change on your new flight.")));
        airline.put("modals", Map.of("changed", changed, "changed24", changed24));
        List<Object> scenarios = List.of(
                scenario("AuraOutside24", "We rebooked you on a new flight", "Your flight was cancelled. You can keep your new flight or choose another flight at no cost."),
                scenario("AuraWithin24", "We rebooked you on a new flight", "Your flight was cancelled. You can keep your new flight and check in, or choose another flight at no cost."),
                scenario("Rebooked", "Your trip has changed", "You can keep your flight or choose another flight once more at no cost."),
                scenario("CANCELED", "Your flight was cancelled", "Choose another flight at no cost."),
                scenario("DELAYED", "Your flight is delayed", "Choose another flight at no cost."),
                scenario("SCHEDULE_CHANGE", "Your flight times changed", "You can choose another flight at no cost."));
        Map<String, Object> generalError = modal("INFO_MODAL", "We can't change your flight", "Please try again or call Reservations.", "OK", "CLOSE");
        Map<String, Object> noFlights = modal("INFO_MODAL", "No flights available", "There are no other flights on this day.", "OK", "CLOSE");
        return Map.of("airlines", List.of(airline), "scenarios", scenarios,
                "generalModals", Map.of("generalError", generalError, "SERVICE_ERROR", generalError, "NO_FLIGHTS_AVAILABLE", noFlights));
    }

    private static Map<String, Object> scenario(String id, String title, String info) {
        Map<String, Object> scenario = new LinkedHashMap<>();
        scenario.put("id", id);
        scenario.put("displayName", null);
        scenario.put("statusColor", "SUCCESS");
        scenario.put("title", title);
        scenario.put("info", info);
        scenario.put("rebookedScreenAction", null);
        scenario.put("rebookedScreenTitle", "Your new flight");
        return scenario;
    }

    private static Map<String, Object> modal(String displayType, String title, String info, String button, String action) {
        Map<String, Object> modal = new LinkedHashMap<>();
        modal.put("displayType", displayType);
        modal.put("title", title);
        modal.put("info", info);
        modal.put("button", button);
        modal.put("action", action);
        modal.put("type", "success");
        modal.put("icon", "success");
        modal.put("errorCode", null);
        return modal;
    }

    /**
     * Keeps the flight the trip was rebooked on (REISSUE) or moves the trip to the chosen flight
     * (REBOOK: the cancelled slice's flights on the chosen date); the trip then is no longer
     * waiting to be rebooked.
     */
    private synchronized Object rebookReissue(WebServices.Request request, JsonObject body) {
        JsonObject trip = namedTrip(request);
        JsonArray cancelled = trip == null ? null : cancelledSlices.get(trip.get("recordLocator").getAsString());
        if (cancelled == null) {
            return Map.of("status", "FAILURE", "reason", "generalError");
        }
        if ("REBOOK".equals(string(body, "command"))) {
            JsonObject uniqueId = body.getAsJsonObject("uniqueId");
            LocalDate day = LocalDate.parse(uniqueId.get("date").getAsString());
            long days = day.toEpochDay() - departure(cancelled.get(0).getAsJsonObject()).toLocalDate().toEpochDay();
            if (days <= 0 || !uniqueId.get("origin").getAsString().equals(cancelled.get(0).getAsJsonObject().get("originAirportCode").getAsString())) {
                return Map.of("status", "FAILURE", "reason", "generalError");
            }
            JsonArray slice = cancelled.deepCopy();
            moveSlice(slice, (int) days);
            trip.getAsJsonArray("flights").set(0, slice);
        }
        cancelledSlices.remove(trip.get("recordLocator").getAsString());
        trip.addProperty("eligibleForDR", false);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("vectorId", trip.get("recordLocator").getAsString() + "-" + System.currentTimeMillis());
        answer.put("status", "SUCCESS");
        answer.put("emailAddress", "traveler@example.com");
        return answer;
    }

    // ---- special service requests

    /** The services a traveler can ask for on a slice: code -> {name, description}; the wheelchair's are its sub-options. */
    private static final String[][] WHEELCHAIRS = {
            {"WCHR", "Wheelchair to the gate", "You can walk and climb stairs, but not long distances."},
            {"WCHS", "Wheelchair to the aircraft door", "You can walk short distances but can't climb stairs."},
            {"WCHC", "Wheelchair to your seat", "You can't walk and need help to your seat."}};
    private static final String[][] SERVICES = {
            {"DEAF", "Deaf or hard of hearing", "Our team will share information with you in writing."},
            {"BLND", "Blind or low vision", "Our team will guide you through the airport and on board."}};

    /** Open requests: transaction id -> {record locator, traveler id, slice index}. */
    private final Map<String, String[]> transactions = new LinkedHashMap<>();

    private Object ssrOptions(WebServices.Request request) {
        JsonObject trip = byLocator(request.query.get("recordLocator"));
        String travelerId = request.query.get("travelerId");
        int slice = parseInt(request.query.get("sliceIndex"));
        List<JsonObject> segments = trip == null ? List.of() : slice(trip, slice);
        JsonObject traveler = trip == null ? null : travelerById(trip, travelerId);
        if (traveler == null || segments.isEmpty()) {
            return notFound(request, request.query.get("recordLocator"), "traveler", travelerId);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("transactionId", transaction(trip, travelerId, slice));
        String refusal = ssrRefusal(trip, segments);
        if (refusal != null) {
            answer.put("popupContent", ssrPopup("We can't add requests to this trip", refusal));
            return answer;
        }
        List<String> requested = requested(segments.get(0), travelerId);
        List<Object> options = new ArrayList<>();
        List<Object> wheelchairs = new ArrayList<>();
        boolean anyWheelchair = false;
        for (String[] wheelchair : WHEELCHAIRS) {
            boolean asked = requested.contains(wheelchair[0]);
            anyWheelchair |= asked;
            wheelchairs.add(Map.of("ssrName", wheelchair[1], "ssrDescription", wheelchair[2], "ssrCode", wheelchair[0], "requested", asked));
        }
        options.add(ssrOption("Wheelchair", "We'll have a wheelchair and someone to help you at each airport.", null, anyWheelchair, wheelchairs));
        for (String[] service : SERVICES) {
            options.add(ssrOption(service[1], service[2], service[0], requested.contains(service[0]), null));
        }
        Map<String, Object> selection = new LinkedHashMap<>();
        selection.put("header", "What can we help " + traveler.get("firstName").getAsString() + " with?");
        selection.put("ssrOptions", options);
        answer.put("selectionModal", selection);
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("cardContent", List.of(Map.of("title", name(traveler), "message", String.join("\n", describeAll(segments)))));
        review.put("footer", "We'll let the airports and the crew of these flights know.");
        review.put("buttons", List.of(button("Special assistance", request.base() + "/pages/special-assistance", null)));
        review.put("callToAction", "Submit request");
        answer.put("reviewModal", review);
        return answer;
    }

    private Object ssrUpdate(JsonObject body) {
        String[] open = transactions.get(string(body, "transactionId"));
        JsonObject trip = open == null ? null : byLocator(open[0]);
        if (trip == null || !open[1].equals(string(body, "travelerId")) || !open[2].equals(string(body, "sliceIndex"))) {
            return updateResponse(null, ssrPopup("We couldn't send your request", "The request has expired. Start again from your trip."));
        }
        List<JsonObject> segments = slice(trip, parseInt(open[2]));
        String refusal = ssrRefusal(trip, segments);
        if (refusal != null) {
            return updateResponse(null, ssrPopup("We couldn't send your request", refusal));
        }
        List<String> names = new ArrayList<>();
        for (JsonElement code : body.getAsJsonArray("ssrCodes")) {
            String name = serviceName(code.getAsString());
            if (name == null) {
                return updateResponse(null, ssrPopup("We couldn't send your request", "We don't offer the service " + code.getAsString() + "."));
            }
            names.add(name);
            for (JsonObject segment : segments) {
                request(segment, open[1], code.getAsString(), name);
            }
        }
        transactions.remove(string(body, "transactionId"));
        JsonObject traveler = travelerById(trip, open[1]);
        return updateResponse(confirmation("Request received", String.join(", ", names) + " requested for " + name(traveler)
                + " on " + String.join("; ", describeAll(segments)) + "."), null);
    }

    private Object lapInfantEligibility(WebServices.Request request) {
        JsonObject trip = byLocator(request.query.get("recordLocator"));
        if (trip == null) {
            return notFound(request, request.query.get("recordLocator"), "", "");
        }
        String requestedId = request.query.get("requestedTravelerId");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("transactionId", transaction(trip, requestedId == null ? "" : requestedId, 0));
        String refusal = ssrRefusal(trip, Trips.segments(trip));
        if (refusal != null) {
            answer.put("popupContent", ssrPopup("We can't add a lap infant to this trip", refusal));
            return answer;
        }
        List<Object> travelers = new ArrayList<>();
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            String id = traveler.get("reservationTravelerID").getAsString();
            boolean holding = requested(Trips.segments(trip).get(0), id).contains("INFT");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("travelerId", id);
            entry.put("eligibleToHoldLapInfant", !holding);
            entry.put("requested", holding);
            entry.put("errorPopupContent", holding ? ssrPopup("A lap infant is on this trip",
                    name(traveler) + " already travels with a lap infant.") : null);
            travelers.add(entry);
        }
        Map<String, Object> selection = new LinkedHashMap<>();
        selection.put("header", "Who will hold the infant?");
        selection.put("passengers", travelers);
        answer.put("selectionModal", selection);
        LocalDate first = departure(Trips.segments(trip).get(0)).toLocalDate();
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("calendarDates", Map.of("minSelectableDate", lastDeparture(trip).toLocalDate().minusYears(2).plusDays(1).toString(),
                "maxSelectableDate", LocalDate.now().toString()));
        review.put("cardContent", List.of(Map.of("title", "Lap infant", "message",
                "A child under 2 on the day of travel can sit on an adult's lap, on every flight of the trip from " + DAY.format(first) + ".")));
        review.put("footer", "Bring the infant's birth certificate to the airport.");
        review.put("buttons", List.of(button("Traveling with children", request.base() + "/pages/children", null)));
        review.put("callToAction", "Add lap infant");
        answer.put("reviewModal", review);
        return answer;
    }

    private Object addLapInfant(JsonObject body) {
        JsonObject trip = byLocator(string(body, "recordLocator"));
        String travelerId = string(body, "travelerId");
        JsonObject traveler = trip == null ? null : travelerById(trip, travelerId);
        if (traveler == null) {
            return updateResponse(null, ssrPopup("We couldn't add the lap infant", "We can't find that traveler on the trip."));
        }
        String refusal = ssrRefusal(trip, Trips.segments(trip));
        if (refusal == null && requested(Trips.segments(trip).get(0), travelerId).contains("INFT")) {
            refusal = name(traveler) + " already travels with a lap infant.";
        }
        LocalDate born = null;
        try {
            born = LocalDate.parse(string(body, "infantDob"), DateTimeFormatter.ofPattern("ddMMMyy", Locale.US));
        } catch (RuntimeException e) {
            refusal = refusal != null ? refusal : "Enter the infant's date of birth.";
        }
        if (refusal == null && (born.isAfter(LocalDate.now()) || !born.plusYears(2).isAfter(lastDeparture(trip).toLocalDate()))) {
            refusal = "A lap infant must be under 2 years old on every flight of the trip.";
        }
        String infantName = (string(body, "infantFirstName") + " " + string(body, "infantLastName")).trim();
        if (refusal == null && infantName.isEmpty()) {
            refusal = "Enter the infant's name.";
        }
        if (refusal != null) {
            return updateResponse(null, ssrPopup("We couldn't add the lap infant", refusal));
        }
        String description = "Lap infant " + infantName + ", born " + born;
        for (JsonObject segment : Trips.segments(trip)) {
            request(segment, travelerId, "INFT", description);
        }
        return updateResponse(confirmation("Lap infant added", infantName + " travels on " + traveler.get("firstName").getAsString()
                + "'s lap on " + String.join("; ", flights(trip)) + "."), null);
    }

    /** Why the app can't take requests for these flights, or null when it can. */
    private static String ssrRefusal(JsonObject trip, List<JsonObject> segments) {
        if (cancelled(trip)) {
            return "Trip " + trip.get("recordLocator").getAsString() + " is cancelled.";
        }
        if (!departure(segments.get(0)).isAfter(OffsetDateTime.now().plusHours(1))) {
            return "Your flight leaves within an hour. Ask an agent at the airport for help.";
        }
        return null;
    }

    private String transaction(JsonObject trip, String travelerId, int slice) {
        String id = "SSR" + (transactions.size() + 1) + "-" + Long.toString(System.nanoTime() % 1000000, 36).toUpperCase(Locale.US);
        transactions.put(id, new String[] {trip.get("recordLocator").getAsString(), travelerId, String.valueOf(slice)});
        return id;
    }

    /** The codes asked for a traveler on a segment. */
    private static List<String> requested(JsonObject segment, String travelerId) {
        List<String> codes = new ArrayList<>();
        for (JsonElement element : segment.getAsJsonArray("travelers")) {
            JsonObject traveler = element.getAsJsonObject();
            if (traveler.get("reservationTravelerID").getAsString().equals(travelerId)) {
                for (JsonElement code : traveler.getAsJsonArray("specialAssistanceSSRs")) {
                    codes.add(code.getAsString());
                }
            }
        }
        return codes;
    }

    /** Keeps a request on a segment's traveler: its code, and its description among those the card shows. */
    private static void request(JsonObject segment, String travelerId, String code, String description) {
        for (JsonElement element : segment.getAsJsonArray("travelers")) {
            JsonObject traveler = element.getAsJsonObject();
            if (traveler.get("reservationTravelerID").getAsString().equals(travelerId)) {
                if (code.startsWith("WCH")) {
                    // one wheelchair a traveler: a new one takes the place of the last
                    JsonArray codes = new JsonArray();
                    for (JsonElement old : traveler.getAsJsonArray("specialAssistanceSSRs")) {
                        if (!old.getAsString().startsWith("WCH")) {
                            codes.add(old);
                        }
                    }
                    traveler.add("specialAssistanceSSRs", codes);
                }
                traveler.getAsJsonArray("specialAssistanceSSRs").add(code);
                JsonObject info = traveler.has("ssrInfo") ? traveler.getAsJsonObject("ssrInfo") : new JsonObject();
                JsonArray descriptions = info.has("requestedSsrDescriptionList") ? info.getAsJsonArray("requestedSsrDescriptionList") : new JsonArray();
                descriptions.add(description);
                info.add("requestedSsrDescriptionList", descriptions);
                info.addProperty("eligibleToHoldLapInfant", !traveler.getAsJsonArray("specialAssistanceSSRs").toString().contains("INFT"));
                traveler.add("ssrInfo", info);
            }
        }
    }

    private static String serviceName(String code) {
        for (String[][] list : new String[][][] {WHEELCHAIRS, SERVICES}) {
            for (String[] service : list) {
                if (service[0].equals(code)) {
                    return service[1];
                }
            }
        }
        return null;
    }

    private static Map<String, Object> ssrOption(String name, String description, String code, boolean requested, List<Object> subOptions) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("imageName", "icon_wheelchair");
        option.put("ssrName", name);
        option.put("ssrDescription", description);
        option.put("ssrCode", code);
        option.put("requested", requested);
        option.put("subOptions", subOptions);
        return option;
    }

    private static Map<String, Object> ssrPopup(String title, String message) {
        Map<String, Object> popup = new LinkedHashMap<>();
        popup.put("title", title);
        popup.put("message", message);
        popup.put("button", button("OK", null, "FlightCard"));
        popup.put("imageName", "ic_warning");
        return popup;
    }

    private static Map<String, Object> confirmation(String title, String message) {
        return Map.of("title", title, "message", message, "button", button("Done", null, "FlightCard"));
    }

    private static Map<String, Object> updateResponse(Map<String, Object> confirmation, Map<String, Object> popup) {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("ssrSuccess", confirmation != null);
        update.put("confirmation", confirmation);
        update.put("popupContent", popup);
        return Map.of("updateSSRResponse", update);
    }

    // ---- shared pieces

    /** The trip with this record locator (the requests that name no traveler), or null. */
    private JsonObject byLocator(String recordLocator) {
        for (JsonObject trip : trips().all()) {
            if (trip.get("recordLocator").getAsString().equalsIgnoreCase(recordLocator == null ? "" : recordLocator)) {
                return trip;
            }
        }
        return null;
    }

    static JsonObject travelerById(JsonObject trip, String travelerId) {
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            if (element.getAsJsonObject().get("reservationTravelerID").getAsString().equals(travelerId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The segments of one slice of a trip (none for an index it doesn't have). */
    static List<JsonObject> slice(JsonObject trip, int index) {
        List<JsonObject> segments = new ArrayList<>();
        JsonArray slices = trip.getAsJsonArray("flights");
        if (index >= 0 && index < slices.size()) {
            for (JsonElement segment : slices.get(index).getAsJsonArray()) {
                segments.add(segment.getAsJsonObject());
            }
        }
        return segments;
    }

    static OffsetDateTime departure(JsonObject segment) {
        return OffsetDateTime.parse(segment.get("departDate").getAsString());
    }

    private static OffsetDateTime lastDeparture(JsonObject trip) {
        List<JsonObject> segments = Trips.segments(trip);
        return departure(segments.get(segments.size() - 1));
    }

    private static List<String> describeAll(List<JsonObject> segments) {
        List<String> all = new ArrayList<>();
        for (JsonObject segment : segments) {
            all.add(describe(segment));
        }
        return all;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The error form of the newer client's services for a trip that isn't found. */
    static Object notFound(WebServices.Request request, String recordLocator, String firstName, String lastName) {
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
