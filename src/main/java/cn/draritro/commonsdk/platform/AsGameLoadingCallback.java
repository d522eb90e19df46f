/*
 * Reports the end of the channel SDK's game loading to the shared callback as a successful init
 * with code 0.
 */
package cn.draritro.commonsdk.platform;

import com.asyx.jdsdk.LoadingListener;

class AsGameLoadingCallback implements LoadingListener {
    final AsGameSdkAdapter owner;
    
    AsGameLoadingCallback(AsGameSdkAdapter owner) {
        this.owner = owner;
    }

    public void loadingFinsh() {
        this.owner.callBack.initOnFinish("初始化成功", 0);
    }
}
