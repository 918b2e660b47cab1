/*
 * Reads only the "succ" flag of a reset-code response, with false when it is missing. A null input
 * leaves the new result as constructed.
 */
package com.landavia.zbq.json;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetCodeParser extends BaseParser implements JsonHandler {

	@Override
	public JsonResult parse(JSONObject jsonObject) throws JSONException {
		JsonResult result = new JsonResult();
		if (jsonObject != null) {
			result.setSuccess(jsonObject.optBoolean("succ",false));
		}
		return result;
	}

}
