// Stand-in for the zhangyue account SDK's listener (see com.zhangyue.iReader.account.AccountProvider).
package com.zhangyue.iReader.account;

public interface IAccountProviderListener {
    void onError(int code);

    void onResult(boolean authorized, String uid, String token);
}
