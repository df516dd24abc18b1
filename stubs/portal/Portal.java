/*
 * Stand-in for an aircraft's in-flight portal, the entertainment server that the aircraft's Wi-Fi
 * serves and that the app probes and opens (entertainment.InFlightEntertainmentClient): a small
 * local HTTP server (the JDK's com.sun.net.httpserver) that answers the probe with the portal's
 * page, listing the titles of the aircraft's library it holds, each with the links that open the
 * app's players: the media player (panasonic.media.MediaActivity, a link whose query is the
 * app-data JSON) and, for videos, the video player (videoplayers.ValnoViaPlayerActivity, a link to
 * the title's playlist). It also serves the video player's configuration and the playlists.
 * Not the real portal: the app finds it through BuildConfig.INFLIGHT_PORTAL.
 *
 * Tests start it with Portal.start(port) and stop it with stop().
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Portal {

    /** The port of BuildConfig.INFLIGHT_PORTAL. */
    public static final int PORT = 8090;

    /** The media player's link scheme and the video player's (manifest intent filters). */
    public static final String MEDIA_SCHEME = "ife-media";
    public static final String VIDEO_SCHEME = "ife-video";

    /** A title of the aircraft's library: player_type as the media player reads it ("vod", "aod"). */
    static final class Title {
        final String id;
        final String name;
        final String playerType;

        Title(String id, String name, String playerType) {
            this.id = id;
            this.name = name;
            this.playerType = playerType;
        }

        boolean video() {
            return playerType.equals("vod");
        }
    }

    private static final List<Title> LIBRARY = List.of(
            new Title("m101", "Clouds Over the Prairie", "vod"),
            new Title("m102", "The Long Layover", "vod"),
            new Title("a201", "Cabin Jazz", "aod"));

    private HttpServer server;
    /** The paths asked for, in order (the portal's log). */
    public final List<String> requested = new CopyOnWriteArrayList<>();

    public static Portal start(int port) throws IOException {
        Portal portal = new Portal();
        portal.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        portal.server.createContext("/", portal::handle);
        portal.server.start();
        return portal;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("in-flight portal on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requested.add(path);
        String host = exchange.getRequestHeaders().getFirst("Host");
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        Title title = path.startsWith("/playlists/") ? find(path.substring("/playlists/".length())) : null;
        if (path.equals("/")) {
            type = "text/html; charset=utf-8";
            body = page(host);
        } else if (path.equals("/ife/config")) {
            body = "{\"player\":{\"pauseVideoOnHide\":true,\"ignoreHeadset\":true,\"lanvotro\":{}}}";
        } else if (title != null && title.video()) {
            String uri = "http://" + host + "/media/" + title.id;
            body = "{\"uri\":\"" + uri + "\",\"meta\":{\"title\":{\"en\":\"" + title.name + "\"}},"
                    + "\"items\":[{\"uri\":\"" + uri + "\",\"src\":\"" + uri + "/manifest.mpd\",\"type\":\"video\","
                    + "\"meta\":{\"title\":{\"en\":\"" + title.name + "\"}}}]}";
        } else {
            status = 404;
            body = "{\"error\":\"not found\",\"path\":\"" + path + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The portal's page: the library, each title with its player links (media on this server). */
    private static String page(String host) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Entertainment on board</title></head>"
                + "<body><h1>Entertainment on board</h1><ul>");
        for (Title title : LIBRARY) {
            String appData = "{\"media_uris\":[\"http://" + host + "/media/" + title.id + "\"],\"player_type\":\""
                    + title.playerType + "\",\"return_url\":\"http://" + host + "/\"}";
            html.append("<li>").append(title.name)
                    .append(" <a class=\"media\" href=\"").append(MEDIA_SCHEME).append("://play?app-data=")
                    .append(URLEncoder.encode(appData, StandardCharsets.UTF_8)).append("\">Play</a>");
            if (title.video()) {
                html.append(" <a class=\"video\" href=\"").append(VIDEO_SCHEME).append("://").append(host)
                        .append("/playlists/").append(title.id).append("\">Watch</a>");
            }
            html.append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static Title find(String id) {
        for (Title title : LIBRARY) {
            if (title.id.equals(id)) {
                return title;
            }
        }
        return null;
    }
}
