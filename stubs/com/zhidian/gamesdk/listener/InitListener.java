// Stand-in for the ZhiDian game SDK (not served by any registry): told of init's result.
package com.zhidian.gamesdk.listener;

public interface InitListener {
    void initSuccess();

    void initFail(String message);
}
