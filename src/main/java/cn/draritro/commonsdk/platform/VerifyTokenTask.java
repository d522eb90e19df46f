/*
 * Verifies a session id with the server off the main thread and posts the outcome to the adapter's
 * handler. requestVerify signs the session and calls ApiClient.verifyToken. handleVerifyResult
 * runs on the main thread and turns the response into a Message whose obj is "ok" or "err". On
 * success it first stores the server's user id in the static LiulianSdkAdapter.sessionId, which
 * later login steps read.
 */
package cn.draritro.commonsdk.platform;

import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SignUtil;
import cn.draritro.commonsdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared as a raw AsyncTask, so doInBackground and onPostExecute take Object and cast to Void[]
 * and String.
 */
class VerifyTokenTask extends AsyncTask {
    final LiulianSdkAdapter owner;
    private String appKey;
    private String channelId;
    private String sessionId;

    public VerifyTokenTask(LiulianSdkAdapter adapter, String channelId, String appKey, String sessionId) {
        owner = adapter;
        this.channelId = channelId;
        this.appKey = appKey;
        this.sessionId = sessionId;
    }

    /**
     * Any exception yields null, which handleVerifyResult treats as "err".
     */
    protected String requestVerify(Void[] params) {
        try {
            // signature over channel id, app key, private key and session id
            return ApiClient.getInstance(LiulianSdkAdapter.currentActivity).verifyToken(channelId, appKey, sessionId, SignUtil.sign(owner.appId + appKey + owner.privateKey + sessionId), owner.debugMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void handleVerifyResult(String result) {
        super.onPostExecute(result);
        LogUtil.log("result = " + result);
        // Every path below sends exactly one message, including a JSONException thrown by getInt
        // or getString.
        Message msg = new Message();
        if (TextUtils.isEmpty(result)) {
            msg.obj = "err";
            owner.handler.sendMessage(msg);
        } else {
            try {
                JSONObject json = new JSONObject(result);
                int status = json.getInt("status");
                // For example, {"status":0} sends "err", while {"status":1,"userid":"42"} sets
                // sessionId to "42" and sends "ok".
                if (status != 1) {
                    msg.obj = "err";
                    owner.handler.sendMessage(msg);
                } else {
                    // The server's userid replaces the static sessionId. LiulianLoginResultHandler
                    // passes it as both ids to onLoginSuccess, and ServerLoginTask sends it to
                    // serverLogin.
                    LiulianSdkAdapter.sessionId = json.getString("userid");
                    msg.obj = "ok";
                    owner.handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.obj = "err";
                owner.handler.sendMessage(msg);
                // The toast appears only when parsing fails, not for an empty response or a status
                // other than 1.
                ToastUtil.show(LiulianSdkAdapter.currentActivity, "验证失败，请重新登陆");
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestVerify((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleVerifyResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
