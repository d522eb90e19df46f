/*
 * Turns a Zhangyue payment error into a failed charge: it logs the message and reports -2 through
 * the manager's static callback.
 */
package cn.draritro.commonsdk.platform;

import android.util.Log;

import cn.draritro.commonsdk.util.LoginManager;

import com.zhangyue.pay.PayListener;

class PayErrorListener implements PayListener { 
	final ZhangyueLoginManager owner;

	PayErrorListener(ZhangyueLoginManager owner) { this.owner = owner;
	}
	
public void onPayError(int code, String message)
	{
	  Log.e("LOG", message);
	  LoginManager.onChargeFinish(ZhangyueLoginManager.getCallback(), -2);
	  }
}
