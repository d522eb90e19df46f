// Stand-in for the Meizu game centre SDK, which can't be had: the pay listener it answers
// (0 success, 2 cancelled, else failed).
package com.meizu.gamecenter.sdk;

public interface MzPayListener {
    void onPayResult(int code, MzBuyInfo buyInfo, String message);
}
