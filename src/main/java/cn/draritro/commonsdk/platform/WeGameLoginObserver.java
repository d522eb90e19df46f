/*
 * Maps MSDK login results onto the owner. On success it fills the shared static userInfo from the
 * LoginRet, passes it to LoginManager and starts a stat event. Cancels and failures become
 * owner.dispatchResult codes 2, -1 or -2.
 */
package cn.draritro.commonsdk.platform;

import android.widget.Toast;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

class WeGameLoginObserver implements WGPlatformObserver {
	final QqPlatformSdk owner;

	WeGameLoginObserver(QqPlatformSdk qqPlatformSdk) {
		owner = qqPlatformSdk;
	}

	// called when login is finished
	public void OnLoginNotify(LoginRet loginRet) {
		LogUtil.log("called");
		LogUtil.log("ret.flag" + loginRet.flag);
		switch (loginRet.flag) {
		// Flag -2 ends without any callback, so the caller hears nothing for it.
		case -2:
			break;
		case 0:
		case 2005: {
			// The platform id must be stored before the branch below, because platformId
			// decides which token layout to read.
			QqPlatformSdk.platformId = WGPlatform.WGGetLoginRecord(loginRet);
			if (QqPlatformSdk.platformId == WeGame.QQPLATID) {
				QqPlatformSdk.userInfo.accessToken = loginRet.getAccessToken();
				QqPlatformSdk.userInfo.payToken = loginRet.getTokenByType(2);
				QqPlatformSdk.userInfo.loginType = "qq";
			} else {
				QqPlatformSdk.userInfo.loginType = "wx";
				// For a non-QQ login only tokens of type 3 are used, each as both the access token
				// and the pay token. If several match, the last one wins; if none matches,
				// userInfo keeps its previous values.
				for (TokenRet token : loginRet.token) {
					if (token.type == 3) {
						QqPlatformSdk.userInfo.accessToken = token.value;
						QqPlatformSdk.userInfo.payToken = QqPlatformSdk.userInfo.accessToken;
					}
				}
			}
			// uid and openid both hold open_id; UnipayServiceCallback and QqExtendDataTask read
			// openid later.
			QqPlatformSdk.userInfo.uid = loginRet.open_id;
			QqPlatformSdk.userInfo.pf = loginRet.pf;
			QqPlatformSdk.userInfo.pkey = loginRet.pf_key;
			QqPlatformSdk.userInfo.openid = loginRet.open_id;
			LoginManager.onQQLoginSuccess(QqPlatformSdk.gameActivity, QqPlatformSdk.userInfo,
					StatConfig.getMid(QqPlatformSdk.gameActivity), QqPlatformSdk.loginChannel,
					owner.callBack);

			StatService.trackCustomBeginEvent(QqPlatformSdk.gameActivity, "userlogin",
					QqPlatformSdk.userInfo.uid);

			break;
		}

		// user canceled
		case 1001:
		case 2002: {
			owner.dispatchResult(2);
			break;
		}

		case 1002:
		case 2004: {
			LogUtil.log(loginRet.desc);
			owner.dispatchResult(-1);
			break;
		}

		// client not installed or its version is too old
		case 1004:
		case 1005:
		case 2000:
		case 2001: {
			// The toast appears before -2 is reported, so the user learns that a client install or
			// update is needed.
			Toast.makeText(QqPlatformSdk.gameActivity, "没有安装客户端或者版本太低,请先下载客户端", Toast.LENGTH_SHORT).show();
			owner.dispatchResult(-2);
			break;
		}
		// Any flag not listed above reports -1, the same as flags 1002 and 2004.
		default: {
			owner.dispatchResult(-1);
			break;
		}
		}

	}

	public void OnWakeupNotify(WakeupRet wakeupRet) {
		LogUtil.log("OnWakeupNotify called");
	}

	public void OnRelationNotify(RelationRet relationRet) {
		LogUtil.log("OnRelationNotify" + relationRet.desc);
	}
}
