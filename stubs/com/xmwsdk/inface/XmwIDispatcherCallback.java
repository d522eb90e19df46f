// Stand-in for the xmw SDK's result callback (see com.xmwsdk.control.XmwMatrix).
package com.xmwsdk.inface;

public interface XmwIDispatcherCallback {
    void onFinished(int code, String data);
}
