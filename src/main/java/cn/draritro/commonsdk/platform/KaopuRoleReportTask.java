/*
 * Reports a role's extended data for KaopuSdkAdapter on a worker thread. It first sends the data
 * through ApiClient with the seconds since login. Then, only if the channel SDK shows a logged-in
 * user, it passes the role's level, server name, role name and numeric server id to that SDK.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.kaopu.supersdk.api.KPSuperSDK;

class KaopuRoleReportTask implements Runnable {

   final KaopuSdkAdapter owner;
   final CommonSdkExtendData extendData;
   final Activity activity;

   KaopuRoleReportTask(KaopuSdkAdapter owner, Activity activity, CommonSdkExtendData extendData) {
      this.owner = owner;
      this.activity = activity;
      this.extendData = extendData;
   }


   @Override
   public void run() {
      // Gives this worker thread a Looper, because the calls below may need one; loop() at the end
      // returns, as the looper quits first.
      Looper.prepare();
      // Whole seconds since the adapter's recorded login time, truncated and sent as text: 95500
      // ms gives "95".
      long elapsed = System.currentTimeMillis() - KaopuSdkAdapter.getLoginTime();
      ApiClient.getInstance(this.activity).submitExtendData(KaopuSdkAdapter.getUserId(), this.extendData, elapsed / 1000L + "", "kaopu");
      // Set back to true after every upload, as KugouStatsTask also does.
      PhoneInfoUtil.isFirst = true;
      boolean loggedIn = KPSuperSDK.isLogin();
      if(loggedIn) {
         int serverId = 0;

         // A server id that is not a decimal int, or is null, is only logged and leaves serverId
         // at 0, so the role is still reported.
         try {
            serverId = Integer.parseInt(this.extendData.getServceId());
         } catch (NumberFormatException e) {
            e.printStackTrace();
         }

         KPSuperSDK.setUserGameRole(this.activity, this.extendData.getRoleLevel(), this.extendData.getServceName(), this.extendData.getRoleName(), serverId);
      }

      Looper.myLooper().quitSafely();
      Looper.loop();
   }
}
