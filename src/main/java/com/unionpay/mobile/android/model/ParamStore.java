/*
 * Stores values of any type under string keys in a HashMap. Values are read back only as
 * JSONObjects.
 */
package com.unionpay.mobile.android.model;

import java.util.HashMap;

import org.json.JSONObject;

public final class ParamStore implements ParamHolder {
    private HashMap<String, Object> dataMap;

    public ParamStore() {
        this.dataMap = new HashMap<String, Object>();
    }

    /**
     * Returns null when the key is absent, mapped to null, or mapped to a non-JSONObject value.
     */
    public final JSONObject getJsonObject(final String key) {
        final Object value = this.dataMap.get(key);
        JSONObject jsonObject = null;
        if (value != null && value instanceof JSONObject) {
            jsonObject = (JSONObject)value;
        }
        return jsonObject;
    }

    /**
     * Replaces any earlier value stored under the same key.
     */
    public final void putValue(final String key, final Object value) {
        this.dataMap.put(key, value);
    }
}
