// Stand-in for an xdwan SDK result listener (see com.xdwan.gamesdk.XDwanGameSdk).
package com.xdwan.gamesdk.init;

public interface SerInfoCallBackListener {
    void callback(int code);
}
