/*
 * Handles the package-prefixed TOKEN and LOGOUT broadcasts registered in MomoSdk.init and reports
 * each to the stored SDK callback as a logout with code 0; only the message differs.
 */
package cn.draritro.commonsdk.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TokenLogoutReceiver extends BroadcastReceiver {
    private final MomoSdk momoSdk;

    TokenLogoutReceiver(MomoSdk momoSdk) {
        this.momoSdk = momoSdk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(context.getPackageName() + "." + "com.immomo.com.TOKEN")) {
            //TOKEN 过期
            System.out.println(context.getPackageName() + "TOKEN 过期，清空token====");
            // init assigns callBack before it registers this receiver, so the callback is set by
            // the time a broadcast arrives.
            momoSdk.callBack.logoutOnFinish("token过期", 0);
        } else if (intent.getAction().equals(context.getPackageName() + "." + "com.immomo.com.LOGOUT")) {
            // 注销
            System.out.println(context.getPackageName() + "注销账号，请重新回到登录页====");
            momoSdk.callBack.logoutOnFinish("注销成功", 0);
        }
    }
}
