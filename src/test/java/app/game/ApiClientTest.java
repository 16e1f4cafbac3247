/*
 * Runs ApiClient against a local HttpServer and records the method, Token header and parameters of
 * every request. Mode 1 sends the parameters as a POST body and mode 2 as a GET query, and in both
 * the client adds platform and a signature. The test rebuilds the signature itself: it sorts the
 * sent parameters without the signature, joins them as key=value with no separator and hashes the
 * result with HashUtil. The response body must be returned unchanged. A second test shows that an
 * empty reply makes the client ask once more.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.TextUtils;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private final List<String> methods = new ArrayList<>();
    private final List<String> params = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private String body = "{\"code\":0}";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and url() reads it back, so runs never clash
        // over a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game", exchange -> {
            methods.add(exchange.getRequestMethod());
            tokens.add(exchange.getRequestHeaders().getFirst("Token"));
            String query = exchange.getRequestURI().getRawQuery();
            // A GET carries its parameters in the raw query; with no query the handler reads the
            // body, where a POST form arrives. Both end up in params, so decode treats them alike.
            params.add(query != null ? query : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            // For sendResponseHeaders, -1 means no body, while 0 would announce a chunked body of
            // unknown length. This branch lets the empty-body test send a true empty reply.
            exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/game";
    }

    /**
     * Splits each pair on its first "=" only, so a value containing "=" stays whole. The TreeMap
     * keeps keys sorted for rebuilding the signed string.
     */
    private static Map<String, String> decode(String form) throws Exception {
        Map<String, String> map = new TreeMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    @Test
    public void postAndGetCarrySignedParamsAndToken() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("method", "getGameCate");
        bundle.putInt("id", 7);
        assertEquals(body, ApiClient.getInstance().request(url(), bundle, 1));
        assertEquals(body, ApiClient.getInstance().request(url(), bundle, 2));
        assertEquals(List.of("POST", "GET"), methods);
        for (int i = 0; i < 2; i++) {
            Map<String, String> sent = decode(params.get(i));
            // The signature is removed first because it is not part of the text that was hashed.
            String signature = sent.remove("signature");
            StringBuilder signed = new StringBuilder();
            // Pairs follow TreeMap key order with nothing between them: for example id=7 then
            // method=getGameCate gives "id=7method=getGameCate".
            for (Map.Entry<String, String> e : sent.entrySet())
                signed.append(e.getKey()).append('=').append(e.getValue());
            assertEquals(hashing.HashUtil.hash(signed.toString()), signature);
            assertEquals("7", sent.get("id"));
            assertEquals("android", sent.get("platform"));
            assertEquals(12, tokens.get(i).length());
            // Each request's 12-character Token header must also appear inside that request's
            // signature value.
            assertTrue(signature.contains(tokens.get(i)));
        }
        // the caller's bundle is left untouched
        assertEquals(2, bundle.size());
    }

    @Test
    public void emptyBodyIsAskedTwice() {
        body = "";
        Bundle bundle = new Bundle();
        bundle.putString("method", "getGameCate");
        // An empty reply yields an empty result, and two recorded methods show the client sent the
        // request a second time before giving up.
        assertTrue(TextUtils.isEmpty(ApiClient.getInstance().request(url(), bundle, 1)));
        assertEquals(2, methods.size());
    }
}
