// Stand-in for the Meizu game centre SDK, which can't be had: the login listener it answers
// (0 success, 2 cancelled, else failed).
package com.meizu.gamecenter.sdk;

public interface MzLoginListener {
    void onLoginResult(int code, MzAccountInfo accountInfo, String message);
}
