package com.bridetra.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's server: a small HTTP server on 127.0.0.1 that reads the {@code tag}
 * of each JSON request and answers with the fields the platform's parser reads, from its data
 * file (platform_server.json beside this class) and from what it was sent: a login issues a
 * session for the user it names, refused users get that data file's error; the user centre's
 * lists are served, in pages where the reply has a page id, to a session it issued.
 */
public class PlatformServer implements HttpHandler {
    private final HttpServer server;
    private final JSONObject data;
    /** The sessions issued, with the login request each was issued for. */
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<String, JSONObject>();

    private PlatformServer(int port) throws IOException, JSONException {
        data = new JSONObject(read(PlatformServer.class.getResourceAsStream("platform_server.json")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server on the port (0 for any free one). */
    public static PlatformServer start(int port) throws IOException, JSONException {
        return new PlatformServer(port);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The login request that a session of this server was issued for, or null. */
    public JSONObject getSessionLogin(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            download(exchange);
            return;
        }
        JSONObject reply;
        try {
            reply = answer(new JSONObject(read(exchange.getRequestBody())));
        } catch (JSONException e) {
            reply = error(400, "bad request: " + e.getMessage());
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        String tag = request.optString("tag");
        if ("600".equals(tag)) {
            return login(request);
        }
        if (USER_LISTS.containsKey(tag) || "43".equals(tag)) {
            return userCentre(request, tag);
        }
        if ("110".equals(tag)) {
            return ok().put("errornotice", data.getJSONArray("errornotice"))
                    .put("actionnotice", data.getJSONArray("actionnotice"));
        }
        if ("51".equals(tag) || "17".equals(tag) || "60".equals(tag) || "61".equals(tag)) {
            return page(tag, request);
        }
        return error(404, "unknown tag " + tag);
    }

    // The container's pages: activities, gifts, customer service.

    /** Each user's questions: the data file's, then the ones the user submitted. */
    private final Map<String, JSONArray> questions = new ConcurrentHashMap<String, JSONArray>();

    /**
     * The pages' requests, for a session this server issued: 51 a page of 20 activities (pageid
     * 1, 2, ...), 17 the gifts (refused to a guest), 60 the customer service's FAQ, question types
     * and the user's questions, 61 a question the user submits.
     */
    private JSONObject page(String tag, JSONObject request) throws JSONException {
        JSONObject login = getSessionLogin(request.optString("sessionid", null));
        if (login == null) {
            return error(1004, "会话已失效，请重新登录");
        }
        JSONObject pages = data.getJSONObject("pages");
        // the helper app that the activities and gift pages offer
        JSONObject offer = new JSONObject(pages.getJSONObject("helper").toString())
                .put("errorcode", 0).put("errormsg", "");
        if ("51".equals(tag)) {
            JSONArray all = pages.getJSONArray("activities");
            JSONArray items = new JSONArray();
            int page = request.optInt("pageid", 1);
            for (int i = (page - 1) * 20; i >= 0 && i < all.length() && i < page * 20; i++) {
                items.put(all.get(i));
            }
            return offer.put("gameActivitys", items);
        }
        if ("17".equals(tag)) {
            if ("0".equals(login.optString("logintype"))) {
                return error(3, pages.getString("guest_gifts"));
            }
            return offer.put("giftexist", pages.getJSONArray("gifts"));
        }
        JSONArray mine = questions.get(login.getString("userid"));
        if (mine == null) {
            mine = new JSONArray(pages.getJSONArray("my_question").toString());
            questions.put(login.getString("userid"), mine);
        }
        if ("61".equals(tag)) {
            if (request.optString("question").trim().isEmpty()) {
                return error(4, "问题内容不能为空");
            }
            mine.put(new JSONObject().put("content", request.getString("question"))
                    .put("submit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                    .put("state", "待回复").put("reply", ""));
            return ok();
        }
        return ok().put("accept_time", pages.getString("accept_time"))
                .put("gamephone", pages.getString("gamephone"))
                .put("question", pages.getJSONArray("question"))
                .put("submit_question", pages.getJSONArray("submit_question"))
                .put("my_question", mine);
    }

    /** A GET: the helper app's package, at the address that the pages' replies give. */
    private void download(HttpExchange exchange) throws IOException {
        byte[] body = new byte[0];
        int status = 404;
        try {
            JSONObject pages = data.getJSONObject("pages");
            if (exchange.getRequestURI().getPath().endsWith(pages.getJSONObject("helper").getString("assistanturl"))) {
                body = pages.getString("helper_package").getBytes("UTF-8");
                status = 200;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Request 600: a session for the user, or the data file's refusal for a refused user. */
    private JSONObject login(JSONObject request) throws JSONException {
        String userId = request.optString("userid");
        if (userId.isEmpty() || request.optString("accesstoken").isEmpty()) {
            return error(1, "no user or access token");
        }
        JSONObject refused = data.getJSONObject("refused_users");
        if (refused.has(userId)) {
            return error(2, refused.getString(userId));
        }
        String sessionId = UUID.randomUUID().toString();
        String dkUserId = data.getString("dkuserid_prefix") + userId;
        sessions.put(sessionId, request);
        return ok().put("sessionid", sessionId).put("dkuserid", dkUserId)
                .put("operateUrl", data.getString("operate_url"))
                .put("reddot_flag", data.getInt("reddot_flag"))
                .put("screen_landscape_flag", "0".equals(request.optString("screen_orient")) ? 0 : 1);
    }

    /**
     * The user centre's lists, by tag: the reply's list field, and whether it comes in pages of
     * the data file's page_size (the request's pageid is the page from 1; the reply's names the
     * next page, empty on the last one).
     */
    private static final Map<String, String> USER_LISTS = Map.of(
            "65", "cashcardlist paged", "66", "chargecardlist paged", "71", "prizecardlist paged",
            "72", "integralhistory", "73", "giftlist", "76", "content");

    /** Request 43 (the user's info) and the user centre's lists, for a session this server issued. */
    private JSONObject userCentre(JSONObject request, String tag) throws JSONException {
        if (getSessionLogin(request.optString("sessionid", null)) == null) {
            return error(1004, "会话已失效，请重新登录");
        }
        JSONObject user = data.getJSONObject("user_centre");
        if ("43".equals(tag)) {
            JSONObject reply = new JSONObject(user.getJSONObject("info").toString());
            return reply.put("errorcode", 0).put("errormsg", "");
        }
        String[] list = USER_LISTS.get(tag).split(" ");
        JSONArray items = user.getJSONArray(list[0]);
        JSONObject reply = "72".equals(tag) ? ok().put("integralnum", user.getString("integralnum")) : ok();
        if (list.length == 1) {
            return reply.put(list[0], items);
        }
        int size = user.getInt("page_size");
        int page = Integer.parseInt(request.optString("pageid", "1"));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, items.length()); i++) {
            shown.put(items.get(i));
        }
        return reply.put(list[0], shown).put("pageid", page * size < items.length() ? String.valueOf(page + 1) : "");
    }

    private static JSONObject ok() throws JSONException {
        return error(0, "");
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("errorcode", code).put("errormsg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
