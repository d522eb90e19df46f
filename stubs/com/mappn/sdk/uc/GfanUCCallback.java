// Stand-in for the Gfan user centre SDK, which can't be had: the login callback it answers.
package com.mappn.sdk.uc;

public interface GfanUCCallback {
    void onSuccess(User user, int loginMode);

    void onError(int errorCode);
}
