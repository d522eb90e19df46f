/*
 * Holds the identity shared by the client kinds: app id, package name, API key and SDK version,
 * with getters for all four and setters for all but the API key, which only a constructor sets.
 */
package com.baidu.android.pushservice.client;

public class BaseClient {
    protected String appId;
    protected String packageName;
    protected String apiKey;
    protected int sdkVersion;

    public BaseClient() {
    }

    public BaseClient(String apiKey) {
        this.apiKey = apiKey;
        // The API-key constructors start appId as an empty string; the no-argument constructor
        // leaves it null.
        this.appId = "";
    }

    public BaseClient(String apiKey, String pkgName) {
        this(apiKey);
        this.packageName = pkgName;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getSdkVersion() {
        return this.sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
