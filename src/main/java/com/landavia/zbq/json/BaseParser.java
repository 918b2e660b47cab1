package com.landavia.zbq.json;

import org.json.JSONObject;

public class BaseParser {

	/**
	 * The value under key as text, or fallback when the key is absent.
	 */
	protected String optString(JSONObject json, String key, String fallback) {
		return json.optString(key, fallback);
	}
}
