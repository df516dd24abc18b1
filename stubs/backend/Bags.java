/*
 * Part of the local stand-in for the app's web services (see WebServices): bag tracking. A trip's
 * bags are the tags on its travelers' check-in data as the trips area holds it (checkinInfo's
 * checkin flights, each traveler's baggageInfo.bagTags), put there when bags are checked at the
 * airport (dropBags: an agent tags a traveler's bags for the trip's first slice). The bag tracking
 * request (GET /api/bags/trackBags/v1.0?recordLocator&destAirportCode&bagTags&travelDate, tags
 * joined by "-") is answered, in the form the app's BaggageInfoList reads, with each asked-for bag
 * of the trip (all its bags when no tags are given; none for a trip with no bags) and the scans it
 * has had by now, computed from the flights of its slice: checked in at the origin, loaded onto and
 * unloaded from each flight, at the claim of the destination; the newest scan first. An unknown
 * record locator gets a 404 with the service's error form.
 *
 * Also the links and the contact number the bag screens read: MOBILELINKS TrackYourBags and
 * BagsMBOForm (pages served by this server), AACONTACTNUMBERS delayedBag.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Bags implements WebServices.Area {

    /** Scan times as the app reads them (ISO with milliseconds and offset). */
    private static final DateTimeFormatter SCAN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    private final WebServices services;
    /** When each bag was checked at the airport. */
    private final Map<String, OffsetDateTime> checked = new LinkedHashMap<>();
    private int nextTag = 123401;

    public Bags(WebServices services) {
        this.services = services;
        services.putListItem("MOBILELINKS", "TrackYourBags", "/pages/trackbags");
        services.putListItem("MOBILELINKS", "BagsMBOForm", "/pages/bags/delivery");
        services.putListItem("AACONTACTNUMBERS", "delayedBag", "800-555-0102");
    }

    /**
     * The airport's bag drop: tags this many bags of the trip's traveler for the trip's first slice
     * (on each of its check-in flights) and returns the new tags; null for an unknown trip or name.
     */
    public List<String> dropBags(String recordLocator, String firstName, String lastName, int count) {
        Trips trips = services.area(Trips.class);
        JsonObject trip = trips.find(recordLocator, firstName, lastName);
        if (trip == null) {
            return null;
        }
        String travelerId = Trips.traveler(trip, firstName, lastName).get("reservationTravelerID").getAsString();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String tag = "0001" + nextTag++;
            tags.add(tag);
            checked.put(tag, OffsetDateTime.now().withNano(0));
        }
        JsonArray slice = trip.getAsJsonObject("checkinInfo").getAsJsonArray("checkinFlights").get(0).getAsJsonArray();
        for (JsonElement flight : slice) {
            for (JsonElement element : flight.getAsJsonObject().getAsJsonArray("checkinTravelers")) {
                JsonObject traveler = element.getAsJsonObject();
                if (traveler.get("travelerID").getAsString().equals(travelerId)) {
                    JsonObject baggage = traveler.has("baggageInfo") ? traveler.getAsJsonObject("baggageInfo") : new JsonObject();
                    JsonArray bagTags = baggage.has("bagTags") ? baggage.getAsJsonArray("bagTags") : new JsonArray();
                    tags.forEach(bagTags::add);
                    baggage.add("bagTags", bagTags);
                    traveler.add("baggageInfo", baggage);
                }
            }
        }
        return tags;
    }

    @Override
    public Object answer(WebServices.Request request) {
        if (!request.path.endsWith("/bags/trackBags/v1.0") || !"GET".equals(request.method)) {
            return null;
        }
        String recordLocator = request.query.getOrDefault("recordLocator", "");
        JsonObject trip = null;
        for (JsonObject candidate : services.area(Trips.class).all()) {
            trip = candidate.get("recordLocator").getAsString().equalsIgnoreCase(recordLocator) ? candidate : trip;
        }
        if (trip == null) {
            request.status = 404;
            return WebServices.error("NOT_FOUND", "No trip with record locator " + recordLocator);
        }
        Set<String> asked = new LinkedHashSet<>();
        for (String tag : request.query.getOrDefault("bagTags", "").split("-")) {
            if (!tag.isBlank()) {
                asked.add(tag.trim());
            }
        }
        OffsetDateTime now = OffsetDateTime.now();
        List<Object> bags = new ArrayList<>();
        JsonArray slices = trip.getAsJsonObject("checkinInfo").getAsJsonArray("checkinFlights");
        Set<String> answered = new LinkedHashSet<>();
        for (int s = 0; s < slices.size(); s++) {
            for (String tag : tags(slices.get(s).getAsJsonArray())) {
                if ((asked.isEmpty() || asked.contains(tag)) && answered.add(tag)) {
                    bags.add(bag(tag, trip.getAsJsonArray("flights").get(s).getAsJsonArray(), now));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("correlationId", trip.get("recordLocator").getAsString() + "-" + answered.size());
        answer.put("deliveryAvailable", false);
        answer.put("bagsData", bags);
        return answer;
    }

    /** The bag tags on the travelers of a slice's check-in flights. */
    private static Set<String> tags(JsonArray checkinSlice) {
        Set<String> tags = new LinkedHashSet<>();
        for (JsonElement flight : checkinSlice) {
            for (JsonElement traveler : flight.getAsJsonObject().getAsJsonArray("checkinTravelers")) {
                JsonObject baggage = traveler.getAsJsonObject().getAsJsonObject("baggageInfo");
                if (baggage != null && baggage.has("bagTags")) {
                    baggage.getAsJsonArray("bagTags").forEach(tag -> tags.add(tag.getAsString()));
                }
            }
        }
        return tags;
    }

    /** A bag on a slice's flights: the scans it has had by now, newest first, and its latest status. */
    private Map<String, Object> bag(String tag, JsonArray segments, OffsetDateTime now) {
        List<Object[]> scans = new ArrayList<>();
        JsonObject first = segments.get(0).getAsJsonObject();
        OffsetDateTime departs = OffsetDateTime.parse(first.get("departDate").getAsString());
        OffsetDateTime checkedIn = checked.computeIfAbsent(tag, t -> now.isBefore(departs.minusMinutes(45)) ? now.withNano(0) : departs.minusMinutes(45));
        scans.add(new Object[] {"CHECKIN", checkedIn, first.get("originAirportCode").getAsString(), null,
                "Checked in at " + first.get("originAirportCode").getAsString()});
        JsonObject last = first;
        for (JsonElement element : segments) {
            JsonObject segment = element.getAsJsonObject();
            String flight = segment.get("operatingCarrierCode").getAsString() + " " + segment.get("flightNumber").getAsString();
            scans.add(new Object[] {"LOAD_TO_ACRFT", OffsetDateTime.parse(segment.get("departDate").getAsString()).minusMinutes(20),
                    segment.get("originAirportCode").getAsString(), segment,
                    "Loaded on " + flight + " at " + segment.get("originAirportCode").getAsString()});
            scans.add(new Object[] {"OFFLD_FRM_ACRFT", OffsetDateTime.parse(segment.get("arrivalDate").getAsString()).plusMinutes(10),
                    segment.get("destinationAirportCode").getAsString(), segment,
                    "Unloaded from " + flight + " at " + segment.get("destinationAirportCode").getAsString()});
            last = segment;
        }
        scans.add(new Object[] {"CLAIMSCAN", OffsetDateTime.parse(last.get("arrivalDate").getAsString()).plusMinutes(20),
                last.get("destinationAirportCode").getAsString(), last,
                "At baggage claim in " + last.get("destinationAirportCode").getAsString()});
        List<Object> scanData = new ArrayList<>();
        String latest = null;
        for (Object[] scan : scans) {
            OffsetDateTime time = (OffsetDateTime) scan[1];
            if (time.isAfter(now)) {
                break;
            }
            JsonObject segment = (JsonObject) scan[3];
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("scanCity", scan[2]);
            group.put("airlineCode", segment == null ? "AA" : segment.get("operatingCarrierCode").getAsString());
            if (segment != null) {
                group.put("flightNumber", segment.get("flightNumber").getAsString());
            }
            group.put("scanPoints", List.of(Map.of("scanType", scan[0], "scanTime", SCAN_TIME.format(time))));
            scanData.add(0, group);
            latest = (String) scan[4];
        }
        Map<String, Object> bag = new LinkedHashMap<>();
        bag.put("bagTag", tag);
        bag.put("latestBagStatus", latest);
        bag.put("eventStatus", "ONTIME");
        bag.put("scanData", scanData);
        return bag;
    }
}
