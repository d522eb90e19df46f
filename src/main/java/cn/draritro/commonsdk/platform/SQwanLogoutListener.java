/*
 * Maps the SDK logout result onto the game's exit callback: success sends code 0 with a quit text,
 * and failure sends -1 with a keep-playing text.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

class SQwanLogoutListener implements SQResultListener {
    final SQwanSdkAdapter adapter;

    SQwanLogoutListener(SQwanSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailture(int code, String message) {
        adapter.callBack.exitViewOnFinish("继续游戏", -1);

    }

    @Override
    public void onSuccess(Bundle data) {
        adapter.callBack.exitViewOnFinish("游戏退出", 0);

    }
}
