package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import com.lewanduo.sdk.activity.ILewanPayCallBack;

import java.util.TreeMap;

class LewanPayCallBack implements ILewanPayCallBack {
    final LewanSdk owner;

    LewanPayCallBack(LewanSdk paramLewanSdk) {
        owner = paramLewanSdk;
    }

    public void onPayFail(TreeMap paramTreeMap) {
        LogUtil.log("ILewanPayCallBack $ onPayFail " + paramTreeMap);
        LoginManager.onChargeFinish(owner.callback, -2);
    }

    public void onPaySuccess(TreeMap paramTreeMap) {
        LogUtil.log("ILewanPayCallBack $ onPaySuccess " + paramTreeMap);
        LoginManager.onChargeFinish(owner.callback, 0);
    }

    public void onSubmint(TreeMap paramTreeMap) {
        LogUtil.log("ILewanPayCallBack $ onSubmint " + paramTreeMap);
        LoginManager.onChargeFinish(owner.callback, 0);
    }
}
