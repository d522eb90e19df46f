// Stand-in for the vivo account SDK (not served by any registry): its login screen, which here signs the player in at once (a new open id and
// token) and closes.
package com.vivo.account.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.account.base.accounts.VivoAccountManager;

import java.util.UUID;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VivoAccountManager.getInstance(this).loggedIn("vivoplayer", UUID.randomUUID().toString(), UUID.randomUUID().toString());
        finish();
    }
}
