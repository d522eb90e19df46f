/*
 * Maps the channel SDK's exit code. Codes 1 and 3 reach exitViewOnFinish with 0 and -1, codes -10
 * and -11 only show a toast on the owner's current activity, and any other code is dropped without
 * telling the game.
 */
package cn.draritro.commonsdk.platform;

import android.widget.Toast;

import com.haobangnet.gamesdk.QMYXCallbackListener;

class QmyxExitCallback implements QMYXCallbackListener<String> {
    QmyxExitCallback(QmyxSdk qmyxSdk) {
        sdk = qmyxSdk;
    }

    private final QmyxSdk sdk;

    @Override
    public void callback(int code, String data) {
        switch (code) {
            case 1://退出成功
                sdk.callback.exitViewOnFinish("退出成功", 0);
                break;
            case 3://退出失败
                sdk.callback.exitViewOnFinish("退出失败", -1);
                break;
            case -10://没有初始化
                Toast.makeText(sdk.activity, "没有初始化", Toast.LENGTH_SHORT).show();
                break;
            case -11://没有登录
                Toast.makeText(sdk.activity, "没有登录", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
