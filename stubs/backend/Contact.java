/*
 * Part of the local stand-in for the app's web services (see WebServices): contact us, trip credit
 * and the co-brand card offer, with the pages they link to.
 *
 * - Contact info (GET .../mobile/contactInfo/v1.0?tierLevel=): the numbers for a loyalty tier and the
 *   link to its page of more numbers (/pages/contact/<tier>); an unknown tier gets an error.
 * - Trip credit (GET .../mobile-manage/storedValue/v2.0 and v1.0, passengerName "FIRST|LAST", pnrId a
 *   ticket number or a record locator): the credits are kept per ticket number and passenger name; a
 *   credit of a trip that Trips still holds answers that trip's record locator (the app then finds the
 *   trip), a credit standing alone answers its details. An unknown ticket or name gets a 404 whose body
 *   is the error the app reads (errorTitle, errorMessage). The credit's button posts the traveler's
 *   name and ticket to /pages/credit/book, which shows the credit that booking would use. The credits:
 *   ticket 0012301234567, Ann Lee, a flight credit of $245.60 from flight 300 ORD-MIA 40 days ago;
 *   ticket 0012307654321, Raj Patel, a trip credit of $150.00.
 * - Co-brand card offer (POST .../loyalty/cobrand/offer, the trip's record locator and traveler): the
 *   offer for the trip's travelers who hold no co-brand card yet, with a transaction kept by id. The
 *   card issuer's application pages stand in for the issuer: /loyalty/cobrand/prepop.html (the custom
 *   tab the app opens, prefilled for the traveler chosen) submits to /loyalty/cobrand/apply, which
 *   records the application, approves it and marks the traveler as a card holder on the trip. The
 *   application status (GET .../loyalty/cobrand/appStatus?transactionId&recordLocator) is "419"
 *   (approved) once applied, "427" (session interrupted) before.
 * - MOBILELINKS: TwitterFeedback (the contact screen's feedback page). Toggle PREPAID_BAGS_CITI_AD_UPDATE
 *   off: the prepaid bags screen shows the offer on CobrandCardBannerView.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Contact implements WebServices.Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.US);

    /** Tier (as the app asks for it) -> flight bookings, AAdvantage desk, mobile app issues. */
    private static final Map<String, String[]> NUMBERS = new LinkedHashMap<>();

    static {
        NUMBERS.put("regular", new String[] {"800-555-0100", "800-555-0110", "800-555-0190"});
        NUMBERS.put("gold", new String[] {"800-555-0101", "800-555-0111", "800-555-0190"});
        NUMBERS.put("platinum", new String[] {"800-555-0102", "800-555-0112", "800-555-0190"});
        NUMBERS.put("platinumpro", new String[] {"800-555-0103", "800-555-0113", "800-555-0190"});
        NUMBERS.put("executiveplatinum", new String[] {"800-555-0104", "800-555-0114", "800-555-0190"});
        NUMBERS.put("conciergekey", new String[] {"800-555-0105", "800-555-0115", "800-555-0190"});
    }

    /** A trip credit: of one traveler, under one ticket number. */
    static final class Credit {
        final String ticket;
        final String firstName;
        final String lastName;
        final String type;
        final String recordLocator;
        final String flight;
        final LocalDate flown;
        final long cents;
        final long taxCents;
        final LocalDate expires;

        Credit(String ticket, String firstName, String lastName, String type, String recordLocator, String flight,
               LocalDate flown, long cents, long taxCents, LocalDate expires) {
            this.ticket = ticket;
            this.firstName = firstName;
            this.lastName = lastName;
            this.type = type;
            this.recordLocator = recordLocator;
            this.flight = flight;
            this.flown = flown;
            this.cents = cents;
            this.taxCents = taxCents;
            this.expires = expires;
        }

        boolean of(String first, String last) {
            return firstName.equalsIgnoreCase(first.trim()) && lastName.equalsIgnoreCase(last.trim());
        }
    }

    /** A co-brand offer made for a trip: its travelers who may apply and, once one has, the applicant. */
    static final class Offer {
        final String transactionId = UUID.randomUUID().toString();
        final String authToken = UUID.randomUUID().toString();
        final String recordLocator;
        final Map<String, JsonObject> travelers = new LinkedHashMap<>();
        volatile JsonObject applicant;

        Offer(String recordLocator) {
            this.recordLocator = recordLocator;
        }
    }

    private final WebServices services;
    private final Map<String, Credit> credits = new LinkedHashMap<>();
    private final Map<String, Offer> offers = new LinkedHashMap<>();

    public Contact(WebServices services) {
        this.services = services;
        services.putListItem("MOBILELINKS", "TwitterFeedback", "/pages/feedback");
        // The bags screen shows this service's offer on its co-brand banner (on, the banner's text
        // would come from the targeting SDK instead).
        services.putToggle("PREPAID_BAGS_CITI_AD_UPDATE", null);
        LocalDate today = LocalDate.now();
        add(new Credit("0012301234567", "Ann", "Lee", "FLIGHT", "", "300", today.minusDays(40), 21302, 3258,
                today.minusDays(45).plusYears(1)));
        add(new Credit("0012307654321", "Raj", "Patel", "TRIP", "", null, null, 15000, 0, today.plusMonths(6)));
    }

    private void add(Credit credit) {
        credits.put(credit.ticket, credit);
    }

    @Override
    public Object answer(WebServices.Request request) throws IOException {
        String path = request.path;
        if (path.endsWith("/mobile/contactInfo/v1.0")) {
            return contactInfo(request, request.query.get("tierLevel"));
        }
        if (path.startsWith("/pages/contact/")) {
            return contactPage(path.substring("/pages/contact/".length()));
        }
        if (path.endsWith("/mobile-manage/storedValue/v2.0") || path.endsWith("/mobile-manage/storedValue/v1.0")) {
            String[] name = String.valueOf(request.query.get("passengerName")).split("\\|", 2);
            return storedValue(request, name[0], name.length > 1 ? name[1] : "", request.query.get("pnrId"));
        }
        if (path.equals("/pages/credit/book")) {
            return bookWithCredit(request);
        }
        if (path.equals("/pages/credit/terms")) {
            return WebServices.Page.html("Trip credit terms", "<h1>Trip credit terms</h1><p>A credit is used by the traveler "
                    + "named on it, to book travel before it expires.</p>");
        }
        if (path.endsWith("/loyalty/cobrand/offer") && "POST".equals(request.method)) {
            return offer(request, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if (path.endsWith("/loyalty/cobrand/appStatus")) {
            return applicationStatus(request, request.query.get("transactionId"), request.query.get("recordLocator"));
        }
        if (path.equals("/loyalty/cobrand/prepop.html")) {
            return applicationPage(request);
        }
        if (path.equals("/loyalty/cobrand/apply") && "POST".equals(request.method)) {
            return apply(request, request.form());
        }
        if (path.equals("/pages/cobrand/details")) {
            return WebServices.Page.html("Card details", "<h1>Card details</h1><p>Annual fee waived the first year.</p>");
        }
        return null;
    }

    // Contact us

    private Object contactInfo(WebServices.Request request, String tier) {
        String[] numbers = tier == null ? null : NUMBERS.get(tier.toLowerCase(Locale.US));
        if (numbers == null) {
            request.status = 400;
            return WebServices.error("INVALID_TIER", "No contact numbers for tier " + tier);
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("contactAALink", request.base() + "/pages/contact/" + tier.toLowerCase(Locale.US));
        info.put("flightBookings", numbers[0]);
        info.put("contactNumber", numbers[1]);
        info.put("mobileAppIssueNbr", numbers[2]);
        return Map.of("contactus", info);
    }

    private Object contactPage(String tier) {
        String[] numbers = NUMBERS.get(tier);
        if (numbers == null) {
            return null;
        }
        return WebServices.Page.html("Contact numbers", "<h1>Contact numbers</h1><ul><li>Reservations: " + numbers[0]
                + "</li><li>AAdvantage: " + numbers[1] + "</li><li>Mobile app: " + numbers[2]
                + "</li><li>Baggage: 800-555-0130</li><li>Refunds: 800-555-0140</li></ul>");
    }

    // Trip credit

    private Object storedValue(WebServices.Request request, String firstName, String lastName, String pnrId) {
        Credit credit = null;
        for (Credit c : credits.values()) {
            if ((c.ticket.equals(pnrId) || (!c.recordLocator.isEmpty() && c.recordLocator.equalsIgnoreCase(pnrId)))
                    && c.of(firstName, lastName)) {
                credit = c;
            }
        }
        if (credit == null) {
            request.status = 404;
            return Map.of("errorTitle", "Trip credit not found", "errorMessage", "We can't find a trip credit with "
                    + pnrId + " for " + firstName + " " + lastName + ". Check the ticket number and the name and try again.");
        }
        boolean tripHeld = !credit.recordLocator.isEmpty()
                && services.area(Trips.class).find(credit.recordLocator, firstName, lastName) != null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("creditType", credit.type);
        answer.put("recordLocator", tripHeld && !credit.recordLocator.equalsIgnoreCase(pnrId) ? credit.recordLocator : "");
        answer.put("storedValueDetails", details(request, credit));
        return answer;
    }

    private Map<String, Object> details(WebServices.Request request, Credit credit) {
        String kind = "FLIGHT".equals(credit.type) ? "Flight credit" : "Trip credit";
        String name = credit.firstName + " " + credit.lastName;
        Map<String, Object> details = new LinkedHashMap<>();
        if (credit.flight != null) {
            Schedule.Flight flight = Schedule.byNumber(credit.flight);
            details.put("formattedDepartureDate", DAY.format(credit.flown));
            details.put("origin", flight.origin);
            details.put("destination", flight.destination);
        }
        details.put("callouts", List.of(Map.of("type", "info", "title", "Book by " + DAY.format(credit.expires),
                "message", "Use this " + kind.toLowerCase(Locale.US) + " to book travel by " + DAY.format(credit.expires) + ".")));
        List<Object> items = new ArrayList<>();
        items.add(Map.of("itemName", "Fare", "value", money(credit.cents)));
        items.add(Map.of("itemName", "Taxes and fees", "value", money(credit.taxCents)));
        items.add(Map.of("itemName", "Total", "value", money(credit.cents + credit.taxCents), "style", "bold"));
        details.put("sections", List.of(
                Map.of("type", "detail", "title", kind,
                        "priceView", Map.of("amount", money(credit.cents + credit.taxCents), "disclaimer", "For " + name + " only"),
                        "links", List.of(Map.of("title", "Trip credit terms", "url", request.base() + "/pages/credit/terms")),
                        "collapsible", Map.of("title", "Credit details", "heading", "Ticket " + credit.ticket, "items", items)),
                Map.of("type", "basic", "title", "Ticket number", "value", credit.ticket),
                Map.of("type", "basic", "title", "Expires", "value", DAY.format(credit.expires))));
        details.put("buttons", List.of(Map.of("title", "Use credit to book", "url", request.base() + "/pages/credit/book",
                "style", "primary")));
        details.put("recordLocator", credit.recordLocator);
        details.put("footers", List.of(Map.of("title", "Good to know", "message",
                "The credit can only be used by " + name + ".")));
        return details;
    }

    /** The booking page the credit's button posts to: the credit of the traveler and ticket that were posted. */
    private Object bookWithCredit(WebServices.Request request) throws IOException {
        Map<String, String> form = request.form();
        Credit credit = credits.get(String.valueOf(form.get("ticketNumber")));
        if (credit == null || !credit.of(String.valueOf(form.get("firstName")), String.valueOf(form.get("lastName")))) {
            request.status = 404;
            return WebServices.Page.html("Trip credit not found", "<h1>Trip credit not found</h1>");
        }
        return WebServices.Page.html("Book with your credit", "<h1>Book with your credit</h1><p>" + credit.firstName + " "
                + credit.lastName + ", ticket " + credit.ticket + ": " + money(credit.cents + credit.taxCents)
                + " to use by " + DAY.format(credit.expires) + ".</p>");
    }

    private static String money(long cents) {
        return String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    // Co-brand card offer

    private Object offer(WebServices.Request request, JsonObject asked) {
        String recordLocator = string(asked, "recordLocator");
        JsonObject trip = services.area(Trips.class).find(recordLocator, string(asked, "firstName"), string(asked, "lastName"));
        if (trip == null) {
            request.status = 404;
            return WebServices.error("RESERVATION_NOT_FOUND", "No trip " + recordLocator + " for this traveler");
        }
        Offer offer = new Offer(trip.get("recordLocator").getAsString());
        List<Object> passengers = new ArrayList<>();
        for (JsonElement element : trip.getAsJsonArray("airTravelers")) {
            JsonObject traveler = element.getAsJsonObject();
            if (!traveler.get("premiumCreditCardHolder").getAsBoolean()) {
                String encrypted = UUID.randomUUID().toString();
                offer.travelers.put(encrypted, traveler);
                Map<String, Object> passenger = new LinkedHashMap<>();
                passenger.put("firstName", traveler.get("firstName").getAsString());
                passenger.put("lastName", traveler.get("lastName").getAsString());
                passenger.put("passengerID", traveler.get("reservationTravelerID").getAsString());
                passenger.put("countryOfResidence", "US");
                passenger.put("encryptedInfo", encrypted);
                passengers.add(passenger);
            }
        }
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("recordLocator", offer.recordLocator);
        ad.put("multiPassengerPNR", trip.getAsJsonArray("airTravelers").size() > 1);
        ad.put("passengerList", passengers);
        if (!passengers.isEmpty()) {
            synchronized (offers) {
                offers.put(offer.transactionId, offer);
            }
            ad.put("transactionId", offer.transactionId);
            ad.put("authToken", offer.authToken);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("offerHeading", "Earn 50,000 bonus miles and your first checked bag free");
            card.put("offerDescriptionHeader", List.of("Apply now and, once approved, your first checked bag on this trip is free."));
            card.put("benefits", Map.of("realtime", List.of("First checked bag free on domestic trips", "Preferred boarding",
                    "2x miles at restaurants and gas stations")));
            card.put("offerDescriptionFooter", List.of("Offer for " + offer.recordLocator + ", subject to approval."));
            card.put("detailsLinkText", "Card details");
            card.put("detailsLinkUrl", List.of(request.base() + "/pages/cobrand/details"));
            card.put("applyNowButtonText", "Apply now");
            card.put("applyNowUrl", request.base() + "/loyalty/cobrand/apply");
            card.put("educationalScreenTitle", "Credit card offer");
            card.put("promotionId", "BAGS50K");
            ad.put("offer", card);
        }
        return ad;
    }

    private Offer offerOf(String authToken) {
        synchronized (offers) {
            for (Offer offer : offers.values()) {
                if (offer.authToken.equals(authToken)) {
                    return offer;
                }
            }
        }
        return null;
    }

    /** The issuer's application, prefilled for the traveler that the app chose. */
    private Object applicationPage(WebServices.Request request) {
        Offer offer = offerOf(request.query.get("authToken"));
        JsonObject traveler = offer == null ? null : offer.travelers.get(request.query.get("encryptedInfo"));
        if (traveler == null) {
            request.status = 404;
            return WebServices.Page.html("Application not found", "<h1>This application link has expired</h1>");
        }
        String action = request.query.getOrDefault("applyNowUrl", "/loyalty/cobrand/apply");
        return WebServices.Page.html("Apply for the card", "<h1>Apply for the card</h1><p>" + traveler.get("firstName").getAsString()
                + " " + traveler.get("lastName").getAsString() + "</p><form method=\"post\" action=\"" + action + "\">"
                + "<input type=\"hidden\" name=\"authToken\" value=\"" + offer.authToken + "\">"
                + "<input type=\"hidden\" name=\"encryptedInfo\" value=\"" + request.query.get("encryptedInfo") + "\">"
                + "<button type=\"submit\">Apply</button></form>");
    }

    private Object apply(WebServices.Request request, Map<String, String> form) {
        Offer offer = offerOf(form.get("authToken"));
        JsonObject traveler = offer == null ? null : offer.travelers.get(form.get("encryptedInfo"));
        if (traveler == null) {
            request.status = 404;
            return WebServices.Page.html("Application not found", "<h1>This application link has expired</h1>");
        }
        offer.applicant = traveler;
        traveler.addProperty("premiumCreditCardHolder", true);
        return WebServices.Page.html("Approved", "<h1>You're approved</h1><p>" + traveler.get("firstName").getAsString()
                + ", return to the app to see your benefits.</p>");
    }

    private Object applicationStatus(WebServices.Request request, String transactionId, String recordLocator) {
        Offer offer;
        synchronized (offers) {
            offer = transactionId == null ? null : offers.get(transactionId);
        }
        if (offer == null || !offer.recordLocator.equalsIgnoreCase(String.valueOf(recordLocator))) {
            request.status = 404;
            return WebServices.error("TRANSACTION_NOT_FOUND", "No application " + transactionId);
        }
        return Map.of("applicationStatusCode", offer.applicant != null ? "419" : "427");
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
