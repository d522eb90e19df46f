/*
 * Handles exit callbacks for KuaiyongSdkAdapter. On exit it resends the last stored role data, if
 * there is any, with type 17. It then reports exit with code 0 to the game callback.
 */
package cn.draritro.commonsdk.platform;

import com.anguotech.xsdk.listener.AGExitListener;

class AnGuoExitListener implements AGExitListener {
   final KuaiyongSdkAdapter owner;

   AnGuoExitListener(KuaiyongSdkAdapter owner) {
      this.owner = owner;
   }


   public void onExit() {
      if(KuaiyongSdkAdapter.roleData != null) {
         KuaiyongSdkAdapter.setRoleData(KuaiyongSdkAdapter.activity, KuaiyongSdkAdapter.roleData, 17);
      }

      this.owner.callback.exitViewOnFinish("游戏退出", 0);
   }

   public void onThirdExiterProvide() {
   }
}
