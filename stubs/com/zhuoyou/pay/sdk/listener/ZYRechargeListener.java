// Stand-in for the zhuoyou pay SDK's result listener (see com.zhuoyou.pay.sdk.ZhuoyouPay).
package com.zhuoyou.pay.sdk.listener;

import com.zhuoyou.pay.sdk.entity.PayParams;

public interface ZYRechargeListener {
    void fail(PayParams params, String msg);

    void success(PayParams params, String msg);
}
