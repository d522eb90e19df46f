package cn.draritro.commonsdk.util;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

public class CallbackUtil {
    public static void dispatch(Activity activity, CommonSdkCallBack callBack, int code) {
        LoginManager.notifyLoginFinish(activity, callBack, code);
    }
}
