package com.peltetra.framework;

import android.content.Intent;
import android.os.Bundle;

/** The game Activity's lifecycle, as the host forwards it to a plug-in. */
public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * savedInstanceState is null on a first start, as in Activity.onCreate.
     */
    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRestart();

    void onResume();

    void onStart();

    void onStop();

    /**
     * Forwarded as the game window gains or loses focus.
     */
    void onWindowFocusChanged(boolean hasFocus);
}
