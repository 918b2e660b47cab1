/*
 * Maps a reply's succ flag and user_id text onto a UserIdResult; a null reply yields one with its
 * default values.
 */
package com.landavia.zbq.json;

import org.json.JSONException;
import org.json.JSONObject;

public class UseIDParser extends BaseParser implements JsonHandler {

	@Override
	public JsonResult parse(JSONObject json) throws JSONException {
		UserIdResult result=new UserIdResult();
		if(json!=null){
			result.setSuccess(json.optBoolean("succ", false));
			result.setID(json.optString("user_id"));
		}
		return result;
	}
}
