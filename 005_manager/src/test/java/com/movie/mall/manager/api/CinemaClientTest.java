/*
 * Tests CinemaClient with appKey k1 and token t1, set before each test. The first test starts a
 * local JDK HttpServer, points the URL at it, captures the posted body, and checks both the sign
 * and how the canned answer is parsed. The second keeps the default URL to get the
 * unreachable-platform Result. The third signs callbacks by hand and checks that verifySign
 * accepts or refuses them.
 */
package com.movie.mall.manager.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.movie.mall.manager.api.request.GetSeatRequest;
import com.movie.mall.manager.api.request.callback.OrderStatusChangedEvent;
import com.movie.mall.manager.api.response.GetSeatResponse;
import com.movie.mall.manager.api.response.Result;
import com.movie.mall.manager.config.ManagerCompConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CinemaClientTest {

    /**
     * The client is built with new rather than by Spring. Its channel settings are whatever the
     * tests write through ManagerCompConfig.
     */
    private final CinemaClient client = new CinemaClient();

    @BeforeEach
    void settings() {
        // A fresh instance is enough, because the client reads these values back through
        // ManagerCompConfig's static getters.
        ManagerCompConfig config = new ManagerCompConfig();
        config.setTppAppKey("k1");
        config.setTppToken("t1");
        // Nothing is expected to listen here, so any call that keeps this URL fails to connect.
        config.setTppUrl("http://127.0.0.1:1");
    }

    /**
     * This uses the same digest and hex form as CinemaClient.sign, applied to hand-built text so
     * the expected format is checked on its own.
     */
    private static String md5(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void requestIsSignedOverSortedFieldsWithChannelToken() throws Exception {
        AtomicReference<JSONObject> sent = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The parsed request body is kept so its appKey, timestamp and sign can be checked
            // after the call returns.
            sent.set(JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] answer = "{\"success\":true,\"code\":200,\"data\":{\"seatData\":{\"seats\":[{\"seatNo\":\"1排2座\",\"status\":\"N\",\"rowNo\":1}]}}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        try {
            // This overrides the unreachable URL for this test only; settings resets it before the
            // next test.
            new ManagerCompConfig().setTppUrl("http://127.0.0.1:" + server.getAddress().getPort());
            GetSeatRequest request = new GetSeatRequest();
            request.setShowId("S1");
            Result<GetSeatResponse> result = client.getSeatListByShowId(request);

            JSONObject body = sent.get();
            assertEquals("k1", body.getString("appKey"));
            // Fields appear in sorted order, then the token. The timestamp is read back from the
            // body because it is taken at send time.
            assertEquals(md5("appKey=k1&showId=S1&timestamp=" + body.getLong("timestamp") + "&token=t1"), body.getString("sign"));
            assertTrue(result.getSuccess());
            assertEquals("N", result.getData().getSeatData().getSeats().get(0).getStatus());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void unreachablePlatformGivesUnsuccessfulResult() {
        // The URL from settings makes the connection fail, so no server is needed. 40013 is the
        // code this test expects for that case.
        Result<?> result = client.getCityList();
        assertFalse(result.getSuccess());
        assertEquals(40013, result.getCode());
    }

    @Test
    void verifySignAcceptsGenuineCallbackOnly() throws Exception {
        OrderStatusChangedEvent event = new OrderStatusChangedEvent();
        event.setAppKey("k1");
        event.setTimestamp(1700000000000L);
        event.setEventName("TICKET_SUCCESS");
        event.setThirdOrderId("O1");
        event.setOrderPrice(6390);
        event.setTicketCode("[\"123456\"]");
        // The hand-built text lists the six non-empty event fields in sorted order, with
        // ticketCode as its raw string, followed by the token.
        event.setSign(md5("appKey=k1&eventName=TICKET_SUCCESS&orderPrice=6390&thirdOrderId=O1&ticketCode=[\"123456\"]&timestamp=1700000000000&token=t1"));
        assertTrue(client.verifySign(event));

        event.setTicketCode("[\"654321\"]");
        // Changing one signed field after signing must change the digest.
        assertFalse(client.verifySign(event), "tampered field");
        event.setTicketCode("[\"123456\"]");
        event.setSign(null);
        assertFalse(client.verifySign(event), "no sign");

        event.setAppKey("other");
        // The event is re-signed with the right token over the new appKey, so only the appKey
        // check can refuse it.
        event.setSign(CinemaClient.sign((JSONObject) JSON.toJSON(event), "t1"));
        assertFalse(client.verifySign(event), "other channel");
    }
}
