// Stand-in for the Kaopu SuperSDK, which can't be had: the pay callback it answers.
package com.kaopu.supersdk.callback;

public interface KPPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancle();
}
