// Stand-in for the Jiubang (3g) game SDK, which can't be had: the login callback it answers
// (type 1 is a signed-in user).
package com.jiubang.game2324;

public interface LoginCallBack {
    void callback(int type, String userId, String message);
}
