/*
 * Builds a titled dialog in code with two stacked buttons, QQ above WeChat. The dialog does
 * nothing on a tap by itself. The caller must set both click listeners, since they are the only
 * way to act on the player's choice.
 */
package cn.draritro.commonsdk.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Lets the player choose QQ or WeChat login.
 */
public class LoginDialog extends Dialog {
    private final Button qqButton;
    private final Button weixinButton;

    public LoginDialog(Context context) {
        super(context);
        setTitle("登录");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        qqButton = new Button(context);
        qqButton.setText("QQ登录");
        weixinButton = new Button(context);
        weixinButton.setText("微信登录");
        layout.addView(qqButton);
        layout.addView(weixinButton);
        // The layout is built in code, so the dialog needs no layout resources.
        setContentView(layout);
    }

    public void setQqLoginClickListener(View.OnClickListener listener) {
        qqButton.setOnClickListener(listener);
    }

    public void setWeixinLoginClickListener(View.OnClickListener listener) {
        weixinButton.setOnClickListener(listener);
    }
}
