package com.bridetra.platform.login;

import com.baidu.bdgame.sdk.obf.k;
import com.bridetra.platform.DkPlatformManager;

/**
 * The first login stage: asks the account SDK whether a player is signed in, and routes to the
 * account view (1001) if so, else to the login view (0).
 */
public class InitStage {

    public void start(StageListener listener, int stateCode) {
        boolean signedIn = k.a().b(DkPlatformManager.getInstance().getContext());
        // The stateCode is passed back unchanged, with null data.
        listener.dispatchCallback(signedIn ? 1001 : 0, stateCode, null);
    }
}
