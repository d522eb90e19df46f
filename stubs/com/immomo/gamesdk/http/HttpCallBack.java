// Stand-in for the Momo game SDK (not served by any registry): its request callback.
package com.immomo.gamesdk.http;

public interface HttpCallBack {
    void doSucess(Object result, String[] params);

    void doFailure(Exception e, int code);

    void doCancel();
}
