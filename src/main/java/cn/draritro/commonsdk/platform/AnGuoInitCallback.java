/*
 * Turns the channel SDK's init outcome into initOnFinish on the adapter's callback. Success gives
 * code 0, while cancel and failure both give -1 with the same message, and the SDK's own message
 * is dropped.
 */
package cn.draritro.commonsdk.platform;

import com.anguotech.sdk.interfaces.InitCallBack;

class AnGuoInitCallback implements InitCallBack {
   final KuaiyongSdkAdapter owner;

   AnGuoInitCallback(KuaiyongSdkAdapter owner) {
      this.owner = owner;
   }


   public void onCancel() {
      this.owner.callback.initOnFinish("初始化失败,获取参数失败", -1);
   }

   public void onFailed(String message) {
      this.owner.callback.initOnFinish("初始化失败,获取参数失败", -1);
   }

   public void onSuccess(String message) {
      this.owner.callback.initOnFinish("初始化成功", 0);
   }
}
