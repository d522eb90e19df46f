// Stand-in for the Paojiao SDK, which can't be had: the callback the game extends; each answer
// only logs here.
package com.paojiao.sdk;

import android.content.Context;
import android.os.Bundle;

import com.paojiao.sdk.utils.Prints;

public class CallbackListener {
    protected final Context context;

    public CallbackListener(Context context) {
        this.context = context;
    }

    public void onError(Throwable throwable) {
        Prints.d("PJ", "error " + throwable);
    }

    public void onLoginError(PJError error) {
        Prints.d("PJ", "login error " + error.message);
    }

    public void onLoginSuccess(Bundle bundle) {
        Prints.d("PJ", "login " + bundle);
    }

    public void onPaymentCancel(Bundle bundle) {
        Prints.d("PJ", "payment cancelled " + bundle);
    }

    public void onPaymentSuccess(String result) {
        Prints.d("PJ", "payment " + result);
    }
}
