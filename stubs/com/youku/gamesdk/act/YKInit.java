// Stand-in for the Youku game SDK (not served by any registry): init, which succeeds.
package com.youku.gamesdk.act;

import android.app.Activity;

import com.youku.gamesdk.data.Bean;

public class YKInit {
    public YKInit(Activity activity) {
    }

    public void init(YKCallBack callBack) {
        callBack.onSuccess(new Bean());
    }
}
