// Stand-in for the monitoring platform and the facial-detection service, which can't be had here: the start command and the tests run against it.
package platformstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlatformStub {

    public final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    public final List<JsonObject> modules = new CopyOnWriteArrayList<>();
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    public final List<JsonObject> sosCalls = new CopyOnWriteArrayList<>();
    public final List<JsonObject> positions = new CopyOnWriteArrayList<>();
    public final List<JsonObject> routes = new CopyOnWriteArrayList<>();
    public final List<JsonObject> acknowledgements = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final JsonObject data;

    private PlatformStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/platform/platform-data.json")), StandardCharsets.UTF_8)
                .replace("{url}", url())).getAsJsonObject();
    }

    public static PlatformStub start() {
        try {
            return new PlatformStub(Integer.getInteger("platform.port", 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start().url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        JsonObject body;
        try {
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        int status = 200;
        JsonElement answer;
        synchronized (this) {
            answer = answer(path, body);
        }
        if (answer == null) {
            status = 404;
            answer = new JsonObject();
            answer.getAsJsonObject().addProperty("message", "no match");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, JsonObject body) {
        return null;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String generated() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
