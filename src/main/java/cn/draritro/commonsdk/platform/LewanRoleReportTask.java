/*
 * Runs off the UI thread after a role enters the game and reports it to three places.
 * ApiClient.submitExtendData gets the seconds elapsed since LewanSdk.loginTime, then LwService
 * receives a server-entry record and a role record, both keyed by the owner's code. Nothing is
 * sent when the owner has no userId or the extend data is null.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.lewanduo.sdk.service.LwService;
import com.lewanduo.sdk.util.TimeHelper;

import java.util.HashMap;

/**
 * 登录游戏后，上报角色信息  的子线程
 */
class LewanRoleReportTask implements Runnable {

    final LewanSdk owner;
    final CommonSdkExtendData extendData;
    final Activity activity;

    LewanRoleReportTask(LewanSdk sdk, CommonSdkExtendData pExtendData, Activity pActivity) {
        this.owner = sdk;
        this.extendData = pExtendData;
        this.activity = pActivity;
    }

    @Override
    public void run() {
        // This is a run on non ui thread
        Looper.prepare();
        // The thread gets its own Looper so that SDK calls made here can create Handlers.
        // The looper quits before Looper.loop below, so this thread ends after the reports.
        long currentTime = System.currentTimeMillis();
        long loginTime = LewanSdk.loginTime;
        if (!TextUtils.isEmpty(owner.userId) && extendData != null) {
            // Example: a login at 1,000,000 ms and this run at 1,125,500 ms send "125", because
            // integer division drops the remainder.
            ApiClient.getInstance(this.activity).submitExtendData(owner.userId, extendData, (currentTime - loginTime) / 1000 + "", "lewan");//用户游戏角色上线记录
            HashMap<String, String> serverParams = new HashMap<String, String>();
            serverParams.put("code", owner.code);
            // The app id is taken from the owner's activity, not from this task's activity field.
            serverParams.put("app_id", PhoneInfoUtil.getAppId(owner.activity) + "");
            serverParams.put("serverId", extendData.getServceId());
            LwService.getInstance().goInServer(serverParams);//游戏自己服务器数据上传到乐玩

            HashMap<String, String> roleParams = new HashMap<String, String>();
            roleParams.put("code", owner.code);
            roleParams.put("app_id", PhoneInfoUtil.getAppId(owner.activity) + "");
            // Appending an empty string turns a null value into the text "null" instead of putting
            // null into the map.
            roleParams.put("serverId", extendData.getServceId() + "");
            roleParams.put("roleName", extendData.getRoleName() + "");
            roleParams.put("level", extendData.getRoleLevel() + "");
            roleParams.put("createtime", TimeHelper.getTime("yyyy-MM-dd HH:mm:ss"));
            LwService.getInstance().userRoleInfo(roleParams);//角色上传
        }
        // Set after the reports, whether or not anything was sent.
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
