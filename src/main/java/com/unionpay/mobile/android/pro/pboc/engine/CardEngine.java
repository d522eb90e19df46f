package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Handler;

/**
 * Takes the results that the IC card and the secure element return and posts each to the handler
 * (what 4 for IC, 8 for SE) from a thread of its own.
 */
public final class CardEngine {
    private final Handler handler;
    private final ResultSource icSource = new ResultSource();
    private final ResultSource seSource = new ResultSource();

    public CardEngine(Handler handler) {
        this.handler = handler;
    }

    public void onIcReturn(Object result) {
        icSource.put(result);
        // Each return starts its own thread, which takes the result later. A second return before
        // that take replaces the first, so only the latest result is held.
        new Thread(new IcReturnTask(this)).start();
    }

    public void onSeReturn(Object result) {
        seSource.put(result);
        new Thread(new SeReturnTask(this)).start();
    }

    /**
     * The task classes reach the engine's fields through these.
     */
    static ResultSource getIcSource(CardEngine engine) {
        return engine.icSource;
    }

    static ResultSource getSeSource(CardEngine engine) {
        return engine.seSource;
    }

    static Handler getHandler(CardEngine engine) {
        return engine.handler;
    }

    /**
     * The last result returned and not yet taken.
     */
    static final class ResultSource {
        private Object result;

        synchronized void put(Object result) {
            this.result = result;
        }

        /**
         * Clears on take, so each result is handed out at most once and a second take gives null.
         */
        synchronized Object takeResult() {
            Object taken = result;
            result = null;
            return taken;
        }
    }
}
