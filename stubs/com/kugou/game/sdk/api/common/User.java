// Stand-in for the Kugou game SDK, which can't be had: the signed-in user.
package com.kugou.game.sdk.api.common;

import java.io.Serializable;

public class User implements Serializable {
    private final String userName;
    private final String nickName;

    public User(String userName, String nickName) {
        this.userName = userName;
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }
}
