/*
 * Part of the local stand-in for the app's web services (see WebServices): the airports, answered
 * as the places service's airport lists (all airports, the carrier's airports, the nearest to a
 * point, one by code). Airports with a lounge carry its page, served by this server.
 */
package backend;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Airports implements WebServices.Area {

    /** One airport of the data set. */
    public static final class Airport {
        public final String code;
        public final String name;
        public final String city;
        public final String stateCode;
        public final String countryCode;
        public final String countryName;
        public final double latitude;
        public final double longitude;
        public final boolean lounge;
        public final ZoneId zone;

        Airport(String code, String name, String city, String stateCode, String countryCode, String countryName,
                double latitude, double longitude, boolean lounge, String zone) {
            this.code = code;
            this.name = name;
            this.city = city;
            this.stateCode = stateCode;
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.latitude = latitude;
            this.longitude = longitude;
            this.lounge = lounge;
            this.zone = ZoneId.of(zone);
        }
    }

    private static final List<Airport> AIRPORTS = List.of(
            new Airport("DFW", "Dallas/Fort Worth International", "Dallas/Fort Worth", "TX", "US", "United States", 32.8998, -97.0403, true, "America/Chicago"),
            new Airport("LAX", "Los Angeles International", "Los Angeles", "CA", "US", "United States", 33.9416, -118.4085, true, "America/Los_Angeles"),
            new Airport("ORD", "O'Hare International", "Chicago", "IL", "US", "United States", 41.9742, -87.9073, true, "America/Chicago"),
            new Airport("MIA", "Miami International", "Miami", "FL", "US", "United States", 25.7959, -80.2870, true, "America/New_York"),
            new Airport("JFK", "John F. Kennedy International", "New York", "NY", "US", "United States", 40.6413, -73.7781, false, "America/New_York"),
            new Airport("CLT", "Charlotte Douglas International", "Charlotte", "NC", "US", "United States", 35.2144, -80.9473, false, "America/New_York"),
            new Airport("PHX", "Phoenix Sky Harbor International", "Phoenix", "AZ", "US", "United States", 33.4342, -112.0116, false, "America/Phoenix"),
            new Airport("LHR", "Heathrow", "London", null, "GB", "United Kingdom", 51.4700, -0.4543, false, "Europe/London"));

    public Airports(WebServices services) {
    }

    /** The airport with this code, or null. */
    public static Airport get(String code) {
        for (Airport airport : AIRPORTS) {
            if (airport.code.equalsIgnoreCase(code)) {
                return airport;
            }
        }
        return null;
    }

    @Override
    public Object answer(WebServices.Request request) {
        String path = request.path;
        if (path.startsWith("/pages/lounges/") && get(path.substring("/pages/lounges/".length())) != null) {
            return WebServices.Page.html("Admirals Club", "<h1>Admirals Club " + path.substring("/pages/lounges/".length()) + "</h1>");
        }
        int at = path.indexOf("/places/airport");
        if (at < 0) {
            return null;
        }
        String rest = path.substring(at + "/places/".length());
        List<Airport> found = new ArrayList<>();
        if (rest.equals("airports/v1.0/") || rest.equals("airports/v1.0")) {
            found.addAll(AIRPORTS);
        } else if (rest.equals("airport/v1.0/aa") && request.query.containsKey("latitude")) {
            found.add(nearest(Double.parseDouble(request.query.get("latitude")), Double.parseDouble(request.query.get("longitude"))));
        } else if (rest.equals("airport/v1.0/aa")) {
            found.addAll(AIRPORTS);
        } else if (rest.startsWith("airports/v1.0/") && get(rest.substring("airports/v1.0/".length())) != null) {
            found.add(get(rest.substring("airports/v1.0/".length())));
        } else {
            return null;
        }
        List<Object> list = new ArrayList<>();
        for (Airport airport : found) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", airport.code);
            item.put("name", airport.name);
            item.put("stateCode", airport.stateCode);
            item.put("city", airport.city);
            item.put("countryCode", airport.countryCode);
            item.put("countryName", airport.countryName);
            item.put("latitude", airport.latitude);
            item.put("longitude", airport.longitude);
            item.put("admiralsClubUrl", airport.lounge ? request.base() + "/pages/lounges/" + airport.code : "");
            item.put("hideCountryName", "US".equals(airport.countryCode));
            list.add(item);
        }
        return Map.of("airportLookup", Map.of("airportList", list));
    }

    private static Airport nearest(double latitude, double longitude) {
        Airport best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Airport airport : AIRPORTS) {
            double d = Math.pow(airport.latitude - latitude, 2) + Math.pow((airport.longitude - longitude) * Math.cos(Math.toRadians(latitude)), 2);
            if (d < bestDistance) {
                bestDistance = d;
                best = airport;
            }
        }
        return best;
    }
}
