// Stand-in for the 37 (SQwan) game SDK (not served by any registry): its result listener.
package com.sqwan.msdk.api;

import android.os.Bundle;

public interface SQResultListener {
    void onSuccess(Bundle data);

    void onFailture(int code, String message);
}
