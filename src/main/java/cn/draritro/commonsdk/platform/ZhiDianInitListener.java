package cn.draritro.commonsdk.platform;

import com.zhidian.gamesdk.listener.InitListener;

/**
 * Passes the ZhiDian init result to the game: 0 on success, -1 on failure.
 */
class ZhiDianInitListener implements InitListener {
    final ZhiDianSdk owner;

    ZhiDianInitListener(ZhiDianSdk owner) {
        this.owner = owner;
    }

    public void initSuccess() {
        owner.callback.initOnFinish("初始化成功", 0);
    }

    public void initFail(String message) {
        // The SDK's message is appended with no separator; a null message adds the text "null".
        owner.callback.initOnFinish("初始化失败" + message, -1);
    }
}
