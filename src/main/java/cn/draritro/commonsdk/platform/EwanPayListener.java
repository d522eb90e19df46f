/*
 * Maps SuperPlatform payment outcomes onto LoginManager.onChargeFinish. Completion reports 0,
 * while cancel and failure both report -2, so the host cannot tell those two apart by code. The
 * failure message is not passed on.
 */
package cn.draritro.commonsdk.platform;

import cn.ewan.supersdk.open.SuperPayListener;
import cn.draritro.commonsdk.util.LoginManager;

class EwanPayListener implements SuperPayListener {
    final EwanSdkAdapter adapter;

    EwanPayListener(EwanSdkAdapter ewanSdkAdapter) {
        this.adapter = ewanSdkAdapter;
    }

    @Override // cn.ewan.supersdk.open.SuperPayListener
    public void onComplete() {
        LoginManager.onChargeFinish(this.adapter.callBack, 0);
    }

    @Override // cn.ewan.supersdk.open.SuperPayListener
    public void onCancel() {
        LoginManager.onChargeFinish(this.adapter.callBack, -2);
    }

    @Override // cn.ewan.supersdk.open.SuperPayListener
    public void onFail(String msg) {
        LoginManager.onChargeFinish(this.adapter.callBack, -2);
    }
}
