// Stand-in for the game's own server, which can't be had here: a small HTTP server on 127.0.0.1
// that answers ApiClient's requests (POST {url}?ac=ACTION&channel=CHANNEL with form fields) from
// what they carry, and keeps each request so that a run can show what it received.
package gameserver;

import cn.draritro.commonsdk.util.SignUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
    HttpServer server;
    private final List<Map<String, String>> received = new ArrayList<Map<String, String>>();
    private int orders;

    /** Starts on a free port of 127.0.0.1. */
    public static GameServer start() throws IOException {
        return serve(new GameServer());
    }

    static <T extends GameServer> T serve(final T stub) throws IOException {
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stub.server.createContext("/", exchange -> stub.handle(exchange));
        stub.server.start();
        return stub;
    }

    /** The address to give as the setting 3KWAN_ServerUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/platform_api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request so far, in order; each holds its form fields and its "ac" and "channel". */
    public synchronized List<Map<String, String>> received() {
        return new ArrayList<Map<String, String>>(received);
    }

    /** The requests of one action (order, role, login, game_info, crash, ...). */
    public synchronized List<Map<String, String>> received(String action) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> request : received) {
            if (action.equals(request.get("ac"))) {
                found.add(request);
            }
        }
        return found;
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = new LinkedHashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), request);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            body.write(buffer, 0, n);
        }
        parse(body.toString("UTF-8"), request);
        String reply;
        try {
            JSONObject answer = answer(request);
            // An account check (Lenovo) answers the account it accepted, as plain text.
            reply = "verify_account".equals(request.get("ac")) ? answer.optString("account_id") : answer.toString();
        } catch (JSONException e) {
            reply = "{}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized JSONObject answer(Map<String, String> request) throws JSONException {
        received.add(request);
        return reply(request);
    }

    /** The reply to one request, from what it carries. */
    JSONObject reply(Map<String, String> request) throws JSONException {
        String action = String.valueOf(request.get("ac"));
        JSONObject reply = new JSONObject();
        switch (action) {
        case "order":
            // An order needs a signed-in user and an amount above 0; a JSON order carries its own.
            String data = request.get("data");
            JSONObject json = data == null ? null : new JSONObject(data);
            String uid = json == null ? request.get("uid") : json.optString("uid", null);
            int amount = json == null ? parseInt(request.get("amount")) : json.optInt("amount");
            if (uid == null || uid.isEmpty() || amount <= 0) {
                reply.put("code", 400).put("msg", "order refused: no user or no amount");
            } else {
                orders++;
                String orderId = "ORDER" + orders;
                request.put("order_id", orderId);
                reply.put("code", 200).put("order_id", orderId).put("amount", amount);
                if (json != null) {
                    // a JSON order comes back signed (Meizu)
                    reply.put("value", new JSONObject().put("sign", SignUtil.sign(data)).put("sign_type", "md5").toString());
                }
            }
            break;
        case "game_info":
            reply.put("code", 200).put("game_id", request.get("game_id")).put("game_version",
                    request.get("game_version")).put("channel", request.get("channel"));
            break;
        default:
            // Logins, role reports, crash logs, pay notices and session checks: kept, and
            // accepted when they name someone or carry something to check.
            boolean accepted = false;
            for (Map.Entry<String, String> field : request.entrySet()) {
                if (!field.getKey().equals("ac") && !field.getKey().equals("channel") && field.getValue() != null
                        && !field.getValue().isEmpty()) {
                    accepted = true;
                    reply.put(field.getKey(), field.getValue());
                }
            }
            reply.put("code", accepted ? 200 : 400).put("errno", accepted ? 0 : 1).put("status",
                    accepted ? "ok" : "fail");
            if (request.containsKey("uid")) {
                reply.put("openid", request.get("uid"));
            }
            // A sign-in code traded for the player (Coolpad), and a token check sent as URL-encoded
            // JSON notifyData (Lewan): the player is the one the code names.
            if ("user_info".equals(action) && accepted) {
                reply.put("openid", request.get("token")).put("access_token", request.get("token"));
            }
            if (request.containsKey("notifyData")) {
                JSONObject check = new JSONObject(URLDecoder.decode(request.get("notifyData"), StandardCharsets.UTF_8));
                reply.put("success", !check.optString("token").isEmpty()).put("userId", check.optString("code"));
            }
            break;
        }
        ChannelChecks.answer(action, request, reply);
        PadaToZhangyueChecks.answer(action, request, reply);
        return reply;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }
}
