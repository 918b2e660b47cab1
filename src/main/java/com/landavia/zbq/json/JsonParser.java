/*
 * Turns a raw response string into a result object. It first parses the string to a JSONObject,
 * then chooses a parser by the Function value given. Each helper builds a new parser per call and
 * casts the result to the subclass that the parser returns. The dispatch method is synchronized on
 * the class, so callers on different threads parse one at a time.
 */
package com.landavia.zbq.json;

import com.landavia.zbq.net.FunctionOfUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	public static synchronized JsonResult parse(String response,
			FunctionOfUrl.Function func) throws JSONException {
		JsonResult jsonResult = null;
		// Text that is not valid JSON throws here, before any parser runs.
		JSONObject jsonObject = new JSONObject(response);
		switch (func) {
		case GET_TYPE:
			jsonResult = getProType(jsonObject);
			break;
		case GET_CODE:
			jsonResult = getCode(jsonObject);
			break;
		case GET_PRODUCT:
			jsonResult = getProductInfo(jsonObject);
			break;
		case RESET_CODE:
			jsonResult = resetCode(jsonObject);
			break;
		case GET_USERID:
			jsonResult = getUserid(jsonObject);
			break;
		case GET_PRODUCTINFO_BY_QRCODE:
			jsonResult = getProductionByQrcode(jsonObject);
			break;

		case OUT_BY_APP:
			jsonResult = outByApp(jsonObject);
			break;
		// Functions with no case fall through and return null, so callers must handle a null
		// result.
		default:
			break;
		}
		return jsonResult;
	}
	public static JsonResult resetCode(JSONObject jsonObject) throws JSONException {
		ResetCodeParser handler = new ResetCodeParser();
		return handler.parse(jsonObject);
	}
	public static JsonResult outByApp(JSONObject jsonObject) throws JSONException {
		OutByAppParser handler = new OutByAppParser();
		return handler.parse(jsonObject);
	}
	public static UserIdResult getUserid(JSONObject jsonObject) throws JSONException {
		UseIDParser handler = new UseIDParser();
		// The cast relies on UseIDParser returning a UserIdResult; any other type would throw
		// ClassCastException.
		return (UserIdResult) handler.parse(jsonObject);
	}
	public static ScanInfoResult getProductionByQrcode(JSONObject jsonObject) throws JSONException {
		ScanInfoParser handler = new ScanInfoParser();
		return (ScanInfoResult) handler.parse(jsonObject);
	}
	public static TypeParser.TypeResult getProType(JSONObject jsonObject) throws JSONException {
		TypeParser handler = new TypeParser();
		// As above, the cast relies on TypeParser building its inner TypeResult.
		return (TypeParser.TypeResult) handler.parse(jsonObject);
	}
	public static JsonResult getCode(JSONObject jsonObject) throws JSONException {
		CodeParser handler = new CodeParser();
		return handler.parse(jsonObject);
	}
	public static ProductParser.ProductResult getProductInfo(JSONObject jsonObject) throws JSONException {

		ProductParser handler = new ProductParser();
		return (ProductParser.ProductResult) handler.parse(jsonObject);
	}
}
