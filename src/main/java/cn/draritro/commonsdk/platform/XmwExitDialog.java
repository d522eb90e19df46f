/*
 * Exit confirmation dialog built on ConAlertDialog. Its methods supply the title, text and button
 * labels. The positive button reports code 0 and the negative button code -1 to the game's
 * exitViewOnFinish.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;

import com.xmwsdk.view.ConAlertDialog;

class XmwExitDialog extends ConAlertDialog {
    final XmwSdk owner;

    XmwExitDialog(XmwSdk sdk, Context context) {
        super(context);
        this.owner = sdk;
    }

    protected void NegativeButton() {
        XmwSdk.getCallBack(this.owner).exitViewOnFinish("继续游戏", -1);
    }

    protected String Negativetext() {
        return "还玩一会";
    }

    protected String Positivetext() {
        return "退出游戏";
    }

    protected String Title() {
        return "退出游戏";
    }

    protected String content() {
        return "是否退出游戏？";
    }

    protected void onPositiveButton() {
        XmwSdk.getCallBack(this.owner).exitViewOnFinish("游戏退出", 0);
    }

}
