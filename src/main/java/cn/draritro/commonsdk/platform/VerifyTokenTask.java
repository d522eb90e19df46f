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

class VerifyTokenTask extends AsyncTask {
    final LiulianSdkAdapter owner;
    private String appKey;
    private String channelId;
    private String sessionId;

    public VerifyTokenTask(LiulianSdkAdapter paramLiulianSdkAdapter, String paramString1, String paramString2, String paramString3) {
        owner = paramLiulianSdkAdapter;
        channelId = paramString1;
        appKey = paramString2;
        sessionId = paramString3;
    }

    protected String requestVerify(Void[] params) {
        try {
            // signature over channel id, app key, private key and session id
            String str = ApiClient.getInstance(LiulianSdkAdapter.currentActivity).verifyToken(channelId, appKey, sessionId, SignUtil.sign(owner.appId + appKey + owner.privateKey + sessionId), owner.debugMode);
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return null;
    }

    protected void handleVerifyResult(String result) {
        super.onPostExecute(result);
        LogUtil.log("result = " + result);
        Message localMessage = new Message();
        if (TextUtils.isEmpty(result)) {
            localMessage.obj = "err";
            owner.handler.sendMessage(localMessage);
        } else {
            try {
                JSONObject localJSONObject = new JSONObject(result);
                int status = localJSONObject.getInt("status");
                if (status != 1) {
                    localMessage.obj = "err";
                    owner.handler.sendMessage(localMessage);
                } else {
                    LiulianSdkAdapter.sessionId = localJSONObject.getString("userid");
                    localMessage.obj = "ok";
                    owner.handler.sendMessage(localMessage);
                }
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
                localMessage.obj = "err";
                owner.handler.sendMessage(localMessage);
                ToastUtil.show(LiulianSdkAdapter.currentActivity, "验证失败，请重新登陆");
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfParams) {
        return requestVerify((Void[]) paramArrayOfParams);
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
