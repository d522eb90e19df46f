package com.bridetra.platform.ui.dialog;

import android.content.Context;

public class DpUtil {

	/** Density-independent pixels in pixels of the context's screen. */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest: 10 dp at density 1.75 gives 18, not 17.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
