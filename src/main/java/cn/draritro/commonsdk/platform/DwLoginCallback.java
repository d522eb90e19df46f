/*
 * Handles the DWNetPlatform login result for DuwanSdkAdapter.login. A result of 5 means success:
 * msg is parsed as JSON, and its account_id becomes both the static accountId and the userId
 * passed to LoginManager, after which the float button is shown. Any other result reports failure
 * with code -1.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.duwan.sdk.callback.DWCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DwLoginCallback implements DWCallback {
    final DuwanSdkAdapter adapter;

    DwLoginCallback(DuwanSdkAdapter duwanSdkAdapter) {
        this.adapter = duwanSdkAdapter;
    }

    @Override // com.duwan.sdk.callback.DWCallback
    public void onResult(int result, String msg) {
        if (result == 5) {
            try {
                // Set before LoginManager runs, so createOrder and submitExtendData can see the
                // account.
                DuwanSdkAdapter.accountId = new JSONObject(msg).getString("account_id");
                this.adapter.userId = DuwanSdkAdapter.accountId;
                LoginManager.onLoginSuccess(this.adapter.activity, DuwanSdkAdapter.accountId, this.adapter.userId, "dw", this.adapter.callBack);
                this.adapter.floatView.showFloatButton(0, 50);
            } catch (JSONException e) {
                // A malformed msg is only printed, so the host callback receives neither success
                // nor failure.
                e.printStackTrace();
            }
        } else {
            LoginManager.notifyLoginFinish(this.adapter.activity, this.adapter.callBack, -1);
        }
    }
}
