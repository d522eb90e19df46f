// Stand-in for the xdwan SDK's login listener (see com.xdwan.gamesdk.XDwanGameSdk): 0 is signed in.
package com.xdwan.gamesdk.init;

public interface LoginCallBackListener {
    void callback(int code, String userId);
}
