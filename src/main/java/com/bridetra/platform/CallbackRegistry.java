/*
 * Hands out numeric ids for callbacks and keeps each non-null callback in a synchronized map under
 * its id.
 */
package com.bridetra.platform;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CallbackRegistry {
    /**
     * Incremented before use, so the first id is one above this seed. Concurrent registrations
     * still get distinct ids.
     */
    private static AtomicLong nextId = new AtomicLong(518630185893888L);
    private static Map<Long, IDKSDKCallBack> callbacks = Collections.synchronizedMap(new HashMap());

    public static long register(IDKSDKCallBack callback) {
        long id;
        if (callback == null) {
            // A null callback gets this fixed id and nothing is stored.
            id = -7396041530340802560L;
        } else {
            id = nextId.incrementAndGet();
            callbacks.put(Long.valueOf(id), callback);
        }
        return id;
    }
}
