/*
 * Answers the platform's exit flow by telling the adapter's game callback that exit finished with
 * code 0 and a fixed message, ignoring the context and intent.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;
import android.content.Intent;

import com.yx19196.callback.IExitDispatcherCallback;

class YlExitCallback implements IExitDispatcherCallback {

    private final YlSdkAdapter owner;

    YlExitCallback(YlSdkAdapter ylSdkAdapter) {
        this.owner = ylSdkAdapter;
    }

    public void onExit(Context context, Intent intent) {
        owner.callBack.exitViewOnFinish("游戏退出", 0);
    }
}
