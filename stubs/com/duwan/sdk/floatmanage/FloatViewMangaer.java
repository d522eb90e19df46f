/* Stand-in for the Duwan SDK's float button (see DWNetPlatform): it shows nothing. */
package com.duwan.sdk.floatmanage;

import android.app.Activity;

public class FloatViewMangaer {
	public FloatViewMangaer(Activity activity) {
	}

	public void createFloatButton() {
	}

	public void showFloatButton(int x, int y) {
	}

	public void removeFloatButton() {
	}
}
