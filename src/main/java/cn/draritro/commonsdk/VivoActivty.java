package cn.draritro.commonsdk;

import android.app.Activity;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.LoginManager;

import com.vivo.account.base.accounts.OnVivoPayResultListener;
import com.vivo.account.base.accounts.VivoAccountManager;

/**
 * The screen that VivoSdk starts for a vivo pay (extra requestId 2, with the CommonSdkChargeInfo in
 * extra info, its order id being the vivo order and its vivoSign the order's signature). It closes
 * with the result in chargeOnFinish.
 */
public class VivoActivty extends Activity {
    /**
     * Must be set before this screen starts; the pay result goes to it.
     */
    public static CommonSdkCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The info extra is required. Its amount goes to vivo as text, e.g. 600 becomes "600".
        CommonSdkChargeInfo info = (CommonSdkChargeInfo) getIntent().getSerializableExtra("info");
        VivoAccountManager.getInstance(this).pay(this, info.getOrderId(), info.getVivoSign(), info.getAmount() + "",
                new OnVivoPayResultListener() {
                    @Override
                    public void onVivoPayResult(String orderNumber, boolean paid, String message) {
                        // Only paid maps to 0. Any other outcome, whatever the message, reports
                        // -2, as the Momo pay does.
                        LoginManager.onChargeFinish(callBack, paid ? 0 : -2);
                        finish();
                    }
                });
    }
}
