/*
 * Verifies an account id against the server off the main thread while a cancellable progress
 * dialog is shown. onPreExecute opens the dialog, doInBackground asks ApiClient through
 * requestVerify, and onPostExecute hands the returned id to onVerifyResult. An empty result
 * reports a login failure on the sdk; otherwise the id becomes LenovoSdk.uid and LoginManager is
 * told of the successful login. Cancelling the dialog cancels the task, so AsyncTask skips
 * onPostExecute.
 */
package cn.draritro.commonsdk.platform;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.DialogUtil;
import cn.draritro.commonsdk.util.LoginManager;

class AccountVerifyTask extends AsyncTask<Void, Void, String> {

	/**
	 * Assigned in onPreExecute and closed in onVerifyResult, so it is null only if the result
	 * arrives without onPreExecute having run.
	 */
	private Dialog loadingDialog;
	private String accountId;
	final LenovoSdk sdk;

	public AccountVerifyTask(LenovoSdk lenovoSdk,String accountId) {
		sdk=lenovoSdk;
		this.accountId = accountId;
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestVerify(params);
	}

	/***
	 * 账号验证
	 */
	protected String requestVerify(Void... params) {
		return ApiClient.getInstance(sdk.activity).verifyAccount(accountId);
	}

	@Override
	protected void onPostExecute(String result) {
		onVerifyResult(result);
	}

	/**
	 * 验证结果
	 */
	protected void onVerifyResult(String result) {
		super.onPostExecute(result);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
		// A null or empty string from the server both count as a failed verification.
		if (TextUtils.isEmpty(result)) {
			sdk.reportLoginFailure();
		} else {
			LenovoSdk.uid = result;
			LoginManager.onLoginSuccess(sdk.activity, result, "",
					LenovoSdk.channelName, sdk.callBack);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadingDialog = DialogUtil.showProgressDialog(sdk.activity,
				"账号验证", "正在请求服务器验证...",
						new VerifyCancelListener(AccountVerifyTask.this));
	}
}
