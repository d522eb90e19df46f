package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Role report of the channels that have no report task of their own (SdkEventHub, XmwSdk): the
 * role data and the seconds online since login, as the other channels' tasks send them.
 */
class OnlineReportTask implements Runnable {
    final Activity activity;
    final String uid;
    final CommonSdkExtendData extendData;
    final long loginTime;
    final String channel;

    OnlineReportTask(Activity activity, String uid, CommonSdkExtendData extendData, long loginTime, String channel) {
        this.activity = activity;
        this.uid = uid;
        this.extendData = extendData;
        this.loginTime = loginTime;
        this.channel = channel;
    }

    @Override
    public void run() {
        long online = System.currentTimeMillis() - loginTime;
        ApiClient.getInstance(activity).submitExtendData(uid, extendData, online / 1000 + "", channel);
        PhoneInfoUtil.isFirst = true;
    }
}
