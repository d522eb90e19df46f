package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.xdwan.gamesdk.init.CheckPayCallBackListener;

class PayCheckCallback implements CheckPayCallBackListener { final XDwanPayChecker outer;

	PayCheckCallback(XDwanPayChecker outer) { this.outer = outer;
	}

	/**
	 * Only codes 13 and 15 are reported; 13 maps to charge result 0 and 15 to -2, and any other
	 * code is ignored, so no charge callback fires.
	 */
	public void callback(int code) { switch (code) {
		case 13:
			LoginManager.onChargeFinish(XDwanSdkManager.getCallback(this.outer.manager), 0);
			break;
		case 15:
			LoginManager.onChargeFinish(XDwanSdkManager.getCallback(this.outer.manager), -2);
			break;
		default:
			break;
		} }
}
