/*
 * Runs the Momo login or pay as soon as the screen is created, choosing between them by the
 * requestId extra. One HttpCallBack serves both: success, failure and cancel each report once
 * through LoginManager or MomoSdk, then close the screen. The static callBack is read only when a
 * result arrives, so it must be set before then.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.os.Bundle;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.platform.MomoSdk;
import cn.draritro.commonsdk.util.LoginManager;

import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.http.HttpCallBack;

/**
 * The screen that MomoSdk starts for the Momo login (extra requestId 0) and pay (requestId 1, with
 * the CommonSdkChargeInfo in extra info). It closes with the result: a login ends in
 * MomoSdk.launchMomo, a pay in chargeOnFinish.
 */
public class MoMoActivity extends Activity {
    public static CommonSdkCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, a login; any value other than 1 (2, for example) also means
        // a login.
        final boolean pay = getIntent().getIntExtra("requestId", 0) == 1;
        HttpCallBack result = new HttpCallBack() {
            @Override
            public void doSucess(Object object, String[] params) {
                if (pay) {
                    LoginManager.onChargeFinish(callBack, 0);
                } else {
                    // Appending "" turns the user id into text whatever its type; params[0] is
                    // handed on unchanged.
                    MomoSdk.launchMomo(((MDKPersional) object).getUserId() + "", params[0], callBack);
                }
                finish();
            }

            @Override
            public void doFailure(Exception e, int code) {
                // Failure gives -1 to a login; a pay ignores the code and reports -2 through end.
                end(-1);
            }

            @Override
            public void doCancel() {
                end(2);
            }

            // Pay failure and cancel both become charge code -2, while a login passes on -1 or 2,
            // so the game can tell a cancelled login from a failed one.
            private void end(int code) {
                if (pay) {
                    LoginManager.onChargeFinish(callBack, -2);
                } else {
                    LoginManager.notifyLoginFinish(MoMoActivity.this, callBack, code);
                }
                finish();
            }
        };
        if (pay) {
            // The Intent must carry the charge info, because its order id, amount and product name
            // go straight into MDKMomo's pay.
            CommonSdkChargeInfo info = (CommonSdkChargeInfo) getIntent().getSerializableExtra("info");
            MDKMomo.defaultMDKMomo().pay(this, info.getOrderId(), info.getAmount(), info.getProductName(), result);
        } else {
            MDKMomo.defaultMDKMomo().login(this, result);
        }
    }
}
