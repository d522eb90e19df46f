// Part of the stand-in game server (see GameServer): the session checks of the channels from Pada to
// Zhangyue, in the form their clients read, added to the server's plain answer.
package gameserver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PadaToZhangyueChecks {
    private PadaToZhangyueChecks() {
    }

    private static boolean given(String value) {
        return value != null && !value.isEmpty();
    }

    static void answer(String action, Map<String, String> request, JSONObject reply) throws JSONException {
        if (action.equals("verify_login")) {
            // Linyou: errno 1000 and the account as data.uid once it is signed (added to the data
            // that another channel's check may have put there)
            JSONObject data = reply.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
                reply.put("data", data);
            }
            data.put("uid", request.get("account"));
            reply.put("errno", given(request.get("account")) && given(request.get("sign")) ? 1000 : 1);
        } else if (action.equals("auth_code")) {
            // Pada's role token: rescode "0"; xmw's authorization code: also the user it stands for
            String code = request.containsKey("roleToken") ? request.get("roleToken") : request.get("code");
            reply.put("rescode", given(code) ? "0" : "1").put("resmsg", given(code) ? "ok" : "no token");
            if (given(code) && !request.containsKey("roleToken")) {
                reply.put("uid", "xmw" + Math.abs((long) code.hashCode()));
            }
        } else if (action.equals("verify_token") && request.containsKey("version")) {
            // Zhangyue: code 0 when the uid and the token are there
            reply.put("code", given(request.get("uid")) && given(request.get("token")) ? 0 : 1);
        }
    }
}
