/*
 * Checks a channel account against the server inside an AsyncTask. onPreExecute shows a
 * cancellable progress dialog. The background step starts a timeout thread, signs the account plus
 * the owner's suffix and asks ApiClient to verify it. On the UI thread, handleResult closes the
 * dialog, reads the reply and sends an "ok" or "err" message to the owner's handler.
 */
package cn.draritro.commonsdk.platform;

import android.os.AsyncTask;
import android.os.Message;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.DialogUtil;
import cn.draritro.commonsdk.util.SignUtil;
import cn.draritro.commonsdk.util.ToastUtil;

import com.sandglass.game.SGGameProxy;

import org.json.JSONObject;

class LoginVerifyTask extends AsyncTask<Void, Void, String> {

	public LoginVerifyTask(SdkContext owner, String account) {

		this.owner = owner;
		this.account = account;

	}

	private String account;

	/**
	 * 验证账号，子线程
	 */
	protected String verifyAccount(Void... params) {

		String result = null;

		try {

			new Thread(new LoginVerifyTimeoutTask(this)).start();
			String sign = SignUtil.sign(this.account
					+ owner.getSignSuffix());

			result = ApiClient.getInstance(SdkContext.getContext()).verifyLogin(owner.appId, this.account,
					sign);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 账号验证结果
	 */
	protected void handleResult(String result) {

		super.onPostExecute(result);
		if (owner.getProgressDialog() != null
				&& owner.getProgressDialog().isShowing()) {
			owner.getProgressDialog().cancel();
		}

		// The message starts as "err" and becomes "ok" only when errno is 1000.
		Message msg = new Message();
		msg.obj = "err";

		if (result == null) {
			// 验证失败
			owner.getHandler().sendMessage(msg);
			ToastUtil.show(SdkContext.getContext(), "验证失败，请重新登陆");
		} else {

			try {
				JSONObject response = new JSONObject(result);

				// For a reply {"errno":1000,"data":{"uid":"42"}}, uid becomes 42 and is set as
				// both the proxy's uid and user name.
				if (response.getInt("errno") != 1000) {
					// 验证失败
					owner.getHandler().sendMessage(msg);
				} else {

					response = response.getJSONObject("data");
					SdkContext.uid = response.getString("uid");

					SGGameProxy.instance().setUid(SdkContext.getUid());
					SGGameProxy.instance().setUName(SdkContext.getUid());

					owner.onLoginVerified();

					msg.obj = "ok";
					// 验证成功
					owner.getHandler().sendMessage(msg);
				}
			} catch (Exception e) {
				// A malformed reply shows a toast but sends no handler message.
				e.printStackTrace();
				ToastUtil.show(SdkContext.getContext(), "验证失败，请重新登陆");
			}
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return verifyAccount(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		owner.progressDialog = DialogUtil.showProgressDialog(
				SdkContext.getContext(), "账号验证", "正在请求服务器验证...",
				new LoginVerifyCancelListener(this));

	}

	final SdkContext owner;

}
