/*
 * Keeps the SdkEventHub it was built with, but reports through the hub's static callBack, so that
 * callback must be set before a matching broadcast arrives. Broadcasts with any other action are
 * ignored.
 */
package cn.draritro.commonsdk.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reports a successful relogin when the "cn.draritro.change.user" broadcast arrives.
 */
class UserChangeReceiver extends BroadcastReceiver {
	final SdkEventHub host;

	UserChangeReceiver(SdkEventHub host) {
		this.host= host;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("ChangeUserRevice");
		String action = intent.getAction();
		if (action.equals("cn.draritro.change.user")) {
			SdkEventHub.callBack.ReloginOnFinish("切换成功", 0);
		}
	}

}
