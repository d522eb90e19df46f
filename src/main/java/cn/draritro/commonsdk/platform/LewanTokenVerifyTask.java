/*
 * Posts the login data held by a LewanSdk owner, plus the token, to owner.verifyUrl. The raw reply
 * goes to owner.handler as message 1, which VerifyResultHandler reads. The owner's code, sessionId
 * and channelId must already be set by LewanLoginListener when this runs.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * sdk登录返回后，利用token验证用户是否已经登录的子线程
 */
class LewanTokenVerifyTask implements Runnable {

    final LewanSdk owner;
    final String token;

    LewanTokenVerifyTask(LewanSdk sdk, String pToken) {
        this.owner = sdk;
        this.token = pToken;
    }

    @Override
    public void run() {
        try {
            // Waits 200 ms before building the request; an interrupt only cuts the wait short, and
            // the request still goes out.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("app_id", PhoneInfoUtil.getAppId(owner.activity) + "");
        map.put("code", owner.code);
        map.put("password", owner.sessionId);
        map.put("token", token);
        map.put("channelId", owner.channelId);
        // The values become one JSON object, such as {"code":"c","token":"t",...}, which is
        // URL-encoded and sent as the single form field notifyData.
        JSONObject jsonObject = new JSONObject(map);
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            String notifyData = jsonObject.toString();
            notifyData = URLEncoder.encode(notifyData, "UTF-8");//URL编码
            params.put("notifyData", notifyData);
            String result = ApiClient.getInstance(owner.activity).post(owner.verifyUrl, params);
            // A null or empty result is still posted; VerifyResultHandler treats it as a failure
            // with -1.
            owner.handler.obtainMessage(1, result).sendToTarget();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
