// Stand-in for the Youku game SDK (not served by any registry): the signed-in user.
package com.youku.gamesdk.data;

public class YKGameUser extends Bean {
    private final String userName;
    private final String session;

    public YKGameUser(String userName, String session) {
        this.userName = userName;
        this.session = session;
    }

    public String getUserName() {
        return userName;
    }

    public String getSession() {
        return session;
    }
}
