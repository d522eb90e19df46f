/*
 * Receives the result of the SDK account change started by switchAccount: success hands the bundle
 * to handleLoginBundle with isChangeAccount false, and failure only prints the message.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

class ChangeAccountListener implements SQResultListener {
    final SQwanSdkAdapter adapter;

    ChangeAccountListener(SQwanSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailture(int code, String message) {
        System.out.println(message);
    }

    @Override
    public void onSuccess(Bundle data) {
        adapter.handleLoginBundle(data, false);
    }
}
