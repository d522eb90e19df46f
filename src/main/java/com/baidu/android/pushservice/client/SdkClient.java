/*
 * Client built from an API key and package name, with an empty app id; toString adds the SDK
 * version.
 */
package com.baidu.android.pushservice.client;

public class SdkClient extends BaseClient {
    public SdkClient(String apiKey, String pkgName) {
        super(apiKey, pkgName);
    }

    public String toString() {
        return "SDKClient [mAppId=" + this.appId + ", mApiKey=" + this.apiKey
                + ", mPkgName=" + this.packageName + ", mSDKVersion="
                + this.sdkVersion + "]";
    }
}
