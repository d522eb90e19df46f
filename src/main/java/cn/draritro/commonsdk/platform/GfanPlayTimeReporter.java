/*
 * Runnable that sends the play time since GfanSdkAdapter.startTime, in whole seconds, to the
 * backend for channel "gfan", using the activity captured at construction, then sets
 * PhoneInfoUtil.isFirst. It expects owner.user to be non-null.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class GfanPlayTimeReporter implements Runnable {
    final GfanSdkAdapter owner;
    final CommonSdkExtendData data;
    final Activity activity;
    
    GfanPlayTimeReporter(GfanSdkAdapter owner, CommonSdkExtendData data, Activity activity) {
        this.owner = owner;
        this.data = data;
        this.activity = activity;
    }

    public void run() {
        Looper.prepare();
        long time = System.currentTimeMillis() - GfanSdkAdapter.startTime;
        // Appending "" means the uid text is never empty, so only a null data object skips the
        // report.
        if(!TextUtils.isEmpty(this.owner.user.getUid() + "") && this.data != null) {
            ApiClient.getInstance(this.activity).submitExtendData(this.owner.user.getUid() + "", this.data, time / 1000 + "", "gfan");
        }

        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

}
