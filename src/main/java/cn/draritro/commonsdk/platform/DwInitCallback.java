/*
 * Maps the DWNetPlatform init result onto the host callback: a result of 1 reports success with
 * code 0, and any other result reports failure with code -1. DuwanSdkAdapter.init stores callBack
 * before registering this object.
 */
package cn.draritro.commonsdk.platform;

import com.duwan.sdk.callback.DWCallback;

class DwInitCallback implements DWCallback {
    final DuwanSdkAdapter adapter;

    DwInitCallback(DuwanSdkAdapter duwanSdkAdapter) {
        this.adapter = duwanSdkAdapter;
    }

    @Override // com.duwan.sdk.callback.DWCallback
    public void onResult(int result, String msg) {
        if (result == 1) {
            this.adapter.callBack.initOnFinish("初始化成功", 0);
        } else {
            this.adapter.callBack.initOnFinish("初始化失败,获取参数失败", -1);
        }
    }
}
