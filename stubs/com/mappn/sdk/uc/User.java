// Stand-in for the Gfan user centre SDK, which can't be had: the signed-in user.
package com.mappn.sdk.uc;

public class User {
    private final long uid;
    private final String userName;

    public User(long uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return uid + ":" + userName;
    }
}
