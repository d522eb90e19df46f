// Stand-in for the plug-in's login server (the developer info "oauthLoginServer"), which can't be
// had here: on 127.0.0.1 it takes the login data (form field rsdk_param, JSON with pid, token,
// sdkserver_name, user_type) and answers status "ok" with an access token for a login that names
// its user, status "fail" for one that doesn't. It keeps each request, as GameServer does.
package gameserver;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginServer extends GameServer {
    public static LoginServer start() throws IOException {
        return serve(new LoginServer());
    }

    /** The address to give as the developer info oauthLoginServer. */
    @Override
    public String url() {
        return super.url().replace("/platform_api/", "/oauth/login");
    }

    @Override
    JSONObject reply(Map<String, String> request) throws JSONException {
        String param = request.get("rsdk_param");
        JSONObject login = new JSONObject(param == null ? "{}" : param);
        String pid = login.optString("pid");
        if (pid.isEmpty() || "null".equals(pid)) {
            return new JSONObject().put("status", "fail").put("msg", "no user");
        }
        String server = login.optString("sdkserver_name");
        return new JSONObject().put("status", "ok").put("pid", pid).put("pid_prefix", server.toUpperCase() + "_")
                .put("user_type", login.optString("user_type")).put("access_token", UUID.randomUUID().toString())
                .put("ext", new JSONObject().put("pid", pid).put("sdkserver_name", server).toString());
    }
}
