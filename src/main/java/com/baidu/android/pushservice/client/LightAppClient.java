/*
 * Client identified only by API key, with an empty app id; toString reports both.
 */
package com.baidu.android.pushservice.client;

public class LightAppClient extends BaseClient {
    public LightAppClient(String apiKey) {
        super(apiKey);
    }

    public String toString() {
        return "LightAppClient [mAppId=" + this.appId + ", mApiKey="
                + this.apiKey + "]";
    }
}
