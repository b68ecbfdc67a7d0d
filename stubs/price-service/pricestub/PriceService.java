/*
 * Stand-in for the price service that the app asks, which can't be had here. A small HTTP server
 * on loopback that answers from items.txt, as UTF-8 text with one value a line:
 *   GET /item?q=KEYWORD     code, title, latest price, unit
 *   GET /stats?q=KEYWORD    code, lowest, highest, the price before the latest
 *   GET /history?code=CODE  timestamp and price lines, alternating, oldest first
 * and 404 for a keyword or code it doesn't hold.
 *
 * Run: java stubs/price-service/pricestub/PriceService.java [port] [data file]
 * from the project's root (defaults: 8765, the port of the app's price_service_url setting, and
 * stubs/price-service/items.txt)
 */

package pricestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class PriceService {

    static final int DEFAULT_PORT = 8765;

    static class Item {
        String keyword;
        String code;
        String title;
        String unit;
        final List<String> times = new ArrayList<>();
        final List<String> prices = new ArrayList<>();
    }

    private final Map<String, Item> byKeyword = new HashMap<>();
    private final Map<String, Item> byCode = new HashMap<>();
    private HttpServer server;

    public PriceService(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\t");
            Item item = new Item();
            item.keyword = fields[0];
            item.code = fields[1];
            item.title = fields[2];
            item.unit = fields[3];
            for (String pair : fields[4].trim().split("\\s+")) {
                String[] parts = pair.split(":");
                item.times.add(parts[0]);
                item.prices.add(parts[1]);
            }
            byKeyword.put(item.keyword, item);
            byCode.put(item.code, item);
        }
    }

    public PriceService start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/item", exchange -> answer(exchange, byKeyword.get(query(exchange, "q")), PriceService::itemBody));
        server.createContext("/stats", exchange -> answer(exchange, byKeyword.get(query(exchange, "q")), PriceService::statsBody));
        server.createContext("/history", exchange -> answer(exchange, byCode.get(query(exchange, "code")), PriceService::historyBody));
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private static String query(HttpExchange exchange, String name) {
        URI uri = exchange.getRequestURI();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, Item item, Function<Item, String> body) throws IOException {
        int status = item == null ? 404 : 200;
        byte[] bytes = (item == null ? "not found\n" : body.apply(item)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String itemBody(Item item) {
        return lines(item.code, item.title, last(item.prices, 1), item.unit);
    }

    private static String statsBody(Item item) {
        Comparator<String> byValue = Comparator.comparingDouble(Double::parseDouble);
        // With one price only, the price before the latest is that price.
        String previous = item.prices.size() > 1 ? last(item.prices, 2) : last(item.prices, 1);
        return lines(item.code, Collections.min(item.prices, byValue), Collections.max(item.prices, byValue), previous);
    }

    private static String historyBody(Item item) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < item.times.size(); i++) {
            values.add(item.times.get(i));
            values.add(item.prices.get(i));
        }
        return lines(values.toArray(new String[0]));
    }

    private static String last(List<String> values, int fromEnd) {
        return values.get(values.size() - fromEnd);
    }

    private static String lines(String... values) {
        return String.join("\n", values) + "\n";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "price-service", "items.txt");
        new PriceService(data).start(port);
        System.out.println("price service on 127.0.0.1:" + port);
    }
}
