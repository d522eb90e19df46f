/*
 * Runnable that, on its own thread, reports the play time since the last login to the backend for
 * channel "jdkj", then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.api.ApiClient;

class AsGamePlayTimeReporter implements Runnable {
    final AsGameSdkAdapter owner;
	final CommonSdkExtendData data;
    AsGamePlayTimeReporter(AsGameSdkAdapter owner,CommonSdkExtendData data) {
        this.owner = owner;
        this.data = data;
    }
    
    public void run() {
        // The looper quits before Looper.loop, so this thread ends after the report is sent.
        Looper.prepare();
        // Milliseconds since login() set startTime, sent below as whole seconds: for example
        // 125400 ms becomes "125".
        long time = System.currentTimeMillis() - AsGameSdkAdapter.startTime;
        ApiClient.getInstance(this.owner.activity).submitExtendData(AsGameSdkAdapter.userId, data, time/1000+"", "jdkj");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

}
