/*
 * Part of the local stand-in for the app's web services (see WebServices): flight status, flight
 * schedules and flight alerts. A flight's status (times, gates, whether it has left or landed) is
 * computed from its daily schedule (Schedule) and the time of the request; schedules between two
 * airports list the flights of that day. Both stacks are answered: the older one
 * (/mws_v57/flightstatus, /mws_v57/flightSchedules) and the newer client's
 * (api/mobile-fly/flybff/flightstatus, api/mobilefly/fly_v1/flightSchedules), in the same form.
 * Flight alerts (POST fsn, a form) are kept as subscriptions with a confirmation number.
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FlightStatus implements WebServices.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    /** The alerts set so far: confirmation number -> the form that set it. */
    private final Map<String, Map<String, String>> alerts = new LinkedHashMap<>();

    public FlightStatus(WebServices services) {
    }

    @Override
    public Object answer(WebServices.Request request) throws java.io.IOException {
        String path = request.path;
        Map<String, String> q = request.query;
        if (path.equals("/mws_v57/flightstatus") || path.endsWith("/mobile-fly/flybff/flightstatus")) {
            return Map.of("FIS flight status", status(q.get("flightNumber"), number(q.get("departureMonth")),
                    number(q.get("departureDay")), q.get("originCode"), q.get("destinationCode")));
        }
        if (path.equals("/mws_v57/flightSchedules") || path.endsWith("/mobilefly/fly_v1/flightSchedules")) {
            return Map.of("flightSchedules", schedules(q.get("origin"), q.get("destination"), number(q.get("departureMonth")),
                    number(q.get("departureDay")), number(q.get("noOfFlightsToDisplay"))));
        }
        if (path.endsWith("/fsn") && request.method.equals("POST")) {
            return Map.of("FSNOneOff", alert(request.form()));
        }
        return null;
    }

    /** The flight with this number on the day given by month and day, as the service's status list. */
    private Map<String, Object> status(String number, int month, int day, String origin, String destination) {
        Schedule.Flight flight = Schedule.byNumber(number);
        if (flight == null || (!empty(origin) && !flight.origin.equalsIgnoreCase(origin))
                || (!empty(destination) && !flight.destination.equalsIgnoreCase(destination)) || !validDate(month, day)) {
            return messages("Flight not found,We could not find flight " + (number == null ? "" : number) + " on the date you chose.",
                    List.of());
        }
        return messages("", List.of(flight(flight, date(flight, month, day))));
    }

    /** The flights from one airport to another on a day, each a list of its segments, by departure. */
    private Map<String, Object> schedules(String origin, String destination, int month, int day, int limit) {
        List<Object> found = new ArrayList<>();
        if (Airports.get(origin) != null && Airports.get(destination) != null && validDate(month, day)) {
            List<Schedule.Flight> flights = new ArrayList<>(Schedule.between(origin, destination));
            flights.sort(Comparator.comparing(f -> f.departs));
            for (Schedule.Flight flight : flights) {
                if (limit <= 0 || found.size() < limit) {
                    found.add(List.of(flight(flight, date(flight, month, day))));
                }
            }
        }
        return messages("", found);
    }

    /** A flight alert: kept, with its confirmation number, unless the flight can't be found or has left. */
    private Map<String, Object> alert(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Schedule.Flight flight = Schedule.byNumber(form.get("flightNumber"));
        int month = number(form.get("departureMonth"));
        int day = number(form.get("departureDay"));
        String contact = "native".equals(form.get("contactType")) ? form.get("textAddress") : form.get("emailAddress");
        String error = "";
        if (flight == null || !flight.origin.equalsIgnoreCase(form.get("origin"))
                || !flight.destination.equalsIgnoreCase(form.get("destination")) || !validDate(month, day)) {
            error = "Flight alerts,We could not find this flight.";
        } else if (!flight.departure(date(flight, month, day)).toInstant().isAfter(Instant.now())) {
            error = "Flight alerts,This flight has already departed.";
        } else if (empty(contact)) {
            error = "Flight alerts,Please enter where we should send your alerts.";
        }
        String confirmation = "";
        if (error.isEmpty()) {
            confirmation = "FSN" + (1000 + alerts.size());
            alerts.put(confirmation, form);
        }
        answer.put("confirmationId", confirmation);
        answer.put("fieldErrors", "");
        answer.put("infoMessages", "");
        answer.put("presentationErrors", error);
        return answer;
    }

    /** The alerts set so far, by confirmation number. */
    public Map<String, Map<String, String>> alerts() {
        return alerts;
    }

    /** One segment as the services send it, with its status now. */
    private static Map<String, Object> flight(Schedule.Flight flight, LocalDate date) {
        Airports.Airport from = Airports.get(flight.origin);
        Airports.Airport to = Airports.get(flight.destination);
        OffsetDateTime departs = flight.departure(date);
        OffsetDateTime arrives = flight.arrival(date);
        Instant now = Instant.now();
        boolean departed = !now.isBefore(departs.toInstant());
        boolean arrived = !now.isBefore(arrives.toInstant());
        int n = Integer.parseInt(flight.number);

        Map<String, Object> origin = new LinkedHashMap<>();
        origin.put("gate", gate(flight.origin, n));
        origin.put("terminal", terminal(flight.origin, n));
        origin.put("flightStatus", departed ? "DEPARTED" : "ON TIME");
        origin.put(departed ? "actualTime" : "estimatedTime", TIME.format(departs));
        Map<String, Object> destination = new LinkedHashMap<>();
        destination.put("gate", gate(flight.destination, n + 7));
        destination.put("terminal", terminal(flight.destination, n + 7));
        destination.put("flightStatus", arrived ? "ARRIVED" : "ON TIME");
        destination.put(arrived ? "actualTime" : "estimatedTime", TIME.format(arrives));
        if (arrived) {
            destination.put("baggageClaimArea", String.valueOf(n % 12 + 1));
        }
        String status = arrived ? "ARRIVED" : departed ? "IN FLIGHT" : "ON TIME";
        Map<String, Object> flightStatus = new LinkedHashMap<>();
        flightStatus.put("arrived", arrived);
        flightStatus.put("cancelled", false);
        flightStatus.put("departed", departed);
        flightStatus.put("originInfo", origin);
        flightStatus.put("destinationInfo", destination);
        flightStatus.put("flifoFlightStatusPrimary", arrived ? "Arrived" : departed ? "In flight" : "On time");
        flightStatus.put("flifoFlightStatusPrimaryColor", "#0B7A3E");
        flightStatus.put("flightStatus", status);
        flightStatus.put("validDataPresent", true);

        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("flightNumber", flight.number);
        segment.put("operatingCarrierCode", flight.carrier);
        segment.put("operatingCarrierName", "American Airlines");
        segment.put("marketingCarrierCode", flight.carrier);
        segment.put("marketingCarrierName", "American Airlines");
        segment.put("originAirportCode", from.code);
        segment.put("originCity", from.city);
        segment.put("originCountryCode", from.countryCode);
        segment.put("destinationAirportCode", to.code);
        segment.put("destinationCity", to.city);
        segment.put("destinationCountryCode", to.countryCode);
        segment.put("departDate", TIME.format(departs));
        segment.put("arrivalDate", TIME.format(arrives));
        segment.put("boardingTime", TIME.format(departs.minusMinutes(flight.international() ? 50 : 40)));
        segment.put("aircraftType", flight.aircraft);
        segment.put("miles", miles(from, to));
        segment.put("allowFSN", !departed);
        segment.put("oaSegment", false);
        segment.put("showUpgradeStandbyList", true);
        segment.put("wifiCarrier", true);
        segment.put("refreshTime", 300);
        segment.put("flightStatus", flightStatus);
        return segment;
    }

    /** The message fields every answer carries, with its flights. */
    private static Map<String, Object> messages(String presentationErrors, List<?> flights) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("fieldErrors", "");
        body.put("presentationErrors", presentationErrors);
        body.put("infoMessages", "");
        body.put("flights", flights);
        return body;
    }

    /** The day with this month and day nearest to today at the flight's origin (a search names no year). */
    private static LocalDate date(Schedule.Flight flight, int month, int day) {
        LocalDate today = LocalDate.now(Airports.get(flight.origin).zone);
        LocalDate best = null;
        for (int year = today.getYear() - 1; year <= today.getYear() + 1; year++) {
            if (MonthDay.of(month, day).isValidYear(year)) {
                LocalDate date = LocalDate.of(year, month, day);
                if (best == null || Math.abs(date.toEpochDay() - today.toEpochDay()) < Math.abs(best.toEpochDay() - today.toEpochDay())) {
                    best = date;
                }
            }
        }
        return best;
    }

    private static boolean validDate(int month, int day) {
        return month >= 1 && month <= 12 && day >= 1 && day <= MonthDay.of(month, 1).getMonth().maxLength();
    }

    /** A gate of the airport, the same for a flight every day: a concourse letter and a number. */
    private static String gate(String airport, int n) {
        return (char) ('A' + (airport.charAt(0) + n) % 5) + String.valueOf(n % 30 + 1);
    }

    private static String terminal(String airport, int n) {
        return String.valueOf((airport.charAt(1) + n) % 3 + 1);
    }

    /** Great-circle distance in statute miles. */
    private static int miles(Airports.Airport a, Airports.Airport b) {
        double p1 = Math.toRadians(a.latitude);
        double p2 = Math.toRadians(b.latitude);
        double dl = Math.toRadians(b.longitude - a.longitude);
        double c = Math.acos(Math.min(1, Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl)));
        return (int) Math.round(c * 3958.8);
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
