// Stand-in for the 360 game centre SDK (not served by any registry): the callback that gets a function's JSON result.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
