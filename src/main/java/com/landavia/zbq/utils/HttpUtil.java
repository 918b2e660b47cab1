/*
 * Sends GET requests through a single client shared by every caller; the handler receives the
 * response.
 */
package com.landavia.zbq.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class HttpUtil {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, AsyncHttpResponseHandler handler) {
		client.get(url, handler);
	}
}
