/*
 * Reports role data on a worker thread started by submitExtendData. It goes first to the common
 * backend via ApiClient, with the seconds elapsed since login, then to the SQwan SDK as a string
 * map of server, role, balance and VIP fields.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sqwan.msdk.SQwanCore;

import java.util.HashMap;

class RoleSubmitTask implements Runnable {
    final SQwanSdkAdapter adapter;
    final Activity activity;
    final CommonSdkExtendData data;

    RoleSubmitTask(SQwanSdkAdapter adapter, Activity activity, CommonSdkExtendData data) {
        this.adapter = adapter;
        this.activity = activity;
        this.data = data;
    }
    @Override
    public void run() {
        Looper.prepare();
        // Seconds since loginTimestamp.
        long diffTime = (System.currentTimeMillis() - SQwanSdkAdapter.loginTimestamp) / 1000;
        ApiClient.getInstance(activity).submitExtendData(CommonBackLoginInfo.getInstance().userId,
                data, diffTime + "", "37");
        PhoneInfoUtil.isFirst = true;

        HashMap<String, String> map = new HashMap<String, String>(); // 创建参数集合对象
        map.put("serverId", data.getServceId()); // 服务器编号
        map.put("serverName", data.getServceName()); // 服务器名称
        map.put("roleId", data.getRoleId()); // 游戏角色id
        map.put("roleName", data.getRoleName()); // 游戏角色名称
        map.put("roleLevel", data.getRoleLevel()); // 游戏角色等级
        map.put("balance", data.getUserMoney()); // 游戏角色账户金额
        map.put("partyName", ""); // 游戏角色所在公会名称
        map.put("vipLevel", data.getVipLevel()); // 游戏角色所VIP等级
        SQwanCore.getInstance().submitRoleInfo(map); // 调用接口上报游戏角色服务器登入值
        // The looper quits before loop() starts, so loop() returns at once and the thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
