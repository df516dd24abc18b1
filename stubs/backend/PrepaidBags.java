/*
 * Part of the local stand-in for the app's web services (see WebServices): prepaid bags. Which of a
 * trip's flights take prepaid bags and how many each has bought, the bag offers of a trip (for 0 up
 * to three bags a traveler, carried on every slice of the trip: the app puts only the offer of its
 * last page into the cart, so the offers are the whole trip's, one page; the bags shared out over the
 * travelers, first bags before second ones, priced per bag and slice, cheaper online than at the
 * airport), and the bags' shopping cart: the chosen offer goes into a cart of the store (Store), one
 * item a slice; when the store's purchase goes through, the bags are kept on each slice's flights
 * and show in the next answer.
 *
 *   GET  api/prepaidbags/viewRes/products?recordLocator=&travelerId=&sliceInfo=   flights and bags bought
 *   GET  /api/prepaidbags/viewRes/offers/prepaid/bags?recordLocator=&paxId=&locale=  the offers
 *   POST api/prepaidbags/shoppingCart/v1.0                                      the chosen offer into a cart
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PrepaidBags implements WebServices.Area {

    /** The price of a traveler's first, second and third bag, online (at the airport $5 more). */
    private static final int[] PRICES = {35, 45, 150};
    private static final String[] NAMES = {"1st bag", "2nd bag", "3rd bag"};
    private static final int AIRPORT_EXTRA = 5;
    /** U.S. transportation tax, included in the prices. */
    private static final BigDecimal TAX = new BigDecimal("0.075");

    private final WebServices services;
    private final Gson gson = new Gson();
    /** Bags bought, by record locator and slice index. */
    private final Map<String, Integer> bought = new LinkedHashMap<>();

    public PrepaidBags(WebServices services) {
        this.services = services;
        services.putListItem("MOBILELINKS", "CheckedBagPolicy", "/pages/bag-policy");
        services.putListItem("MOBILELINKS", "BagTermsAndConditions", "/pages/bag-terms");
        services.putListItem("MOBILELINKS", "PayingForBagsOnline", "/pages/paying-for-bags");
    }

    /** The bags bought on a trip's slice. */
    public int bought(String recordLocator, int slice) {
        return bought.getOrDefault(key(recordLocator, slice), 0);
    }

    @Override
    public Object answer(WebServices.Request request) {
        String path = request.path;
        if (path.endsWith("/prepaidbags/viewRes/products")) {
            return products(request);
        }
        if (path.endsWith("/prepaidbags/viewRes/offers/prepaid/bags")) {
            return offers(request);
        }
        if (path.endsWith("/prepaidbags/shoppingCart/v1.0") && "POST".equals(request.method)) {
            return shoppingCart(gson.fromJson(request.body, JsonObject.class));
        }
        return null;
    }

    /** The trip of this record locator, or null. */
    private JsonObject trip(String recordLocator) {
        for (JsonObject trip : services.area(Trips.class).all()) {
            if (trip.get("recordLocator").getAsString().equalsIgnoreCase(recordLocator == null ? "" : recordLocator)) {
                return trip;
            }
        }
        return null;
    }

    private static boolean hasTraveler(JsonObject trip, String travelerId) {
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            if (traveler.getAsJsonObject().get("reservationTravelerID").getAsString().equals(travelerId)) {
                return true;
            }
        }
        return false;
    }

    /** The trip's flights on the slices asked for ("date_A-C|C-D,..."), each with the bags it takes and has. */
    private Object products(WebServices.Request request) {
        String recordLocator = request.query.get("recordLocator");
        JsonObject trip = trip(recordLocator);
        if (trip == null) {
            request.status = 404;
            return WebServices.error("RESERVATION_NOT_FOUND", "We can't find a trip with record locator " + recordLocator + ".");
        }
        String sliceInfo = request.query.getOrDefault("sliceInfo", "");
        List<Object> flightInfos = new ArrayList<>();
        for (JsonObject segment : Trips.segments(trip)) {
            String origin = segment.get("originAirportCode").getAsString();
            int slice = segment.get("sliceIndex").getAsInt();
            if (!asked(sliceInfo, trip, slice)) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("carrierCode", segment.get("marketingCarrierCode").getAsString());
            info.put("departDateTime", segment.get("departDate").getAsString());
            info.put("segmentId", segment.get("flightId").getAsString());
            info.put("sliceId", String.valueOf(slice));
            info.put("flightNumber", segment.get("flightNumber").getAsString());
            info.put("originAirportCode", origin);
            info.put("destinationAirportCode", segment.get("destinationAirportCode").getAsString());
            info.put("eligibleProducts", List.of(Map.of("productType", "BAG", "quantity", 0)));
            int count = bought.getOrDefault(key(recordLocator, slice), 0);
            info.put("purchasedProducts", count == 0 ? List.of() : List.of(Map.of("productType", "BAG", "quantity", count)));
            info.put("failedRules", List.of());
            flightInfos.add(info);
        }
        return Map.of("flightInfos", flightInfos);
    }

    /** Whether the sliceInfo names this slice: its first origin and last destination as the ends of its pairs. */
    private static boolean asked(String sliceInfo, JsonObject trip, int slice) {
        List<JsonObject> segments = new ArrayList<>();
        for (JsonObject segment : Trips.segments(trip)) {
            if (segment.get("sliceIndex").getAsInt() == slice) {
                segments.add(segment);
            }
        }
        String from = segments.get(0).get("originAirportCode").getAsString();
        String to = segments.get(segments.size() - 1).get("destinationAirportCode").getAsString();
        for (String part : sliceInfo.split(",")) {
            String pairs = part.substring(part.indexOf('_') + 1);
            if (pairs.startsWith(from + "-") && pairs.endsWith("-" + to)) {
                return true;
            }
        }
        return false;
    }

    /** A trip's bag offers for the traveler asking: one offer page for all its slices (bags of the first slice's origin and destination). */
    private Object offers(WebServices.Request request) {
        String recordLocator = request.query.get("recordLocator");
        JsonObject trip = trip(recordLocator);
        if (trip == null || !hasTraveler(trip, request.query.getOrDefault("paxId", ""))) {
            request.status = 404;
            return WebServices.error("OFFER_NOT_FOUND", "We can't find bag offers for this trip.");
        }
        int travelers = trip.getAsJsonArray("airTravelers").size();
        int sliceCount = trip.getAsJsonArray("flights").size();
        JsonArray flights = trip.getAsJsonArray("flights").get(0).getAsJsonArray();
        JsonObject first = flights.get(0).getAsJsonObject();
        JsonObject last = flights.get(flights.size() - 1).getAsJsonObject();
        List<Object> bagOffers = new ArrayList<>();
        for (int bags = 0; bags <= PRICES.length * travelers; bags++) {
            int[] matrix = allocation(bags, travelers);
            int online = online(matrix) * sliceCount;
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("bagOfferId", offerId(trip.get("recordLocator").getAsString(), bags));
            offer.put("bagTotal", bags);
            offer.put("bagAllocationMatrix", matrix);
            offer.put("onlineTotal", online);
            offer.put("airportTotal", online + AIRPORT_EXTRA * bags * sliceCount);
            bagOffers.add(offer);
        }
        List<Object> samples = new ArrayList<>();
        for (int i = 0; i < PRICES.length; i++) {
            int price = PRICES[i] * sliceCount;
            Map<String, Object> breakdown = new LinkedHashMap<>();
            breakdown.put("amount", price);
            breakdown.put("tax", tax(BigDecimal.valueOf(price)).doubleValue());
            breakdown.put("total", price);
            samples.add(Map.of("bagName", NAMES[i], "onlineDisplayPrice", "$" + price, "onlineBagPriceBreakdown", breakdown));
        }
        Map<String, Object> slice = new LinkedHashMap<>();
        slice.put("title", "Checked bags");
        slice.put("subTitle", (travelers == 1 ? "For 1 traveler" : "For " + travelers + " travelers") + (sliceCount > 1 ? ", each way" : ""));
        slice.put("differentialPricing", true);
        slice.put("bagOffers", bagOffers);
        slice.put("bags", samples);
        slice.put("selectedBagOffer", 0);
        slice.put("departure", first.get("originAirportCode").getAsString());
        slice.put("arrival", last.get("destinationAirportCode").getAsString());
        slice.put("departureCity", first.get("originCity").getAsString());
        slice.put("arrivalCity", last.get("destinationCity").getAsString());
        slice.put("displayDiscountPpbBanner", false);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("productType", "BAG");
        response.put("slices", List.of(slice));
        response.put("description", "Prepay your checked bags and save $" + AIRPORT_EXTRA + " a bag.");
        response.put("priceAllocationDescription", "Bags are shared out over the travelers, first bags first.");
        response.put("priceDisclaimer", "Prices include taxes.");
        response.put("bagTerms", "Bags prepaid online are non-refundable.");
        return response;
    }

    /** How many bags are at each price: k bags over n travelers, each traveler's first bag before any second one. */
    private static int[] allocation(int bags, int travelers) {
        int[] matrix = new int[PRICES.length];
        for (int i = 0; i < PRICES.length; i++) {
            matrix[i] = Math.max(0, Math.min(travelers, bags - i * travelers));
        }
        return matrix;
    }

    private static int online(int[] matrix) {
        int total = 0;
        for (int i = 0; i < matrix.length; i++) {
            total += matrix[i] * PRICES[i];
        }
        return total;
    }

    private static String offerId(String recordLocator, int bags) {
        return "PPB-" + recordLocator + "-" + bags;
    }

    private static String key(String recordLocator, int slice) {
        return recordLocator.toUpperCase() + "/" + slice;
    }

    private static BigDecimal tax(BigDecimal total) {
        return total.subtract(total.divide(BigDecimal.ONE.add(TAX), 2, RoundingMode.HALF_UP));
    }

    /** The chosen offers into a store cart, an item for each slice; an offer of another trip or one not made gets the cart's error. */
    private Object shoppingCart(JsonObject body) {
        String recordLocator = body.has("recordLocator") ? body.get("recordLocator").getAsString() : "";
        JsonObject trip = trip(recordLocator);
        List<Store.Item> items = new ArrayList<>();
        for (JsonElement key : body.getAsJsonArray("offerKeys")) {
            String[] parts = key.getAsString().split("-");
            if (trip == null || parts.length != 3 || !"PPB".equals(parts[0]) || !parts[1].equalsIgnoreCase(recordLocator)) {
                return cartError("This bag offer is no longer available. Please start again from your trip.");
            }
            int bags = Integer.parseInt(parts[2]);
            int travelers = trip.getAsJsonArray("airTravelers").size();
            if (bags < 1 || bags > PRICES.length * travelers) {
                return cartError("Please choose from 1 to " + PRICES.length * travelers + " bags.");
            }
            for (int slice = 0; slice < trip.getAsJsonArray("flights").size(); slice++) {
                JsonArray flights = trip.getAsJsonArray("flights").get(slice).getAsJsonArray();
                BigDecimal total = BigDecimal.valueOf(online(allocation(bags, travelers))).setScale(2);
                BigDecimal tax = tax(total);
                String slot = key(recordLocator, slice);
                items.add(new Store.Item("Bags", bags == 1 ? "1 checked bag" : bags + " checked bags",
                        flights.get(0).getAsJsonObject().get("originAirportCode").getAsString() + " - "
                                + flights.get(flights.size() - 1).getAsJsonObject().get("destinationAirportCode").getAsString(),
                        total.subtract(tax), tax, () -> bought.merge(slot, bags, Integer::sum)));
            }
        }
        JsonElement cartId = body.get("cartId");
        String id = services.area(Store.class).addToCart(cartId == null || cartId.isJsonNull() ? null : cartId.getAsString(),
                recordLocator.toUpperCase(), items);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", 200);
        response.put("data", Map.of("cartId", id));
        return response;
    }

    private static Map<String, Object> cartError(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", "OFFER_NOT_AVAILABLE");
        error.put("type", "error");
        error.put("title", "Bags not added");
        error.put("message", message);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("status", 400);
        response.put("error", error);
        return response;
    }
}
