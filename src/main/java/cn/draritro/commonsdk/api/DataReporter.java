package cn.draritro.commonsdk.api;

import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;

/**
 * ApiClient under the name one adapter reports role data through.
 */
public class DataReporter extends ApiClient {
    private static DataReporter instance;

    private DataReporter(Context context) {
        super(context);
    }

    public static synchronized DataReporter getInstance(Context context) {
        if (instance == null) {
            instance = new DataReporter(context);
        }
        instance.setContext(context);
        return instance;
    }

    public void reportData(String uid, CommonSdkExtendData data, String onlineSeconds, String channel) {
        submitExtendData(uid, data, onlineSeconds, channel);
    }
}
