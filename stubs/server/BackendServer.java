/*
 * Stand-in for the product's backend: a small HTTP server (the JDK's com.sun.net.httpserver, JSON by
 * Gson) on the loopback address that serves the REST paths the app's Retrofit interfaces in api/
 * call under /api/, the oEmbed lookup at /oembed and stored screenshots under /media/. The rules
 * and the state are in Backend; the settings in config.json (system property server.config, else
 * stubs/server/config.json from the working directory). A refusal answers its HTTP status with
 * {"message": "..."}, which the app's SafeApiRequest shows.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** One part of a multipart form: its text, and for a file its bytes and name. */
    static final class Part {
        String value, filename;
        byte[] data;
    }

    private static final Pattern TICKET = Pattern.compile("(GET|POST) support/v2/tickets/(\\d+)/(conversations/)?");
    private static BackendServer running;

    private final HttpServer http;
    private final Backend backend;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final int port;

    private BackendServer(InetSocketAddress address) throws IOException {
        String settings = Files.readString(Paths.get(System.getProperty("server.config", "stubs/server/config.json")));
        http = HttpServer.create(address, 0);
        port = http.getAddress().getPort();
        backend = new Backend(settings, "http://" + address.getHostString() + ":" + port);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on host (a loopback address) and port; while one runs on that port, returns it. */
    public static synchronized BackendServer start(String host, int port) {
        if (running != null && running.port == port) {
            return running;
        }
        InetSocketAddress address = new InetSocketAddress(host, port);
        if (address.getAddress() == null || !address.getAddress().isLoopbackAddress()) {
            throw new IllegalArgumentException("The stand-in backend listens on the loopback address only, not " + host);
        }
        try {
            running = new BackendServer(address);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return running;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    // ---- hooks a test uses to set up state ----

    /** Makes the user of that e-mail if missing and sets the coins; returns the user id. */
    public int addUser(String email, long coins) {
        return backend.addUser(email, coins);
    }

    /** A running campaign of another user (made if missing) on a video of the settings' store; returns its id. */
    public int addCampaign(String ownerEmail, String type, String videoId, int count, int viewDuration, int reward) {
        return backend.addCampaign(ownerEmail, type, videoId, count, viewDuration, reward);
    }

    /** Sets an application-config constant, e.g. LATEST_VERSION. */
    public void setConfig(String key, String value) {
        backend.setConfig(key, value);
    }

    public long coins(String email) {
        return backend.coins(email);
    }

    /** What is left of the user's day's limit: kind view, like, subscribe, comment, auto_play or campaign. */
    public void setRemaining(String email, String kind, int remaining) {
        backend.setRemaining(email, kind, remaining);
    }

    /** A support staff reply in a ticket's conversation. */
    public void staffReply(int ticketId, String body) {
        backend.staffReply(ticketId, body);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = route(exchange);
        } catch (Backend.Refusal refusal) {
            status = refusal.status;
            reply = Backend.message(refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Backend.message("Server error: " + e);
        }
        byte[] bytes = reply instanceof byte[] ? (byte[]) reply : gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (method.equals("GET") && path.startsWith("/media/")) {
            return backend.media(path.substring("/media/".length()));
        }
        if (method.equals("GET") && (path.equals("/oembed") || path.equals("/oembed/"))) {
            return backend.oembed(one(query, "url"));
        }
        if (!path.startsWith("/api/")) {
            throw new Backend.Refusal(404, "Not found");
        }
        String route = method + " " + path.substring("/api/".length()) + (path.endsWith("/") ? "" : "/");
        switch (route) {
            case "POST accounts/v1/google/":
                return backend.signIn(json(body));
            case "GET core/v1/application-config/":
                return backend.config();
            default:
                break;
        }
        Backend.User user = backend.authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
        switch (route) {
            case "GET accounts/v1/users/data/":
                return backend.userData(user);
            case "GET promo/v1/cross-promotions/":
                return backend.promotions();
            case "GET youtube/v1/videos/":
                return backend.video(one(query, "id"));
            case "GET youtube/v1/channels/":
                return backend.channel(one(query, "id"));
            case "GET billing/v3/managed-products/":
                return backend.products(query);
            case "GET billing/v3/managed-products/item/":
                return backend.product(one(query, "product_id"));
            case "POST billing/v3/purchase/":
                return backend.purchase(user, json(body));
            case "POST billing/v3/subscribe/":
                return backend.subscribe(user, json(body));
            case "GET billing/v3/transactions/":
                return backend.transactions(user, Boolean.parseBoolean(one(query, "claimed")));
            case "POST billing/v3/claim-bonus/":
                return backend.claimBonus(user, json(body));
            case "GET campaign/v3/campaigns/":
                return backend.campaigns(user);
            case "POST campaign/v3/campaigns/":
                return backend.createCampaign(user, multipart(body, contentType));
            case "GET campaign/v3/campaigns/item/":
                return query.containsKey("id") ? backend.campaign(user, one(query, "id")) : backend.campaignByType(user, one(query, "type"));
            case "DELETE campaign/v3/campaigns/item/":
                return backend.deleteCampaign(user, one(query, "id"));
            case "POST campaign/v3/campaigns/change/":
                return backend.changeCampaign(user, json(body));
            case "POST campaign/v3/campaigns/report/":
                return backend.report(user, json(body));
            case "GET campaign/v3/campaigns/action/":
                return backend.actions(user, one(query, "campaign_id"), one(query, "state"));
            case "POST campaign/v3/campaigns/action/":
                return action(user, body, contentType);
            case "GET support/v2/tickets/":
                return backend.tickets(user, number(query, "page", 1), number(query, "page_size", 20));
            case "POST support/v2/tickets/":
                return backend.createTicket(user, json(body));
            default:
                break;
        }
        Matcher ticket = TICKET.matcher(route);
        if (ticket.matches()) {
            int id = Integer.parseInt(ticket.group(2));
            if (ticket.group(3) == null) {
                if (ticket.group(1).equals("GET")) {
                    return backend.ticket(user, id);
                }
            } else if (ticket.group(1).equals("GET")) {
                return backend.conversations(user, id, number(query, "page", 1), number(query, "page_size", 20));
            } else {
                return backend.reply(user, id, json(body));
            }
        }
        throw new Backend.Refusal(404, "Not found: " + method + " " + path);
    }

    /** The action comes as a multipart form (with a screenshot) or as JSON (a view); both become text fields. */
    private Object action(Backend.User user, byte[] body, String contentType) {
        Map<String, String> fields = new HashMap<>();
        Part screenshot = null;
        if (contentType.startsWith("multipart/")) {
            for (Map.Entry<String, Part> entry : multipart(body, contentType).entrySet()) {
                if (entry.getValue().filename != null) {
                    screenshot = entry.getValue();
                } else {
                    fields.put(entry.getKey(), entry.getValue().value);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : json(body).entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    fields.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        return backend.act(user, fields, screenshot);
    }

    private static JsonObject json(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.Refusal(400, "The request body is not a JSON object");
        }
    }

    /** Parts by name; the bytes are read as ISO-8859-1 so that each char is one byte. */
    private static Map<String, Part> multipart(byte[] body, String contentType) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.startsWith("multipart/") || !boundary.find()) {
            throw new Backend.Refusal(400, "A multipart form is expected");
        }
        Map<String, Part> parts = new HashMap<>();
        for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int headersEnd = chunk.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = chunk.substring(0, headersEnd);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] data = chunk.substring(headersEnd + 4, Math.max(headersEnd + 4, chunk.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Part part = new Part();
            part.value = new String(data, StandardCharsets.UTF_8);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                part.filename = filename.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                part.data = data;
            }
            parts.put(name.group(1), part);
        }
        return parts;
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return query;
    }

    private static String one(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null ? null : values.get(0);
    }

    private static int number(Map<String, List<String>> query, String key, int fallback) {
        try {
            return query.containsKey(key) ? Integer.parseInt(one(query, key)) : fallback;
        } catch (NumberFormatException e) {
            throw new Backend.Refusal(400, "Not a number: " + key);
        }
    }
}
