/*
 * Reacts to the CCPay logout broadcast registered in CcPayChannel.init by logging out of DCAccount
 * and reporting ReloginOnFinish with code 0.
 */
package cn.draritro.commonsdk.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dataeye.DCAccount;

class CcPayLogoutReceiver extends BroadcastReceiver {
    final CcPayChannel channel;

    CcPayLogoutReceiver(CcPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("123", "注销成功");
        DCAccount.logout();
        channel.callBack.ReloginOnFinish("注销成功", 0);
    }
}
