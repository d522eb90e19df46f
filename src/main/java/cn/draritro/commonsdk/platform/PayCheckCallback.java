/*
 * Maps the XDwan pay-check code onto LoginManager.onChargeFinish. Code 13 reports 0, code 15
 * reports -2, and any other code reports nothing.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.xdwan.gamesdk.init.CheckPayCallBackListener;

class PayCheckCallback implements CheckPayCallBackListener { final XDwanPayChecker checker;

	PayCheckCallback(XDwanPayChecker checker) { this.checker = checker;
	}

	public void callback(int code) { switch (code) {
		case 13:
			LoginManager.onChargeFinish(XDwanSdkManager.getCallback(this.checker.manager), 0);
			break;
		case 15:
			LoginManager.onChargeFinish(XDwanSdkManager.getCallback(this.checker.manager), -2);
			break;
		default:
			break;
		} }
}
