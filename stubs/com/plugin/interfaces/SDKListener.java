// Stand-in for the WinAds game SDK (not served by any registry): its result listener.
package com.plugin.interfaces;

public interface SDKListener {
    void onFinish(Object result);
}
