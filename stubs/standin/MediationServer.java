// Stand-in for the ad mediation's server (the SDK's API and its error store), which can't be had here:
// an HTTP server on 127.0.0.1 that the host example points the mediator's "apiBaseUrl" at. It gives
// each device a user id, an empty sdk config, the ad networks in `networks` (Legacy) as enabled, and for a
// zone a waterfall of those networks of the zone's ad type (`setZoneType`, rewarded if unset; each
// network's zone under the same id); the default waterfalls are those of the zones that have a type.
// Reports and error events are printed.
// It is the legacy ad network's ad server too (the same company's), which the legacy SDK stand-in asks:
// fill gives each request of a zone that has a type a new ad id, show lets each ad show once.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MediationServer {
    private static final List<String> networks = List.of("Legacy");
    private static final Map<String, String> zoneTypes = new ConcurrentHashMap<>();
    private static final Map<String, String> ads = new ConcurrentHashMap<>();
    private static final Set<String> shown = ConcurrentHashMap.newKeySet();

    public static void setZoneType(String zoneId, String adType) { zoneTypes.put(zoneId, adType); }

    /** The zone's ad type, null for a zone that has none. */
    public static String adType(String zoneId) { return zoneId == null ? null : zoneTypes.get(zoneId); }

    /** A new ad id for a zone that has a type, else null (no ad). */
    public static String fill(String zoneId) {
        if (adType(zoneId) == null) return null;
        String adId = UUID.randomUUID().toString();
        ads.put(adId, zoneId);
        return adId;
    }

    public static boolean filled(String zoneId, String adId) {
        return adId != null && zoneId != null && zoneId.equals(ads.get(adId));
    }

    /** Null when the zone's ad shows now, else why not; an ad shows once. */
    public static String show(String zoneId, String adId) {
        if (!filled(zoneId, adId)) return "Ad is Expired/Invalid.";
        return shown.add(adId) ? null : "Ad is already shown.";
    }

    /** Starts the server and returns its base url. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", MediationServer::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = "{}";
        if (path.startsWith("/api/v1/user/info")) {
            answer = "{\"userId\":\"" + UUID.randomUUID() + "\"}";
        } else if (path.startsWith("/api/v1/ad-network-app/enabled/")) {
            List<String> items = new ArrayList<>();
            for (String name : networks) items.add("{\"name\":\"" + name + "\",\"appKey\":\"key-" + name + "\"}");
            answer = "{\"adNets\":[" + String.join(",", items) + "]}";
        } else if (path.startsWith("/api/v1/waterfall/default/")) {
            List<String> items = new ArrayList<>();
            for (String zone : zoneTypes.keySet()) items.add("\"" + zone + "\":" + waterfall(zone));
            answer = "{" + String.join(",", items) + "}";
        } else if (path.startsWith("/api/v1/waterfall/zone/")) {
            answer = waterfall(path.substring("/api/v1/waterfall/zone/".length()));
        } else if (!path.startsWith("/api/v1/sdk-config/")) {
            System.out.println("server: " + path + " " + body);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String waterfall(String zone) {
        List<String> items = new ArrayList<>();
        for (String name : networks) {
            items.add("{\"adNetwork\":\"" + name + "\",\"zoneId\":\"" + zone + "\",\"gapTime\":10000,\"timeout\":10000}");
        }
        return "{\"adType\":\"" + zoneTypes.getOrDefault(zone, "REWARDED") + "\",\"waterfallId\":\"waterfall-" + zone
            + "\",\"waterfall\":[" + String.join(",", items) + "]}";
    }
}
