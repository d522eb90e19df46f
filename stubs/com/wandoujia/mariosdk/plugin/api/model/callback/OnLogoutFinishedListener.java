// Stand-in for a wandoujia SDK listener (see com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi).
package com.wandoujia.mariosdk.plugin.api.model.callback;

import com.wandoujia.mariosdk.plugin.api.model.model.LogoutFinishType;

public interface OnLogoutFinishedListener {
    void onLoginFinished(LogoutFinishType finishType);
}
