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

/**
 * Receives MSDK login, wakeup and relation notifications and writes the logged-in account into the
 * shared static user info on QqPlatformSdk.
 */
class WeGameLoginObserver implements WGPlatformObserver {
	final QqPlatformSdk owner;

	WeGameLoginObserver(QqPlatformSdk qqPlatformSdk) {
		owner = qqPlatformSdk;
	}

	// called when login is finished
	public void OnLoginNotify(LoginRet loginRet) {
		LogUtil.log("called");
		LogUtil.log("ret.flag" + loginRet.flag);
		// Flag -2 is ignored on purpose: no result is reported for it.
		switch (loginRet.flag) {
		case -2:
			break;
		case 0:
		case 2005: {
			// The platform id must be stored before the branch below, because getLoginPlatformId
			// decides which token layout to read.
			QqPlatformSdk.platformId = WGPlatform.WGGetLoginRecord(loginRet);
			if (QqPlatformSdk.getLoginPlatformId() == WeGame.QQPLATID) {
				QqPlatformSdk.getUserInfo().accessToken = loginRet.getAccessToken();
				QqPlatformSdk.getUserInfo().payToken = loginRet.getTokenByType(2);
				QqPlatformSdk.getUserInfo().loginType = "qq";
			} else {
				QqPlatformSdk.getUserInfo().loginType = "wx";
				// For the non-QQ branch the token of type 3 is used as both access and pay token;
				// if none is present, both keep their previous values.
				for (TokenRet token : loginRet.token) {
					if (token.type == 3) {
						QqPlatformSdk.getUserInfo().accessToken = token.value;
						QqPlatformSdk.getUserInfo().payToken = QqPlatformSdk.getUserInfo().accessToken;
					}
				}
			}
			QqPlatformSdk.getUserInfo().uid = loginRet.open_id;
			QqPlatformSdk.getUserInfo().pf = loginRet.pf;
			QqPlatformSdk.getUserInfo().pkey = loginRet.pf_key;
			QqPlatformSdk.getUserInfo().openid = loginRet.open_id;
			// Runs only after uid, pf and keys are filled, since the success handler receives this
			// same user info object.
			LoginManager.onQQLoginSuccess(QqPlatformSdk.getAppContext(), QqPlatformSdk.getUserInfo(),
					StatConfig.getMid(QqPlatformSdk.getAppContext()), QqPlatformSdk.loginChannel,
					QqPlatformSdk.getCallBack(owner));

			StatService.trackCustomBeginEvent(QqPlatformSdk.getAppContext(), "userlogin",
					QqPlatformSdk.getUserInfo().uid);

			break;
		}

		// user canceled
		case 1001:
		case 2002: {
			owner.reportResult(2);
			break;
		}

		case 1002:
		case 2004: {
			LogUtil.log(loginRet.desc);
			owner.reportResult(-1);
			break;
		}

		// client not installed or its version is too old
		case 1004:
		case 1005:
		case 2000:
		case 2001: {
			// Reports -2, distinct from the -1 of other failures, so callers can tell a missing or
			// outdated client apart.
			Toast.makeText(QqPlatformSdk.getAppContext(), "没有安装客户端或者版本太低,请先下载客户端", Toast.LENGTH_SHORT).show();
			owner.reportResult(-2);
			break;
		}
		default: {
			owner.reportResult(-1);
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
