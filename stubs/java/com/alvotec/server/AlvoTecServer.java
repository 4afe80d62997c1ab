// Replacement for the AlvoTec server, which cannot be had here: the REST calls of the app's
// api/Service, served on localhost with the JDK's HTTP server from the data in stubs/seed.json.
// It checks passwords and access tokens, computes statistics from its orders, pages results and
// stores messages and read times; stored messages also go out over its Pusher socket replacement.
// The avatar placeholders in stubs/avatars are served under /avatars/ without a token.
package com.alvotec.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlvoTecServer {
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    static final Pattern RELATIVE_DATE = Pattern.compile("@(\\d+) (\\d\\d):(\\d\\d)");
    static final Pattern LOCATION_PATH = Pattern.compile("/api/locations/([^/]+)/(.+)");
    static final Pattern ASSET_PATH = Pattern.compile("/avatars/[\\w-]+\\.png");
    static final int ORDERS_PAGE = 10;
    static final int WORK_TIMES_PAGE = 10;
    static final int NOTIFICATIONS_PAGE = 20;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject seed;
    final Map<String, JsonObject> tokens = new HashMap<>();
    final HttpServer http;
    final PusherSocket socket;

    /**
     * Starts the server on localhost: HTTP on httpPort and the socket on socketPort (0: any free).
     */
    public static AlvoTecServer start(int httpPort, int socketPort) throws Exception {
        return new AlvoTecServer(httpPort, socketPort);
    }

    public static void main(String[] args) throws Exception {
        AlvoTecServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("AlvoTec server replacement: " + server.url() + " (socket port " + server.socketPort() + ")");
    }

    AlvoTecServer(int httpPort, int socketPort) throws Exception {
        seed = JsonParser.parseReader(new InputStreamReader(AlvoTecServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        resolveDates(seed);
        for (JsonElement notification : seed.getAsJsonArray("notifications")) {
            if (!notification.getAsJsonObject().has("updated_at")) {
                notification.getAsJsonObject().add("updated_at", notification.getAsJsonObject().get("created_at"));
            }
        }
        socket = new PusherSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), socketPort));
        socket.startAndWait();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socket.getPort();
    }

    public String url() {
        return "http://localhost:" + httpPort() + "/";
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        socket.stop();
    }

    /**
     * Seed dates are written "@<days ago> HH:mm"; they become dates of this run.
     */
    static void resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                Matcher matcher = value.isJsonPrimitive() ? RELATIVE_DATE.matcher(value.getAsString()) : null;
                if (matcher != null && matcher.matches()) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(matcher.group(1)));
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(2)));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(matcher.group(3)));
                    calendar.set(Calendar.SECOND, 0);
                    entry.setValue(new JsonPrimitive(format(calendar.getTime())));
                } else {
                    resolveDates(value);
                }
            }
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(AlvoTecServer::resolveDates);
        }
    }

    static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    static Date parse(String text, String format) {
        try {
            return text == null ? null : new SimpleDateFormat(format, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static Date date(JsonObject object, String key) {
        return parse(text(object, key), DATE_FORMAT);
    }

    static String text(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "ok");
        response.add("data", data);
        return response;
    }

    static JsonObject error(String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "error");
        response.addProperty("code", code);
        response.addProperty("message", message);
        return response;
    }

    static List<JsonObject> list(JsonArray array, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : array) {
            if (filter.test(element.getAsJsonObject())) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    static JsonArray page(List<JsonObject> items, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(items.size(), offset + limit); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    static Comparator<JsonObject> newestFirst(String key) {
        return (a, b) -> date(b, key).compareTo(date(a, key));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    void handle(HttpExchange exchange) throws IOException {
        // Assets (the avatar placeholders in stubs/avatars) are served without a token.
        if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().startsWith("/avatars/")) {
            String path = exchange.getRequestURI().getPath();
            InputStream in = ASSET_PATH.matcher(path).matches() ? AlvoTecServer.class.getResourceAsStream(path) : null;
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] image;
            try (in) {
                image = in.readAllBytes();
            }
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        int status = 200;
        JsonObject response;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            synchronized (this) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                JsonObject account = authorization == null ? null : tokens.get(authorization.replace("Bearer ", ""));
                if (path.equals("/api/owner/login") && method.equals("POST")) {
                    response = login(body);
                    status = response.has("data") ? 200 : response.get("code").isJsonNull() ? 401 : 403;
                } else if (account == null) {
                    response = error("token_expired", "Unknown access token");
                    status = 401;
                } else {
                    response = route(method, path, query, body, account);
                    status = response == null ? 404 : 200;
                }
            }
        } catch (RuntimeException e) {
            response = error(null, String.valueOf(e));
            status = 400;
        }
        byte[] bytes = gson.toJson(response == null ? error(null, "Not found") : response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject route(String method, String path, Map<String, String> query, JsonObject body, JsonObject account) {
        if (path.equals("/api/owner/businesses")) {
            JsonArray businesses = new JsonArray();
            JsonObject business = seed.getAsJsonObject("business").deepCopy();
            business.addProperty("server_url", url());
            for (JsonElement location : business.getAsJsonArray("locations")) {
                location.getAsJsonObject().addProperty("server_url", url());
            }
            businesses.add(business);
            return ok(businesses);
        }
        if (path.equals("/api/daily_statistics")) {
            JsonArray statistics = new JsonArray();
            for (String id : query.getOrDefault("location_ids", "").split(",")) {
                JsonObject location = location(id);
                if (location != null) {
                    JsonObject daily = figures(orders(id, businessDay(location, new Date()), "paid"));
                    daily.addProperty("location_id", id);
                    statistics.add(daily);
                }
            }
            return ok(statistics);
        }
        Matcher matcher = LOCATION_PATH.matcher(path);
        if (!matcher.matches() || location(matcher.group(1)) == null) {
            return null;
        }
        String locationId = matcher.group(1);
        String[] parts = matcher.group(2).split("/");
        String ownUser = text(seed.getAsJsonObject("owner_user"), "id");
        switch (parts[0]) {
            case "statistics":
                return ok(statistics(locationId, query.get("date")));
            case "orders":
                List<JsonObject> orders = list(seed.getAsJsonArray("orders"), o -> locationId.equals(text(o, "location_id")));
                if (parts.length > 1) {
                    orders.removeIf(o -> !parts[1].equals(text(o, "id")));
                    return orders.isEmpty() ? null : ok(order(orders.get(0)));
                }
                orders.sort(newestFirst("created_at"));
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                JsonArray result = new JsonArray();
                page(orders, (page - 1) * ORDERS_PAGE, ORDERS_PAGE).forEach(o -> result.add(order(o.getAsJsonObject())));
                return ok(result);
            case "users":
                if (parts.length > 2 && parts[2].equals("work_times")) {
                    List<JsonObject> workTimes = list(seed.getAsJsonArray("work_times"), w -> parts[1].equals(text(w, "user_id")));
                    workTimes.sort(newestFirst("date"));
                    int workPage = Integer.parseInt(query.getOrDefault("page", "1"));
                    return ok(page(workTimes, (workPage - 1) * WORK_TIMES_PAGE, WORK_TIMES_PAGE));
                }
                return ok(users(locationId));
            case "users_and_roles":
                JsonObject container = new JsonObject();
                container.add("users", users(locationId));
                container.add("user_roles", seed.get("user_roles"));
                return ok(container);
            case "notifications":
                if (method.equals("POST")) {
                    return ok(send(locationId, ownUser, text(body, "channel"), text(body, "message")));
                }
                if (method.equals("DELETE")) {
                    JsonArray notifications = seed.getAsJsonArray("notifications");
                    List<JsonObject> found = list(notifications, n -> parts[1].equals(text(n, "id")));
                    found.forEach(notifications::remove);
                    return found.isEmpty() ? null : ok(JsonNull.INSTANCE);
                }
                String channel = query.get("channel");
                List<JsonObject> messages = list(seed.getAsJsonArray("notifications"),
                        n -> locationId.equals(text(n, "location_id")) && channel.equals(text(n, "channel")));
                messages.sort(newestFirst("created_at"));
                int messagePage = Integer.parseInt(query.getOrDefault("page", "1"));
                List<JsonObject> read = list(seed.getAsJsonArray("timestamps"), t -> locationId.equals(text(t, "location_id"))
                        && ownUser.equals(text(t, "user_id")) && channel.equals(text(t, "channel")));
                JsonObject notifications = new JsonObject();
                notifications.add("notifications", page(messages, (messagePage - 1) * NOTIFICATIONS_PAGE, NOTIFICATIONS_PAGE));
                notifications.add("timestamp", read.isEmpty() ? JsonNull.INSTANCE : read.get(0));
                return ok(notifications);
            case "authorizations":
                List<JsonObject> authorizations = authorizations(locationId, query);
                return ok(page(authorizations, Integer.parseInt(query.getOrDefault("offset", "0")), Integer.parseInt(query.getOrDefault("limit", "20"))));
            case "timestamps":
                return timestamp(locationId, ownUser, parts.length > 1 ? parts[1] : null, body);
            default:
                return null;
        }
    }

    JsonObject login(JsonObject body) {
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("email").getAsString().equals(text(body, "email"))) {
                if (!account.get("password").getAsString().equals(text(body, "password"))) {
                    break;
                }
                if (account.has("unpaid") && account.get("unpaid").getAsBoolean()) {
                    return error("location_unpaid", "The location is unpaid");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, account);
                JsonObject pusher = new JsonObject();
                pusher.addProperty("host", "localhost");
                pusher.addProperty("client_port", socketPort());
                pusher.addProperty("key", seed.get("pusher_key").getAsString());
                pusher.addProperty("ssl", false);
                JsonObject owner = new JsonObject();
                owner.add("user_id", seed.getAsJsonObject("owner_user").get("id"));
                owner.add("short_id", account.get("short_id"));
                owner.addProperty("assets_url", url());
                owner.addProperty("access_token", token);
                owner.add("server_domain", seed.get("server_domain"));
                owner.addProperty("server_url", url());
                owner.add("pusher_data", pusher);
                owner.add("user", user(seed.getAsJsonObject("owner_user")));
                return ok(owner);
            }
        }
        return error(null, "Wrong login or password");
    }

    JsonObject location(String id) {
        List<JsonObject> found = list(seed.getAsJsonObject("business").getAsJsonArray("locations"), l -> id.equals(text(l, "id")));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The business day that contains the given moment's calendar day: from the location's
     * end_of_day_offset hour to the same hour of the next day.
     */
    static Date[] businessDay(JsonObject location, Date day) {
        Calendar start = Calendar.getInstance();
        start.setTime(day);
        start.set(Calendar.HOUR_OF_DAY, location.get("end_of_day_offset").getAsInt());
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        return new Date[]{start.getTime(), end.getTime()};
    }

    /**
     * Orders of a location created within [from, to) with the given status.
     */
    List<JsonObject> orders(String locationId, Date[] range, String status) {
        return list(seed.getAsJsonArray("orders"), o -> locationId.equals(text(o, "location_id")) && status.equals(text(o, "status"))
                && !date(o, "created_at").before(range[0]) && date(o, "created_at").before(range[1]));
    }

    /**
     * Counts, gross total, guests and their averages per order.
     */
    static JsonObject figures(List<JsonObject> orders) {
        double gross = 0;
        int guests = 0;
        for (JsonObject order : orders) {
            gross += order.get("gross_price_total").getAsDouble();
            guests += order.get("guests_count").getAsInt();
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("orders_count", orders.size());
        figures.addProperty("gross_price_total", gross);
        figures.addProperty("avg_gross_price_total", orders.isEmpty() ? 0 : gross / orders.size());
        figures.addProperty("guests_count", guests);
        figures.addProperty("avg_guests_count", orders.isEmpty() ? 0 : (double) guests / orders.size());
        return figures;
    }

    JsonObject statistics(String locationId, String day) {
        JsonObject location = location(locationId);
        Date selected = parse(day, "yyyy-MM-dd");
        Date[] range = businessDay(location, selected);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("location_id", locationId);
        statistics.addProperty("date", format(selected));
        statistics.add("selected_date", figures(orders(locationId, range, "paid")));
        statistics.add("open_orders", figures(orders(locationId, range, "open")));

        // The daily average over the earlier days, from the first day with an order of the location.
        Date first = range[0];
        for (JsonObject order : list(seed.getAsJsonArray("orders"), o -> locationId.equals(text(o, "location_id")))) {
            Date created = date(order, "created_at");
            first = created.before(first) ? created : first;
        }
        Date[] earlier = businessDay(location, first);
        earlier[1] = range[0];
        int days = (int) Math.round((range[0].getTime() - earlier[0].getTime()) / 86_400_000.0);
        List<JsonObject> history = orders(locationId, earlier, "paid");
        JsonObject historical = figures(history);
        if (days > 0) {
            historical.addProperty("orders_count", (double) history.size() / days);
            historical.addProperty("gross_price_total", historical.get("gross_price_total").getAsDouble() / days);
            historical.addProperty("guests_count", historical.get("guests_count").getAsDouble() / days);
        }
        statistics.add("historical", historical);

        JsonArray hourly = new JsonArray();
        Calendar hour = Calendar.getInstance();
        hour.setTime(range[0]);
        for (int i = 0; i < 24; i++) {
            Date[] slot = {hour.getTime(), null};
            hour.add(Calendar.HOUR_OF_DAY, 1);
            slot[1] = hour.getTime();
            List<JsonObject> inHour = orders(locationId, slot, "paid");
            if (!inHour.isEmpty()) {
                JsonObject figures = figures(inHour);
                figures.addProperty("time", format(slot[0]));
                hourly.add(figures);
            }
        }
        statistics.add("hourly_statistics", hourly);
        return statistics;
    }

    JsonObject cashier(String userId) {
        for (JsonObject user : allUsers()) {
            if (user.get("id").getAsString().equals(userId)) {
                JsonObject cashier = new JsonObject();
                for (String key : new String[]{"id", "name", "surname", "email", "avatar_medium_path"}) {
                    cashier.add(key, user.get(key));
                }
                return cashier;
            }
        }
        return null;
    }

    /**
     * An order as the app reads it: cashier and driver filled in, missing lists empty.
     */
    JsonObject order(JsonObject stored) {
        JsonObject order = stored.deepCopy();
        order.add("cashier", cashier(text(stored, "cashier_id")));
        order.add("driver", cashier(text(stored, "driver_id")));
        if (!order.has("updated_at")) {
            order.add("updated_at", order.get("created_at"));
        }
        for (String key : new String[]{"order_items", "order_item_ingredients", "notes", "applied_discounts", "order_tax_totalizers", "payments"}) {
            if (!order.has(key)) {
                order.add(key, new JsonArray());
            }
        }
        return order;
    }

    List<JsonObject> allUsers() {
        List<JsonObject> users = list(seed.getAsJsonArray("users"), u -> true);
        users.add(seed.getAsJsonObject("owner_user"));
        return users;
    }

    /**
     * A user as the app reads it, with its roles written out.
     */
    JsonObject user(JsonObject stored) {
        JsonObject user = stored.deepCopy();
        JsonArray roles = new JsonArray();
        for (JsonElement name : stored.getAsJsonArray("roles")) {
            List<JsonObject> role = list(seed.getAsJsonArray("user_roles"), r -> name.getAsString().equals(text(r, "role_name")));
            if (role.isEmpty()) {
                JsonObject own = new JsonObject();
                own.add("role_name", name);
                roles.add(own);
            } else {
                roles.add(role.get(0));
            }
        }
        user.add("user_roles", roles);
        return user;
    }

    JsonArray users(String locationId) {
        JsonArray users = new JsonArray();
        for (JsonObject user : list(seed.getAsJsonArray("users"), u -> u.getAsJsonArray("location_ids").toString().contains(locationId))) {
            users.add(user(user));
        }
        return users;
    }

    List<JsonObject> authorizations(String locationId, Map<String, String> query) {
        Date from = parse(query.get("from"), DATE_FORMAT);
        Date to = parse(query.get("to"), DATE_FORMAT);
        List<JsonObject> found = list(seed.getAsJsonArray("notifications"), n -> {
            JsonObject payload = n.has("payload") ? n.getAsJsonObject("payload") : new JsonObject();
            Date created = date(n, "created_at");
            return locationId.equals(text(n, "location_id")) && "authorizations".equals(text(n, "channel"))
                    && matches(query.get("action"), text(payload, "action")) && matches(query.get("subject"), text(payload, "subject"))
                    && matches(query.get("sender_user_id"), text(n, "sender_user_id")) && matches(query.get("cashier_id"), text(payload, "cashier_id"))
                    && (from == null || !created.before(from)) && (to == null || !created.after(to));
        });
        found.sort(newestFirst("created_at"));
        return found;
    }

    static boolean matches(String filter, String value) {
        return filter == null || filter.equals(value);
    }

    JsonObject send(String locationId, String sender, String channel, String message) {
        String now = format(new Date());
        JsonObject notification = new JsonObject();
        notification.addProperty("id", UUID.randomUUID().toString());
        notification.addProperty("location_id", locationId);
        notification.addProperty("channel", channel);
        notification.addProperty("notification_type", "chat");
        notification.addProperty("sender_user_id", sender);
        notification.addProperty("message", message);
        notification.addProperty("created_at", now);
        notification.addProperty("updated_at", now);
        seed.getAsJsonArray("notifications").add(notification);
        socket.publish(seed.get("server_domain").getAsString() + "-" + locationId, "new_message", gson.toJson(notification));
        return notification;
    }

    JsonObject timestamp(String locationId, String userId, String id, JsonObject body) {
        String now = format(new Date());
        JsonObject timestamp;
        if (id == null) {
            timestamp = new JsonObject();
            timestamp.addProperty("id", UUID.randomUUID().toString());
            timestamp.addProperty("location_id", locationId);
            timestamp.addProperty("user_id", userId);
            timestamp.add("channel", body.get("channel"));
            timestamp.addProperty("created_at", now);
            seed.getAsJsonArray("timestamps").add(timestamp);
        } else {
            List<JsonObject> found = list(seed.getAsJsonArray("timestamps"), t -> id.equals(text(t, "id")));
            if (found.isEmpty()) {
                return null;
            }
            timestamp = found.get(0);
        }
        timestamp.add("read_at", body.get("read_at"));
        timestamp.addProperty("updated_at", now);
        return ok(timestamp);
    }
}
