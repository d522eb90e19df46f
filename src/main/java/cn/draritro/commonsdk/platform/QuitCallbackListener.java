/*
 * Forwards the Lenovo quit callback to the owner's exitHandler as an empty message, so ExitHandler
 * reports the exit on that handler's thread; the data string is ignored.
 */
package cn.draritro.commonsdk.platform;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

class QuitCallbackListener implements LenovoGameApi.IQuitCallback {

    final LenovoSdk owner;

    QuitCallbackListener(LenovoSdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void onFinished(String data) {
        // exit Handler
        owner.exitHandler.sendEmptyMessage(0);
    }
}
