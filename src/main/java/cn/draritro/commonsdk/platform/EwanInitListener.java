/*
 * Forwards the SuperPlatform init outcome to the host callback read from the adapter. onSuccess
 * reports code 0, and onFail reports code -1 without passing on its info string.
 */
package cn.draritro.commonsdk.platform;

import cn.ewan.supersdk.open.SuperInitListener;

class EwanInitListener implements SuperInitListener {
    final EwanSdkAdapter adapter;

    EwanInitListener(EwanSdkAdapter ewanSdkAdapter) {
        this.adapter = ewanSdkAdapter;
    }

    @Override // cn.ewan.supersdk.open.SuperInitListener
    public void onSuccess() {
        this.adapter.callBack.initOnFinish("初始化成功", 0);
    }

    @Override // cn.ewan.supersdk.open.SuperInitListener
    public void onFail(String info) {
        this.adapter.callBack.initOnFinish("初始化失败,获取参数失败", -1);
    }
}
