// Stand-in for the Qmyx (haobangnet) game SDK (not served by any registry): its result listener.
package com.haobangnet.gamesdk;

public interface QMYXCallbackListener<T> {
    void callback(int code, T data);
}
