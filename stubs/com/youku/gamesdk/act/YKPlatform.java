// Stand-in for the Youku game SDK (not served by any registry). Auto login reports a signed-in user with a new session; pay answers unpaid; quit asks the
// player; the float and logout do nothing visible.
package com.youku.gamesdk.act;

import android.app.Activity;
import android.content.Context;

import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.data.YKPayBean;

import java.util.UUID;

import standin.PlayerChoice;

public class YKPlatform {
    public static void autoLogin(YKCallBack callBack, Activity activity) {
        callBack.onSuccess(new YKGameUser("ykplayer", UUID.randomUUID().toString()));
    }

    public static void doPay(Activity activity, YKPayBean payBean, YKCallBack callBack) {
        callBack.onFailed("unpaid");
    }

    public static void quit(Activity activity, final YKCallBack callBack) {
        PlayerChoice.askQuit(activity, quit -> {
            if (quit) {
                callBack.onSuccess(new Bean());
            } else {
                callBack.onFailed("continue");
            }
        });
    }

    public static void logout(Context context) {
    }

    public static void startYKFloat(Activity activity, YKCallBackWithContext callBack) {
    }
}
