// Stand-in for the Ewan SuperSDK, which can't be had: the signed-in user it reports.
package cn.ewan.supersdk.open;

public class SuperLogin {
    private final String openid;
    private final String username;

    public SuperLogin(String openid, String username) {
        this.openid = openid;
        this.username = username;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUsername() {
        return username;
    }
}
