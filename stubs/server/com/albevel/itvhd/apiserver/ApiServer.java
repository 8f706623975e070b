package com.albevel.itvhd.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own REST server (not to be had here), for the tests and the start only.
 * It serves what ITV_API_Service asks for from stubs/api-data.json, keeps registered users and
 * login tokens in memory, and serves the RSS feed stubs/feed.xml at /feed.xml.
 */
public class ApiServer {
    private static ApiServer running;
    private HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    private ApiServer() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/api-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            users.put(account.getAsJsonObject().get("email").getAsString(), account.getAsJsonObject());
        }
    }

    /**
     * Starts the server on the loopback port of the app's baseUrl, once.
     */
    public static synchronized ApiServer start(int port) throws IOException {
        if (running == null) {
            ApiServer apiServer = new ApiServer();
            apiServer.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            apiServer.server.createContext("/", apiServer::handle);
            apiServer.server.start();
            running = apiServer;
        }
        return running;
    }

    /**
     * Stops the server, so that requests fail as with no network; the next start serves anew.
     */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /**
     * A new token for a known email and its password, else null.
     */
    public synchronized String login(String email, String password) {
        JsonObject user = users.get(email);
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        return token;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(1);
        JsonObject body = null;
        if (!exchange.getRequestMethod().equals("GET")) {
            body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        switch (route) {
            case "GET feed.xml":
                send(exchange, 200, "application/rss+xml", Files.readAllBytes(Paths.get("stubs/feed.xml")));
                return;
            case "GET app_version":
                JsonObject version = new JsonObject();
                version.add("version", data.get("version"));
                sendJson(exchange, 200, version);
                return;
            case "POST users":
                // success is true when the email was registered already.
                String email = body.get("email").getAsString();
                JsonObject registered = new JsonObject();
                registered.addProperty("success", users.containsKey(email));
                if (!users.containsKey(email)) {
                    users.put(email, body);
                }
                sendJson(exchange, 200, registered);
                return;
            case "POST login_email":
                String token = login(body.get("email").getAsString(), body.get("password").getAsString());
                JsonObject login = new JsonObject();
                login.addProperty("token", token);
                sendJson(exchange, token == null ? 401 : 200, login);
                return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String userEmail = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (userEmail == null) {
            sendJson(exchange, 401, new JsonObject());
            return;
        }
        switch (route) {
            case "GET catagories":
                sendJson(exchange, 200, data.get("catagories"));
                return;
            case "GET slider":
                sendJson(exchange, 200, data.get("slider"));
                return;
            case "GET query":
                sendJson(exchange, 200, data.get("channels"));
                return;
            case "PUT update_user":
                JsonObject user = users.get(userEmail);
                user.add("name", body.get("username"));
                user.add("location", body.get("location"));
                user.add("gender", body.get("gender"));
                JsonObject edited = user.deepCopy();
                edited.remove("password");
                sendJson(exchange, 200, edited);
                return;
        }
        // Any other GET is a category's channels, by its name lower-cased.
        for (JsonElement catagory : data.getAsJsonArray("catagories")) {
            String name = catagory.getAsJsonObject().get("live_tv_category").getAsString();
            if (route.equals("GET " + name.toLowerCase())) {
                JsonArray channels = new JsonArray();
                for (JsonElement channel : data.getAsJsonArray("channels")) {
                    if (channel.getAsJsonObject().get("live_tv_category_id").equals(catagory.getAsJsonObject().get("live_tv_category_id"))) {
                        JsonObject item = channel.getAsJsonObject().deepCopy();
                        item.addProperty("live_tv_category", name);
                        channels.add(item);
                    }
                }
                sendJson(exchange, 200, channels);
                return;
            }
        }
        sendJson(exchange, 404, new JsonObject());
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
