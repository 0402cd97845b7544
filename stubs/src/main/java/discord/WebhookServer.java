// Stand-in for Discord's webhooks and CDN, not Discord's code: a multipart POST to /api/webhooks/... stores its "file"
// part and answers {"attachments":[{"url":...}]}; a GET of that URL returns the stored bytes. Loopback only.
package discord;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebhookServer {
    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public WebhookServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Any webhook id and token are accepted here, unlike Discord.
        server.createContext("/api/webhooks/", this::upload);
        server.createContext("/attachments/", exchange -> {
            byte[] data = files.get(exchange.getRequestURI().getPath());
            reply(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
        });
        server.start();
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    public String store(String filename, byte[] data) {
        String path = "/attachments/" + files.size() + "/" + filename;
        files.put(path, data);
        return url(path);
    }

    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // Only a part named "file" counts, so a message with text alone gets 400 here, where
        // Discord accepts it.
        int part = text.indexOf("name=\"file\"");
        if (!"POST".equals(exchange.getRequestMethod()) || part < 0) {
            reply(exchange, 400, "{\"message\":\"Cannot send an empty message\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int nameStart = text.indexOf("filename=\"", part) + 10;
        String filename = text.substring(nameStart, text.indexOf('"', nameStart));
        int start = text.indexOf("\r\n\r\n", part) + 4;
        byte[] data = text.substring(start, text.indexOf("\r\n" + boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
        String json = "{\"attachments\":[{\"url\":\"" + store(filename, data) + "\"}]}";
        reply(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        WebhookServer server = new WebhookServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Discord stand-in: webhook URL " + server.url("/api/webhooks/1/token"));
    }
}
