/*
 * Stand-in for the venue map service that the bundled maps SDK (com.dorvomex.sdk, llpublic/llprivate)
 * reads its airports from: a small local HTTP server (the JDK's com.sun.net.httpserver) that serves,
 * under <base>/<stage>/accounts/<account>/, an account's venue list (v5.json) and, for each venue's
 * asset version, its key list (<venue>/<version>/v5/keys.json) and the asset files the list names,
 * in the SDK's formats: venue data (structures, levels), POIs, navigation graph, map style and
 * theme, the venue's and each level's feature collection (GeoJSON) and the sprite sheet (PNG and
 * JSON). Every answer is built from the venue held here, its links pointing back at this server; an
 * unknown account, venue, version or file gets 404, as the file store would answer.
 *
 * One small made-up venue: terminal C of DFW on two levels, with gates, an Admirals Club lounge, a
 * coffee shop, restrooms, a security checkpoint and baggage claim, joined by walkways and an
 * escalator. Not the real service: the SDK finds it through its setting ll_assets_base_url
 * (res/values/strings_maps.xml); the account is the one the app names at its start (AApplication).
 *
 * Tests start it with VenueServer.start(VenueServer.PORT) and stop it with stop().
 */
package venues;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class VenueServer {

    /** The port of the SDK's setting (ll_assets_base_url). */
    public static final int PORT = 8097;
    private static final String ROOT = "/dorvomex/prod/accounts/";
    /** The accounts this service holds: the app's (AApplication names it when it starts the SDK). */
    static final List<String> ACCOUNTS = List.of("YOUR_ATRIUS_APP_ID");
    private static final String FORMAT = "v5";

    /** A level of a structure. */
    static final class Level {
        final String id;
        final int ordinal;
        final String name;
        final String details;

        Level(String id, int ordinal, String name, String details) {
            this.id = id;
            this.ordinal = ordinal;
            this.name = name;
            this.details = details;
        }
    }

    /** A point of interest: where it is (level, position) and what it is. */
    static final class Poi {
        final String id;
        final String name;
        final String category;
        final Level level;
        final double lat;
        final double lng;
        final String nearbyLandmark;
        final boolean afterSecurity;
        final String description;
        final String[] keywords;

        Poi(String id, String name, String category, Level level, double lat, double lng, String nearbyLandmark,
            boolean afterSecurity, String description, String... keywords) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.level = level;
            this.lat = lat;
            this.lng = lng;
            this.nearbyLandmark = nearbyLandmark;
            this.afterSecurity = afterSecurity;
            this.description = description;
            this.keywords = keywords;
        }
    }

    /** A node of the walking graph, and the walkways (and escalator) between nodes. */
    static final class Node {
        final String id;
        final Level level;
        final double lat;
        final double lng;

        Node(String id, Level level, double lat, double lng) {
            this.id = id;
            this.level = level;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** A venue: an airport's terminal with its levels, POIs and walking graph, at one asset version. */
    static final class Venue {
        final String id;
        final String airportCode;
        final String name;
        final String assetVersion;
        final String structureId;
        final String structureName;
        final double[][] outline;
        final List<Level> levels = new ArrayList<>();
        final List<Poi> pois = new ArrayList<>();
        final List<Node> nodes = new ArrayList<>();
        /** Edges: from node, to node, type ("ground", "escalator"). */
        final List<String[]> edges = new ArrayList<>();

        Venue(String id, String airportCode, String name, String assetVersion, String structureId, String structureName, double[][] outline) {
            this.id = id;
            this.airportCode = airportCode;
            this.name = name;
            this.assetVersion = assetVersion;
            this.structureId = structureId;
            this.structureName = structureName;
            this.outline = outline;
        }

        Node node(String id) {
            for (Node node : nodes) {
                if (node.id.equals(id)) {
                    return node;
                }
            }
            throw new IllegalArgumentException(id);
        }

        void walk(String from, String to, String type) {
            edges.add(new String[] {from, to, type});
            edges.add(new String[] {to, from, type});
        }
    }

    private final Map<String, Venue> venues = new LinkedHashMap<>();
    /** The paths asked for, in order (the service's log). */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    VenueServer() {
        Venue dfw = new Venue("dfw", "DFW", "Dallas/Fort Worth International Airport", "1.0.3", "dfw-c", "Terminal C",
                new double[][] {{32.8966, -97.0404}, {32.8982, -97.0404}, {32.8982, -97.0380}, {32.8966, -97.0380}});
        Level arrivals = new Level("dfw-c-1", 0, "Level 1", "Arrivals and baggage claim");
        Level gates = new Level("dfw-c-2", 1, "Level 2", "Gates");
        dfw.levels.add(arrivals);
        dfw.levels.add(gates);
        dfw.pois.add(new Poi("1001", "Gate C12", "gate", gates, 32.8978, -97.0398, null, true, null, "gate"));
        dfw.pois.add(new Poi("1002", "Gate C14", "gate", gates, 32.8978, -97.0392, null, true, null, "gate"));
        dfw.pois.add(new Poi("1003", "Gate C16", "gate", gates, 32.8978, -97.0386, null, true, null, "gate"));
        dfw.pois.add(new Poi("1004", "Admirals Club", "lounge", gates, 32.8972, -97.0386, "Gate C16", true,
                "Lounge with seating, snacks and Wi-Fi, across from gate C16.", "American Admirals Club", "lounge", "club"));
        dfw.pois.add(new Poi("1005", "Terminal C Coffee", "food.coffee", gates, 32.8972, -97.0392, "Gate C14", true,
                "Coffee, tea and pastries.", "coffee", "food"));
        dfw.pois.add(new Poi("1006", "Restrooms", "restroom", gates, 32.8975, -97.0399, "Gate C12", true, null, "restroom"));
        dfw.pois.add(new Poi("1007", "Security Checkpoint C", "security", arrivals, 32.8970, -97.0400, null, false, null, "security"));
        dfw.pois.add(new Poi("1008", "Baggage Claim C", "baggage", arrivals, 32.8970, -97.0384, null, false, null, "baggage claim"));
        for (Poi poi : dfw.pois) {
            dfw.nodes.add(new Node("n" + poi.id, poi.level, poi.lat, poi.lng));
        }
        dfw.nodes.add(new Node("h1", gates, 32.8975, -97.0398));
        dfw.nodes.add(new Node("h2", gates, 32.8975, -97.0392));
        dfw.nodes.add(new Node("h3", gates, 32.8975, -97.0386));
        dfw.nodes.add(new Node("e2", gates, 32.8972, -97.0400));
        dfw.nodes.add(new Node("e1", arrivals, 32.8972, -97.0400));
        dfw.nodes.add(new Node("h4", arrivals, 32.8972, -97.0384));
        dfw.walk("h1", "h2", "ground");
        dfw.walk("h2", "h3", "ground");
        dfw.walk("h1", "n1001", "ground");
        dfw.walk("h2", "n1002", "ground");
        dfw.walk("h3", "n1003", "ground");
        dfw.walk("h3", "n1004", "ground");
        dfw.walk("h2", "n1005", "ground");
        dfw.walk("h1", "n1006", "ground");
        dfw.walk("h1", "e2", "ground");
        dfw.walk("e2", "e1", "escalator");
        dfw.walk("e1", "n1007", "ground");
        dfw.walk("e1", "h4", "ground");
        dfw.walk("h4", "n1008", "ground");
        venues.put(dfw.id, dfw);
    }

    public static VenueServer start(int port) throws IOException {
        VenueServer venues = new VenueServer();
        venues.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        venues.server.createContext("/", venues::handle);
        venues.server.start();
        return venues;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("venue map service on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/dorvomex/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requested.add(path);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + ROOT;
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        // accounts/<account>/v5.json, accounts/<account>/<venue>/<version>/v5/<file>
        String[] parts = path.startsWith(ROOT) ? path.substring(ROOT.length()).split("/") : new String[0];
        if (parts.length >= 2 && ACCOUNTS.contains(parts[0])) {
            String account = parts[0];
            if (parts.length == 2 && parts[1].equals(FORMAT + ".json")) {
                body = json(venueList(base + account + "/"));
            } else if (parts.length >= 5 && venues.containsKey(parts[1]) && venues.get(parts[1]).assetVersion.equals(parts[2])
                    && parts[3].equals(FORMAT)) {
                Venue venue = venues.get(parts[1]);
                if (parts.length == 5) {
                    body = asset(venue, parts[4]);
                    type = parts[4].endsWith(".png") ? "image/png" : type;
                } else if (parts.length == 6 && parts[4].equals("geojson") && parts[5].endsWith(".json")) {
                    body = featureCollection(venue, parts[5].substring(0, parts[5].length() - ".json".length()));
                }
            }
        }
        int status = 200;
        if (body == null) {
            status = 404;
            type = "application/xml; charset=utf-8";
            body = ("<Error><Code>NoSuchKey</Code><Key>" + path + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] json(Object value) {
        return gson.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    /** The files of a venue version (the asset file names and the folder of the feature collections). */
    private static String folder(String accountBase, Venue venue) {
        return accountBase + venue.id + "/" + venue.assetVersion + "/" + FORMAT + "/";
    }

    /** The account's venues, keyed by venue id, each with its current asset version and files. */
    private JsonObject venueList(String accountBase) {
        JsonObject list = new JsonObject();
        for (Venue venue : venues.values()) {
            String folder = folder(accountBase, venue);
            JsonObject files = new JsonObject();
            files.addProperty("geoJson", folder + "geojson");
            files.addProperty("nav", folder + "nav.json");
            files.addProperty("pois", folder + "pois.json");
            files.addProperty("spritesheet", folder + "spritesheet@2x.png");
            files.addProperty("style", folder + "style.json");
            files.addProperty("theme", folder + "theme.json");
            files.addProperty("venueData", folder + "venueData.json");
            JsonObject entry = new JsonObject();
            entry.addProperty("airportCode", venue.airportCode);
            entry.addProperty("assetVersion", venue.assetVersion);
            entry.add("beaconRegions", new JsonArray());
            entry.addProperty("hasDynamicPOIs", false);
            entry.addProperty("hasDynamicSecurityWaitTimePOIs", false);
            entry.addProperty("id", venue.id);
            entry.addProperty("locale", "en");
            entry.addProperty("name", venue.name);
            entry.add("positioningSupported", new JsonArray());
            entry.add("files", files);
            list.add(venue.id, entry);
        }
        return list;
    }

    /** An asset file of a venue version by its name, or null. */
    private byte[] asset(Venue venue, String file) throws IOException {
        switch (file) {
            case "keys.json":
                return json(keys(venue));
            case "venueData.json":
                return json(venueData(venue));
            case "pois.json":
                return json(pois(venue));
            case "nav.json":
                return json(nav(venue));
            case "style.json":
                return json(style());
            case "theme.json":
                return json(theme(venue));
            case "spritesheet@2x.json":
                return json(spriteSheetJSON(venue));
            case "spritesheet@2x.png":
                return spriteSheetPNG(venue);
            default:
                return null;
        }
    }

    /** The keys of a venue version: theme, style, the venue's nav, POIs and data, and its feature collections. */
    private static JsonArray keys(Venue venue) {
        JsonArray keys = new JsonArray();
        keys.add("theme");
        keys.add("style");
        keys.add("nav-" + venue.id);
        keys.add("pois-3.0-" + venue.id);
        keys.add("venueData-" + venue.id);
        keys.add(venue.id);
        for (Level level : venue.levels) {
            keys.add(level.id);
        }
        return keys;
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        return point;
    }

    private static JsonObject venueData(Venue venue) {
        double lat = 0;
        double lng = 0;
        JsonArray bounds = new JsonArray();
        for (double[] corner : venue.outline) {
            bounds.add(latLng(corner[0], corner[1]));
            lat += corner[0] / venue.outline.length;
            lng += corner[1] / venue.outline.length;
        }
        JsonArray levels = new JsonArray();
        for (Level level : venue.levels) {
            JsonObject item = new JsonObject();
            item.addProperty("id", level.id);
            item.addProperty("ordinal", level.ordinal);
            item.addProperty("name", level.name);
            item.addProperty("details", level.details);
            levels.add(item);
        }
        JsonObject structure = new JsonObject();
        structure.addProperty("id", venue.structureId);
        structure.addProperty("name", venue.structureName);
        structure.add("center", latLng(lat, lng));
        structure.add("boundsPolygon", bounds);
        structure.add("levels", levels);
        structure.addProperty("defaultLevelId", venue.levels.get(venue.levels.size() - 1).id);
        structure.addProperty("shouldDisplay", true);
        JsonArray structures = new JsonArray();
        structures.add(structure);
        JsonObject data = new JsonObject();
        data.addProperty("name", venue.name);
        data.addProperty("airportCode", venue.airportCode);
        data.addProperty("details", venue.structureName);
        data.addProperty("category", "airport");
        data.add("venueCenter", latLng(lat, lng));
        data.addProperty("venueRadius", 300);
        data.addProperty("defaultStructureId", venue.structureId);
        data.add("structures", structures);
        data.add("queueTypes", new JsonArray());
        data.addProperty("enableGrab", false);
        data.addProperty("hasDynamicPOIs", false);
        return data;
    }

    /** The POIs keyed by id, each with its position (level and point) and its search keywords. */
    private static JsonObject pois(Venue venue) {
        JsonObject pois = new JsonObject();
        for (Poi poi : venue.pois) {
            JsonObject position = latLng(poi.lat, poi.lng);
            position.addProperty("floorId", poi.level.id);
            position.addProperty("structureId", venue.structureId);
            JsonArray keywords = new JsonArray();
            for (String keyword : poi.keywords) {
                JsonObject item = new JsonObject();
                item.addProperty("name", keyword);
                item.addProperty("isUserSearchable", true);
                item.addProperty("isDisplayed", !keyword.equals(poi.category));
                keywords.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("poiId", poi.id);
            item.addProperty("name", poi.name);
            item.addProperty("category", poi.category);
            if (poi.description != null) {
                item.addProperty("description", poi.description);
            }
            if (poi.nearbyLandmark != null) {
                item.addProperty("nearbyLandmark", poi.nearbyLandmark);
            }
            item.addProperty("isAfterSecurity", poi.afterSecurity);
            item.addProperty("isNavigable", true);
            item.add("position", position);
            item.add("keywords", keywords);
            item.add("links", new JsonArray());
            item.add("images", new JsonArray());
            pois.add(poi.id, item);
        }
        return pois;
    }

    /** The walking graph: nodes on levels and edges between them, with their lengths in meters. */
    private static JsonObject nav(Venue venue) {
        JsonArray nodes = new JsonArray();
        for (Node node : venue.nodes) {
            JsonObject item = latLng(node.lat, node.lng);
            item.addProperty("id", node.id);
            item.addProperty("floorId", node.level.id);
            nodes.add(item);
        }
        JsonArray edges = new JsonArray();
        for (String[] edge : venue.edges) {
            Node from = venue.node(edge[0]);
            Node to = venue.node(edge[1]);
            JsonObject item = new JsonObject();
            item.addProperty("s", from.id);
            item.addProperty("d", to.id);
            item.addProperty("l", edge[2].equals("escalator") ? 20 : Math.round(meters(from, to)));
            item.addProperty("t", edge[2]);
            edges.add(item);
        }
        JsonObject nav = new JsonObject();
        nav.add("nodes", nodes);
        nav.add("edges", edges);
        return nav;
    }

    private static double meters(Node a, Node b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng) * Math.cos(Math.toRadians(a.lat));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** The map style: the layers that draw the level shapes and the POI labels. */
    private static JsonObject style() {
        JsonObject style = new JsonObject();
        style.addProperty("version", 8);
        style.addProperty("name", "venue");
        style.add("sources", new JsonObject());
        style.add("layers", gsonTree("[{\"id\":\"background\",\"type\":\"background\",\"paint\":{\"background-color\":\"#F4F4F4\"}},"
                + "{\"id\":\"units\",\"type\":\"fill\",\"paint\":{\"fill-color\":\"#FFFFFF\",\"fill-outline-color\":\"#9DA6AB\"}},"
                + "{\"id\":\"poi-labels\",\"type\":\"symbol\",\"layout\":{\"text-field\":[\"get\",\"mapLabel\"],\"icon-image\":[\"get\",\"category\"]},"
                + "\"paint\":{\"text-color\":\"#36495A\"}}]"));
        return style;
    }

    private static com.google.gson.JsonElement gsonTree(String json) {
        return com.google.gson.JsonParser.parseString(json);
    }

    /** The theme: fill and text colors by POI category, light and dark. */
    private static JsonObject theme(Venue venue) {
        JsonObject theme = new JsonObject();
        for (Poi poi : venue.pois) {
            int rgb = color(poi.category).getRGB() & 0xFFFFFF;
            JsonObject colors = new JsonObject();
            colors.addProperty("fillColor", String.format("#%06X", rgb));
            colors.addProperty("textColor", "#36495A");
            colors.addProperty("darkFillColor", String.format("#%06X", (rgb >> 1) & 0x7F7F7F));
            colors.addProperty("darkTextColor", "#E0E6EA");
            theme.add(poi.category, colors);
        }
        return theme;
    }

    /** The venue's outline (key: the venue id) or a level's POI shapes (key: the level id), or null. */
    private byte[] featureCollection(Venue venue, String key) {
        JsonArray features = new JsonArray();
        if (key.equals(venue.id)) {
            features.add(feature(venue.structureId, venue.outline, null));
        } else {
            Level level = null;
            for (Level candidate : venue.levels) {
                level = candidate.id.equals(key) ? candidate : level;
            }
            if (level == null) {
                return null;
            }
            features.add(feature(level.id, venue.outline, null));
            for (Poi poi : venue.pois) {
                if (poi.level == level) {
                    double d = 0.00008;
                    features.add(feature(poi.id, new double[][] {{poi.lat - d, poi.lng - d}, {poi.lat + d, poi.lng - d},
                            {poi.lat + d, poi.lng + d}, {poi.lat - d, poi.lng + d}}, poi.category));
                }
            }
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        return json(collection);
    }

    /** A polygon feature (GeoJSON: longitude first, ring closed). */
    private static JsonObject feature(String id, double[][] corners, String category) {
        JsonArray ring = new JsonArray();
        for (int i = 0; i <= corners.length; i++) {
            JsonArray point = new JsonArray();
            point.add(corners[i % corners.length][1]);
            point.add(corners[i % corners.length][0]);
            ring.add(point);
        }
        JsonArray rings = new JsonArray();
        rings.add(ring);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Polygon");
        geometry.add("coordinates", rings);
        JsonObject properties = new JsonObject();
        properties.addProperty("id", id);
        if (category != null) {
            properties.addProperty("category", category);
        }
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    /** The categories of the venue's POIs, in order; one icon each in the sprite sheet. */
    private static List<String> categories(Venue venue) {
        List<String> categories = new ArrayList<>();
        for (Poi poi : venue.pois) {
            if (!categories.contains(poi.category)) {
                categories.add(poi.category);
            }
        }
        return categories;
    }

    private static final int ICON = 32;

    /** Where each category's icon is in the sprite sheet PNG. */
    private static JsonObject spriteSheetJSON(Venue venue) {
        JsonObject sprites = new JsonObject();
        List<String> categories = categories(venue);
        for (int i = 0; i < categories.size(); i++) {
            JsonObject sprite = new JsonObject();
            sprite.addProperty("x", i * ICON);
            sprite.addProperty("y", 0);
            sprite.addProperty("width", ICON);
            sprite.addProperty("height", ICON);
            sprite.addProperty("pixelRatio", 2);
            sprites.add(categories.get(i), sprite);
        }
        return sprites;
    }

    /** The sprite sheet: a plain colored square per category. */
    private static byte[] spriteSheetPNG(Venue venue) throws IOException {
        List<String> categories = categories(venue);
        BufferedImage sheet = new BufferedImage(ICON * categories.size(), ICON, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = sheet.createGraphics();
        for (int i = 0; i < categories.size(); i++) {
            graphics.setColor(color(categories.get(i)));
            graphics.fillRect(i * ICON + 2, 2, ICON - 4, ICON - 4);
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(sheet, "png", png);
        return png.toByteArray();
    }

    /** A category's color, the same on every answer. */
    private static Color color(String category) {
        return Color.getHSBColor((category.hashCode() & 0xFF) / 255f, 0.35f, 0.9f);
    }
}
