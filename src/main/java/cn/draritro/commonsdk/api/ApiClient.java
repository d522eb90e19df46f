/*
 * Builds a form per server action, adds the action and channel to the configured server address,
 * and sends everything through one blocking HTTP POST. The charge, role and login helpers differ
 * only in their fields. A missing server URL, a non-200 status or any exception yields null with a
 * log line, so callers only need a null check. Fields whose value is null are left out of the
 * body.
 */
package cn.draritro.commonsdk.api;

import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.QQuserInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The client to the game's server, whose address is the meta-data 3KWAN_ServerUrl. Every request
 * is a form POST to {server}?ac=ACTION&channel=CHANNEL; the reply body comes back as it is, or
 * null when the server can't be reached or answers with an error. Call it off the main thread.
 */
public class ApiClient {
    /**
     * Created lazily under the class lock, so every caller shares one client and its context.
     */
    private static ApiClient instance;
    /**
     * Holds the application context where there is one, so an Activity passed in is not kept.
     */
    protected Context context;

    protected ApiClient(Context context) {
        setContext(context);
    }

    /** The one client; the settings are read through the latest context given. */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        // Runs on every call, not just the first, so a later context replaces the earlier one on
        // the same instance.
        instance.setContext(context);
        return instance;
    }

    void setContext(Context context) {
        // Falls back to the given context only when getApplicationContext returns null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    // ---- orders: the reply carries "order_id"

    public String createOrder(CommonSdkChargeInfo info, String channel) {
        // An empty map, so the form holds only the charge fields and game_id.
        return requestOrder(new LinkedHashMap<String, String>(), info, channel);
    }

    public String requestOrder(Map<String, String> params, CommonSdkChargeInfo info, String channel) {
        // The caller's entries come first; a charge key such as "uid" that is also among them
        // keeps its place but takes the charge value. Int amount and rate go out as decimal text.
        Map<String, Object> form = new LinkedHashMap<String, Object>(params);
        form.put("uid", info.getUid());
        form.put("amount", info.getAmount());
        form.put("rate", info.getRate());
        form.put("product_id", info.getProductId());
        form.put("product_name", info.getProductName());
        form.put("des", info.getDes());
        form.put("callback_info", info.getCallBackInfo());
        form.put("role_id", info.getRoleId());
        form.put("role_name", info.getRoleName());
        form.put("role_level", info.getRoleLevel());
        form.put("server_id", info.getServerId());
        form.put("server_name", info.getServerName());
        form.put("game_id", PhoneInfoUtil.getGameId(context));
        return call("order", channel, form);
    }

    /** An order given as JSON; the reply carries "code" 200 and "order_id". */
    public String requestOrder(String json) {
        // A null channel leaves channel out of the URL, giving just ?ac=order.
        return call("order", null, form("data", json));
    }

    // ---- role reports (entering the game, creation, level-up, online time)

    public void submitExtendData(String uid, CommonSdkExtendData data, String onlineSeconds, String channel) {
        Map<String, Object> form = form("uid", uid, "online_time", onlineSeconds, "role_id", data.getRoleId(),
                "role_name", data.getRoleName(), "role_level", data.getRoleLevel(), "server_id", data.getServceId(),
                "server_name", data.getServceName(), "user_money", data.getUserMoney(), "vip_level", data.getVipLevel());
        // Added last, after the role fields, so game_id is always the final form field.
        form.put("game_id", PhoneInfoUtil.getGameId(context));
        call("role", channel, form);
    }

    // ---- login and the channels' session checks

    public void login(String uid, String channel) {
        // Fire and forget: the reply is dropped, and a failure shows only in the log.
        call("login", channel, form("uid", uid, "game_id", PhoneInfoUtil.getGameId(context)));
    }

    public String getGameInfo(String channel, String gameId, String gameVersion) {
        return call("game_info", channel, form("game_id", gameId, "game_version", gameVersion));
    }

    public void qqLogin(QQuserInfo info, String channel) {
        call("qq_login", channel, form("openid", info.openid, "access_token", info.accessToken, "pay_token",
                info.payToken, "pf", info.pf, "pkey", info.pkey, "login_type", info.loginType));
    }

    public void qqLoginCallback(QQuserInfo info, String mid, String channel) {
        call("qq_login_callback", channel, form("openid", info.openid, "mid", mid));
    }

    public String verifyLogin(String appId, String account, String sign) {
        return call("verify_login", null, form("app_id", appId, "account", account, "sign", sign));
    }

    public String verifySid(String sid, Context context) {
        return call("verify_sid", null, form("sid", sid));
    }

    public String verifyToken(String appId, String uid, String token, String version) {
        return call("verify_token", null, form("app_id", appId, "uid", uid, "token", token, "version", version));
    }

    public String verifyToken(String channelId, String appKey, String sessionId, String sign, boolean debug) {
        // The boolean is sent as the text true or false.
        return call("verify_token", null, form("channel_id", channelId, "app_key", appKey, "session_id", sessionId,
                "sign", sign, "debug", debug));
    }

    public String verifyAccount(String accountId) {
        return call("verify_account", null, form("account_id", accountId));
    }

    public String requestLogin(String uid, String appId, String token, String channel) {
        return call("request_login", channel, form("uid", uid, "app_id", appId, "token", token));
    }

    /** The reply carries "openid". */
    public String requestUserInfo(String token, String appId) {
        return call("user_info", null, form("token", token, "app_id", appId));
    }

    public String serverLogin(String channelId, String appKey, String appId, String serverId, String serverName,
            String roleId, String roleName, String roleLevel, String privateKey, boolean debug) {
        return call("server_login", null, form("channel_id", channelId, "app_key", appKey, "app_id", appId,
                "server_id", serverId, "server_name", serverName, "role_id", roleId, "role_name", roleName,
                "role_level", roleLevel, "private_key", privateKey, "debug", debug));
    }

    // ---- pay notices and crash reports

    public void reportPayResult(String channel, JSONObject result) {
        // String.valueOf gives the JSON text; a null result is sent as the four letters null
        // rather than being skipped.
        call("pay_notify", channel, form("data", String.valueOf(result)));
    }

    public void uploadCrashLog(String report) {
        call("crash", null, form("log", report, "game_id", PhoneInfoUtil.getGameId(context)));
    }

    // ---- the one request

    /** POSTs the form to a URL a channel gives; its parameters carry "channel" and "ac". */
    public String post(String url, Map<String, ?> params) {
        // Unlike call, adds nothing to the URL, so the caller's map must already carry channel and
        // ac.
        return postForm(url, params);
    }

    private String call(String action, String channel, Map<String, Object> params) {
        String server = PhoneInfoUtil.getServerUrl(context);
        // Without the meta-data no request is made, and every action returns null.
        if (server == null) {
            LogUtil.log("ApiClient: no " + PhoneInfoUtil.KEY_SERVER_URL + " in the manifest");
            return null;
        }
        // Adds & when the address already has a query: "s/api" becomes "s/api?ac=login&channel=x",
        // and "s/api?v=2" becomes "s/api?v=2&ac=login". Only the channel is URL-encoded.
        String url = server + (server.contains("?") ? "&" : "?") + "ac=" + action
                + (channel == null ? "" : "&channel=" + encode(channel));
        return postForm(url, params);
    }

    /**
     * Takes alternating key and value; keys must be Strings, an odd count throws at i + 1, and a
     * repeated key keeps its first position with the last value.
     */
    private static Map<String, Object> form(Object... keysAndValues) {
        Map<String, Object> form = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return form;
    }

    private static String encode(String value) {
        try {
            // UTF-8 is always available in Java, so the checked exception cannot happen here and
            // is rethrown unchecked. Form encoding turns a space into +.
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String postForm(String url, Map<String, ?> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values are skipped, not sent as "null": {uid=7, des=null, amount=100} becomes
            // uid=7&amount=100. An empty map sends an empty body.
            if (entry.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are in milliseconds: 10 s to connect and 20 s to read, so a call can
            // block the thread for about 30 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Must come before getOutputStream, or writing the body fails.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status but 200 counts as failure, so a 201 or 204 also returns null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.log("ApiClient: " + url + " answered " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; the whole reply is buffered
            // in memory.
            for (int n; (n = in.read(buffer)) > 0;) {
                reply.write(buffer, 0, n);
            }
            in.close();
            String result = reply.toString("UTF-8");
            LogUtil.log("ApiClient: " + url + " -> " + result);
            return result;
        } catch (Exception e) {
            LogUtil.log("ApiClient: " + url + " failed: " + e);
            return null;
        } finally {
            // Runs on every path, including the early non-200 return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
