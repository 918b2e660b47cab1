/*
 * Contract for turning a parsed response object into a JsonResult or one of its subclasses.
 */
package com.landavia.zbq.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonHandler {

    public JsonResult parse(JSONObject jsonObject) throws JSONException;

}
