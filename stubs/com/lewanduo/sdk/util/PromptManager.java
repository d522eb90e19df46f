/* Stand-in for the Lewan SDK exit prompt (cannot be had here): a dialog with "exit", "more games" and
 * "keep playing", each answered through ExitClickListener. */
package com.lewanduo.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;

public class PromptManager {
	public interface ExitClickListener {
		void onExit();

		void onmore();

		void onCancer();
	}

	public static void showExitSystem(Activity activity, ExitClickListener listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏?")
				.setPositiveButton("退出", (dialog, which) -> listener.onExit())
				.setNeutralButton("更多游戏", (dialog, which) -> listener.onmore())
				.setNegativeButton("继续游戏", (dialog, which) -> listener.onCancer()).show();
	}
}
