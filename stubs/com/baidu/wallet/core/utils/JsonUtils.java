package com.baidu.wallet.core.utils;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the wallet SDK's JSON reader: a JSONObject, a JSONArray or a String as asked,
 * any other class bound by Jackson.
 */
public class JsonUtils {
	private static final ObjectMapper mapper = new ObjectMapper();

	public static Object fromJson(String json, Class<?> clazz) throws JSONException {
		if (clazz == JSONObject.class) {
			return new JSONObject(json);
		}
		if (clazz == JSONArray.class) {
			return new JSONArray(json);
		}
		if (clazz == String.class) {
			return json;
		}
		try {
			return mapper.readValue(json, clazz);
		} catch (IOException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
