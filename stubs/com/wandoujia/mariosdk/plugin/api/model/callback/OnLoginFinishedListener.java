// Stand-in for a wandoujia SDK listener (see com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi).
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

public interface OnLoginFinishedListener {
    void onLoginFinished(LoginFinishType finishType, UnverifiedPlayer player);
}
