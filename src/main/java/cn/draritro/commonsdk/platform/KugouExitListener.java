package cn.draritro.commonsdk.platform;

import com.kugou.game.sdk.api.common.OnExitListener;
import com.kugou.game.sdk.api.online.KGPlatform;

class KugouExitListener implements OnExitListener {
   final KugouSdkAdapter owner;

   KugouExitListener(KugouSdkAdapter owner) {
      this.owner = owner;
   }


   /**
    * Called by the Kugou SDK when the player confirms exit; releases the platform.
    */
   public void exitGame() {
      KGPlatform.release(true);
   }
}
