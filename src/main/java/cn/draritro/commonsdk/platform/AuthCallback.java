package cn.draritro.commonsdk.platform;

import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.auth.OAuth2;

/*package*/class AuthCallback implements OAuth2.OnAuthListener {

    final SwitchAccountListener3 switchListener;

    /*package*/AuthCallback(SwitchAccountListener3 switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onCancel() {
        switchListener.callBack.ReloginOnFinish("切换成功", 0);
    }

    @Override
    public void onDone(Object arg0) {
        switchListener.callBack.ReloginOnFinish("切换成功", 4);
        switchListener.platform.handlePayResult((String) arg0);
    }

    @Override
    public void onError(ErrInfo arg0) {
        System.out.println("切换账号取消");
    }
}
