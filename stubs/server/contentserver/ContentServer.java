// Stand-in for the app's content server, which can't be had here: on loopback it serves
// RequestManager's three requests from stubs/content/data.json, and the files its entries name
// from stubs/content/files. Run: java contentserver.ContentServer [port] (8090 by default).
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ContentServer {

    private static final File DIR = new File("stubs/content");
    private static final int PAGE_SIZE = 20;

    public static HttpServer start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(new File(DIR, "data.json").toPath())).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(DIR, name);
            if (name.startsWith("files/") && file.isFile()) {
                send(exchange, Files.readAllBytes(file.toPath()));
            } else if (data.has(name)) {
                JsonArray items = select(data.getAsJsonArray(name), exchange.getRequestURI().getQuery());
                JsonObject answer = new JsonObject();
                JsonObject list = new JsonObject();
                list.add("list", items);
                answer.add("data", name.equals("english") ? list : items);
                String host = "\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
                send(exchange, answer.toString().replace("\"/files/", host).getBytes(StandardCharsets.UTF_8));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /**
     * The entries whose fields equal every value of the query but "page", which picks a page of
     * PAGE_SIZE entries, counted from 1.
     */
    private static JsonArray select(JsonArray all, String query) {
        JsonArray hits = new JsonArray();
        int page = 1;
        for (JsonElement element : all) {
            boolean match = true;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("page")) {
                    page = Integer.parseInt(kv[1]);
                } else {
                    JsonElement value = element.getAsJsonObject().get(kv[0]);
                    match &= value != null && value.getAsString().equals(kv[1]);
                }
            }
            if (match) {
                hits.add(element);
            }
        }
        JsonArray pageHits = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < hits.size() && i < page * PAGE_SIZE; i++) {
            pageHits.add(hits.get(i));
        }
        return pageHits;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("content server on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
