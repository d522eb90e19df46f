/*
 * Shows progress dialogs that the player can dismiss, with cancelling handed to the caller's
 * listener.
 */
package cn.draritro.commonsdk.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    /** Shows a cancellable progress dialog while a request runs. */
    public static ProgressDialog showProgressDialog(Context context, String title, String msg,
            DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        // The back key can cancel the dialog, which runs cancelListener; the caller keeps the
        // returned dialog to dismiss it when the request ends.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
