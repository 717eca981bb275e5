// Stand-in for the ad code service: a loopback HTTP server that answers
// GET /pangrowth/openapi/v1/gamification/code with the code id registered for the ad_unit_id, and an
// empty code_id for an ad unit it does not know. It keeps each query it was asked.
package codeservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AdCodeServer {
    private final Map<String, String> codeIds = new ConcurrentHashMap<>();
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Starts on a free loopback port and returns the base URL to give GameUrlConfig. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pangrowth/openapi/v1/gamification/code", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            queries.add(query);
            String adUnitId = "";
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("ad_unit_id=")) {
                    adUnitId = URLDecoder.decode(pair.substring(11), StandardCharsets.UTF_8);
                }
            }
            String codeId = codeIds.getOrDefault(adUnitId, "");
            byte[] body = new JSONObject(Map.of(
                    "base_resp", new JSONObject(Map.of("status", 0, "message", "")),
                    "data", new JSONObject(Map.of("code_id", codeId)))).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void register(String adUnitId, String codeId) {
        codeIds.put(adUnitId, codeId);
    }

    public List<String> getQueries() {
        return queries;
    }

    public void stop() {
        server.stop(0);
    }
}
