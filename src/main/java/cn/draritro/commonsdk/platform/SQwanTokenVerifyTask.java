/*
 * Checks an SQwan login token against the platform verify URL on a worker thread started by
 * verifyToken. It POSTs pid, gid, sign, token and time as a form body and reads a JSON reply whose
 * "data" field holds uid and disname. These values are stored in the static uid and the adapter's
 * displayName. The outcome goes back as an "ok" or "fail" string in a Message to the adapter's
 * handler, so LoginHandler finishes the login on the handler's own thread.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class SQwanTokenVerifyTask implements Runnable {
    final SQwanSdkAdapter adapter;
    final String pid;
    final String gid;
    final String sign;
    final String token;
    final String time;

    SQwanTokenVerifyTask(SQwanSdkAdapter adapter, String pid, String gid, String sign, String token, String time) {
        this.adapter = adapter;
        this.pid = pid;
        this.gid = gid;
        this.sign = sign;
        this.token = token;
        this.time = time;
    }
    @Override
    public void run() {
        // Prepares a looper on this worker thread. The loop() at the end returns, as the looper
        // quits just before it.
        Looper.prepare();
        try {

            String path = PhoneInfoUtil.getSQwanVerifyUrl(adapter.activity);
            // Values are joined into the body as they are, in the order pid, gid, sign, token,
            // time.
            String params = "pid=" + pid + "&" + "gid=" + gid + "&" + "sign=" + sign + "&" + "token=" + token + "&"
                    + "time=" + time;

            byte[] data = params.getBytes("UTF-8");
            URL url = new URL(path);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // If connecting takes longer than 3000 ms, the exception lands in the catch and is
            // reported as fail.
            con.setConnectTimeout(3000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            OutputStream outputStream = con.getOutputStream();
            outputStream.write(data);
            InputStream is = con.getInputStream();
            if (con.getResponseCode() == 200) {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Reads the whole body in 1024-byte chunks until read returns -1.
                while ((len = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                String msg = new String(outStream.toByteArray(), "UTF-8");
                JSONObject loginResult = new JSONObject(msg);
                System.out.println(loginResult);
                LogUtil.log("登陆成功 loginResult = " + loginResult);
                // A reply without a data field, or data without uid or disname, throws here and is
                // reported as fail by the catch.
                SQwanSdkAdapter.uid = new JSONObject(
                        loginResult.getString("data")).getString("uid");
                adapter.displayName = new JSONObject(
                        loginResult.getString("data"))
                        .getString("disname");
                Message messageVerify = new Message();
                // An empty uid counts as failure even when the status was 200.
                if (!TextUtils.isEmpty(SQwanSdkAdapter.uid)) {
                    messageVerify.obj = "ok";
                } else {
                    messageVerify.obj = "fail";
                }
                if (adapter.handler != null) {
                    adapter.handler.sendMessage(messageVerify);
                }
            } else {
                Message messageVerify = new Message();
                messageVerify.obj = "fail";
                if (adapter.handler != null) {
                    adapter.handler.sendMessage(messageVerify);
                }
            }
            outputStream.close();
            is.close();
            con.disconnect();

        } catch (Exception e) {
            Message messageVerify = new Message();
            messageVerify.obj = "fail";
            if (adapter.handler != null) {
                adapter.handler.sendMessage(messageVerify);
            }
            e.printStackTrace();
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
