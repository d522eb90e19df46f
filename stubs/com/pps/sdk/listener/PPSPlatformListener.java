// Stand-in for the PPS game SDK (not served by any registry): the listener base whose methods the game overrides.
package com.pps.sdk.listener;

import com.pps.sdk.services.PPSUser;

public class PPSPlatformListener {
    public void loginResult(int result, PPSUser user) {
    }

    public void paymentResult(int type) {
    }

    public void logout() {
    }

    public void leavePlatform() {
    }
}
