// Stand-in for the Yl (yx19196) game SDK (not served by any registry): told that the pay screen closed.
package com.yx19196.pay;

import android.content.Context;

public interface ClosePaymentCallBack {
    void onClosePay(Context context, String result);
}
