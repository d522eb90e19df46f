/*
 * Reads the raw verification reply posted by LewanTokenVerifyTask and finishes the Lewan login.
 * Only JSON with success true and a non-empty userId leads to LoginManager.onLoginSuccess. An
 * empty reply, a false or missing success, an empty userId, or unparseable JSON each report -1
 * through owner.notifyResult and clear owner.userId.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证token结果的消息处理
 */
class VerifyResultHandler extends Handler {

    final LewanSdk owner;

    VerifyResultHandler(LewanSdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message object must be the raw String response from LewanTokenVerifyTask.
        String verifyRawResult = (String) msg.obj;
        if (TextUtils.isEmpty(verifyRawResult)) {
            owner.notifyResult(-1);
            // Clearing userId also stops LewanRoleReportTask from reporting, since that task
            // checks userId first.
            owner.userId = null;
        } else {
            try {
                JSONObject verifyResult = new JSONObject(verifyRawResult);
                // 成功
                if (verifyResult.optBoolean("success")) {//验证sdk中的登录数据是否正确
                    if (!TextUtils.isEmpty(verifyResult.optString("userId"))) {
                        // The login is reported with owner.userId, not the userId returned by the
                        // server.
                        LoginManager.onLoginSuccess(owner.activity, owner.userId, "", "lewan", owner.callback);
                    } else {
                        owner.notifyResult(-1);
                        owner.userId = null;
                    }
                } else {
                    owner.notifyResult(-1);
                    owner.userId = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                owner.notifyResult(-1);
                owner.userId = null;
            }

        }
    }
}
