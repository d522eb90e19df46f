package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.baidu.gamesdk.ActivityAdPage;

/**
 * Told when the player closes Baidu's ad page; the game goes on.
 */
final class AdPageListener implements ActivityAdPage.Listener {
	final BaiduSdk sdk;

	AdPageListener(BaiduSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onClose() {
		// Only logs; closing the ad page changes no state and calls no callback.
		LogUtil.log("广告页关闭");
	}
}
