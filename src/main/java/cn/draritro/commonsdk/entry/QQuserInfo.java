/*
 * Holds seven public strings; the constructor makes payToken non-null and leaves the rest null.
 */
package cn.draritro.commonsdk.entry;

public class QQuserInfo {
    public String accessToken;
    public String loginType;
    public String openid;
    public String payToken;
    public String pf;
    public String pkey;
    public String uid;

    public QQuserInfo() {
        payToken = "";
    }
}
