/*
 * Adds a newer version's type, download URL, version, size and description to the base reply's
 * error code and text. The version and the size are kept as unparsed strings.
 */
package com.bridetra.platform.entry;

/**
 * A newer version of the app (request 103).
 */
public class DkNewAppVersionInfo extends com.bridetra.platform.model.ApiResponse {
    /**
     * type is the only numeric field and stays 0 until setType runs; the four string fields stay
     * null until they are set.
     */
    private int type;
    private String apk_url;
    private String apk_version;
    private String apk_size;
    private String description;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_version(String apk_version) {
        this.apk_version = apk_version;
    }

    public String getApk_version() {
        return apk_version;
    }

    public void setApk_size(String apk_size) {
        this.apk_size = apk_size;
    }

    public String getApk_size() {
        return apk_size;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
