package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataUploadTask implements Runnable {
    final Activity activity;
    final CommonSdkExtendData extendData;
    final DuwanSdkAdapter adapter;

    ExtendDataUploadTask(DuwanSdkAdapter duwanSdkAdapter, Activity activity, CommonSdkExtendData commonSdkExtendData) {
        this.adapter = duwanSdkAdapter;
        this.activity = activity;
        this.extendData = commonSdkExtendData;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Gives this worker thread a Looper, which is needed to run Looper.loop() below. The
        // looper quits first, so loop() returns and the thread ends.
        Looper.prepare();
        // elapsed seconds since login
        ApiClient.getInstance(this.activity).submitExtendData(DuwanSdkAdapter.accountId, this.extendData, ((System.currentTimeMillis() - DuwanSdkAdapter.loginTime) / 1000) + "", "dw");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
