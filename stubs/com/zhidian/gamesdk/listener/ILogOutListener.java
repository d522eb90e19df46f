// Stand-in for the ZhiDian game SDK (not served by any registry): told of a logout's progress and result.
package com.zhidian.gamesdk.listener;

public interface ILogOutListener {
    void logouting();

    void logoutSuccess();

    void logoutFail();
}
