/*
 * Reports the result of the Letv SDK's exit dialog to LetvPlatform's callback: 0 when exit is
 * confirmed and -1 when it is cancelled.
 */
package cn.draritro.commonsdk.platform;

import com.letv.letvsdk.LetvSDK;

class LetvExitCallback implements LetvSDK.ExitCallback {

    final LetvPlatform platform;

    LetvExitCallback(LetvPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onSdkExitConfirmed() {
        platform.callBack.exitViewOnFinish("退出成功", 0);
    }

    @Override
    public void onSdkExitCanceled() {
        platform.callBack.exitViewOnFinish("退出失败", -1);
    }
}
