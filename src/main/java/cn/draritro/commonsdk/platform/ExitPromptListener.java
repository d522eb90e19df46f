/*
 * Turns the Lewan exit prompt's three buttons into exitViewOnFinish calls on the owner's callback:
 * only onExit reports code 0, while onmore and onCancer both report -1, so the game keeps running.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.lewanduo.sdk.util.PromptManager;

/**
 * 退出SDK的回调监听器
 * <p>
 * 退出确认弹窗的回调结果
 */
class ExitPromptListener implements PromptManager.ExitClickListener {

    final LewanSdk owner;

    ExitPromptListener(LewanSdk sdk) {
        this.owner = sdk;
    }

    @Override
    public void onExit() { //点击退出游戏
        owner.callback.exitViewOnFinish("游戏退出", 0);
    }

    @Override
    public void onmore() { // 点击更多游戏
        owner.callback.exitViewOnFinish("继续游戏", -1);

    }

    @Override
    public void onCancer() { // 点击继续游戏
        owner.callback.exitViewOnFinish("继续游戏", -1);
    }
}
