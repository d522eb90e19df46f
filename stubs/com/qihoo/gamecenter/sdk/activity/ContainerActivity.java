// Stand-in for the 360 game centre SDK (not served by any registry): the screen its intents name. Matrix answers them itself here, so this
// screen closes at once if it is ever started.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class ContainerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
