/*
 * Runs the shared default ApiService against a JDK HttpServer on loopback that answers like the
 * order API. setUp starts that server on a free port, points ApiServiceBase at it and rebuilds the
 * service's call context with token "tok", so every test starts logged in. The handler keeps the
 * token and call-context headers of the latest request in fields that the tests inspect
 * afterwards. It checks the token first, then the path and order id, so those three inputs decide
 * between a success reply, an API-error reply and an HTTP error.
 */
package com.sylato.serverapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylato.serverapi.type.BaseResponse;
import com.sylato.serverapi.type.UbiaApiType_CancelOrderReplyData;
import com.sylato.serverapi.type.UbiaApiType_CancelOrderRequest;
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusReplyData;
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusRequest;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiService against a small order server on loopback: a typed reply, an API error reply and an
 * HTTP failure, each read back through BaseResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
  private HttpServer server;
  private String seenToken;
  private String seenContext;

  @Before
  public void setUp() throws IOException {
    // Port 0 lets the system pick a free port; the base URL below reads that port back through
    // getAddress.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // one paid order, "A1"; every call needs the login token "tok"
    server.createContext("/api/user/", exchange -> {
      seenToken = exchange.getRequestHeaders().getFirst("X-Ubia-Auth-UserToken");
      seenContext = exchange.getRequestHeaders().getFirst("X-UbiaAPI-CallContext");
      String path = exchange.getRequestURI().getPath();
      try {
        JSONObject req = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String orderId = req.optString("order_id");
        // The token is checked before the path, so a wrong or empty token gets code 10004 with
        // HTTP 200 on every path, including the cancel call in errorReply.
        if (!"tok".equals(seenToken)) {
          send(exchange, 200, "{\"code\":10004,\"msg\":\"login timeout\",\"data\":null}");
        } else if (path.equals("/api/user/qry/order/payment/status") && orderId.equals("A1")) {
          send(exchange, 200, "{\"code\":0,\"msg\":\"\",\"data\":{\"is_paid\":true,\"has_attempted_payment\":true}}");
        } else if (path.equals("/api/user/order/cancel")) {
          send(exchange, 200, "{\"code\":50001,\"msg\":\"no order " + orderId + "\",\"data\":null}");
        } else {
          // Any other path, or another order id such as Z9 in httpFailure, ends here as HTTP 500
          // with an empty body.
          send(exchange, 500, "");
        }
      } catch (Exception e) {
        // A request body that is not a JSON object makes the JSONObject constructor throw, and the
        // server then answers HTTP 400.
        send(exchange, 400, "");
      }
    });
    server.start();
    ApiServiceBase.Companion.setDevelopmentMode(true);
    ApiServiceBase.Companion.setGlobalBaseApi("http://127.0.0.1:" + server.getAddress().getPort());
    ApiCacheManager.INSTANCE.clearCache();
    // The default ApiService is shared by every test, so its context is reset here; errorReply
    // empties the login token, and without this reset later tests would run logged out.
    ApiService.Companion.getDefaultOne().initApiContext("15", "ubox", "1.0", "test");
    ApiService.Companion.getDefaultOne().updateApiContextLangAndRegion("en", "US");
    ApiService.Companion.getDefaultOne().updateApiContextLoginInfo("tok", "uuid-1");
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    // With HttpServer, a length of -1 means no body, while 0 would mean a chunked body of any
    // length; the empty 500 reply is therefore sent as headers only.
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  @Test
  public void typedReply() {
    UbiaApiType_GetOrderPaymentStatusRequest req = new UbiaApiType_GetOrderPaymentStatusRequest();
    req.order_id = "A1";
    BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data> resp =
        ApiService.Companion.getDefaultOne().callGetOrderPaymentStatus(req).blockingFirst();
    assertEquals(0, resp.getCode());
    assertTrue(resp.isSuccess());
    assertTrue(resp.getData().is_paid);
    assertTrue(resp.getData().has_attempted_payment);
    assertTrue(resp.getText().contains("is_paid"));
    assertTrue(resp.getServerTimestamp() > 0);
    assertEquals("tok", seenToken);
    // Each part comes from setUp: app from initApiContext, lang from updateApiContextLangAndRegion
    // and uuid from updateApiContextLoginInfo.
    assertTrue(seenContext.contains("app=ubox") && seenContext.contains("uuid=uuid-1") && seenContext.contains("lang=en"));
  }

  @Test
  public void errorReply() {
    UbiaApiType_CancelOrderRequest req = new UbiaApiType_CancelOrderRequest();
    req.order_id = "B7";
    BaseResponse<UbiaApiType_CancelOrderReplyData.Data> resp =
        ApiService.Companion.getDefaultOne().callCancelOrder(req).blockingFirst();
    // The cancel branch answers for any order id and puts that id into msg, so "no order B7" shows
    // that the request body reached the server.
    assertEquals(50001, resp.getCode());
    assertEquals("no order B7", resp.getMsg());
    assertNull(resp.getData());
    assertFalse(resp.isSuccess());

    ApiService.Companion.getDefaultOne().updateApiContextLoginInfo("", "uuid-1");
    // With the token now empty, the handler's token check answers first, so the same cancel call
    // gets 10004 instead of 50001.
    assertEquals(10004, ApiService.Companion.getDefaultOne().callCancelOrder(req).blockingFirst().getCode());
  }

  @Test
  public void httpFailure() {
    UbiaApiType_GetOrderPaymentStatusRequest req = new UbiaApiType_GetOrderPaymentStatusRequest();
    req.order_id = "Z9";
    BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data> resp =
        ApiService.Companion.getDefaultOne().callGetOrderPaymentStatus(req).blockingFirst();
    // Z9 does not match the A1 case, so the server answers HTTP 500; ApiService turns that into
    // code -1, no data and a msg that contains the status.
    assertEquals(-1, resp.getCode());
    assertNull(resp.getData());
    assertTrue(resp.getMsg().contains("500"));
  }
}
