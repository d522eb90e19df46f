/*
 * Verifies a login session id against the server off the UI thread. Before it runs, it shows a
 * cancelable progress dialog stored on the owner. The background step starts a 10-second timer
 * that acts on that dialog, then calls the API. The result is handled on the UI thread: the dialog
 * is closed, and the JSON response either records the user id and completes login or reports -1
 * with a toast.
 */
package cn.draritro.commonsdk.platform;

import android.os.AsyncTask;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.DialogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UcSidVerifyTask extends AsyncTask<Void, Void, String> {
	final UcSdkAdapter owner;
	private String sid;

	public UcSidVerifyTask(UcSdkAdapter sdkAdapter, String sid) {
		super();
		this.owner = sdkAdapter;
		this.sid = sid;
	}

	@Override
	protected String doInBackground(Void... params) {
		String r = null;
		try {
			// The timer runs alongside the blocking request and only acts on the dialog; it does
			// not stop the request itself.
			new Thread(new UcVerifyTimeoutRunnable(this)).start();
			r = ApiClient.getInstance(owner.activity).verifySid(sid, owner.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is null when the request throws, and the result handler treats null as a failure.
		return r;
	}
	
	@Override
	protected void onPostExecute(String result) {
		onVerifyResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.dialog = DialogUtil.showProgressDialog(owner.activity, "账号验证", "正在请求服务器验证...", 
				new UcVerifyCancelListener(this));
	}
	
	protected void onVerifyResult(String response) {
		super.onPostExecute(response);
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.cancel();
		}
		if (response == null) {
			owner.notifyCallback(-1);
			ToastUtil.show(owner.activity, "验证失败，请重新登陆");
			return;
		}
		try {
			JSONObject jObj = new JSONObject(response);
			int code = jObj.getJSONObject("state").getInt("code");
			if (code != 1) {
				owner.notifyCallback(-1);
				ToastUtil.show(owner.activity,
						jObj.getJSONObject("state").getString("msg"));
				return;
			}
			// 新游戏取 accountId，老游戏取 ucid
			if (PhoneInfoUtil.isNewGame(owner.activity)) {
				UcSdkAdapter.userId = jObj.getJSONObject("data")
						.getString("accountId");
			} else {
				UcSdkAdapter.userId = jObj.getJSONObject("data")
						.getString("ucid");
			}
			String userName = jObj.getJSONObject("data").getString("nickName");
			owner.loginPending = true;
			LoginManager.onLoginSuccess(owner.activity, UcSdkAdapter.userId, userName, 
					"uc", owner.callBack);
		} catch (JSONException e) {
			e.printStackTrace();
			owner.notifyCallback(-1);
			ToastUtil.show(owner.activity, "验证失败，请重新登陆");
		}
	}
}
