/*
 * Listener passed to ppsLogin by PpsSdkAdapter.login. Every login result is forwarded to
 * onLoginResult, which decides between success and failure; leaving the platform only prints a
 * message.
 */
package cn.draritro.commonsdk.platform;

import com.pps.sdk.listener.PPSPlatformListener;
import com.pps.sdk.services.PPSUser;

class PpsLoginListener extends PPSPlatformListener {
    final PpsSdkAdapter adapter;

    PpsLoginListener(PpsSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void loginResult(int result, PPSUser user) {
        super.loginResult(result, user);
        adapter.onLoginResult(result, user);
    }

    @Override
    public void leavePlatform() {
        super.leavePlatform();
        System.out.println("离开PPS游戏联运平台");
    }
}
