// Stand-in for Aliyun OSS object storage, path-style: keeps (in memory) each object the aliyun-sdk-oss
// client PUTs to /<bucket>/<key>, answering 200 with an ETag, and serves it back by GET (or HEAD) at
// http://127.0.0.1:<port>/<bucket>/<key>. Requests are not signature-checked.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OssServer {

    private static HttpServer server;

    private static final Map<String, StoredObject> OBJECTS = new ConcurrentHashMap<>();

    private record StoredObject(byte[] bytes, String contentType, String etag) {
    }

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("OSS stand-in cannot listen on " + port, e);
        }
        server.createContext("/", OssServer::handle);
        server.start();
        System.out.println("OSS stand-in on http://127.0.0.1:" + port + " (objects at /<bucket>/<key>)");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        if ("PUT".equals(method)) {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String etag = "\"" + md5Hex(bytes) + "\"";
            // No bucket is created or checked, so a PUT to any bucket name succeeds, unlike OSS,
            // which answers NoSuchBucket.
            OBJECTS.put(path, new StoredObject(bytes, type == null ? "application/octet-stream" : type, etag));
            System.out.println("[OSS] stored " + path + " (" + bytes.length + " bytes)");
            exchange.getResponseHeaders().set("ETag", etag);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        StoredObject object = OBJECTS.get(path);
        // DELETE and every method other than PUT, GET and HEAD get 404 NoSuchKey even for a stored
        // key, whereas OSS deletes on DELETE and answers 204.
        if (object == null || !("GET".equals(method) || "HEAD".equals(method))) {
            byte[] error = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.sendResponseHeaders(404, "HEAD".equals(method) ? -1 : error.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!"HEAD".equals(method)) {
                    out.write(error);
                }
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", object.contentType());
        exchange.getResponseHeaders().set("ETag", object.etag());
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(object.bytes().length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, object.bytes().length == 0 ? -1 : object.bytes().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(object.bytes());
        }
    }

    private static String md5Hex(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
