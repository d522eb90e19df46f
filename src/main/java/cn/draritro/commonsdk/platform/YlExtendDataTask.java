/*
 * Runnable that YlSdkAdapter.submitExtendData starts on a new thread to upload role data twice. It
 * first sends it to the common backend through ApiClient with the seconds elapsed since
 * YlSdkAdapter.initTime, then to the yx19196 SDK as an ExtendDataInfo. A Looper is prepared at the
 * start and quit before looping, so the thread ends once both uploads return.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.yx19196.bean.ExtendDataInfo;
import com.yx19196.utils.YLGameSDK;

class YlExtendDataTask implements Runnable {

    private final YlSdkAdapter owner;
    private final Activity activity;
    private final CommonSdkExtendData data;

    YlExtendDataTask(YlSdkAdapter ylSdkAdapter, Activity activity, CommonSdkExtendData commonSdkExtendData) {
        this.owner = ylSdkAdapter;
        this.activity = activity;
        this.data = commonSdkExtendData;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Milliseconds since init; the long division by 1000 below drops the remainder, e.g. 65432
        // ms is sent as "65".
        long first = System.currentTimeMillis() - YlSdkAdapter.initTime;
        ApiClient.getInstance(activity).submitExtendData(owner.userName, data, first / 1000 + "", "yl");
        PhoneInfoUtil.isFirst = true;
        ExtendDataInfo evt = new ExtendDataInfo();
        // The role name also serves as the username in this record.
        evt.setUsername(this.data.getRoleName());
        evt.setRoleId(this.data.getRoleId());
        evt.setRoleName(this.data.getRoleName());
        evt.setServerNum(this.data.getServceId());
        // Build time is the current epoch milliseconds as text, not a time taken from the role
        // data.
        evt.setRoleBuildTime(System.currentTimeMillis() + "");
        YLGameSDK.submitExtendData(YlSdkAdapter.gameActivity, evt);
        // loop() runs until the quit just before it, so the thread ends after the upload.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
