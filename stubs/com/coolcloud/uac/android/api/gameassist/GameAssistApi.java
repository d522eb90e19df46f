/* Stand-in for the Coolpad game assistant (float window; see Coolcloud): it shows nothing, and keeps the
 * account-switch listener that its window would call. */
package com.coolcloud.uac.android.api.gameassist;

public class GameAssistApi {
	private SwitchingAccount switchingAccount;

	public interface SwitchingAccount {
		void onSwitchingAccounts();
	}

	public void addOnSwitchingAccountListen(SwitchingAccount listener) {
		switchingAccount = listener;
	}

	public void setIsShowAssist(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
