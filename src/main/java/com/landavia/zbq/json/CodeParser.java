/*
 * Reads a code response: "succ" and "msg" from the top level, then "result", which holds JSON as a
 * string and supplies companyid, randomCode and companyname. A null input returns a fresh
 * JsonResult with none of these set.
 */
package com.landavia.zbq.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeParser extends BaseParser implements JsonHandler {

	@Override
	public JsonResult parse(JSONObject jsonObject) throws JSONException {
		JsonResult result = new JsonResult();
		if (jsonObject != null) {
			result.setSuccess(jsonObject.optBoolean("succ", false));
			result.setMessage(jsonObject.optString("msg"));
			String jsonStr = jsonObject.optString("result");
			if (!TextUtils.isEmpty(jsonStr)) {
				// The payload is parsed a second time from text, so malformed content throws
				// JSONException out of parse.
				JSONObject jobj = new JSONObject(jsonStr);
				result.setCompanyid(jobj.optString("companyid"));
				result.setCode(jobj.optString("randomCode"));
				result.setCompany(jobj.optString("companyname"));
			}
			
		}
		return result;
	}

}
