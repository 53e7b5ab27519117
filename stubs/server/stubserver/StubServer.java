package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (all its hosts): an HTTP server on 127.0.0.1 at a free port that routes on the
 * request path alone. Its state lives in memory, seeded from the JSON files of stubs/server/data; every answer
 * is computed from that state and the request.
 */
public class StubServer {
    /** One endpoint: gets the request's parameters (query and form body), returns the answer (JSON of it). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }
    }

    public static final Gson GSON = new Gson();

    /** The seed data: file name without ".json" to its parsed content. */
    public final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    /** The plain image (data/image.png) that answers every image address the data names. */
    public final byte[] image;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer server;

    public StubServer() throws IOException {
        this(new File("stubs/server/data"));
    }

    public StubServer(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                data.put(f.getName().replace(".json", ""), JsonParser.parseString(text));
            }
        }
        image = Files.readAllBytes(new File(dataDir, "image.png").toPath());
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    /** Scheme, host and port: the value for the app's api.base setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Route route = routes.get(path);
        int status = 200;
        String body = "";
        byte[] bytes = null;
        if (route == null) {
            status = 404;
            body = "{\"code\":404,\"msg\":\"no such path\"}";
        } else {
            try {
                Object answer = route.handle(new Request(path, params));
                if (answer instanceof byte[]) {
                    bytes = (byte[]) answer;
                } else {
                    body = answer instanceof String ? (String) answer : GSON.toJson(answer);
                }
            } catch (Exception e) {
                status = 500;
                body = "{\"code\":500,\"msg\":\"" + e + "\"}";
            }
        }
        String type = "image/png";
        if (bytes == null) {
            type = body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
            bytes = body.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty() || query.startsWith("{")) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A small helper for answers: an ordered map of key, value pairs. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            result.put((String) kv[i], kv[i + 1]);
        }
        return result;
    }
}
