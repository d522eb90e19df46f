// Stand-in for the Yl (yx19196) game SDK (not served by any registry): told of a new account.
package com.yx19196.callback;

import android.content.Context;
import android.content.Intent;

public interface IRegisterDispatcherCallback {
    void onFinished(Context context, Intent data);
}
