/*
 * AsyncTask the 360 adapter runs once it holds an access token. The server request runs on a
 * background thread. The reply is read on the main thread, where the owner's progress dialog,
 * login callback and error handler are used.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.AsyncTask;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has the game's server check a 360 access token. Its reply {"id", "name"} logs the 360 user in;
 * no reply, or one without an id, reports error -1. The progress dialog closes either way.
 */
class QihooTokenCheckTask extends AsyncTask<Void, Void, String> {
    final Qihoo360Sdk owner;
    final Activity activity;
    final String accessToken;

    QihooTokenCheckTask(Qihoo360Sdk owner, Activity activity, String accessToken) {
        this.owner = owner;
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The first argument is passed as null; the app id comes from PhoneInfoUtil and "360" tags
        // the channel.
        return ApiClient.getInstance(activity).requestLogin(null, PhoneInfoUtil.getAppIdSting(activity), accessToken, "360");
    }

    @Override
    protected void onPostExecute(String result) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        try {
            // A null reply becomes an empty string, which JSONObject rejects with a JSONException.
            // So no reply, a reply that is not JSON, and one without "id" (getString throws) all
            // end in handleError(-1). "name" is optional and becomes "" when missing.
            JSONObject user = new JSONObject(result == null ? "" : result);
            CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
            info.userId = user.getString("id");
            info.userName = user.optString("name");
            info.statusCode = 0;
            info.timestamp = System.currentTimeMillis() + "";
            LoginManager.loginWithInfo(activity, info, "360", owner.callback);
        } catch (JSONException e) {
            owner.handleError(-1);
        }
    }
}
