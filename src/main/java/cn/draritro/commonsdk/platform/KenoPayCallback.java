/*
 * Maps Keno SDK payment codes to charge results: 0 and 3 become 0, while 1, 2 and 4 become -2.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.bykernel.sdk.KNCallbackListener;

class KenoPayCallback implements KNCallbackListener {
	final KenoSdkAdapter keno;

	KenoPayCallback(KenoSdkAdapter keno) {
		this.keno= keno;
	}

	@Override
	public void callback(int code, String msg) {
		// Codes outside 0 to 4 match no case, so onChargeFinish is not called for them.
		switch (code) {
		case 0:
			LoginManager.onChargeFinish(keno.callBack,0);
			break;
		case 1:
			LoginManager.onChargeFinish(keno.callBack,-2);
			break;
		case 2:
			LoginManager.onChargeFinish(keno.callBack,-2);
			break;
		case 3:
			LoginManager.onChargeFinish(keno.callBack,0);
			break;
		case 4:
			LoginManager.onChargeFinish(keno.callBack,-2);
			break;
		}
	
		
	}
}
