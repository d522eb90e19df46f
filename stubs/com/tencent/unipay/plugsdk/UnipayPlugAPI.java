// Stand-in for Tencent Unipay (not served by any registry). LaunchPay answers unpaid (result code 2, nothing saved); it asks for a
// login when the request has no open id.
package com.tencent.unipay.plugsdk;

import android.app.Activity;

import com.tencent.unipay.request.UnipayGameRequest;

public class UnipayPlugAPI {
    String offerId;
    String env;
    boolean logEnable;

    public UnipayPlugAPI(Activity activity) {
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void LaunchPay(UnipayGameRequest request, IUnipayServiceCallBackPro.Stub callBack) {
        if (request.openId == null) {
            callBack.UnipayNeedLogin();
            return;
        }
        UnipayResponse response = new UnipayResponse();
        response.resultCode = 2;
        response.resultMsg = "unpaid";
        callBack.UnipayCallBack(response);
    }
}
