package cn.draritro.sdk.api;

/**
 * The login result of the maker's own channel SDK: a code, the user id and three values (time,
 * signature and a channel value for the callers that read them).
 */
public interface LoginCallBack {
    void callback(int code, String uid, String a, String b, String c);
}
