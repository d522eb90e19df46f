/*
 * Web-app client identified by API key, with an empty app id; toString reports both.
 */
package com.baidu.android.pushservice.client;

public class WebAppClient extends BaseClient {
    public WebAppClient(String apiKey) {
        super(apiKey);
    }

    public String toString() {
        return "WebAppClient [mAppId=" + this.appId + ", mApiKey="
                + this.apiKey + "]";
    }
}
