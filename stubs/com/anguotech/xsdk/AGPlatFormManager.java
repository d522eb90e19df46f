/* Stand-in for the AnGuo (Kuaiyong) platform manager (cannot be had here): Exit asks the player in a
 * dialog and calls onExit when they leave; role data and lifecycle calls do nothing visible. */
package com.anguotech.xsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.anguotech.xsdk.bean.AGRolerInfo;
import com.anguotech.xsdk.listener.AGExitListener;

public class AGPlatFormManager {
	private static final AGPlatFormManager INSTANCE = new AGPlatFormManager();

	public static AGPlatFormManager getInstance() {
		return INSTANCE;
	}

	public void Exit(Activity activity, AGExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏?")
				.setPositiveButton("退出", (dialog, which) -> listener.onExit())
				.setNegativeButton("继续游戏", null).show();
	}

	public void SetRoleData(Activity activity, int type, AGRolerInfo info) {
	}

	public void OnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void OnNewIntent(Intent intent) {
	}

	public void OnPause(Activity activity) {
	}

	public void OnStop(Activity activity) {
	}

	public void OnReStart(Activity activity) {
	}

	public void OnDestory(Activity activity) {
	}
}
