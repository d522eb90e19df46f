// Stand-in for the xmw SDK's confirm dialog: a subclass gives the texts and the two button actions.
package com.xmwsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class ConAlertDialog {
    private final Context context;

    public ConAlertDialog(Context context) { this.context = context; }

    protected abstract void NegativeButton();

    protected abstract String Negativetext();

    protected abstract String Positivetext();

    protected abstract String Title();

    protected abstract String content();

    protected abstract void onPositiveButton();

    public void show() {
        new AlertDialog.Builder(context).setTitle(Title()).setMessage(content()).setCancelable(false)
                .setPositiveButton(Positivetext(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { onPositiveButton(); }
                }).setNegativeButton(Negativetext(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { NegativeButton(); }
                }).show();
    }
}
