/*
 * Takes the Meizu login result and passes it on to MeizuSdkManager. Flag 0 saves the uid and
 * session and reports success. Any other flag reports failure, and every flag except 2 is also
 * logged with its auth text.
 */
package cn.draritro.commonsdk.platform;

import com.meizu.gamecenter.sdk.MzAccountInfo;
import com.meizu.gamecenter.sdk.MzLoginListener;

import cn.draritro.commonsdk.util.LogUtil;

class MeizuLoginListener implements MzLoginListener {
	final MeizuSdkManager sdk;
	
	
	MeizuLoginListener(MeizuSdkManager sdk) {
		super();
		this.sdk = sdk;
	}
	
	@Override
	public void onLoginResult(int callBackOutFlags,
			MzAccountInfo accountInfo, String mflymeAuth) {
		switch (callBackOutFlags) {
		case 0:
			// The uid is static and is set before notifyLoginSuccess, so it is already there when
			// success is reported.
			MeizuSdkManager.uid = accountInfo.getUid();
			LogUtil.log("登录成功！\r\n 用户名：" + accountInfo.getName()
					+ "\r\n Uid：" + accountInfo.getUid() + "\r\n session："
					+ accountInfo.getSession());
			sdk.session = accountInfo.getSession();
			sdk.notifyLoginSuccess();
			break;
		case 2: // 用户取消操作
			sdk.notifyLoginFailure();
			break;
		default: // 登录失败
			sdk.notifyLoginFailure();
			LogUtil.log("登录失败 : " + mflymeAuth + " , code = " + callBackOutFlags);
			break;
		}
	}
	
}
