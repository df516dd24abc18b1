/*
 * Part of the local stand-in for the app's web services (see WebServices): booking a flight. It
 * answers the native booking searches (the week's prices, the itineraries of one slice of the trip,
 * the summary of the chosen flights) and serves the booking pages that the app's web views show
 * (the revenue search's results, the award search's results and the passenger page that the
 * summary continues to). Flights come from the data set's daily schedule (Schedule), airports from
 * Airports; fares are computed from the distance flown, the cabin, the day and the travelers
 * (award points when booking with miles).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Booking implements WebServices.Area {

    static final String SEARCH_PAGE = "/pages/booking/flights";
    static final String AWARD_PAGE = "/pages/booking/award";
    static final String PASSENGER_PAGE = "/pages/booking/passengers";

    private static final DateTimeFormatter FORM_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    /** Days shown in the week's prices: three before the searched day, the day, three after. */
    private static final int WEEK_SIDE = 3;

    public Booking(WebServices services) {
        services.putListItem("MOBILELINKS", "BookFlightWrappedDirect", SEARCH_PAGE);
        services.putListItem("MOBILELINKS", "AwardPassengerDirect", AWARD_PAGE);
    }

    /** A cabin a flight sells: its product type (the app's CabinClass names) and title. */
    private static final class Cabin {
        final String type;
        final String title;
        final double factor;

        Cabin(String type, String title, double factor) {
            this.type = type;
            this.title = title;
            this.factor = factor;
        }
    }

    /** A flight on a date in one cabin, priced per traveler. */
    private static final class Fare {
        final Schedule.Flight flight;
        final LocalDate date;
        final Cabin cabin;
        final boolean award;

        Fare(Schedule.Flight flight, LocalDate date, Cabin cabin, boolean award) {
            this.flight = flight;
            this.date = date;
            this.cabin = cabin;
            this.award = award;
        }

        /** Award points, or whole dollars, for one traveler. */
        long amount() {
            double miles = distance(flight.origin, flight.destination);
            double weekend = date.getDayOfWeek() == DayOfWeek.FRIDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY ? 1.2 : 1.0;
            if (award) {
                long points = (long) ((5000 + Math.ceil(miles / 500) * 2500) * cabin.factor * weekend);
                return (points + 499) / 500 * 500;
            }
            return Math.round((49 + miles * 0.11) * cabin.factor * weekend);
        }

        /** Taxes and fees for one traveler, in dollars. */
        BigDecimal taxes() {
            BigDecimal base = flight.international() ? new BigDecimal("56.10") : new BigDecimal("5.60");
            return award ? base : base.add(BigDecimal.valueOf(amount()).multiply(new BigDecimal("0.075"))).setScale(2, RoundingMode.HALF_UP);
        }

        String price(int travelers) {
            return award ? String.format(Locale.US, "%,d miles", amount() * travelers) : String.format(Locale.US, "$%,d", amount() * travelers);
        }

        /** Names this choice: the flight, its date and cabin. */
        String solutionId() {
            return flight.carrier + flight.number + "-" + date + "-" + cabin.type;
        }
    }

    @Override
    public Object answer(WebServices.Request request) throws UnsupportedEncodingException {
        String path = request.path;
        if (path.equals(SEARCH_PAGE)) {
            return searchPage(request.method.equals("POST") ? request.form() : request.query, false);
        } else if (path.equals(AWARD_PAGE)) {
            return searchPage(request.query, true);
        } else if (path.equals(PASSENGER_PAGE)) {
            return passengerPage(request.method.equals("POST") ? request.form() : request.query);
        }
        int at = path.indexOf("/mobile-booking/search/");
        if (at < 0 || !request.method.equals("POST")) {
            return null;
        }
        String kind = path.substring(at + "/mobile-booking/search/".length());
        JsonObject search = JsonParser.parseString(request.body).getAsJsonObject();
        switch (kind) {
            case "weekly/v2.0":
                return weekly(request, search);
            case "itinerary/v2.0":
                return itinerary(request, search);
            case "summary/v2.0":
                return summary(request, search);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ the native searches

    /** The searched slice's day and the days around it, each with its cheapest fare. */
    private Object weekly(WebServices.Request request, JsonObject search) {
        JsonObject slice = searchedSlice(search);
        String problem = problem(slice);
        if (problem != null) {
            request.status = 400;
            return Map.of("error", error("INVALID_SEARCH", problem));
        }
        LocalDate day = LocalDate.parse(string(slice, "departureDate"));
        List<Object> days = new ArrayList<>();
        for (LocalDate date = day.minusDays(WEEK_SIDE); !date.isAfter(day.plusDays(WEEK_SIDE)); date = date.plusDays(1)) {
            if (date.isBefore(LocalDate.now())) {
                continue;
            }
            Fare cheapest = null;
            for (Fare fare : fares(slice, date, award(search))) {
                if (cheapest == null || fare.amount() < cheapest.amount()) {
                    cheapest = fare;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", date.toString());
            item.put("price", cheapest == null ? null : cheapest.price(1));
            item.put("awardPointsTotal", cheapest != null && cheapest.award ? String.valueOf(cheapest.amount()) : null);
            item.put("solutionId", cheapest == null ? null : cheapest.solutionId());
            days.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("responseMetadata", Map.of("sessionId", UUID.randomUUID().toString(), "solutionSet", "weekly"));
        answer.put("days", days);
        return answer;
    }

    /** The itineraries of the searched slice on its day: each flight with its fare in each cabin. */
    private Object itinerary(WebServices.Request request, JsonObject search) {
        JsonObject slice = searchedSlice(search);
        String problem = problem(slice);
        if (problem != null) {
            request.status = 400;
            return Map.of("error", error("INVALID_SEARCH", problem));
        }
        LocalDate date = LocalDate.parse(string(slice, "departureDate"));
        boolean award = award(search);
        Map<String, List<Fare>> byFlight = new LinkedHashMap<>();
        for (Fare fare : fares(slice, date, award)) {
            byFlight.computeIfAbsent(fare.flight.number, n -> new ArrayList<>()).add(fare);
        }
        List<Object> slices = new ArrayList<>();
        for (List<Fare> fares : byFlight.values()) {
            slices.add(slice(fares, tripType(search), request.base()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("responseMetadata", metadata(award));
        answer.put("slices", slices);
        if (slices.isEmpty()) {
            answer.put("error", error("NO_FLIGHTS", "No flights from " + string(slice, "origin") + " to "
                    + string(slice, "destination") + " on " + date.format(FORM_DATE) + ". Try another day."));
        }
        return answer;
    }

    /** The chosen flights (one a slice, in the chosen cabin) and what the trip costs the travelers. */
    private Object summary(WebServices.Request request, JsonObject search) {
        boolean award = award(search);
        int travelers = travelers(search);
        JsonArray slices = search.getAsJsonArray("slices");
        JsonArray products = search.getAsJsonObject("metadata").has("selectedProducts")
                ? search.getAsJsonObject("metadata").getAsJsonArray("selectedProducts") : new JsonArray();
        List<Fare> chosen = new ArrayList<>();
        for (int i = 0; i < slices.size(); i++) {
            JsonObject slice = slices.get(i).getAsJsonObject();
            String productType = i < products.size() ? string(products.get(i).getAsJsonObject(), "productType") : null;
            Fare fare = chosenFare(slice, productType, award);
            if (fare == null) {
                request.status = 400;
                return Map.of("error", error("INVALID_SELECTION", "The flight chosen for " + string(slice, "origin") + " to "
                        + string(slice, "destination") + " is not available. Please search again."));
            }
            chosen.add(fare);
        }
        long perTraveler = 0;
        BigDecimal taxes = BigDecimal.ZERO;
        List<Object> sliceList = new ArrayList<>();
        List<Object> slicePricing = new ArrayList<>();
        List<Object> costDetails = new ArrayList<>();
        StringBuilder itinerary = new StringBuilder();
        for (Fare fare : chosen) {
            perTraveler += fare.amount();
            taxes = taxes.add(fare.taxes());
            sliceList.add(slice(List.of(fare), tripType(search), request.base()));
            slicePricing.add(Map.of("origin", location(fare.flight.origin), "destination", location(fare.flight.destination),
                    "perPassengerAwardPoints", fare.price(1)));
            costDetails.add(costDetail(fare.flight.origin + " - " + fare.flight.destination, fare.price(1)));
            itinerary.append(itinerary.length() == 0 ? "" : ";").append(fare.flight.carrier).append(' ').append(fare.flight.number)
                    .append(' ').append(fare.flight.origin).append(" to ").append(fare.flight.destination).append(", ")
                    .append(fare.date.format(FORM_DATE)).append(", ").append(fare.cabin.title);
        }
        String total = award ? String.format(Locale.US, "%,d miles", perTraveler * travelers) : String.format(Locale.US, "$%,d", perTraveler * travelers);
        BigDecimal allTaxes = taxes.multiply(BigDecimal.valueOf(travelers));
        costDetails.add(costDetail("Taxes and fees per traveler", money(taxes)));
        costDetails.add(costDetail("Travelers", String.valueOf(travelers)));
        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("costTitle", "Trip total");
        cost.put("costSubtitle", travelers == 1 ? "1 traveler" : travelers + " travelers");
        cost.put("priceTitle", total);
        cost.put("priceSubTitle", "+ " + money(allTaxes) + " taxes and fees");
        cost.put("perPassengerAwardPoints", award ? String.format(Locale.US, "%,d", perTraveler) : null);
        cost.put("allPassengerAwardPoints", award ? String.format(Locale.US, "%,d", perTraveler * travelers) : null);
        cost.put("perPassengerTaxesAndFees", amount(taxes));
        cost.put("allPassengerTaxesAndFees", amount(allTaxes));
        cost.put("perPassengerDisplayTotal", amount(award ? taxes : taxes.add(BigDecimal.valueOf(perTraveler))));
        cost.put("taxesAndFeesTotal", money(allTaxes));
        cost.put("passengerCount", travelers);
        cost.put("summarySlicePricing", slicePricing);
        cost.put("costDetails", costDetails);
        cost.put("taxes", List.of(Map.of("code", "US", "name", "Taxes and carrier-imposed fees", "displayPrice", amount(taxes))));
        cost.put("pricingPerPassengerType", List.of(Map.of("passengerType", "adult", "passengerCount", travelers,
                "awardPoints", award ? String.format(Locale.US, "%,d", perTraveler) : "0", "displayPrice", amount(taxes))));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("responseMetadata", metadata(award));
        answer.put("slices", sliceList);
        answer.put("costSummary", cost);
        answer.put("boomboxDeepLinkData", itinerary.toString());
        answer.put("continueAction", Map.of("name", "Continue", "url", request.base() + PASSENGER_PAGE));
        return answer;
    }

    /** The slice of the request that this search is for: the one at queryParams.sliceIndex (the first without). */
    private static JsonObject searchedSlice(JsonObject search) {
        JsonArray slices = search.getAsJsonArray("slices");
        JsonObject query = search.has("queryParams") ? search.getAsJsonObject("queryParams") : new JsonObject();
        int index = query.has("sliceIndex") && !query.get("sliceIndex").isJsonNull() ? query.get("sliceIndex").getAsInt() : 0;
        return slices.get(Math.min(index, slices.size() - 1)).getAsJsonObject();
    }

    /** What is wrong with a searched slice (an airport we don't know, a day that can't be booked), or null. */
    private static String problem(JsonObject slice) {
        for (String end : new String[] {"origin", "destination"}) {
            if (Airports.get(string(slice, end)) == null) {
                return "We don't recognize the airport " + string(slice, end) + ". Please check the airport code.";
            }
        }
        try {
            if (LocalDate.parse(string(slice, "departureDate")).isBefore(LocalDate.now())) {
                return "The travel date is in the past. Please choose another date.";
            }
        } catch (DateTimeParseException | NullPointerException e) {
            return "Please choose a travel date.";
        }
        return null;
    }

    /** The fares of the day's flights between the slice's airports in the searched cabin. */
    private static List<Fare> fares(JsonObject slice, LocalDate date, boolean award) {
        List<Fare> fares = new ArrayList<>();
        String wanted = string(slice, "cabin");
        for (Schedule.Flight flight : Schedule.between(string(slice, "origin"), string(slice, "destination"))) {
            for (Cabin cabin : cabins(flight)) {
                if (wanted == null || wanted.isEmpty() || wanted.toUpperCase(Locale.US).contains(cabin.type)) {
                    fares.add(new Fare(flight, date, cabin, award));
                }
            }
        }
        return fares;
    }

    /** The cabins a flight sells: the main cabin, and first (business on flights abroad). */
    private static List<Cabin> cabins(Schedule.Flight flight) {
        return List.of(new Cabin("COACH", "Main Cabin", 1.0),
                flight.international() ? new Cabin("BUSINESS", "Business", 3.0) : new Cabin("FIRST", "First", 2.5));
    }

    /** The fare of the flight the request names for a slice (its segment) in the chosen product, or null. */
    private static Fare chosenFare(JsonObject slice, String productType, boolean award) {
        JsonArray segments = slice.has("segments") && slice.get("segments").isJsonArray() ? slice.getAsJsonArray("segments") : new JsonArray();
        Schedule.Flight flight = null;
        LocalDate date = null;
        try {
            if (segments.size() > 0) {
                JsonObject segment = segments.get(0).getAsJsonObject();
                flight = Schedule.byNumber(string(segment, "flightNumber"));
                date = LocalDate.parse(string(segment, "departure"));
            } else {
                List<Schedule.Flight> flights = Schedule.between(string(slice, "origin"), string(slice, "destination"));
                flight = flights.isEmpty() ? null : flights.get(0);
                date = LocalDate.parse(string(slice, "departureDate"));
            }
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
        if (flight == null || date.isBefore(LocalDate.now())) {
            return null;
        }
        for (Cabin cabin : cabins(flight)) {
            if (productType == null || cabin.type.equals(productType)) {
                return new Fare(flight, date, cabin, award);
            }
        }
        return null;
    }

    /** One itinerary: a flight with its fares in each cabin it sells (a summary passes one fare). */
    private static Map<String, Object> slice(List<Fare> fares, String tripType, String base) {
        Fare first = fares.get(0);
        Schedule.Flight flight = first.flight;
        Fare cheapest = first;
        List<Object> prices = new ArrayList<>();
        for (Fare fare : fares) {
            if (fare.amount() < cheapest.amount()) {
                cheapest = fare;
            }
            prices.add(price(fare, tripType));
        }
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("aircraft", Map.of("code", flight.aircraft, "name", "Aircraft " + flight.aircraft, "shortName", flight.aircraft));
        leg.put("departureDateTime", flight.departure(first.date).toString());
        leg.put("arrivalDateTime", flight.arrival(first.date).toString());
        leg.put("origin", location(flight.origin));
        leg.put("destination", location(flight.destination));
        leg.put("durationInMinutes", flight.minutes);
        List<Object> products = new ArrayList<>();
        for (Fare fare : fares) {
            products.add(Map.of("productType", fare.cabin.type, "cabinType", fare.cabin.title, "bookingCode", fare.cabin.type.substring(0, 1),
                    "webSpecial", false, "refundable", false));
        }
        leg.put("productDetails", products);
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("flight", Map.of("carrierCode", flight.carrier, "carrierName", "American Airlines", "flightNumber", flight.number));
        segment.put("legs", List.of(leg));
        segment.put("origin", location(flight.origin));
        segment.put("destination", location(flight.destination));
        segment.put("departureDateTime", flight.departure(first.date).toString());
        segment.put("arrivalDateTime", flight.arrival(first.date).toString());
        segment.put("throughFlight", false);
        segment.put("changeOfGauge", false);
        segment.put("cabins", products.stream().map(p -> ((Map<?, ?>) p).get("cabinType")).toArray());
        boolean nextDay = flight.arrival(first.date).toLocalDate().isAfter(first.date);
        Map<String, Object> slice = new LinkedHashMap<>();
        slice.put("durationInMinutes", flight.minutes);
        slice.put("segments", List.of(segment));
        slice.put("departureDateTime", flight.departure(first.date).toString());
        slice.put("arrivalDateTime", flight.arrival(first.date).toString());
        slice.put("origin", location(flight.origin));
        slice.put("destination", location(flight.destination));
        slice.put("stops", 0);
        slice.put("connectingCities", List.of());
        slice.put("tripTitle", flight.carrier + " " + flight.number);
        slice.put("pricingDetail", prices);
        slice.put("cheapestPrice", price(cheapest, tripType));
        slice.put("arrivesNextDay", nextDay ? "+1" : null);
        slice.put("mustBookAtAirport", false);
        slice.put("productBenefits", Map.of("productType", first.cabin.type, "restricted", false, "title", first.cabin.title,
                "productBullets", List.of(Map.of("title", "Carry-on bag included", "type", "included")), "disclosures", List.of()));
        return slice;
    }

    private static Map<String, Object> price(Fare fare, String tripType) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("perPassengerPrice", fare.price(1));
        price.put("perPassengerAwardPoints", fare.award ? String.format(Locale.US, "%,d", fare.amount()) : null);
        price.put("tripType", tripType);
        price.put("perPassengerTaxesAndFees", amount(fare.taxes()));
        price.put("productType", fare.cabin.type);
        price.put("productTitle", fare.cabin.title);
        price.put("cabinTitle", fare.cabin.title);
        price.put("solutionID", fare.solutionId());
        price.put("seatsRemaining", 9);
        price.put("productAvailable", true);
        price.put("flexible", false);
        price.put("flagship", false);
        price.put("webSpecial", false);
        return price;
    }

    private static Map<String, Object> metadata(boolean award) {
        return Map.of("searchType", award ? "Award" : "Revenue", "sessionId", UUID.randomUUID().toString(), "solutionSet", award ? "award" : "revenue");
    }

    private static Map<String, Object> location(String code) {
        Airports.Airport airport = Airports.get(code);
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("code", airport.code);
        location.put("name", airport.name);
        location.put("city", airport.city);
        location.put("cityName", airport.city);
        return location;
    }

    private static Map<String, Object> costDetail(String title, String value) {
        return Map.of("title", title, "value", value, "canShowDivider", false);
    }

    private static Map<String, Object> error(String code, String message) {
        return Map.of("code", code, "type", "error", "title", "Booking search", "message", message,
                "actions", List.of(Map.of("name", "OK", "url", "booking/search")));
    }

    private static Map<String, Object> amount(BigDecimal value) {
        return Map.of("amount", value.setScale(2, RoundingMode.HALF_UP).toPlainString(), "currency", "USD");
    }

    private static String money(BigDecimal value) {
        return "$" + value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean award(JsonObject search) {
        return "award".equals(string(search.getAsJsonObject("tripOptions"), "searchType"));
    }

    private static int travelers(JsonObject search) {
        int count = 0;
        for (JsonElement passenger : search.getAsJsonArray("passengers")) {
            JsonElement n = passenger.getAsJsonObject().get("count");
            count += n == null || n.isJsonNull() ? 0 : n.getAsInt();
        }
        return Math.max(count, 1);
    }

    private static String tripType(JsonObject search) {
        String type = string(search.getAsJsonObject("metadata"), "tripType");
        return "roundTrip".equals(type) ? "ROUND_TRIP" : "multiCity".equals(type) ? "MULTI_CITY" : "ONE_WAY";
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static double distance(String from, String to) {
        Airports.Airport a = Airports.get(from);
        Airports.Airport b = Airports.get(to);
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 3959 * Math.asin(Math.sqrt(h));
    }

    // ------------------------------------------------------------------ the booking pages

    /**
     * The web search's results: the revenue search posts its form (segments[i].origin, .destination,
     * .travelDate as month/day/year, passengerCount, cabin); the award search sends from, to, depart,
     * return (year-month-day), pax and cabin in its query.
     */
    private static WebServices.Page searchPage(Map<String, String> form, boolean award) {
        List<String[]> legs = new ArrayList<>();
        String travelers;
        String cabin = form.getOrDefault("cabin", "");
        if (award) {
            travelers = form.getOrDefault("pax", "1");
            if (form.containsKey("from")) {
                legs.add(new String[] {form.get("from"), form.get("to"), form.get("depart")});
                if (form.containsKey("return")) {
                    legs.add(new String[] {form.get("to"), form.get("from"), form.get("return")});
                }
            }
        } else {
            travelers = form.getOrDefault("passengerCount", "1");
            for (int i = 0; form.containsKey("segments[" + i + "].travelDate"); i++) {
                String from = form.getOrDefault("segments[" + i + "].origin", i > 0 ? legs.get(i - 1)[1] : null);
                String to = form.getOrDefault("segments[" + i + "].destination", i > 0 ? legs.get(i - 1)[0] : null);
                legs.add(new String[] {from, to, form.get("segments[" + i + "].travelDate")});
            }
        }
        String title = award ? "Award flights" : "Flights";
        if (legs.isEmpty()) {
            return WebServices.Page.html(title, "<h1>" + title + "</h1><p>Search for flights in the app.</p>");
        }
        int count;
        try {
            count = Integer.parseInt(travelers.trim());
        } catch (NumberFormatException e) {
            count = 1;
        }
        StringBuilder body = new StringBuilder("<h1>" + title + "</h1>");
        for (String[] leg : legs) {
            LocalDate date = pageDate(leg[2]);
            body.append("<h2>").append(leg[0]).append(" to ").append(leg[1]).append(date == null ? "" : ", " + date.format(FORM_DATE)).append("</h2><ul>");
            JsonObject slice = new JsonObject();
            slice.addProperty("origin", leg[0]);
            slice.addProperty("destination", leg[1]);
            slice.addProperty("cabin", cabin.contains("BUSINESS") ? "BUSINESS,FIRST" : "");
            List<Fare> fares = date == null || Airports.get(leg[0]) == null || Airports.get(leg[1]) == null
                    ? List.of() : fares(slice, date, award);
            for (Fare fare : fares) {
                body.append("<li>").append(fare.flight.carrier).append(' ').append(fare.flight.number).append(", departs ")
                        .append(fare.flight.departure(date).toLocalTime()).append(", ").append(fare.cabin.title).append(": ")
                        .append(fare.price(count)).append("</li>");
            }
            if (fares.isEmpty()) {
                body.append("<li>No flights found.</li>");
            }
            body.append("</ul>");
        }
        body.append("<p>").append(count).append(count == 1 ? " traveler" : " travelers").append("</p>");
        return WebServices.Page.html(title, body.toString());
    }

    /** The passenger page the summary continues to: the chosen flights (itineraryDetails) and a form a traveler. */
    private static WebServices.Page passengerPage(Map<String, String> form) {
        StringBuilder body = new StringBuilder("<h1>Passengers</h1><ul>");
        String itinerary = form.getOrDefault("itineraryDetails", "");
        for (String choice : itinerary.isEmpty() ? new String[0] : itinerary.split(";")) {
            body.append("<li>").append(choice).append("</li>");
        }
        body.append("</ul>");
        int travelers = 0;
        while (form.containsKey("passengers[" + travelers + "].passengerType")) {
            body.append("<p>Traveler ").append(travelers + 1).append(" (").append(form.get("passengers[" + travelers + "].passengerType").toLowerCase(Locale.US))
                    .append("): <input name=\"firstName").append(travelers).append("\"> <input name=\"lastName").append(travelers).append("\"></p>");
            travelers++;
        }
        if ("true".equals(form.get("awardBooking"))) {
            body.append("<p>Sign in to book with miles.</p>");
        }
        return WebServices.Page.html("Passengers", body.toString());
    }

    /** A page's date: month/day/year or year-month-day; null when it is neither. */
    private static LocalDate pageDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text, FORM_DATE);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(text);
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }
}
