// Stand-in for the sandglass SDK's pay callback (see com.sandglass.game.SGGameProxy): 0 is paid.
package com.sandglass.game.interf;

public interface SGPayCallBackInf {
    void onPayResult(int code);
}
