/*
 * Jiubang recharge callback that only logs the returned data. It logs the data once in every case
 * and a second time when it holds more than one character, e.g. "ok" is logged twice and "x" once.
 */
package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;

import com.jiubang.game2324.RechargeCallBack;

class RechargeListener implements RechargeCallBack {
    final JiubangSdk adapter;

    RechargeListener(JiubangSdk adapter) {
        this.adapter = adapter;
    }

    public void callback(String data) {
        LogUtil.log(data);

        if (!TextUtils.isEmpty(data) && data.length() > 1) {
            LogUtil.log(data);
        }

    }
}
