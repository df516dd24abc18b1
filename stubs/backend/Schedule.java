/*
 * Part of the local stand-in for the app's web services (see WebServices): the flights that the
 * made-up data set flies every day. The trips' segments, flight status and schedules, seats and
 * check-in all take their flights from here, so that the areas tell one story.
 */
package backend;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public final class Schedule {

    /** A daily flight: departs at a local time of its origin, lands after its minutes in the air. */
    public static final class Flight {
        public final String carrier;
        public final String number;
        public final String origin;
        public final String destination;
        public final LocalTime departs;
        public final int minutes;
        public final String aircraft;

        Flight(String number, String origin, String destination, String departs, int minutes, String aircraft) {
            this.carrier = "AA";
            this.number = number;
            this.origin = origin;
            this.destination = destination;
            this.departs = LocalTime.parse(departs);
            this.minutes = minutes;
            this.aircraft = aircraft;
        }

        /** Departure on a date, in the origin's local time. */
        public OffsetDateTime departure(LocalDate date) {
            return ZonedDateTime.of(date, departs, Airports.get(origin).zone).toOffsetDateTime();
        }

        /** Arrival of the flight that departs on a date, in the destination's local time. */
        public OffsetDateTime arrival(LocalDate date) {
            return departure(date).plusMinutes(minutes).atZoneSameInstant(Airports.get(destination).zone).toOffsetDateTime();
        }

        public boolean international() {
            return !Airports.get(origin).countryCode.equals(Airports.get(destination).countryCode);
        }
    }

    private static final List<Flight> FLIGHTS = List.of(
            new Flight("100", "DFW", "LAX", "08:00", 215, "321"),
            new Flight("101", "LAX", "DFW", "13:30", 190, "321"),
            new Flight("200", "DFW", "LHR", "17:00", 570, "77W"),
            new Flight("201", "LHR", "DFW", "10:00", 630, "77W"),
            new Flight("202", "DFW", "LHR", "21:00", 570, "77W"),
            new Flight("300", "ORD", "MIA", "07:15", 185, "738"),
            new Flight("301", "MIA", "ORD", "12:00", 195, "738"),
            new Flight("400", "JFK", "LAX", "09:00", 380, "32B"),
            new Flight("402", "JFK", "LAX", "16:30", 380, "32B"),
            new Flight("500", "CLT", "PHX", "11:00", 260, "321"));

    private Schedule() {
    }

    public static List<Flight> all() {
        return FLIGHTS;
    }

    /** The flight with this number ("100" or "AA100"), or null. */
    public static Flight byNumber(String number) {
        String plain = number == null ? "" : number.replaceFirst("^[A-Za-z]{2}", "").replaceFirst("^0+", "");
        for (Flight flight : FLIGHTS) {
            if (flight.number.equals(plain)) {
                return flight;
            }
        }
        return null;
    }

    /** The flights from one airport to another (either may be null: any). */
    public static List<Flight> between(String origin, String destination) {
        List<Flight> found = new ArrayList<>();
        for (Flight flight : FLIGHTS) {
            if ((origin == null || flight.origin.equalsIgnoreCase(origin))
                    && (destination == null || flight.destination.equalsIgnoreCase(destination))) {
                found.add(flight);
            }
        }
        return found;
    }
}
