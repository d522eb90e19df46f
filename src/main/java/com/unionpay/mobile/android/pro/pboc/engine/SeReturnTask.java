/*
 * Runnable that takes the SE source's result and posts it to the engine's handler with what code
 * 8, so the handler can tell it apart from code 4 sent by the IC task; it runs under the engine's
 * monitor.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Handler;
import android.os.Message;
import com.unionpay.mobile.android.utils.LogUtil;

final class SeReturnTask implements Runnable {
    final CardEngine engine;

    SeReturnTask(CardEngine cardEngine) {
        this.engine = cardEngine;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.engine) {
            LogUtil.debug("UPCardEngine", " se_return : 8");
            // The result is taken before the handler is checked, so it is consumed even if no
            // handler is set and no message goes out.
            Object result = CardEngine.getSeSource(this.engine).takeResult();
            if (CardEngine.getHandler(this.engine) != null) {
                Handler handler = CardEngine.getHandler(this.engine);
                Message message = handler.obtainMessage(8, result);
                handler.sendMessage(message);
            }
        }
    }
}
