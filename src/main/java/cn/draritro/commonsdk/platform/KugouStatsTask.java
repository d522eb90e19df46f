/*
 * Runs for KugouSdkAdapter. It sends the role's extended data through ApiClient with the seconds
 * since the adapter's start time, then sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Uploads role data from a worker thread that ends after the upload.
 */
class KugouStatsTask implements Runnable {

   final CommonSdkExtendData extendData;
   final KugouSdkAdapter owner;

   KugouStatsTask(KugouSdkAdapter owner, CommonSdkExtendData extendData) {
      this.owner = owner;
      this.extendData = extendData;
   }

   @Override
   public void run() {
      // Gives the thread a Looper for calls that may need one; quitSafely before loop() makes
      // loop() return at once, so the thread ends.
      Looper.prepare();
      // Whole seconds, truncated: 4999 ms gives "4".
      long elapsed = System.currentTimeMillis() - KugouSdkAdapter.getStartTime();
      ApiClient.getInstance(KugouSdkAdapter.getActivity(this.owner)).submitExtendData(KugouSdkAdapter.getUid(), this.extendData, elapsed / 1000L + "", "kugou");
      PhoneInfoUtil.isFirst = true;
      Looper.myLooper().quitSafely();
      Looper.loop();
   }
}
