package cn.draritro.commonsdk.platform;

import com.kugou.game.sdk.api.common.OnExitListener;
import com.kugou.game.sdk.api.online.KGPlatform;

class KugouExitListener implements OnExitListener {
   final KugouSdkAdapter owner;

   KugouExitListener(KugouSdkAdapter owner) {
      this.owner = owner;
   }


   /**
    * Called by the Kugou SDK when the player confirms exit; releases the platform and tells the game.
    */
   public void exitGame() {
      KGPlatform.release(true);
      KugouSdkAdapter.getCallback(this.owner).exitViewOnFinish("退出游戏", 0);
   }
}
