/*
 * Maps init callback codes to the adapter's game callback: 101 is logged and reported as success
 * (0), 103 as failure (-1), and every other code is ignored.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;

import com.cd.ll.game.sdk.SDKCallBackListener;

class LiulianInitListener implements SDKCallBackListener {
    final LiulianSdkAdapter owner;

    LiulianInitListener(LiulianSdkAdapter adapter) {
        owner = adapter;
    }

    public void callBack(int code, String data) {
        switch (code) {
            default:
                return;
            case 101:
                LogUtil.log("初始化成功");
                // owner.callBack must already be set when the SDK calls back, or this throws.
                owner.callBack.initOnFinish("初始化成功", 0);
                return;
            case 103:
                LogUtil.log("初始化失败,获取参数失败");
                owner.callBack.initOnFinish("初始化失败,获取参数失败", -1);
        }
    }
}
