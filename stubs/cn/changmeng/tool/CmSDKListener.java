// Stand-in for the changmeng SDK's result listener (see cn.changmeng.sdk.ChangMengPlatform).
package cn.changmeng.tool;

import android.os.Message;

import java.util.Map;

public interface CmSDKListener {
    void onAlipayCallback(Message msg);

    void onChangPwdCallback(Message msg);

    void onInitCallback(Message msg);

    void onLoginCallback(Message msg, Map result);

    void onLogoutCallBack(Message msg);

    void onOtherPayCallback(Message msg);

    void onPhoneRegisterCallback(Message msg, Map result);

    void onRegisterCallback(Message msg, Map result);
}
