/*
 * A stand-in of the shop API, for runs and tests on this machine, where the real server can't be
 * had. It serves the paths of ApiService on 127.0.0.1 and computes every answer from the request
 * and the data in stubs/shop-data.json.
 */
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopApiStub {

    /** Products on one page of a category. */
    static final int PAGE_SIZE = 2;

    private final JsonObject data;
    private final JsonArray customers = new JsonArray();
    private final JsonArray orders = new JsonArray();

    private ShopApiStub(JsonObject data) {
        this.data = data;
    }

    /** Starts the stand-in on 127.0.0.1 and the given port, 0 for a free one. */
    public static HttpServer start(int port) throws IOException {
        ShopApiStub stub = new ShopApiStub(new JsonParser().parse(Files.readString(Path.of("stubs/shop-data.json"))).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> in = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), in);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), UTF_8), in);
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), in);
        } catch (RuntimeException e) {
            answer = reply(1, "Bad request: " + e);
        }
        byte[] body = (answer == null ? reply(404, "No such path") : answer).toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(String path, Map<String, String> in) {
        switch (path) {
            case "/slides":
                return ok("report", data.get("slides"));
            case "/home-categories":
                return ok("report", data.get("categories"));
            case "/home-products":
                return ok("report", data.get("products"));
            case "/home-category-products":
                JsonArray menu = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    JsonObject entry = category.getAsJsonObject().deepCopy();
                    entry.add("products", inCategory(entry.get("id").getAsString()));
                    menu.add(entry);
                }
                return ok("menu", menu);
            case "/category-products":
                return categoryPage(in.get("catId"), in.get("page_no"));
            case "/product-details":
                JsonObject product = find("products", in.get("postId"));
                return product == null ? reply(1, "No product with id " + in.get("postId")) : ok("report", product);
            case "/search":
                String key = in.getOrDefault("searchKey", "").toLowerCase(Locale.ROOT);
                return key.isBlank() ? reply(1, "The search key is empty")
                        : ok("report", select("products", p -> p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)));
            case "/payment-methods":
                return ok("payments", select("payments", p -> p.get("status").getAsString().equals(in.get("status"))));
            case "/customer-info":
                return missing(in, "name", "phone", "address") ? reply(1, "Name, phone and address are required")
                        : ok("report", keep(customers, in));
            case "/order":
                return order(in);
            default:
                return null;
        }
    }

    private JsonObject categoryPage(String catId, String pageNo) {
        if (find("categories", catId) == null) {
            return reply(1, "No category with id " + catId);
        }
        JsonArray all = inCategory(catId);
        int page = Integer.parseInt(pageNo);
        JsonArray report = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            report.add(all.get(i));
        }
        return report.size() == 0 ? reply(1, "No page " + page + " in category " + catId) : ok("report", report);
    }

    /** line_item is a JSON list of {"product_id", "quantity"}; the total comes from the prices in the data. */
    private JsonObject order(Map<String, String> in) {
        if (missing(in, "billing_first_name", "billing_phone", "billing_address_1")) {
            return reply(1, "Billing name, phone and address are required");
        }
        long total = 0;
        for (JsonElement item : new JsonParser().parse(in.get("line_item")).getAsJsonArray()) {
            String productId = item.getAsJsonObject().get("product_id").getAsString();
            JsonObject product = find("products", productId);
            if (product == null) {
                return reply(1, "No product with id " + productId);
            }
            total += product.get("price").getAsLong() * item.getAsJsonObject().get("quantity").getAsLong();
        }
        JsonObject order = keep(orders, in);
        order.addProperty("total", total);
        return reply(0, "Order " + order.get("id") + " placed, total " + total);
    }

    private JsonArray inCategory(String catId) {
        return select("products", p -> p.get("category").getAsString().equals(catId));
    }

    private JsonArray select(String list, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        data.getAsJsonArray(list).forEach(e -> {
            if (test.test(e.getAsJsonObject())) {
                found.add(e);
            }
        });
        return found;
    }

    private JsonObject find(String list, String id) {
        JsonArray found = select(list, e -> e.get("id").getAsString().equals(id));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject keep(JsonArray records, Map<String, String> fields) {
        JsonObject record = new JsonObject();
        fields.forEach(record::addProperty);
        record.addProperty("id", records.size() + 1);
        records.add(record);
        return record;
    }

    private static boolean missing(Map<String, String> in, String... keys) {
        for (String key : keys) {
            if (in.getOrDefault(key, "").isBlank()) {
                return true;
            }
        }
        return false;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    private static JsonObject ok(String key, JsonElement payload) {
        JsonObject answer = reply(0, null);
        answer.add(key, payload);
        return answer;
    }

    private static JsonObject reply(int error, String errorReport) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("error_report", errorReport);
        return answer;
    }
}
