// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which can't be had here: the result listener.
package com.baidu.gamesdk;

public interface IResponse {
    void onResponse(int resultCode, String resultDesc, Object data);
}
