// Stand-in for the Jiubang (3g) game SDK, which can't be had: the recharge callback it answers.
package com.jiubang.game2324;

public interface RechargeCallBack {
    void callback(String data);
}
