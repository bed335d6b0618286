/*
 * Stand-in for the video status web API, which can't be had here: a small server on the JDK's
 * HttpServer that answers VideoListActivity's getVdo. It checks the day's Basic credentials, made
 * as getvdo makes them, and returns {"Record":[...]} with the records of the asked category from
 * videos.tsv beside it; it also serves thumb.png, the thumbnail those records name.
 * Run from the project's folder: java stubs/VideoApiStub.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;

public class VideoApiStub {
    static final Path DIR = Path.of("stubs");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String base = "http://127.0.0.1:" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/videos", exchange -> videos(exchange, base));
        server.createContext("/thumb.png", exchange -> send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("thumb.png"))));
        server.start();
        System.out.println("Video API stub on " + base + "/");
    }

    static void videos(HttpExchange exchange, String base) throws IOException {
        String day = new SimpleDateFormat("ddMMyyyy").format(new Date());
        String credentials = "videostatus" + day + "b:secret" + day + "b";
        String expected = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String category = query(exchange.getRequestURI().getRawQuery(), "category");
        StringBuilder json = new StringBuilder("{\"Record\":[");
        List<String> lines = Files.readAllLines(DIR.resolve("videos.tsv"), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] fields = line.replace("{base}", base).split("\t");
            if (fields.length == 4 && fields[0].equals(category)) {
                if (json.charAt(json.length() - 1) == '}') {
                    json.append(',');
                }
                json.append("{\"videoname\":").append(quote(fields[1]))
                        .append(",\"videourl\":").append(quote(fields[2]))
                        .append(",\"imageurl\":").append(quote(fields[3])).append('}');
            }
        }
        send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    static String query(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && parts[0].equals(name)) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
