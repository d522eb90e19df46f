/*
 * Reports the channel SDK's payment result through LoginManager.onChargeFinish with the adapter's
 * callback. It passes 0 on success and -2 for both cancel and failure, so the game cannot tell
 * those two apart; the result object is ignored.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.anguotech.sdk.interfaces.PayCallBack;

class AnGuoPayCallback implements PayCallBack {
   final KuaiyongSdkAdapter owner;

   AnGuoPayCallback(KuaiyongSdkAdapter owner) {
      this.owner = owner;
   }

   public void onCancel() {
      LoginManager.onChargeFinish(this.owner.callback, -2);
   }

   public void onFail(Object result) {
      LoginManager.onChargeFinish(this.owner.callback, -2);
   }

   public void onSuccess(Object result) {
      LoginManager.onChargeFinish(this.owner.callback, 0);
   }
}
