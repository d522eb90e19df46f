// Stand-in for the Yl (yx19196) game SDK (not served by any registry): told that the player leaves the game.
package com.yx19196.callback;

import android.content.Context;
import android.content.Intent;

public interface IExitDispatcherCallback {
    void onExit(Context context, Intent data);
}
