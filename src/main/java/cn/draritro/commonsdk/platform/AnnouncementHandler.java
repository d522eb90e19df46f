/*
 * Handler owned by BaiduSdk: every message it receives, whatever its content, starts one Baidu
 * announcement fetch for the SDK's last stored activity.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LogUtil;

import com.baidu.gamesdk.BDGameSDK;

final class AnnouncementHandler extends Handler {

	final BaiduSdk sdk;

	AnnouncementHandler(BaiduSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		LogUtil.log("获取公告");
		BDGameSDK.getAnnouncementInfo(sdk.activity);
		LogUtil.log("获取公告end");
	}
}
