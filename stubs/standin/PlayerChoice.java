// Stand-in helper shared by the channel SDK stand-ins in stubs/: the question that a channel SDK's
// own exit screen puts to the player, as a plain two-button dialog.
package standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class PlayerChoice {
    public interface Answer {
        void chosen(boolean quit);
    }

    private PlayerChoice() {
    }

    /** Asks whether to quit the game; the answer is true when the player chooses to quit. */
    public static void askQuit(Activity activity, final Answer answer) {
        DialogInterface.OnClickListener listener = (dialog, which) -> answer.chosen(which == DialogInterface.BUTTON_POSITIVE);
        new AlertDialog.Builder(activity).setMessage("退出游戏？").setPositiveButton("退出", listener)
                .setNegativeButton("继续游戏", listener).setCancelable(false).show();
    }
}
