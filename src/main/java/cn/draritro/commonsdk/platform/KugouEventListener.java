/*
 * Turns the channel SDK's platform events into calls on KugouSdkAdapter and the game callback.
 * Event 1 carries the logged-in user in the bundle. That user is stored on the adapter, greeted
 * with a welcome dialog, and reported to the SDK's statistics calls by nickname. It is then passed
 * to LoginManager with the adapter's uid. Event 2 goes to the adapter's login-failure handling,
 * and 6 goes to its logout handling. Event 3 reports a relogin with code 4 to the game callback.
 * Events 5 and 7 only show a toast, 4 only logs, and other ids are ignored.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.draritro.commonsdk.util.LoginManager;

import com.kugou.game.sdk.api.common.OnPlatformEventListener;
import com.kugou.game.sdk.api.common.User;
import com.kugou.game.sdk.api.online.KGPlatform;

class KugouEventListener implements OnPlatformEventListener {
   private Context context;
   final KugouSdkAdapter owner;

   public KugouEventListener(KugouSdkAdapter owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   public void onEventOccur(int eventId, Bundle bundle) {
      switch (eventId) {
         case 1:
            // Must come first, since the lines below read the user back through getUser.
            this.owner.user = (User)bundle.getSerializable("extra_user");
            KGPlatform.showWelcomeDialog(KugouSdkAdapter.getActivity(this.owner));
            String nickName = KugouSdkAdapter.getUser(this.owner).getNickName();
            KGPlatform.sendEnterGameStatics(nickName, 1);
            KGPlatform.notifyGameInfoChanged(nickName, 2);
            this.owner.refreshState();
            // The static userName takes the account name, while the login report below sends the
            // nickname.
            KugouSdkAdapter.userName = KugouSdkAdapter.getUser(this.owner).getUserName();
            LoginManager.onLoginSuccess(KugouSdkAdapter.getActivity(this.owner), KugouSdkAdapter.getUid(), nickName, "kugou", KugouSdkAdapter.getCallback(this.owner));
            break;
         case 2:
            String errorMessage = bundle.getString("extra_error_message");
            System.out.println("用户登入失败：" + errorMessage);
            this.owner.handleLoginFailure();
            return;
         case 3:
            Log.d("demo", "切换账号成功");
            KugouSdkAdapter.getCallback(this.owner).ReloginOnFinish("切换账号成功", 4);
            return;
         case 4:
            Log.d("demo", "即将重启游戏");
            return;
         case 5:
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, "注册成功", 0).show();
            return;
         case 6:
            this.owner.handleLogout();
            return;
         case 7:
            // The toast text depends on whether the SDK still has a current user.
            if(KGPlatform.getCurrentUser() != null) {
               Toast.makeText(this.context, "退出sdk回到游戏", 0).show();
               return;
            }

            Toast.makeText(this.context, "退出sdk回到游戏(还未登录)", 0).show();
            return;
         default:
            return;
      }
   }
}
