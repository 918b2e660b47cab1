/*
 * Sends one request per call for a FunctionOfUrl.Function. getRequestbyGET appends the URL-encoded
 * params to the function's URL after "?", and getRequestbyPOST writes the same encoding as a form
 * body. Both read the whole answer as UTF-8 and pass it, with the function, to JsonParser.parse.
 * HHttp also uses read and copy for its multipart posts.
 */
package com.landavia.zbq.net;

import com.landavia.zbq.json.JsonParser;
import com.landavia.zbq.json.JsonResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;

/**
 * Sends a function's params to its URL and parses the answer with JsonParser.
 */
public class HttpTask {
	private static final int TIMEOUT = 15000;

	public JsonResult getRequestbyGET(FunctionOfUrl.Function function, Map<String, String> params)
			throws IOException, JSONException {
		// An empty map still adds "?", giving a URL that ends in "?".
		HttpURLConnection conn = open(FunctionOfUrl.getURL(function) + "?" + encode(params));
		return JsonParser.parse(read(conn), function);
	}

	public JsonResult getRequestbyPOST(FunctionOfUrl.Function function, Map<String, String> params)
			throws IOException, JSONException {
		HttpURLConnection conn = open(FunctionOfUrl.getURL(function));
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(encode(params).getBytes("UTF-8"));
		out.close();
		return JsonParser.parse(read(conn), function);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/**
	 * Joins pairs with &: {a=1, b="x y"} gives a=1&b=x+y. A null value gives "key=" with nothing
	 * after it, and pairs appear in the map's iteration order.
	 */
	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
			if (entry.getValue() != null) {
				sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	/**
	 * Collects the whole body before decoding it as UTF-8, so a multi-byte character split across
	 * buffer reads still decodes correctly.
	 */
	static String read(HttpURLConnection conn) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(conn.getInputStream(), out);
		conn.disconnect();
		return out.toString("UTF-8");
	}

	/** Copies in to out and closes in. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			// n is how many bytes a read filled, so a short final read writes only those bytes.
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			// Runs even when a write fails; out is left open for the caller.
			in.close();
		}
	}
}
