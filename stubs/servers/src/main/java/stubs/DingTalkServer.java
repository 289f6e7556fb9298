// Stand-in for the DingTalk group robot (webhook POST /robot/send?access_token=...), the admin's
// sign-in code channel: it takes each robot message, prints it and lists every received message at
// GET / (newest last), so the admin's verification code can be read. Plain stand-in: no signature check.
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DingTalkServer {

    private static HttpServer server;

    private static final List<String> MESSAGES = new CopyOnWriteArrayList<>();

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("DingTalk stand-in cannot listen on " + port, e);
        }
        server.createContext("/robot/send", DingTalkServer::robotSend);
        server.createContext("/", DingTalkServer::list);
        server.start();
        System.out.println("DingTalk robot stand-in on http://127.0.0.1:" + port + " (received messages at GET /)");
    }

    private static void robotSend(HttpExchange exchange) throws IOException {
        // The access_token query parameter is never read, so any token or none is accepted,
        // whereas the real robot rejects a request without a valid token.
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"errcode\":405,\"errmsg\":\"POST only\"}", "application/json");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject message;
        try {
            message = JSON.parseObject(body);
        } catch (Exception e) {
            message = null;
        }
        if (message == null) {
            reply(exchange, 200, "{\"errcode\":300001,\"errmsg\":\"invalid json\"}", "application/json");
            return;
        }
        JSONObject text = message.getJSONObject("text");
        String content = text != null ? text.getString("content") : body;
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + content;
        MESSAGES.add(line);
        System.out.println("[DingTalk robot] " + line);
        reply(exchange, 200, "{\"errcode\":0,\"errmsg\":\"ok\"}", "application/json");
    }

    private static void list(HttpExchange exchange) throws IOException {
        StringBuilder page = new StringBuilder();
        for (String line : MESSAGES) {
            page.append(line).append('\n');
        }
        reply(exchange, 200, page.toString(), "text/plain; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
