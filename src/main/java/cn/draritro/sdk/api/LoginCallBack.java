package cn.draritro.sdk.api;

/**
 * The login result of the maker's own channel SDK: a code, the user id, the login time, a signature
 * of both and the role id.
 */
public interface LoginCallBack {
    void callback(int code, String uid, String time, String sign, String roleId);
}
