// Stand-in for the ZhiDian game SDK (not served by any registry): told of a login's progress and result.
package com.zhidian.gamesdk.listener;

public interface ILoginListener {
    void loginging();

    void loginSuccess(String token, String id);

    void loginFail();
}
