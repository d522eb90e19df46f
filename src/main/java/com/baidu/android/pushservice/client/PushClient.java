/*
 * Push client identity with a user id that starts empty, while appId starts null here.
 */
package com.baidu.android.pushservice.client;

public class PushClient extends BaseClient {
    public String userId;

    public PushClient() {
        this.userId = "";
    }

    public String toString() {
        return "mPackageName: " + this.packageName + ", mAppId: " + this.appId
                + ", mUserId: " + this.userId;
    }
}
