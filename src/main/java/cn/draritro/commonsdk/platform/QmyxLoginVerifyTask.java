/*
 * Verifies a login token off the UI thread by calling ApiClient.verifyLogin with the game id and
 * secret key held by the QmyxSdk instance, then reports the outcome on the UI thread.
 * onPostExecute parses the JSON reply and sends a Message to gameSdk.handler whose obj is "ok"
 * only when both "ret" and "data.code" equal 1, and "err" otherwise. On success it writes the
 * static QmyxSdk.uid and the instance's sessionId before sending, so the handler can read them.
 */
package cn.draritro.commonsdk.platform;

import android.os.AsyncTask;
import android.os.Message;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.ToastUtil;

import org.json.JSONObject;

class QmyxLoginVerifyTask extends AsyncTask<Void, Integer, String> {

    private String token;

    /**
     * Shared SDK instance that supplies the activity, credentials and handler, and receives the
     * uid and sessionId.
     */
    final QmyxSdk gameSdk;

    public QmyxLoginVerifyTask(QmyxSdk qmyxSdk, String token) {
        super();
        this.gameSdk = qmyxSdk;
        this.token = token;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Stays null when the request throws, and onPostExecute treats null as a failed
        // verification.
        String result = null;
        try {
            result= ApiClient.getInstance(this.gameSdk.activity).verifyLogin(token, this.gameSdk.gameId,
                    this.gameSdk.secretKey);
        } catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Message msg = new Message();
        // Defaults to "err" so each failure branch only needs to send; only the full-success
        // branch switches it to "ok".
        msg.obj = "err";
        if(result == null){
            this.gameSdk.handler.sendMessage(msg);
            // The toast appears only for a null reply or a parse error, not when ret or code is
            // something other than 1.
            ToastUtil.show(this.gameSdk.activity, "验证失败，请重新登陆");
        } else {
            JSONObject obj = null;
            try {
                obj = new JSONObject(result);
                int ret = obj.getInt("ret");
                if(ret == 1){
                    JSONObject data = obj.getJSONObject("data");
                    int code = data.getInt("code");
                    if(code == 1){
                        QmyxSdk.uid = data.getString("user_key");
                        // sessionId is filled from the "nick_name" field, not from a session
                        // token.
                        this.gameSdk.sessionId = obj.getJSONObject("data").getString("nick_name");
                        LogUtil.log("uid = " + QmyxSdk.uid);
                        LogUtil.log("loginname = " + this.gameSdk.sessionId);
                        msg.obj = "ok";
                        this.gameSdk.handler.sendMessage(msg);
                    } else {
                        this.gameSdk.handler.sendMessage(msg);
                    }
                }else {
                    this.gameSdk.handler.sendMessage(msg);
                }
            } catch(Exception e){
                e.printStackTrace();
                this.gameSdk.handler.sendMessage(msg);
                ToastUtil.show(this.gameSdk.activity, "验证失败，请重新登陆");
            }
        }

    }
}
