/*
 * Listener given to ppsChangeAccount during switchAccount. Login results go to the same
 * PpsSdkAdapter.onLoginResult as PpsLoginListener, so a switched account takes the same success or
 * failure path. Leaving the platform and logging out only print messages, and the logout message
 * appears only when the platform reports no logged-in user.
 */
package cn.draritro.commonsdk.platform;

import com.pps.sdk.listener.PPSPlatformListener;
import com.pps.sdk.platform.PPSPlatform;
import com.pps.sdk.services.PPSUser;

class PpsAccountListener extends PPSPlatformListener {
    final PpsSdkAdapter adapter;

    PpsAccountListener(PpsSdkAdapter adapter) {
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
    @Override
   public void logout() {
        super.logout();
        if (!PPSPlatform.getInstance().isLogin()){
            System.out.println("账号已经注销");
        }
    }
}
