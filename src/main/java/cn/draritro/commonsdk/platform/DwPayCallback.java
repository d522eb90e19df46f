/*
 * Receives the DWNetPlatform payment result for orders started by DuwanSdkAdapter.pay, and keeps
 * the adapter so the handler can reach its fields.
 */
package cn.draritro.commonsdk.platform;

import com.duwan.sdk.callback.DWCallback;

class DwPayCallback implements DWCallback {
    final DuwanSdkAdapter adapter;

    DwPayCallback(DuwanSdkAdapter duwanSdkAdapter) {
        this.adapter = duwanSdkAdapter;
    }

    @Override // com.duwan.sdk.callback.DWCallback
    public void onResult(int result, String msg) {
        if (result == 99) {
        }
    }
}
