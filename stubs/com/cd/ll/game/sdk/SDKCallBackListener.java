// Stand-in for the Liulian game SDK (not served by any registry): its result listener.
package com.cd.ll.game.sdk;

public interface SDKCallBackListener {
    void callBack(int code, String data);
}
