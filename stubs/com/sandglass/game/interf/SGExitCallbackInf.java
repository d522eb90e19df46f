// Stand-in for the sandglass SDK's exit callback (see com.sandglass.game.SGGameProxy).
package com.sandglass.game.interf;

public interface SGExitCallbackInf {
    void onExit();

    void onNo3rdExiterProvide();
}
