/*
 * Receives the SDK's login outcome for a session. Any failure code is logged with a matching
 * message and then reported as -1. On success the role id is stored on the session, and the role
 * token starts the server-side check through PlatformSession.startPadaLogin.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.pada.gamesdk.PadaSDKManager;
import com.pada.gamesdk.sdkinterface.ILoginCallbackListener;

class PadaLoginListener implements ILoginCallbackListener {

	final PlatformSession owner;

	PadaLoginListener(PlatformSession padaSession) {
		this.owner = padaSession;
	}

	@Override
	public void onPadaLoginFail(int errorCode) {
		// 调用登陆接口用户没有登陆成功
		switch (errorCode) {
		case 20000:
			LogUtil.log("onPadaLoginFail errorMsg",
					"padaServiceFramework没有安装");
			break;
		case 20001:
			LogUtil.log("onPadaLoginFail errorMsg", "在调用SDK前没有初始化，既没有调用init ");
			break;
		case 20002:
			LogUtil.log("onPadaLoginFail errorMsg", "之前没有调用initialAppInfo");
			break;
		case 20005:
			LogUtil.log("onPadaLoginFail errorMsg", "取消登录");
			break;
		default:
			break;
		}
		owner.notifyFailed(-1);// 登录失败！！！
	}

	@Override
	public void onPadaLoginSuccess() {

		// Stored on the session because the auth request and the report task later read it through
		// getRoleId.
		owner.roleId = PadaSDKManager
				.getInstance().getLoginRoleId();
		final String roleName = PadaSDKManager
				.getInstance().getLoginRoleName();
		final String roleToken = PadaSDKManager
				.getInstance().getLoginRoleToken();
		LogUtil.log("APP Sample", "onPadaLoginSuccess roleId:"+PlatformSession.getRoleId(owner)+",roleName:"
				+ roleName);
		PlatformSession.startPadaLogin(owner, roleToken);
	}

}
