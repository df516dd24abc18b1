/*
 * Part of the local stand-in for the app's web services (see WebServices): seats. The aircraft
 * types that the daily flights (Schedule) fly, each one's seat layout, the resource set whose
 * pictures draw the seat map and the picture sheet (sprite) they are cut from, the seat inventory
 * of a trip's flights (which seats are free, taken, the travelers' own, and their prices), and the
 * seat shopping cart: the seats chosen go into a cart of the store (Store), and when the store's
 * purchase goes through, each traveler's new seat is kept in the trip (Trips), where the next
 * reservation answer shows it.
 *
 *   GET  api/resources/aircraftList/v1.0                       aircraft types
 *   GET  api/resources/resourceSets/v1.0?resourceSetName=phone  picture names, places and colours
 *   GET  apiv2/mobile-manage/seatsLayout/v1.0/image/phone_default.png   the sprite (PNG)
 *   GET  api/resources/aircraftConfig/v1.0?aircraftType=321    an aircraft's cabins, rows and seats
 *   POST apiv2/mobile-change/changeTrip/v1.0/seatInventory     a trip's seat maps (per traveler; a change trip's: of its new flights)
 *   POST apiv2/mobile-manage/seats/v1.0/shoppingCart           the chosen seats into a store cart (or, none chosen, the cart it names goes on)
 *   GET  apiv2/mobile-manage/seats/v1.0/seatInventory?recordLocator=&firstName=&lastName=&segmentIds=1-2
 *                                                               the same seat maps in the older form
 *   GET  apiv2/mobile-manage/seats/v1.0/instantUpsell/seatInventory?...&cabinName=1~FIRST-2~FIRST
 *                                                               the same, of First on the flights upgraded to it
 *   POST /mws_v57/merchFulfill?aadvantageNumber=                the older store's seat purchase (payment: see Store)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class Seats implements WebServices.Area {

    /** When the aircraft list and the resource set last changed (the app caches the sprite's pieces until then). */
    private static final String UPDATED = "2024-01-01T00:00:00.000-0000";
    /** Picture size in the sprite, in pixels. */
    private static final int SIZE = 40;
    /** First's seats: rows 1 to 4, two on each side of the aisle. */
    private static final int LAST_FIRST_ROW = 4;
    private static final String[] FIRST_LETTERS = {"AC", "DF"};

    /** A kind of seat: its picture, price and what the traveler gets. */
    private enum Kind {
        FIRST("First", "IMG_SEAT_FIRST", "FIRST", 0, new Color(0xC30019), "A wider seat with more legroom"),
        EXTRA("Main Cabin Extra", "IMG_SEAT_MCE", "MCE", 45, new Color(0x0078D2), "Extra legroom", "Early boarding"),
        PREFERRED("Preferred", "IMG_SEAT_PREFERRED", "PREFERRED", 25, new Color(0x00467F), "Closer to the front"),
        MAIN("Main Cabin", "IMG_SEAT_AVAIL", "MAIN", 0, new Color(0x9DA6AB), "Standard seat");

        final String title;
        final String image;
        final String type;
        final int price;
        final Color color;
        final String[] features;

        Kind(String title, String image, String type, int price, Color color, String... features) {
            this.title = title;
            this.image = image;
            this.type = type;
            this.price = price;
            this.color = color;
            this.features = features;
        }

        String priceId() {
            return type + price;
        }
    }

    /** The pictures of the resource set, in sprite order, with their colours (null: none). */
    private static final Object[][] PICTURES = {
            {"SEAT", null}, {"IMG_SEAT_UNAVAIL", new Color(0xD0DAE0)}, {"IMG_SEAT_UNAVAIL_TAP", new Color(0xD0DAE0)},
            {"IMG_SEAT_CURRENT", new Color(0x36495A)}, {"IMG_SEAT_CURRENT_TAP", new Color(0x36495A)},
            {"IMG_SEAT_PARTNER", new Color(0x627A88)}, {"IMG_SEAT_PARTNER_TAP", new Color(0x627A88)},
            {Kind.FIRST.image, Kind.FIRST.color}, {Kind.FIRST.image + "_TAP", Kind.FIRST.color}, {"IMG_EXIT", new Color(0xF5F5F5)},
            {Kind.EXTRA.image, Kind.EXTRA.color}, {Kind.EXTRA.image + "_TAP", Kind.EXTRA.color},
            {Kind.PREFERRED.image, Kind.PREFERRED.color}, {Kind.PREFERRED.image + "_TAP", Kind.PREFERRED.color},
            {Kind.MAIN.image, Kind.MAIN.color}, {Kind.MAIN.image + "_TAP", Kind.MAIN.color}};

    private final WebServices services;
    private final Gson gson = new Gson();
    /** The member number that the last older-store seat purchase came with. */
    public volatile String purchaseMember;

    public Seats(WebServices services) {
        this.services = services;
        services.putListItem("MOBILELINKS", "SeatMapTermsAndConditions", "/pages/seat-terms");
    }

    @Override
    public Object answer(WebServices.Request request) throws IOException {
        String path = request.path;
        if (path.endsWith("/resources/aircraftList/v1.0")) {
            return aircraftList();
        }
        if (path.endsWith("/resources/resourceSets/v1.0")) {
            return resourceSet(request.query.getOrDefault("resourceSetName", "phone"));
        }
        if (path.contains("/mobile-manage/seatsLayout/v1.0/image/") && path.endsWith("_default.png")) {
            return sprite();
        }
        if (path.endsWith("/resources/aircraftConfig/v1.0")) {
            Map<String, Object> aircraft = aircraft(request.query.get("aircraftType"));
            if (aircraft == null) {
                request.status = 404;
                return WebServices.error("NOT_FOUND", "No aircraft " + request.query.get("aircraftType"));
            }
            return aircraft;
        }
        if (path.endsWith("/mobile-change/changeTrip/v1.0/seatInventory") && "POST".equals(request.method)) {
            return inventory(gson.fromJson(request.body, JsonObject.class));
        }
        if ((path.endsWith("/mobile-manage/seats/v1.0/seatInventory") || path.endsWith("/mobile-manage/seats/v1.0/instantUpsell/seatInventory"))
                && "GET".equals(request.method)) {
            return olderInventory(request);
        }
        if (path.endsWith("/merchFulfill") && "POST".equals(request.method)) {
            return merchFulfill(request);
        }
        if (path.endsWith("/mobile-manage/seats/v1.0/shoppingCart") && "POST".equals(request.method)) {
            return cart(gson.fromJson(request.body, JsonObject.class));
        }
        return null;
    }

    /** The aircraft types that the daily flights fly. */
    private Map<String, Object> aircraftList() {
        List<Object> types = new ArrayList<>();
        for (Schedule.Flight flight : Schedule.all()) {
            Map<String, Object> type = Map.of("aircraftType", flight.aircraft, "lastUpdateTime", UPDATED);
            if (!types.contains(type)) {
                types.add(type);
            }
        }
        Map<String, Object> fleet = messages();
        fleet.put("listAllAircrafts", types);
        return Map.of("Listfleet", fleet);
    }

    /** The resource set: each picture's place in the sprite and colour, and the set's settings. */
    private Map<String, Object> resourceSet(String name) {
        List<Object> resources = new ArrayList<>();
        for (int i = 0; i < PICTURES.length; i++) {
            Map<String, Object> resource = new LinkedHashMap<>();
            resource.put("name", PICTURES[i][0]);
            resource.put("path", "/" + PICTURES[i][0] + ".png");
            resource.put("lastUpdated", UPDATED);
            resource.put("x", i * SIZE);
            resource.put("y", 0);
            resource.put("height", SIZE);
            resource.put("width", SIZE);
            Color color = (Color) PICTURES[i][1];
            if (color != null) {
                resource.put("color", Map.of("red", color.getRed(), "green", color.getGreen(), "blue", color.getBlue()));
            }
            resources.add(resource);
        }
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("url", "/apiv2/mobile-manage/seatsLayout/v1.0/image/");
        settings.put("spriteUrl", "/apiv2/mobile-manage/seatsLayout/v1.0/image/" + name + "_default.png");
        settings.put("defaultVMargin", 8);
        settings.put("defaultHMargin", 8);
        settings.put("imageScale", 1);
        settings.put("minimumDisplayWidth", 320);
        settings.put("lastUpdateTime", UPDATED);
        settings.put("sizingImageKey", "SEAT");
        Map<String, Object> set = messages();
        set.put("resources", Map.of(name, resources));
        set.put("resourceSets", Map.of(name, settings));
        return Map.of("resourceSets", set);
    }

    /** The sprite: the resource set's pictures side by side, each a plain seat shape in its colour. */
    private static WebServices.Page sprite() throws IOException {
        BufferedImage image = new BufferedImage(PICTURES.length * SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        for (int i = 0; i < PICTURES.length; i++) {
            Color color = PICTURES[i][1] == null ? Color.LIGHT_GRAY : (Color) PICTURES[i][1];
            g.setColor(color);
            g.fillRoundRect(i * SIZE + 3, 3, SIZE - 6, SIZE - 6, 8, 8);
            if (((String) PICTURES[i][0]).endsWith("_TAP")) {
                g.setColor(Color.WHITE);
                g.fillOval(i * SIZE + SIZE / 2 - 5, SIZE / 2 - 5, 10, 10);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new WebServices.Page("image/png", png.toByteArray());
    }

    /** An aircraft type's layout: first class (2-2) and coach (3-3, wide bodies 3-4-3), with an exit row. */
    private static Map<String, Object> aircraft(String type) {
        String name = displayName(type);
        if (name == null) {
            return null;
        }
        List<Object> cabins = new ArrayList<>();
        cabins.add(cabin("First", 1, LAST_FIRST_ROW, FIRST_LETTERS, 0));
        cabins.add(cabin("Coach", firstCoachRow(), lastCoachRow(), coachLetters(type), exitRow()));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("name", type);
        config.put("displayName", name);
        config.put("cabinClass", cabins);
        config.put("lastUpdated", UPDATED);
        config.put("baseSeatHeight", SIZE);
        config.put("baseSeatWidth", SIZE);
        Map<String, Object> fleet = messages();
        fleet.put("aircraftConfig", config);
        return Map.of("fleetConfig", fleet);
    }

    private static String displayName(String type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "321": return "Airbus A321";
            case "32B": return "Airbus A321neo";
            case "738": return "Boeing 737-800";
            case "77W": return "Boeing 777-300ER";
            default: return null;
        }
    }

    private static int firstCoachRow() {
        return 8;
    }

    private static int lastCoachRow() {
        return 30;
    }

    private static int exitRow() {
        return 14;
    }

    private static String[] coachLetters(String type) {
        return "77W".equals(type) ? new String[] {"ABC", "DEFG", "HJK"} : new String[] {"ABC", "DEF"};
    }

    /** A cabin's rows: a header row of letters, then each row's seats, with an aisle between the groups. */
    private static Map<String, Object> cabin(String name, int first, int last, String[] groups, int exitRow) {
        List<Object> rows = new ArrayList<>();
        List<Object> header = new ArrayList<>();
        for (int g = 0; g < groups.length; g++) {
            if (g > 0) {
                header.add(column("aisle", null, null, null, false));
            }
            for (char letter : groups[g].toCharArray()) {
                header.add(column("label", null, null, String.valueOf(letter), false));
            }
        }
        rows.add(row("header", header, 0));
        for (int number = first; number <= last; number++) {
            List<Object> columns = new ArrayList<>();
            for (int g = 0; g < groups.length; g++) {
                if (g > 0) {
                    columns.add(column("aisle", null, null, String.valueOf(number), false));
                }
                for (char letter : groups[g].toCharArray()) {
                    columns.add(column("image", "SEAT", number + String.valueOf(letter), null, number == exitRow));
                }
            }
            rows.add(row("seat", columns, rows.size()));
        }
        return Map.of("row", rows, "aisleSize", 1, "name", name);
    }

    private static Map<String, Object> row(String type, List<Object> columns, int y) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("col", columns);
        row.put("type", type);
        row.put("y", y);
        return row;
    }

    private static Map<String, Object> column(String type, String image, String seat, String value, boolean exit) {
        Map<String, Object> column = new LinkedHashMap<>();
        column.put("type", type);
        if (image != null) {
            column.put("name", image);
        }
        if (seat != null) {
            column.put("sNo", seat);
        }
        if (value != null) {
            column.put("value", value);
        }
        column.put("exitSeat", String.valueOf(exit));
        if (exit) {
            column.put("backgroundImg", "IMG_EXIT");
        }
        return column;
    }

    /** The kind of a seat: First in its rows; in coach extra legroom at the front, preferred behind it and on the exit row, the rest plain. */
    private static Kind kind(int row) {
        if (row <= LAST_FIRST_ROW) {
            return Kind.FIRST;
        }
        if (row < 10) {
            return Kind.EXTRA;
        }
        return row <= 12 || row == exitRow() ? Kind.PREFERRED : Kind.MAIN;
    }

    private static int rowOf(String seat) {
        return Integer.parseInt(seat.replaceAll("[^0-9]", ""));
    }

    /**
     * The seat maps of a trip's segments (the request names the record locator, the travelers and
     * the segments), each with every traveler's view: their own seat, their travel partners', the
     * seats other travelers hold, and the free seats with their prices.
     */
    private Object inventory(JsonObject request) {
        JsonObject trip = trip(request.get("recordLocator").getAsString());
        if (trip == null) {
            return Map.of("errorPopUpContent", popup("Seats aren't available",
                    "We can't find trip " + request.get("recordLocator").getAsString() + "."));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement id : request.getAsJsonArray("passengerIds")) {
            ids.add(id.getAsString());
        }
        List<Object> maps = new ArrayList<>();
        for (JsonElement wanted : request.getAsJsonArray("segments")) {
            JsonObject segment = segment(trip, wanted.getAsJsonObject().get("segmentId").getAsInt());
            if (segment != null) {
                maps.add(seatMap("ChangeTrip".equals(request.get("flow").getAsString()) ? asAsked(segment, wanted.getAsJsonObject()) : segment, ids, false));
            }
        }
        List<Object> travelers = new ArrayList<>();
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            String id = traveler.get("reservationTravelerID").getAsString();
            if (ids.contains(id)) {
                String first = traveler.get("firstName").getAsString();
                String last = traveler.get("lastName").getAsString();
                travelers.add(Map.of("passengerId", id, "firstName", first, "lastName", last, "displayName", first + " " + last));
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("currentSeatImg", Map.of("key", "IMG_SEAT_CURRENT", "description", "Your seat"));
        response.put("defaultImg", Map.of("key", "IMG_SEAT_UNAVAIL", "description", "Unavailable"));
        response.put("travelPartnerSeatImg", Map.of("key", "IMG_SEAT_PARTNER", "description", "Travel partner's seat"));
        response.put("exitRowDisclaimer", "Exit row seats are for travelers who are willing and able to help in an emergency.");
        response.put("seatMapList", maps);
        response.put("travelers", travelers);
        return Map.of("seatMapResponse", response, "analyticsData", Map.of("amr.ticket_type", trip.get("ticketType").getAsString()));
    }

    /**
     * The segment on the flight that a change trip's request names: a trip changing to another
     * flight gets the seats of that flight, with its travelers' seats as they are.
     */
    private static JsonObject asAsked(JsonObject segment, JsonObject wanted) {
        String flightKey = wanted.get("carrierCode").getAsString() + wanted.get("flightNumber").getAsString() + wanted.get("departureDate").getAsString().substring(0, 10)
                + wanted.get("origin").getAsString();
        if (flightKey.equals(segment.get("flightKey").getAsString())) {
            return segment;
        }
        JsonObject asked = segment.deepCopy();
        asked.addProperty("flightKey", flightKey);
        asked.addProperty("flightNumber", wanted.get("flightNumber").getAsString());
        asked.addProperty("departDate", wanted.get("departureDate").getAsString());
        return asked;
    }

    /**
     * The older store's seat purchase: each traveler's new seats, paid by the card the request
     * carries; declined unless the store takes payments (Store.acceptPayments) or there is nothing
     * to pay. A purchase that goes through keeps the new seats in the trip.
     */
    private Object merchFulfill(WebServices.Request request) {
        purchaseMember = request.header("x-aadvantage-number");
        JsonElement parsed = gson.fromJson(request.body, JsonElement.class);
        JsonObject body = parsed.isJsonPrimitive() ? gson.fromJson(parsed.getAsString(), JsonObject.class) : parsed.getAsJsonObject();
        int total = 0;
        List<Map<String, Object>> results = new ArrayList<>();
        List<Runnable> changes = new ArrayList<>();
        for (JsonElement pax : body.getAsJsonArray("selectedPaxProducts")) {
            String travelerId = pax.getAsJsonObject().get("travelerId").getAsString();
            for (JsonElement element : pax.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                String seat = product.get("newSeatNo").getAsString();
                int price = 0;
                for (Kind kind : Kind.values()) {
                    if (kind.priceId().equals(product.has("seatPriceGroupId") ? product.get("seatPriceGroupId").getAsString() : "")) {
                        price = kind.price;
                    }
                }
                for (JsonElement flight : product.getAsJsonArray("flights")) {
                    int segmentId = flight.getAsJsonObject().get("segmentId").getAsInt();
                    JsonObject trip = null;
                    JsonObject segment = null;
                    for (JsonObject candidate : services.area(Trips.class).all()) {
                        if (segment(candidate, segmentId) != null) {
                            trip = candidate;
                            segment = segment(candidate, segmentId);
                        }
                    }
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("seatId", seat);
                    result.put("passengerId", travelerId);
                    result.put("segmentId", segmentId);
                    result.put("legOriginAirportCode", flight.getAsJsonObject().get("originAirportCode").getAsString());
                    result.put("totalAmount", price);
                    result.put("status", segment != null ? "SUCCESS" : "FAILED");
                    results.add(result);
                    total += price;
                    JsonObject kept = segment;
                    JsonObject keptTrip = trip;
                    if (kept != null) {
                        changes.add(() -> {
                            for (JsonElement traveler : kept.getAsJsonArray("travelers")) {
                                if (traveler.getAsJsonObject().get("reservationTravelerID").getAsString().equals(travelerId)) {
                                    traveler.getAsJsonObject().addProperty("seatNumber", seat);
                                    traveler.getAsJsonObject().addProperty("seat", seat);
                                    updateCheckinSeat(keptTrip, kept, traveler.getAsJsonObject(), seat);
                                }
                            }
                        });
                    }
                }
            }
        }
        boolean paid = services.area(Store.class).acceptPayments || total == 0;
        for (Map<String, Object> result : results) {
            result.put("status", paid ? result.get("status") : "FAILED");
            result.put("errorMessage", paid ? "" : "Your card was declined.");
        }
        Map<String, Object> fulfillment = new LinkedHashMap<>();
        if (paid) {
            changes.forEach(Runnable::run);
            fulfillment.put("status", "SUCCESS");
        } else {
            fulfillment.put("status", "FAILED");
            fulfillment.put("reasonForStatus", "CCNotProcessed");
            fulfillment.put("presentationErrors", "Payment declined, Your card was declined. Please use another card.");
            fulfillment.put("alertMessage", Map.of("title", "Payment declined", "text", "Your card was declined. Please use another card.", "type", "error"));
        }
        fulfillment.put("paxProductsResponseList", results);
        return Map.of("merchandisingFulfillment", fulfillment);
    }

    /**
     * A trip's seat maps in the older form (a traveler's trip, all its travelers, the segments asked
     * for by id); of First on a segment that the instant upsell's cabins name ("12~FIRST-13~FIRST").
     */
    private Object olderInventory(WebServices.Request request) {
        JsonObject trip = trip(request.query.getOrDefault("recordLocator", ""));
        if (trip == null || Trips.traveler(trip, request.query.get("firstName"), request.query.get("lastName")) == null) {
            request.status = 404;
            return WebServices.error("RESERVATION_NOT_FOUND", "We can't find trip " + request.query.get("recordLocator") + ".");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            ids.add(traveler.getAsJsonObject().get("reservationTravelerID").getAsString());
        }
        List<Object> maps = new ArrayList<>();
        for (String id : request.query.getOrDefault("segmentIds", "").split("-")) {
            JsonObject segment = id.isEmpty() ? null : segment(trip, Integer.parseInt(id));
            if (segment != null) {
                boolean first = ("-" + request.query.getOrDefault("cabinName", "")).contains("-" + id + "~FIRST");
                maps.add(older(seatMap(segment, ids, first), segment.get("aircraftType").getAsString()));
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("eligibleFlag", true);
        response.put("currentSeatImg", Map.of("key", "IMG_SEAT_CURRENT", "description", "Your seat"));
        response.put("defaultImg", Map.of("key", "IMG_SEAT_UNAVAIL", "description", "Unavailable"));
        response.put("travelPartnerSeatImg", Map.of("key", "IMG_SEAT_PARTNER", "description", "Travel partner's seat"));
        response.put("exitRowDisclaimer", "Exit row seats are for travelers who are willing and able to help in an emergency.");
        response.put("seatMapList", maps);
        return Map.of("seatMapResponse", response);
    }

    /** A seat map in the older form: seats keyed by number, prices by price group, flags as text. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> older(Map<String, Object> map, String type) {
        Map<String, Object> older = new LinkedHashMap<>(map);
        older.put("originAiportCode", older.remove("originAirportCode"));
        older.put("cabinclass", older.remove("cabinClass"));
        older.put("aircraftConfiguration", Map.of("hostAircraftType", type, "aaAircraftType", type,
                "aeDisplayAircraftType", displayName(type), "aircraftDescription", displayName(type)));
        Map<String, Object> seats = new LinkedHashMap<>();
        for (Object element : (List<Object>) map.get("seats")) {
            Map<String, Object> seat = new LinkedHashMap<>((Map<String, Object>) element);
            Map<String, Object> display = new LinkedHashMap<>();
            for (Map.Entry<String, Object> traveler : ((Map<String, Object>) seat.get("displayData")).entrySet()) {
                Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) traveler.getValue());
                data.put("imgSelectable", String.valueOf(data.get("imgSelectable")));
                data.put("imgChangeable", String.valueOf(data.get("imgChangeable")));
                display.put(traveler.getKey(), data);
            }
            seat.put("displayData", display);
            seats.put((String) seat.remove("seatId"), seat);
        }
        older.put("seats", seats);
        Map<String, Object> fulfillment = new LinkedHashMap<>();
        for (Map.Entry<String, Object> traveler : ((Map<String, Object>) map.get("fulfillmentData")).entrySet()) {
            Map<String, Object> byGroup = new LinkedHashMap<>();
            for (Object element : (List<Object>) traveler.getValue()) {
                Map<String, Object> price = new LinkedHashMap<>((Map<String, Object>) element);
                byGroup.put((String) price.remove("priceId"), price);
            }
            fulfillment.put(traveler.getKey(), byGroup);
        }
        older.put("fulfillmentData", fulfillment);
        older.put("messages", List.of());
        return older;
    }

    /** One segment's seat map (of coach, or of First) for the given travelers. */
    private Map<String, Object> seatMap(JsonObject segment, List<String> travelerIds, boolean first) {
        String type = segment.get("aircraftType").getAsString();
        Map<String, String> current = new LinkedHashMap<>();
        for (JsonElement element : segment.getAsJsonArray("travelers")) {
            JsonObject traveler = element.getAsJsonObject();
            String id = traveler.get("reservationTravelerID").getAsString();
            if (travelerIds.contains(id)) {
                current.put(id, traveler.get("seatNumber").getAsString());
            }
        }
        List<String> taken = takenSeats(segment);
        List<Object> seats = new ArrayList<>();
        int available = 0;
        String[] groups = first ? FIRST_LETTERS : coachLetters(type);
        for (int number = first ? 1 : firstCoachRow(); number <= (first ? LAST_FIRST_ROW : lastCoachRow()); number++) {
            for (String group : groups) {
                for (char letter : group.toCharArray()) {
                    String seat = number + String.valueOf(letter);
                    boolean free = !taken.contains(seat) && !current.containsValue(seat);
                    available += free ? 1 : 0;
                    seats.add(seat(seat, kind(number), free, current));
                }
            }
        }
        Map<String, Object> fulfillment = new LinkedHashMap<>();
        Map<String, Object> legend = new LinkedHashMap<>();
        for (String id : current.keySet()) {
            List<Object> prices = new ArrayList<>();
            List<Object> entries = new ArrayList<>();
            for (Kind kind : first ? EnumSet.of(Kind.FIRST) : EnumSet.complementOf(EnumSet.of(Kind.FIRST))) {
                BigDecimal total = BigDecimal.valueOf(kind.price).setScale(2);
                BigDecimal tax = total.multiply(new BigDecimal("0.075")).setScale(2, java.math.RoundingMode.HALF_UP);
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("priceId", kind.priceId());
                price.put("amount", total.subtract(tax).toPlainString());
                price.put("tax", tax.toPlainString());
                price.put("total", total.toPlainString());
                price.put("refunds", "0.00");
                price.put("currency", "USD");
                prices.add(price);
                entries.add(Map.of("name", kind.title, "imageKey", kind.image, "seatFeatures", List.of(kind.features)));
            }
            entries.add(Map.of("name", "Unavailable", "imageKey", "IMG_SEAT_UNAVAIL", "seatFeatures", List.of()));
            fulfillment.put(id, prices);
            legend.put(id, entries);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("aircraftConfiguration", Map.of("hostAircraftType", type, "aaAircraftType", type, "aeDisplayAircraftType", displayName(type)));
        map.put("availableSeatsCount", available);
        map.put("cabinClass", first ? "First" : "Coach");
        map.put("carrierCode", segment.get("operatingCarrierCode").getAsString());
        map.put("currentSeat", current);
        map.put("departureDate", segment.get("departDate").getAsString());
        map.put("originAirportCode", segment.get("originAirportCode").getAsString());
        map.put("destinationAirportCode", segment.get("destinationAirportCode").getAsString());
        map.put("flightNumber", segment.get("flightNumber").getAsString());
        map.put("segmentId", segment.get("flightId").getAsInt());
        map.put("seats", seats);
        map.put("fulfillmentData", fulfillment);
        map.put("legend", legend);
        return map;
    }

    /** A seat as each traveler sees it. */
    private static Map<String, Object> seat(String seat, Kind kind, boolean free, Map<String, String> current) {
        Map<String, Object> types = new LinkedHashMap<>();
        Map<String, Object> pricing = new LinkedHashMap<>();
        Map<String, Object> display = new LinkedHashMap<>();
        for (Map.Entry<String, String> traveler : current.entrySet()) {
            boolean own = seat.equals(traveler.getValue());
            boolean partner = !own && current.containsValue(seat);
            String image = own ? "IMG_SEAT_CURRENT" : partner ? "IMG_SEAT_PARTNER" : free ? kind.image : "IMG_SEAT_UNAVAIL";
            types.put(traveler.getKey(), kind.type);
            pricing.put(traveler.getKey(), Map.of("display", kind.price + " USD", "displayMiles",
                    String.format("%,d miles", kind.price * 100), "seatPriceGroupId", kind.priceId()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgSelectable", own || partner || free);
            data.put("img", image);
            data.put("imgChangeable", own || partner || free);
            data.put("popupText", own ? "Your seat" : partner ? "Your travel partner's seat" : free ? kind.title : "Unavailable");
            display.put(traveler.getKey(), data);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("seatId", seat);
        answer.put("seatFeatures", List.of(kind.features));
        answer.put("seatType", types);
        answer.put("totalPricing", pricing);
        answer.put("displayData", display);
        return answer;
    }

    /**
     * The seats that other travelers hold on this flight: those of the other trips on it, and a
     * share of the rest, the same each time for a flight on a date.
     */
    private List<String> takenSeats(JsonObject segment) {
        String flightKey = segment.get("flightKey").getAsString();
        List<String> taken = new ArrayList<>();
        for (JsonObject trip : services.area(Trips.class).all()) {
            for (JsonObject other : Trips.segments(trip)) {
                if (other != segment && flightKey.equals(other.get("flightKey").getAsString())) {
                    for (JsonElement traveler : other.getAsJsonArray("travelers")) {
                        taken.add(traveler.getAsJsonObject().get("seatNumber").getAsString());
                    }
                }
            }
        }
        String[] groups = coachLetters(segment.get("aircraftType").getAsString());
        for (int number = firstCoachRow(); number <= lastCoachRow(); number++) {
            for (String group : groups) {
                for (char letter : group.toCharArray()) {
                    String seat = number + String.valueOf(letter);
                    if (Math.floorMod((flightKey + seat).hashCode(), 3) == 0) {
                        taken.add(seat);
                    }
                }
            }
        }
        return taken;
    }

    /**
     * Puts the chosen seats into a store cart (a new one, or the one the request names): one item
     * per traveler whose seat changes, priced by the new seat's kind. When the cart is bought, the
     * new seats are kept in the trip.
     */
    private Object cart(JsonObject request) {
        String recordLocator = request.get("recordLocator").getAsString();
        JsonObject trip = trip(recordLocator);
        if (trip == null) {
            return Map.of("errorPopUpContent", popup("Seats weren't added", "We can't find trip " + recordLocator + "."));
        }
        List<Store.Item> items = new ArrayList<>();
        for (JsonElement element : request.getAsJsonArray("segments")) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject segment = segment(trip, wanted.get("id").getAsInt());
            if (segment == null) {
                return Map.of("errorPopUpContent", popup("Seats weren't added", "This trip has no flight " + wanted.get("id") + "."));
            }
            List<String> taken = takenSeats(segment);
            for (JsonElement fulfillment : wanted.getAsJsonArray("passengerFulfillmentItems")) {
                JsonObject item = fulfillment.getAsJsonObject();
                String seat = item.get("newSeatNumber").getAsString();
                JsonObject traveler = seated(segment, item.get("passengerIndex").getAsString());
                if (traveler == null || seat.equals(traveler.get("seatNumber").getAsString())) {
                    continue;
                }
                if (taken.contains(seat) || seated(segment, seat, true) != null || !seatOf(segment, seat)) {
                    return Map.of("errorPopUpContent", popup("Seat " + seat + " isn't available",
                            "Someone else has chosen seat " + seat + ". Please choose another seat."));
                }
                Kind kind = kind(rowOf(seat));
                String name = "";
                for (JsonElement t : trip.getAsJsonArray("airTravelers")) {
                    JsonObject person = t.getAsJsonObject();
                    if (person.get("reservationTravelerID").getAsString().equals(traveler.get("reservationTravelerID").getAsString())) {
                        name = person.get("firstName").getAsString() + " " + person.get("lastName").getAsString();
                    }
                }
                BigDecimal total = BigDecimal.valueOf(kind.price).setScale(2);
                BigDecimal tax = total.multiply(new BigDecimal("0.075")).setScale(2, java.math.RoundingMode.HALF_UP);
                items.add(new Store.Item("Seat", "Seat " + seat + " (" + kind.title + ")",
                        name + ", " + segment.get("originAirportCode").getAsString() + " - " + segment.get("destinationAirportCode").getAsString(),
                        total.subtract(tax), tax, () -> takeSeat(trip, segment, traveler, seat)));
            }
        }
        JsonElement cartId = request.get("shoppingCartId");
        if (items.isEmpty()) {
            // a cart that holds something already (a changed flight) goes on with its seats as they are
            return cartId == null || cartId.isJsonNull() ? Map.of("errorPopUpContent", popup("No seats to add", "You haven't chosen a new seat."))
                    : Map.of("shoppingCartId", cartId.getAsString());
        }
        String id = services.area(Store.class).addToCart(cartId == null || cartId.isJsonNull() ? null : cartId.getAsString(),
                recordLocator, items);
        return Map.of("shoppingCartId", id);
    }

    /** The traveler takes the seat on this segment, in the trip and its check-in record. */
    static void takeSeat(JsonObject trip, JsonObject segment, JsonObject traveler, String seat) {
        traveler.addProperty("seatNumber", seat);
        traveler.addProperty("seat", seat);
        if (traveler == segment.getAsJsonArray("travelers").get(0)) {
            segment.addProperty("seatNo", seat);
        }
        updateCheckinSeat(trip, segment, traveler, seat);
    }

    /** The trip's check-in record of the traveler on this segment takes the new seat too. */
    private static void updateCheckinSeat(JsonObject trip, JsonObject segment, JsonObject traveler, String seat) {
        for (JsonElement slice : trip.getAsJsonObject("checkinInfo").getAsJsonArray("checkinFlights")) {
            for (JsonElement flight : slice.getAsJsonArray()) {
                if (flight.getAsJsonObject().get("flightId").getAsInt() == segment.get("flightId").getAsInt()) {
                    for (JsonElement checkin : flight.getAsJsonObject().getAsJsonArray("checkinTravelers")) {
                        if (checkin.getAsJsonObject().get("travelerID").getAsString().equals(traveler.get("reservationTravelerID").getAsString())) {
                            checkin.getAsJsonObject().addProperty("seatNumber", seat);
                        }
                    }
                }
            }
        }
    }

    /** Whether the aircraft's coach cabin has this seat. */
    private static boolean seatOf(JsonObject segment, String seat) {
        int row;
        try {
            row = rowOf(seat);
        } catch (NumberFormatException e) {
            return false;
        }
        String letter = seat.replaceAll("[0-9]", "");
        return row >= firstCoachRow() && row <= lastCoachRow() && letter.length() == 1
                && String.join("", coachLetters(segment.get("aircraftType").getAsString())).contains(letter);
    }

    private JsonObject trip(String recordLocator) {
        for (JsonObject trip : services.area(Trips.class).all()) {
            if (trip.get("recordLocator").getAsString().equalsIgnoreCase(recordLocator)) {
                return trip;
            }
        }
        return null;
    }

    private static JsonObject segment(JsonObject trip, int flightId) {
        for (JsonObject segment : Trips.segments(trip)) {
            if (segment.get("flightId").getAsInt() == flightId) {
                return segment;
            }
        }
        return null;
    }

    /** The segment's traveler with this id. */
    private static JsonObject seated(JsonObject segment, String travelerId) {
        return seated(segment, travelerId, false);
    }

    /** The segment's traveler with this id, or (bySeat) in this seat. */
    private static JsonObject seated(JsonObject segment, String key, boolean bySeat) {
        for (JsonElement element : segment.getAsJsonArray("travelers")) {
            JsonObject traveler = element.getAsJsonObject();
            if (key.equals(traveler.get(bySeat ? "seatNumber" : "reservationTravelerID").getAsString())) {
                return traveler;
            }
        }
        return null;
    }

    /** The error pop-up form the seat screens read (PopupContent). */
    static Map<String, Object> popup(String title, String message) {
        return Map.of("title", title, "message", message, "type", "error", "buttons", List.of(Map.of("text", "OK")));
    }

    /** The message fields that the resource answers carry. */
    private static Map<String, Object> messages() {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("fieldErrors", "");
        fields.put("presentationErrors", "");
        fields.put("infoMessages", "");
        return fields;
    }
}
