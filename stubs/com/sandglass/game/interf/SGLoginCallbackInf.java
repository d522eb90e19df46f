// Stand-in for the sandglass SDK's login callback (see com.sandglass.game.SGGameProxy).
package com.sandglass.game.interf;

public interface SGLoginCallbackInf {
    void onLogin(String account);

    void onLoginFail(int code);
}
