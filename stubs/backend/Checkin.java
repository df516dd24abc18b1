/*
 * Part of the local stand-in for the app's web services (see WebServices): check-in and boarding
 * passes. It answers the check-in server actions (what the app runs before it checks a trip in), the
 * check-in requests (both the older GET .../checkin and the newer POST .../mobile-checkin/checkin/v2.0),
 * which mark the travelers checked in on the trip that Trips holds, the boarding passes, issued only
 * to travelers who are checked in, each with a barcode image made here from the pass's own data, and
 * the ready-to-travel hub of a trip (its cards, and whether the trip has one).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public final class Checkin implements WebServices.Area {

    private final WebServices services;

    public Checkin(WebServices services) {
        this.services = services;
        // The travelers of an international trip have travel documents to verify (their passports,
        // which the check-in steps send) before they can check in.
        for (JsonObject trip : trips().all()) {
            for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
                traveler.getAsJsonObject().addProperty("verifyDocs", trip.get("international").getAsBoolean());
            }
        }
    }

    @Override
    public Object answer(WebServices.Request request) {
        String path = request.path;
        if (path.endsWith("/serverActions/v2.0/checkin") && "POST".equals(request.method)) {
            return serverActions(request);
        }
        if (path.endsWith("/checkin") && "GET".equals(request.method) && request.query.containsKey("recordLocator")) {
            return checkinV1(request);
        }
        if (path.endsWith("/mobile-checkin/checkin/v2.0") && "POST".equals(request.method)) {
            return checkinV2(request);
        }
        if (path.endsWith("/mobile-checkin/boardingPass/v1.0") && "POST".equals(request.method)) {
            return boardingPass(request);
        }
        if (path.endsWith("/mobilecheckin/v1.0/updateReservation") && "POST".equals(request.method)) {
            return updateReservation(request);
        }
        if (path.endsWith("/travelHub/v1.0/prepareForAir/eligibility") && "POST".equals(request.method)) {
            return hubEligibility(request);
        }
        if (path.endsWith("/travelHub/v1.0/prepareForAir") && "POST".equals(request.method)) {
            return hub(request);
        }
        return null;
    }

    /**
     * A traveler's passport entered at check-in (form fields): kept on the traveler of the trip (read
     * from its chip when the form says so), whose documents are then verified; an unknown trip or
     * traveler gets the error form.
     */
    private Object updateReservation(WebServices.Request request) {
        Map<String, String> form;
        try {
            form = request.form();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject trip = trips().find(form.get("recordLocator"), form.get("firstName"), form.get("lastName"));
        JsonObject traveler = null;
        for (JsonElement element : trip == null ? new JsonArray() : trip.getAsJsonArray("airTravelers")) {
            if (string(element.getAsJsonObject(), "reservationTravelerID").equals(form.get("travelerId"))) {
                traveler = element.getAsJsonObject();
            }
        }
        if (traveler == null) {
            request.status = 404;
            return WebServices.error("NOT_FOUND", "No trip " + form.get("recordLocator") + " for this traveler");
        }
        JsonObject passport = new JsonObject();
        passport.addProperty("travelerId", form.get("travelerId"));
        passport.addProperty("passportFirstName", form.get("passportFirstName"));
        passport.addProperty("passportMiddleName", form.get("passportMiddleName"));
        passport.addProperty("passportLastName", form.get("passportLastName"));
        passport.addProperty("passportDocumentNumber", form.get("passportNumber"));
        passport.addProperty("passportIssuingCountryCode", form.get("passportCountryOfIssue"));
        passport.addProperty("passportSwiped", "true".equals(form.get("validHardScan")));
        traveler.add("passportData", passport);
        traveler.addProperty("verifyDocs", false);
        return Map.of("updateReservation", Map.of("updateResSuccess", true));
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

    /**
     * GET .../checkin?firstName&lastName&recordLocator&travelerIds (ids joined by "-"): checks the
     * travelers in on the open flights of the trip and confirms it (the check-in service's answer: one
     * boarding pass record of the trip, one complete check-in per traveler, one entry per flight).
     */
    private Object checkinV1(WebServices.Request request) {
        JsonObject trip = trips().find(request.query.get("recordLocator"), request.query.get("firstName"), request.query.get("lastName"));
        if (trip == null) {
            return notFound(request);
        }
        List<JsonObject> flights = openFlights(trip);
        List<JsonObject> travelers = travelers(trip, request.query.getOrDefault("travelerIds", "").split("-"));
        JsonObject checkin = new JsonObject();
        checkin.addProperty("fieldErrors", "");
        checkin.addProperty("presentationErrors", "");
        checkin.addProperty("infoMessages", "");
        checkin.addProperty("promptForNativeSeat", false);
        JsonArray passes = new JsonArray();
        if (flights.isEmpty() || travelers.isEmpty()) {
            checkin.add("checkInStatusMessage", message("Check-in isn't available",
                    flights.isEmpty() ? "Check-in for this trip opens 24 hours before your flight." : "No traveler to check in was chosen.", "ALERT"));
            checkin.addProperty("boardingPassPresent", false);
        } else {
            JsonArray complete = new JsonArray();
            for (JsonObject traveler : travelers) {
                JsonArray details = new JsonArray();
                for (JsonObject flight : flights) {
                    checkIn(trip, flight, string(traveler, "reservationTravelerID"));
                    details.add(passengerCheckin(trip, flight, string(traveler, "reservationTravelerID")));
                }
                JsonObject passenger = new JsonObject();
                passenger.addProperty("firstName", string(traveler, "firstName"));
                passenger.addProperty("lastName", string(traveler, "lastName"));
                passenger.addProperty("pnrTravelerId", string(traveler, "reservationTravelerID"));
                passenger.addProperty("loyaltyNumber", string(traveler, "aadvantageNumber"));
                passenger.add("passengerCheckins", details);
                passenger.addProperty("selectee", false);
                complete.add(passenger);
            }
            JsonObject pass = new JsonObject();
            pass.addProperty("pnr", string(trip, "recordLocator"));
            pass.addProperty("firstName", request.query.get("firstName"));
            pass.addProperty("lastName", request.query.get("lastName"));
            pass.add("passengerCompleteCheckins", complete);
            pass.addProperty("reprint", false);
            passes.add(pass);
            JsonObject first = flights.get(0);
            checkin.add("checkInStatusMessage", message("You're checked in", names(travelers) + (travelers.size() == 1 ? " is" : " are")
                    + " checked in for flight " + string(first, "flightNumber") + " from " + string(first, "originCode") + " to "
                    + string(flights.get(flights.size() - 1), "destinationCode") + ".", "SUCCESS"));
            checkin.addProperty("boardingPassPresent", true);
        }
        checkin.add("boardingPasses", passes);
        JsonObject answer = new JsonObject();
        answer.add("checkin", checkin);
        return answer;
    }

    /**
     * POST .../mobile-checkin/checkin/v2.0 (record locator, passengers with names and ids, flights):
     * checks the passengers in on the open flights of the trip; each passenger's status, or the error.
     */
    private Object checkinV2(WebServices.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject trip = trip(string(body, "recordLocator"), body.getAsJsonArray("passengers"));
        List<JsonObject> flights = trip == null ? List.of() : openFlights(trip);
        if (trip == null || flights.isEmpty()) {
            return Map.of("error", Map.of("code", trip == null ? "NOT_FOUND" : "CHECKIN_CLOSED", "type", "ERROR",
                    "title", trip == null ? "Reservation not found" : "Check-in isn't available",
                    "message", trip == null ? "We can't find this trip. Check the record locator and the name and try again."
                            : "Check-in for this trip opens 24 hours before your flight."));
        }
        List<Object> passengers = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("passengers")) {
            String id = string(element.getAsJsonObject(), "id");
            if (!travelers(trip, id).isEmpty()) {
                for (JsonObject flight : flights) {
                    checkIn(trip, flight, id);
                }
                passengers.add(Map.of("id", id, "checkInStatus", "CHECKED_IN"));
            }
        }
        return Map.of("passengers", passengers);
    }

    /**
     * POST .../mobile-checkin/boardingPass/v1.0: one traveler's boarding pass for one flight (traveler
     * id and name, record locator, flight number and origin), with its barcode data and a PNG of it;
     * issued only to a traveler checked in on that flight, else an error.
     */
    private Object boardingPass(WebServices.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject trip = trips().find(string(body, "recordLocator"), string(body, "firstName"), string(body, "lastName"));
        if (trip == null) {
            return notFound(request);
        }
        String travelerId = string(body, "travelerId");
        JsonObject flight = null;
        for (JsonElement slice : trip.getAsJsonObject("checkinInfo").getAsJsonArray("checkinFlights")) {
            for (JsonElement element : slice.getAsJsonArray()) {
                JsonObject candidate = element.getAsJsonObject();
                if (string(candidate, "flightNumber").equals(string(body, "flightNumber"))
                        && string(candidate, "originCode").equals(string(body, "originCode"))) {
                    flight = candidate;
                }
            }
        }
        JsonObject traveler = Trips.traveler(trip, string(body, "firstName"), string(body, "lastName"));
        if (flight == null || !travelerId.equals(string(traveler, "reservationTravelerID")) || !checkedIn(flight, travelerId)) {
            request.status = 400;
            return new WebServices.Page("text/plain; charset=utf-8", ("No boarding pass,"
                    + string(body, "firstName") + " " + string(body, "lastName") + " isn't checked in for flight "
                    + string(body, "flightNumber") + ". Check in first to get a boarding pass.").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject segment = segment(trip, flight);
        JsonObject checkin = passengerCheckin(trip, flight, travelerId);
        checkin.addProperty("selectee", false);
        JsonObject carrier = new JsonObject();
        carrier.addProperty("code", string(segment, "operatingCarrierCode"));
        carrier.addProperty("name", string(segment, "operatingCarrierName"));
        checkin.add("carrier", carrier);
        checkin.addProperty("flightStatus", string(segment.getAsJsonObject("flightStatus"), "flifoFlightStatusPrimary"));
        checkin.addProperty("wifiCarrier", segment.get("wifiCarrier").getAsBoolean());
        long minutes = Duration.between(OffsetDateTime.parse(string(segment, "departDate")),
                OffsetDateTime.parse(string(segment, "arrivalDate"))).toMinutes();
        checkin.addProperty("duration", minutes / 60 + "h " + minutes % 60 + "m");
        String data = barcodeData(trip, traveler, segment, checkin);
        checkin.addProperty("serialNumber", data.substring(data.length() - 5));
        checkin.addProperty("line1", string(traveler, "firstName") + " " + string(traveler, "lastName"));
        checkin.addProperty("line2", string(segment, "originCity") + " to " + string(segment, "destinationCity"));
        checkin.addProperty("line3", "Group " + string(checkin, "groupNumber") + ", seat " + string(checkin, "seatNumber"));
        checkin.addProperty("tsaKnownPax", false);
        checkin.addProperty("exitRowSeat", false);
        checkin.addProperty("desiredUpgrade", false);
        checkin.addProperty("priorityAccess", string(traveler, "aadvantageNumber") != null);
        checkin.addProperty("airPass", false);
        JsonObject passenger = new JsonObject();
        passenger.addProperty("firstName", string(traveler, "firstName"));
        passenger.addProperty("lastName", string(traveler, "lastName"));
        passenger.addProperty("pnrTravelerId", travelerId);
        passenger.addProperty("loyaltyNumber", string(traveler, "aadvantageNumber"));
        JsonArray checkins = new JsonArray();
        checkins.add(checkin);
        passenger.add("passengerCheckins", checkins);
        passenger.addProperty("selectee", false);
        JsonObject pass = new JsonObject();
        pass.addProperty("pnr", string(trip, "recordLocator"));
        pass.addProperty("firstName", string(traveler, "firstName"));
        pass.addProperty("lastName", string(traveler, "lastName"));
        JsonArray passengers = new JsonArray();
        passengers.add(passenger);
        pass.add("passengerCompleteCheckins", passengers);
        JsonArray ids = new JsonArray();
        ids.add(travelerId);
        pass.add("pnrTravelerIds", ids);
        pass.addProperty("reprint", false);
        JsonArray passes = new JsonArray();
        passes.add(pass);
        JsonObject info = new JsonObject();
        info.add("boardingPasses", passes);
        info.addProperty("promptForNativeSeat", false);
        info.addProperty("boardingPassPresent", true);
        info.addProperty("barCodeData", data);
        info.addProperty("barcodeImage", Base64.getEncoder().encodeToString(barcodePng(data)));
        JsonObject answer = new JsonObject();
        answer.add("boardingPassInfo", info);
        return answer;
    }

    /**
     * The pass's barcode data in the fields of the printed boarding-pass barcode: name, record
     * locator, airports, carrier, flight number, day of the year, cabin, seat and a check-in sequence.
     */
    private static String barcodeData(JsonObject trip, JsonObject traveler, JsonObject segment, JsonObject checkin) {
        OffsetDateTime departs = OffsetDateTime.parse(string(segment, "departDate"));
        String name = (string(traveler, "lastName") + "/" + string(traveler, "firstName")).toUpperCase(Locale.US);
        String seat = string(checkin, "seatNumber");
        return String.format(Locale.US, "M1%-20.20sE%-7s%3s%3s%-3s%-5s%03d%1s%4s%05d",
                name, string(trip, "recordLocator"), string(segment, "originAirportCode"), string(segment, "destinationAirportCode"),
                string(segment, "operatingCarrierCode"), string(segment, "flightNumber"), departs.getDayOfYear(),
                segment.getAsJsonObject("cabinClass").get("code").getAsString(), ("0000" + seat).substring(seat.length()),
                Math.abs((string(trip, "recordLocator") + string(traveler, "reservationTravelerID") + string(segment, "flightKey")).hashCode()) % 100000);
    }

    /** A PNG barcode of the data: each bit of each byte a bar, black for 1, white for 0, between quiet zones. */
    private static byte[] barcodePng(String data) {
        byte[] bytes = data.getBytes(StandardCharsets.US_ASCII);
        int bar = 2;
        int quiet = 10;
        BufferedImage image = new BufferedImage(bytes.length * 8 * bar + 2 * quiet, 60,
                BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.BLACK);
        for (int i = 0; i < bytes.length * 8; i++) {
            if ((bytes[i / 8] >> (7 - i % 8) & 1) == 1) {
                graphics.fillRect(quiet + i * bar, 5, bar, 50);
            }
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /**
     * POST /apiv2/mobile-manage/travelHub/v1.0/prepareForAir/eligibility: whether the trip has a
     * ready-to-travel hub (an international trip, whose travel documents are checked before it).
     */
    private Object hubEligibility(WebServices.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject trip = trip(string(body, "recordLocator"), body.getAsJsonArray("travelers"));
        if (trip == null) {
            return notFound(request);
        }
        boolean international = trip.get("international").getAsBoolean();
        Map<String, Object> eligibility = new LinkedHashMap<>();
        eligibility.put("isMobileIdEligible", false);
        eligibility.put("isTravelDocsEligible", international);
        if (international) {
            boolean verified = documentsVerified(trip);
            eligibility.put("text", "Ready to travel");
            eligibility.put("subText", verified ? "Your travel documents are verified" : "Verify your travel documents before you check in");
            eligibility.put("bubble", Map.of("color", verified ? "GREEN" : "ORANGE", "text", verified ? "Complete" : "Action needed",
                    "type", verified ? "complete" : "incomplete"));
        }
        return eligibility;
    }

    /**
     * POST .../travelHub/v1.0/prepareForAir: the ready-to-travel hub of a trip, one page per slice
     * with its cards: check-in (its state), and for an international slice the travel documents (the
     * travelers' passports verified or not) and the destination's entry requirements.
     */
    private Object hub(WebServices.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject trip = trip(string(body, "recordLocator"), body.getAsJsonArray("travelers"));
        if (trip == null) {
            return notFound(request);
        }
        List<Object> slices = new ArrayList<>();
        JsonArray checkinSlices = trip.getAsJsonObject("checkinInfo").getAsJsonArray("checkinFlights");
        JsonArray flights = trip.getAsJsonArray("flights");
        for (int i = 0; i < flights.size(); i++) {
            JsonArray segments = flights.get(i).getAsJsonArray();
            JsonObject first = segments.get(0).getAsJsonObject();
            JsonObject last = segments.get(segments.size() - 1).getAsJsonObject();
            Airports.Airport destination = Airports.get(string(last, "destinationAirportCode"));
            boolean international = false;
            for (JsonElement segment : segments) {
                international |= segment.getAsJsonObject().get("isInternational").getAsBoolean();
            }
            List<Object> cards = new ArrayList<>();
            cards.add(checkinCard(checkinSlices.get(i).getAsJsonArray().get(0).getAsJsonObject()));
            if (international) {
                boolean verified = documentsVerified(trip);
                Map<String, Object> documents = card("verifytraveldocuments", "Travel documents",
                        verified ? "The passports of all travelers are verified." : "Verify the passports of " + names(travelers(trip)) + " before you check in.",
                        verified ? "COMPLETE" : "INCOMPLETE");
                documents.put("action", Map.of("navigationType", "approuting", "action", "travelDocuments"));
                List<Object> docs = new ArrayList<>();
                for (JsonObject traveler : travelers(trip)) {
                    String status = traveler.get("verifyDocs").getAsBoolean() ? "INCOMPLETE" : "COMPLETE";
                    docs.add(Map.of("passengerId", string(traveler, "reservationTravelerID"), "attestationStatus", status,
                            "testVaccineDocsStatus", status));
                }
                documents.put("sliceHealthDocs", List.of(Map.of("sliceIndex", String.valueOf(i), "passengerHealthDocs", docs)));
                cards.add(documents);
                Map<String, Object> entry = card("entryrequirements", "Entry requirements",
                        "What you need to enter " + destination.countryName + ".", null);
                entry.put("action", Map.of("navigationType", "coachingScreen", "action", "",
                        "destinationTitle", "Entering " + destination.countryName,
                        "destinationBody", "Each traveler needs a passport valid for the whole stay in " + destination.countryName
                                + ". Have it ready at check-in and at the gate in " + string(first, "originCity") + "."));
                cards.add(entry);
            }
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("title", "Before you go");
            section.put("subtitle", "");
            section.put("subsections", cards);
            OffsetDateTime departs = OffsetDateTime.parse(string(first, "departDate"));
            Map<String, Object> slice = new LinkedHashMap<>();
            slice.put("name", string(first, "originAirportCode") + " to " + destination.code);
            slice.put("airports", List.of(string(first, "originAirportCode"), destination.code));
            slice.put("title", string(first, "originCity") + " to " + destination.city);
            slice.put("displayDate", departs.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)));
            slice.put("date", string(first, "departDate"));
            slice.put("subtitle", "Flight " + string(first, "flightNumber") + ", " + string(first, "originCity") + " to " + destination.city);
            slice.put("sections", List.of(section));
            slice.put("vaccineMandate", false);
            slices.add(slice);
        }
        return Map.of("title", "Ready to travel", "slices", slices);
    }

    private static Map<String, Object> checkinCard(JsonObject flight) {
        String status = string(flight.getAsJsonObject("checkinEligibility"), "status");
        return card("checkineligibility", "Check in", "CHECKED_IN".equals(status) ? "You're checked in."
                : string(flight.getAsJsonObject("checkinEligibility"), "description") + ".", "CHECKED_IN".equals(status) ? "COMPLETE" : null);
    }

    private static Map<String, Object> card(String name, String headline, String body, String status) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardName", name);
        card.put("headline", headline);
        card.put("body", body);
        card.put("image", "");
        card.put("status", status);
        card.put("displayCaret", true);
        return card;
    }

    /** Whether every traveler of the trip has a verified passport (the trip's verifyDocs flags are cleared). */
    static boolean documentsVerified(JsonObject trip) {
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            if (traveler.getAsJsonObject().get("verifyDocs").getAsBoolean()) {
                return false;
            }
        }
        return true;
    }

    /** All the trip's travelers. */
    private static List<JsonObject> travelers(JsonObject trip) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement traveler : trip.getAsJsonArray("airTravelers")) {
            all.add(traveler.getAsJsonObject());
        }
        return all;
    }

    /**
     * Marks a traveler checked in on a check-in flight and on the trip; the flight counts as checked
     * in (the trip then offers its boarding passes) once all its travelers are.
     */
    private static void checkIn(JsonObject trip, JsonObject flight, String travelerId) {
        boolean all = true;
        for (JsonElement element : flight.getAsJsonArray("checkinTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            if (travelerId.equals(string(traveler, "travelerID"))) {
                eligibility(traveler.getAsJsonObject("checkinEligibility"), "CHECKED_IN", "Checked in");
            }
            all &= "CHECKED_IN".equals(string(traveler.getAsJsonObject("checkinEligibility"), "status"));
        }
        if (all) {
            eligibility(flight.getAsJsonObject("checkinEligibility"), "CHECKED_IN", "Checked in");
        }
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            if (travelerId.equals(string(element.getAsJsonObject(), "reservationTravelerID"))) {
                element.getAsJsonObject().addProperty("checkedIn", true);
            }
        }
    }

    private static void eligibility(JsonObject eligibility, String status, String description) {
        eligibility.addProperty("status", status);
        eligibility.addProperty("description", description);
    }

    /** Whether the traveler is checked in on the check-in flight. */
    static boolean checkedIn(JsonObject flight, String travelerId) {
        for (JsonElement element : flight.getAsJsonArray("checkinTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            if (travelerId.equals(string(traveler, "travelerID"))) {
                return "CHECKED_IN".equals(string(traveler.getAsJsonObject("checkinEligibility"), "status"));
            }
        }
        return false;
    }

    /** One traveler's check-in on one flight, as the confirmation lists it: seat, gate, group, times. */
    private static JsonObject passengerCheckin(JsonObject trip, JsonObject flight, String travelerId) {
        JsonObject segment = segment(trip, flight);
        JsonObject status = segment.getAsJsonObject("flightStatus");
        JsonObject detail = new JsonObject();
        detail.addProperty("groupNumber", String.valueOf(group(trip, travelerId)));
        detail.addProperty("seatNumber", seat(segment, travelerId));
        detail.addProperty("departureGate", string(status.getAsJsonObject("originInfo"), "gate"));
        detail.addProperty("departureTerminal", string(status.getAsJsonObject("originInfo"), "terminal"));
        detail.addProperty("departTime", string(segment, "departDate"));
        detail.addProperty("boardingTime", string(segment, "boardingTime"));
        detail.addProperty("checkInStatus", "CHECKED_IN");
        detail.addProperty("origin", string(segment, "originAirportCode"));
        detail.addProperty("destination", string(segment, "destinationAirportCode"));
        detail.addProperty("originCity", string(segment, "originCity"));
        detail.addProperty("destinationCity", string(segment, "destinationCity"));
        detail.addProperty("flightNumber", string(segment, "flightNumber"));
        detail.add("cabinClass", segment.get("cabinClass"));
        detail.addProperty("flightKey", string(segment, "flightKey"));
        return detail;
    }

    /** The trip's segment of a check-in flight. */
    static JsonObject segment(JsonObject trip, JsonObject flight) {
        for (JsonObject segment : Trips.segments(trip)) {
            if (segment.get("flightId").getAsInt() == flight.get("flightId").getAsInt()) {
                return segment;
            }
        }
        throw new IllegalStateException("no segment " + flight.get("flightId"));
    }

    static String seat(JsonObject segment, String travelerId) {
        for (JsonElement element : segment.getAsJsonArray("travelers")) {
            if (travelerId.equals(string(element.getAsJsonObject(), "reservationTravelerID"))) {
                return string(element.getAsJsonObject(), "seatNumber");
            }
        }
        return "";
    }

    /** The boarding group: 4 for members, 6 for others. */
    static int group(JsonObject trip, String travelerId) {
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            if (travelerId.equals(string(traveler, "reservationTravelerID"))) {
                return string(traveler, "aadvantageNumber") != null ? 4 : 6;
            }
        }
        return 9;
    }

    /** The trip's travelers with these ids, in the trip's order. */
    private static List<JsonObject> travelers(JsonObject trip, String... ids) {
        List<String> wanted = List.of(ids);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            if (wanted.contains(string(element.getAsJsonObject(), "reservationTravelerID"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static String names(List<JsonObject> travelers) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < travelers.size(); i++) {
            names.append(i == 0 ? "" : i == travelers.size() - 1 ? " and " : ", ")
                    .append(string(travelers.get(i), "firstName")).append(' ').append(string(travelers.get(i), "lastName"));
        }
        return names.toString();
    }

    private static JsonObject message(String title, String text, String icon) {
        JsonObject message = new JsonObject();
        message.addProperty("title", title);
        message.addProperty("text", text);
        message.addProperty("iconType", icon);
        return message;
    }

    /** An unknown trip: a 404 whose text is the error's title and message, the form the app reads from a failed request. */
    private static Object notFound(WebServices.Request request) {
        request.status = 404;
        return new WebServices.Page("text/plain; charset=utf-8",
                "Reservation not found,We can't find this trip. Check the record locator and the name and try again.".getBytes(StandardCharsets.UTF_8));
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
