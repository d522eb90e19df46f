// Part of the stand-in game server (see GameServer): what the session checks and orders of the
// channels from Liulian to ZhiDian read, added to the server's plain answer. The user a
// session names is worked out from its token.
package gameserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ChannelChecks {
    private ChannelChecks() {
    }

    private static String userOf(String token) {
        return String.valueOf(Math.abs(String.valueOf(token).hashCode()) % 1000000 + 1);
    }

    static void answer(String action, Map<String, String> request, JSONObject reply) throws JSONException {
        boolean accepted = reply.optInt("code") == 200;
        String channel = String.valueOf(request.get("channel"));
        String user = userOf(request.containsKey("token") ? request.get("token") : request.get("session_id"));
        if (action.equals("order") && channel.equals("vivo") && accepted) {
            // vivo: the order and its signature for the vivo pay
            reply.put("vivoOrder", reply.get("order_id")).put("vivoSignature", userOf(reply.getString("order_id")));
        } else if (action.equals("verify_token") && request.containsKey("session_id")) {
            // Liulian: status 1 and the user id
            reply.put("status", accepted ? 1 : 0).put("userid", user);
        } else if (action.equals("request_login") && channel.equals("yk")) {
            reply.put("status", accepted ? "success" : "fail").put("uid", Integer.parseInt(user));
        } else if (action.equals("request_login") && channel.equals("360")) {
            reply.put("id", user).put("name", "360user" + user);
        } else if (action.equals("request_login") && channel.equals("y6")) {
            reply.put("code", accepted ? "0400" : "0401").put("msg", accepted ? "ok" : "fail");
        } else if (action.equals("verify_login")) {
            // Qmyx: the token comes as app_id
            user = userOf(request.get("app_id"));
            reply.put("ret", accepted ? 1 : 0).put("data",
                    new JSONObject().put("code", 1).put("user_key", user).put("nick_name", "qmyx" + user));
        } else if (action.equals("verify_sid")) {
            user = userOf(request.get("sid"));
            reply.put("state", new JSONObject().put("code", accepted ? 1 : 0).put("msg", accepted ? "ok" : "bad sid"))
                    .put("data", new JSONObject().put("accountId", user).put("ucid", user).put("nickName", "uc" + user));
        } else if (action.equals("verify_37")) {
            // 37's token check, which its setting 3KWAN_SQwanVerifyUrl points here
            reply.put("state", accepted ? 1 : 0).put("data", new JSONObject().put("uid", accepted ? user : "")
                    .put("disname", "37user" + user));
        }
    }
}
