/*
 * Relays the channel SDK's payment outcome for KaopuSdkAdapter through LoginManager.onChargeFinish
 * with the adapter's callback. It passes 0 on success and -2 for both cancel and failure.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.kaopu.supersdk.callback.KPPayCallBack;

class SuperSdkPayCallback implements KPPayCallBack {
   final KaopuSdkAdapter owner;

   SuperSdkPayCallback(KaopuSdkAdapter owner) {
      this.owner = owner;
   }


   public void onPayCancle() {
      LoginManager.onChargeFinish(KaopuSdkAdapter.getCallback(this.owner), -2);
   }

   public void onPayFailed() {
      LoginManager.onChargeFinish(KaopuSdkAdapter.getCallback(this.owner), -2);
   }

   public void onPaySuccess() {
      LoginManager.onChargeFinish(KaopuSdkAdapter.getCallback(this.owner), 0);
   }
}
