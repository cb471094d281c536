// Stand-in for the ad mediation's server and the legacy ad network's ad server (one company's servers,
// which can't be had here). The app's zones are made with addZone, each with its ad type, as on the
// server's panel; the legacy network serves every zone under the same zone id.
// - start() runs a small HTTP server on 127.0.0.1 that answers what the mediation asks (MediationApi,
//   TapsellApi): the enabled ad networks of the app in the path (the legacy network, its key the app id),
//   the waterfall of the zone in the path and the default waterfalls of all zones (the legacy network),
//   the SDK config (no values of its own), the user id (the one the request carries, else a new one);
//   reports are kept in `reports`. An unknown zone or path is a 404.
// - fill, show: the legacy SDK stand-in's ads: a new ad id for each request of a known zone; an ad shows once.
package standin;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediationServer {
    /** The bodies of the reports posted so far, oldest first. */
    public static final List<String> reports = new CopyOnWriteArrayList<>();
    private static final Map<String, String> zones = new ConcurrentHashMap<>();
    private static final Map<String, String> ads = new ConcurrentHashMap<>();
    private static final Set<String> shown = ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    /** Makes a zone of the app; adType is the mediation's name of its ad type (REWARDED, BANNER, …). */
    public static void addZone(String zoneId, String adType) { zones.put(zoneId, adType); }

    public static String adType(String zoneId) { return zoneId == null ? null : zones.get(zoneId); }

    /** Starts the server once, on a free port; returns its base url. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", MediationServer::answer);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** A new ad id for a known zone, else null (no ad). */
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

    /** Runs r on the main thread, where the SDK's answers come. */
    public static void later(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String route = path.substring(0, path.lastIndexOf('/') + 1), last = path.substring(route.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = null;
        if (path.equals("api/v1/user/info")) {
            String userId = exchange.getRequestHeaders().getFirst("user-id");
            answer = "{\"userId\":\"" + (userId == null || userId.isEmpty() ? UUID.randomUUID() : userId) + "\"}";
        } else if (route.equals("api/v1/sdk-config/")) {
            answer = "{}";
        } else if (route.equals("api/v1/ad-network-app/enabled/")) {
            answer = "{\"adNets\":[{\"name\":\"Legacy\",\"appKey\":\"" + last + "\"}]}";
        } else if (route.equals("api/v1/waterfall/zone/")) {
            answer = waterfall(last);
        } else if (route.equals("api/v1/waterfall/default/")) {
            StringJoiner all = new StringJoiner(",", "{", "}");
            for (String zone : zones.keySet()) all.add("\"" + zone + "\":" + waterfall(zone));
            answer = all.toString();
        } else if (route.equals("api/v1/report/")) {
            reports.add(body);
            System.out.println("mediation server: reports of " + last + ": " + body);
            answer = "";
        }
        byte[] bytes = (answer == null ? "{\"message\":\"not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    private static String waterfall(String zoneId) {
        String adType = adType(zoneId);
        return adType == null ? null : "{\"waterfallId\":\"" + UUID.nameUUIDFromBytes(zoneId.getBytes(StandardCharsets.UTF_8))
                + "\",\"adType\":\"" + adType + "\",\"waterfall\":[{\"adNetwork\":\"Legacy\",\"zoneId\":\"" + zoneId
                + "\",\"gapTime\":0,\"timeout\":10000}]}";
    }
}
