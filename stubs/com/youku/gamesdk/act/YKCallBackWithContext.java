// Stand-in for the Youku game SDK (not served by any registry): the float's switch-account callback.
package com.youku.gamesdk.act;

import android.content.Context;

public interface YKCallBackWithContext {
    void callback(Context context);
}
