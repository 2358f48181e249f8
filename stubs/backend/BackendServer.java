/*
 * Stand-in for the app's own backend server, which this repository does not have: the JDK's HTTP
 * server on 127.0.0.1, its data in data.json beside this file. The order call is a billing
 * stand-in: it answers unpaid unless a test's own call to markPaid says otherwise.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Gson gson = new Gson();
    private static final Set<String> paidTokens = new HashSet<>();

    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final HttpServer server;
    private final String base;

    /** Runs at the port of the app's base_url setting, until the process is stopped. */
    public static void main(String[] args) throws IOException {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("name=\"base_url\">http://127\\.0\\.0\\.1:(\\d+)/").matcher(strings);
        if (!matcher.find()) {
            throw new IllegalStateException("no base_url on 127.0.0.1 in strings.xml");
        }
        start(Integer.parseInt(matcher.group(1)));
        System.out.println("backend stand-in on 127.0.0.1:" + matcher.group(1));
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** For tests alone: the next order with this token is answered as paid. */
    public static synchronized void markPaid(String token) {
        paidTokens.add(token);
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (path.startsWith("/img/")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("placeholder.png")) {
                send(exchange, "image/png", in.readAllBytes());
            }
            return;
        }
        JsonElement answer;
        switch (path) {
            case "/street":
                answer = street(params.get("level"), Integer.parseInt(params.get("page")), Integer.parseInt(params.get("size")));
                break;
            case "/products":
                answer = field("data", data.get("products"));
                break;
            case "/login":
                answer = login(params.get("phone"), params.get("password"));
                break;
            case "/destroy":
                answer = destroy(params.get("token"));
                break;
            case "/order":
                answer = order(params.get("token"));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Page (from 1) of the places of a level, their image paths made absolute, and their total. */
    private JsonObject street(String level, int page, int size) {
        JsonArray all = new JsonArray();
        for (JsonElement place : data.getAsJsonArray("places")) {
            if (place.getAsJsonObject().get("level").getAsString().equals(level)) {
                JsonObject copy = place.getAsJsonObject().deepCopy();
                copy.addProperty("imageUrl", base + copy.get("imageUrl").getAsString());
                all.add(copy);
            }
        }
        JsonArray pageData = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, all.size()); i++) {
            pageData.add(all.get(i));
        }
        JsonObject answer = field("data", pageData);
        answer.addProperty("total", all.size());
        return answer;
    }

    private JsonObject login(String phone, String password) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("phone").getAsString().equals(phone) && u.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, u);
                return response(200, "登录成功", loginInfo(u, token));
            }
        }
        return response(401, "手机号或密码错误", null);
    }

    private JsonObject destroy(String token) {
        JsonObject user = sessions.remove(token);
        if (user == null) {
            return response(401, "登录已失效，请重新登录", null);
        }
        data.getAsJsonArray("users").remove(user);
        sessions.values().removeIf(user::equals);
        return response(200, "注销成功", new JsonObject());
    }

    private JsonObject order(String token) {
        JsonObject user = sessions.get(token);
        if (user == null) {
            return response(401, "登录已失效，请重新登录", null);
        }
        synchronized (BackendServer.class) {
            if (!paidTokens.remove(token)) {
                return response(402, "订单未支付", null);
            }
        }
        user.addProperty("type", 1);
        user.addProperty("endDate", System.currentTimeMillis() + 31L * 24 * 3600 * 1000);
        return response(200, "支付成功", loginInfo(user, token));
    }

    private static JsonObject loginInfo(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("token", token);
        return info;
    }

    private static JsonObject response(int code, String message, JsonElement body) {
        JsonObject answer = field("data", body);
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject field(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
