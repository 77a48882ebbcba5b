// Stand-in for the monitoring platform and the facial-detection service, which can't be had here: the start command and the tests run against it.
package platformstub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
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
    /** Paths answered 404, as a platform that fails them. */
    public final Set<String> refused = ConcurrentHashMap.newKeySet();
    private final HttpServer server;
    private final JsonObject data;

    private PlatformStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/platform/platform-data.json")).replace("{url}", url())).getAsJsonObject();
        data.getAsJsonArray("accounts").forEach(account -> accounts.put(text(account.getAsJsonObject(), "email"), account.getAsJsonObject()));
        data.getAsJsonArray("modules").forEach(module -> modules.add(module.getAsJsonObject()));
        server.start();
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
        JsonObject answer = null;
        try {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            answer = answer(exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1),
                    body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException ignored) {
        }
        byte[] bytes = (answer == null ? object("message", "no match") : answer).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject body) {
        if (refused.contains(path)) {
            return null;
        }
        if (path.startsWith("API/JSON/RegistroPlataforma360/")) {
            JsonElement states = data.getAsJsonObject("stateServices").get(path.substring(31));
            return states == null ? null : object("states", states);
        }
        if (path.endsWith("/API/ServiciosPorUsuario")) {
            JsonElement services = data.getAsJsonObject("dependencies").get(path.substring(0, path.indexOf('/')));
            return services == null ? null : object("services", services);
        }
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("SOS")) {
            body.addProperty("userType", parts[1]);
            body.addProperty("serviceType", parts[2]);
            sosCalls.add(body);
            return object("success", "true");
        }
        switch (path) {
            case "API/ValidarCorreo":
                return availability(accounts.containsKey(text(body, "email")), "El correo");
            case "API/ValidarTelefono":
                return availability(find("phone", text(body, "phone")) != null, "El teléfono");
            case "API/RegistroCuenta":
                if (text(body, "email") == null || accounts.containsKey(text(body, "email"))) {
                    return object("success", false);
                }
                body.addProperty("id", "U" + (accounts.size() + 1));
                accounts.put(text(body, "email"), body);
                return object("success", true, "id360", body.get("id"));
            case "API/RegistroModulo":
                boolean known = find("id", text(body, "id360")) != null;
                if (known) {
                    modules.removeIf(module -> same(module, body, "id360", "module"));
                    modules.add(body);
                }
                return object("success", known, "message", known ? "Módulo registrado" : "Usuario desconocido");
            case "API/Login":
                return login(accounts.get(String.valueOf(text(body, "user"))), text(body, "password"));
            case "API/AutoRegistro":
                return autoRegister(body);
            case "API/RegistroDispositivo":
                body.addProperty("active", true);
            case "API/ActivarDesactivarDispositivo":
                if (Objects.toString(text(body, "deviceId"), "").isEmpty()) {
                    return object("failure", true, "message", "La solicitud no indica dispositivo");
                }
                devices.merge(text(body, "deviceId"), body, PlatformStub::merge);
                return object("failure", false, "message", "Dispositivo registrado");
            case "GeneraCredenciales":
                JsonObject session = session();
                sessions.put(text(body, "userId"), session);
                return session;
            case "API/ConsultarDirectorio":
                JsonArray contacts = new JsonArray();
                accounts.values().stream().filter(account -> account.has("userType") && same(account, body, "userType", "serviceType")).forEach(account -> contacts.add(object("idUser", account.get("id"), "name", account.get("name"))));
                return object("contacts", contacts);
            case "API/notificacion/llamada360":
                JsonObject callee = find("id", text(body.getAsJsonArray("calls").get(0).getAsJsonObject(), "idUser"));
                return callee == null ? object("mensaje", "Usuario no disponible")
                        : object("credencialesResponse", sessions.computeIfAbsent(text(callee, "id"), id -> session()), "mensaje", "Llamada enviada");
            case "gpsvehicular":
                positions.add(body);
                return recorded();
            case "gpsvehicularlote":
                routes.add(body);
                return recorded();
            case "RecepcionNotificacion":
            case "respuestaNotificacion":
                acknowledgements.add(body);
                return recorded();
            case "facialdetection":
                for (JsonElement person : data.getAsJsonArray("faces")) {
                    if (person.getAsJsonObject().get("urlPhotoFacePerson").equals(body.get("urlPhotoFacePerson"))) {
                        return person.getAsJsonObject();
                    }
                }
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject account, String password) {
        if (account == null || !String.valueOf(password).equals(text(account, "password"))) {
            return object("success", false, "error", true, "message", "Usuario o contraseña incorrectos");
        }
        JsonObject person = object("id", account.get("id"), "name", account.get("name"), "email", account.get("email"));
        JsonArray app360 = new JsonArray();
        modules.stream().filter(module -> account.get("id").equals(module.get("id360"))).forEach(app360::add);
        JsonArray profile = new JsonArray();
        profile.add(person);
        JsonArray monitoreo = new JsonArray();
        if (account.has("userType")) {
            monitoreo.add(object("userId", account.get("id"), "url", url(), "userType", account.get("userType"), "serviceType", account.get("serviceType")));
        }
        return object("success", true, "error", false, "message", "Bienvenido " + text(account, "name"), "claro360", person,
                "app360", app360, "profile", profile, "healthCondition", new JsonArray(), "monitoreoModuleRequests", monitoreo);
    }

    private JsonObject autoRegister(JsonObject body) {
        if (text(body, "deviceId") == null) {
            return null;
        }
        JsonObject account = find("deviceId", text(body, "deviceId"));
        if (account == null) {
            String id = "U" + (accounts.size() + 1);
            account = object("id", id, "name", body.get("model"), "email", generated() + "@autoregistro.local", "password", generated(), "deviceId", body.get("deviceId"));
            JsonObject project = data.getAsJsonObject("projects").getAsJsonObject(String.valueOf(text(body, "project")));
            if (project != null) {
                merge(account, project);
            }
            accounts.put(text(account, "email"), account);
            modules.add(object("idUsuario", id, "id360", id, "firebasekey", body.get("firebaseToken"), "activo", "1", "module", "app360"));
        }
        return object("email", account.get("email"), "password", account.get("password"));
    }

    private static JsonObject merge(JsonObject target, JsonObject source) {
        source.entrySet().forEach(field -> target.add(field.getKey(), field.getValue()));
        return target;
    }

    private static boolean same(JsonObject one, JsonObject other, String... fields) {
        return Arrays.stream(fields).allMatch(field -> Objects.equals(one.get(field), other.get(field)));
    }

    private JsonObject find(String field, String value) {
        return value == null ? null : accounts.values().stream().filter(account -> value.equals(text(account, field))).findFirst().orElse(null);
    }

    private static JsonObject availability(boolean taken, String what) {
        return object("success", !taken, "message", what + (taken ? " ya está registrado" : " está disponible"));
    }

    private static JsonObject recorded() {
        return object("success", true, "message", "Registrado");
    }

    private static JsonObject session() {
        return object("apikey", generated(), "idsesion", generated(), "token", generated());
    }

    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String generated() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
