// Stand-in for the Yl (yx19196) game SDK (not served by any registry): takes the results of the pay screens it starts; it starts none here.
package com.yx19196.pay;

import android.app.Activity;
import android.content.Intent;

public class PayCallBackhandler {
    public static void PayResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }
}
