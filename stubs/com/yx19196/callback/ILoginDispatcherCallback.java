// Stand-in for the Yl (yx19196) game SDK (not served by any registry): told of a login.
package com.yx19196.callback;

import android.content.Context;
import android.content.Intent;

public interface ILoginDispatcherCallback {
    void onFinished(Context context, Intent data);
}
