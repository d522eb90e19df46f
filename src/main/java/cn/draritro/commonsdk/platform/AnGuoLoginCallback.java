/*
 * Relays the channel SDK's login and logout results to the game through KuaiyongSdkAdapter. A
 * successful login stores the uid in the adapter's static userId, which gates the adapter's order
 * creation, data reporting and floating view. It stores the username on the adapter instance, then
 * hands both to LoginManager under the channel name. Cancel reports 2 and failure reports -1.
 * Logout success clears userId and reports 0, while logout cancel or failure do nothing.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.anguotech.sdk.bean.UserInfoLogin;
import com.anguotech.sdk.interfaces.LoginCallBack;

class AnGuoLoginCallback implements LoginCallBack {
   final KuaiyongSdkAdapter owner;

   AnGuoLoginCallback(KuaiyongSdkAdapter owner) {
      this.owner = owner;
   }

   public void onLoginCancel() {
      LoginManager.notifyLoginFinish(KuaiyongSdkAdapter.activity, this.owner.callback, 2);
   }

   public void onLoginFailed(String message) {
      LoginManager.notifyLoginFinish(KuaiyongSdkAdapter.activity, this.owner.callback, -1);
   }

   public void onLoginSuccess(UserInfoLogin login) {
      KuaiyongSdkAdapter.userId = login.getUid();
      this.owner.userName = login.getUsername();
      LoginManager.onLoginSuccess(KuaiyongSdkAdapter.activity, KuaiyongSdkAdapter.userId, this.owner.userName, "kuaiyong1", this.owner.callback);
   }

   public void onLogoutCancel() {
   }

   public void onLogoutFailed(String message) {
   }

   public void onLogoutSuccess(String message) {
      KuaiyongSdkAdapter.userId = null;
      this.owner.callback.logoutOnFinish("注销成功", 0);
   }
}
