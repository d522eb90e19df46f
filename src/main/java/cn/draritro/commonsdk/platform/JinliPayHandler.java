/*
 * Finishes a Gionee payment from a message: a what of 9000 gives charge code 0, and any other
 * value gives -2.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.LoginManager;

class JinliPayHandler extends Handler {
    final GioneeSdkAdapter owner;
    
    JinliPayHandler(GioneeSdkAdapter owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        if(msg.what == 9000) {
            LoginManager.onChargeFinish(this.owner.callBack, 0);
        } else {
            LoginManager.onChargeFinish(this.owner.callBack, -2);
        }

    }
   
}
