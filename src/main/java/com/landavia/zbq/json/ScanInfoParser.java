/*
 * Parses a scan lookup into a ScanInfoResult. "succ" and "msg" are copied from the top level.
 * "products" is then read as JSON array text, and each element becomes a ScanEntity, kept in array
 * order. An empty or missing "products" leaves the result's list unset.
 */
package com.landavia.zbq.json;

import android.text.TextUtils;

import com.landavia.zbq.entity.ScanEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanInfoParser extends BaseParser implements JsonHandler {

	@Override
	public JsonResult parse(JSONObject jsonObject) throws JSONException {
		ScanInfoResult result = new ScanInfoResult();
		if (jsonObject != null ) {
			result.setSuccess(jsonObject.optBoolean("succ", false));
			result.setMessage(jsonObject.optString("msg"));
			String jsonStr = jsonObject.optString("products");
			if (!TextUtils.isEmpty(jsonStr)) {
				// The array arrives as a string and is parsed again, so malformed text throws
				// JSONException.
				JSONArray jobjarray = new JSONArray(jsonStr);
				ScanEntity scan;
				ArrayList<ScanEntity> list = new ArrayList<ScanEntity>();
				JSONObject object;
				for (int i = 0; i < jobjarray.length(); i++) {
					scan = new ScanEntity();
					// The cast throws ClassCastException if an element is not a JSON object.
					object = (JSONObject) jobjarray.get(i);
					scan.setName(object.optString("Name"));
					scan.setHomeImg(object.optString("HomeImg"));
					// A missing price becomes NaN, the optDouble default.
					scan.setDiscountPrice(object.optDouble("DiscountPrice"));
					scan.setID(object.optString("ID"));
					scan.setQrcode(object.optString("qrcode"));
					scan.setOutAble(object.optBoolean("OutAble"));
					scan.setOutState(object.optString("OutState"));
					list.add(scan);
				}
				// The list is set only when "products" is non-empty text. An empty array still
				// gives an empty list.
				result.setList(list);
			}
		}
		return result;
	}

}
