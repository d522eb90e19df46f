package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class DataReportTask implements Runnable {
    final CommonSdkExtendData extendData;
    final Activity activity;
    final KuaiyongSdkAdapter core;

    DataReportTask(KuaiyongSdkAdapter core, Activity activity, CommonSdkExtendData data) {
        this.core = core;
        this.activity = activity;
        this.extendData = data;
    }

    @Override
    public void run() {
        // Prepares a looper on this worker thread before the report call; loop() at the end runs
        // what is queued and returns, as the looper quits first, so the thread ends.
        Looper.prepare();
        // Elapsed time since login is sent in whole seconds, truncated; e.g. 95500 ms becomes
        // "95". If loginTime was never set, this is the time since the epoch.
        long loginDuration = System.currentTimeMillis() - KuaiyongSdkAdapter.loginTime;
        ApiClient.getInstance(activity).submitExtendData(KuaiyongSdkAdapter.userId, extendData, (loginDuration / 1000L) + "",
                "kuaiyong1");
        PhoneInfoUtil.isFirst = true;

        // Runs after the report is submitted, passing the role data with the byte flag 16.
        KuaiyongSdkAdapter.setRoleData(activity, extendData, 16);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
