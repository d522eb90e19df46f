// Stand-in for the zhangyue pay SDK's listener (see com.zhangyue.pay.PayProvider).
package com.zhangyue.pay;

public interface PayListener {
    void onPayError(int code, String message);
}
