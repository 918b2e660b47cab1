/*
 * Central place for server and WeChat OAuth endpoint addresses, with getURL mapping each request
 * kind in the Function enum to the address it is sent to.
 */
package com.landavia.zbq.net;

public class FunctionOfUrl {

	public static final String GET_BASE_URL = "http://api.service.example/api/Default.aspx";
	public static final String BASE_URL = "http://app.service.example/api/app/index.aspx";
	public static final String DOWN_APP_URL = "http://download.service.example/download/?cid=";
	public enum Function {
		GET_TYPE,
		GET_TOPIC,
		GET_CODE,
		SEND_PRODUCT,
		GET_PRODUCT,
		RESET_CODE,
		GET_USERID,
		GET_PRODUCTINFO_BY_QRCODE,
		OUT_BY_APP
	}
	public static final String GET_WX_TOKEN_URL="https://api.weixin.qq.com/sns/oauth2/access_token";
	public static final String GET_USERINFO_URL="https://api.weixin.qq.com/sns/userinfo";
	public static final String GET_REFRESH_TOKEN_URL="https://api.weixin.qq.com/sns/oauth2/refresh_token";
	/**
	 * Every current constant falls through to GET_BASE_URL; the empty string is returned only for
	 * a constant absent from the switch, and a null argument throws NullPointerException.
	 */
	public static String getURL(Function function) {
		switch (function) {
			case GET_TYPE:
			case GET_TOPIC:
			case GET_CODE:
			case SEND_PRODUCT:
			case GET_PRODUCT:
			case RESET_CODE:
			case GET_USERID:
			case GET_PRODUCTINFO_BY_QRCODE:
			case OUT_BY_APP:
				return GET_BASE_URL;
		}
		return "";
	}
	
}
