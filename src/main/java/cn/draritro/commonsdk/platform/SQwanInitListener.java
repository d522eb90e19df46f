/*
 * Forwards the SDK init result to the game callback stored in init: code 0 with a success text, or
 * -1 with a failure text; the bundle and error details are not used.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

class SQwanInitListener implements SQResultListener {
    final SQwanSdkAdapter adapter;

    SQwanInitListener(SQwanSdkAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onFailture(int code, String message) {
        adapter.callBack.initOnFinish("初始化失败,获取参数失败", -1);

    }

    @Override
    public void onSuccess(Bundle data) {
        adapter.callBack.initOnFinish("初始化成功", 0);

    }
}
