// Stand-in for the Momo game SDK (not served by any registry): the signed-in player's profile; fails before a login.
package com.immomo.gamesdk.api;

import android.app.Activity;

import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

public class MDKInfo {
    public void getPersonalInfo(Activity activity, HttpCallBack callBack) throws MDKException {
        MDKMomo momo = MDKMomo.defaultMDKMomo();
        if (momo.player == null) {
            callBack.doFailure(new MDKException(), 401);
        } else {
            callBack.doSucess(momo.player, new String[0]);
        }
    }
}
