package com.bridetra.platform.login;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.DkPlatformManager;

/**
 * The account stage: routes a signed-in player to the account view (1001), a guest to the phone
 * view that binds the account (1004), and with no player to the login view (0).
 */
public class AccountStage {

    public void start(StageListener listener, int stateCode) {
        BDPlatformUser user = k.a().g(DkPlatformManager.getInstance().getContext());
        // isGuest is asked only for a non-null user. No data travels with the result.
        listener.dispatchCallback(user == null ? 0 : user.isGuest() ? 1004 : 1001, stateCode, null);
    }
}
