// Stand-in for the vivo account SDK (not served by any registry): told of the player's logins.
package com.vivo.account.base.accounts;

public interface OnVivoAccountChangedListener {
    void onVivoAccountLogin(String name, String openId, String authToken);

    void onVivoAccountLoginFailed(int code);
}
