/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection. Text fields are written first,
 * then each file part is streamed from disk, then the closing boundary. The answer is read back
 * with HttpTask.read.
 */
package com.landavia.zbq.net;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HHttp {
	/**
	 * Must not occur inside any field value or file, since it marks where each part ends.
	 */
	private static final String BOUNDARY = "----zbqFormBoundary7MA4YWxkTrZu0gW";

	/**
	 * Posts the params and files as one multipart/form-data request; the answer's text, or null
	 * when the request fails.
	 */
	public static String postForParamsList(String url, Map<String, String> params, FormFile[] formFiles) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// A null value is sent as an empty field rather than as the text "null".
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
			}
			if (formFiles != null) {
				for (FormFile formFile : formFiles) {
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
							+ formFile.getParameterName() + "\"; filename=\"" + formFile.getFileName()
							+ "\"\r\nContent-Type: " + formFile.getContentType() + "\r\n\r\n").getBytes("UTF-8"));
					// copy closes the file stream itself after writing it.
					HttpTask.copy(new FileInputStream(formFile.getFile()), out);
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The closing delimiter, with its trailing "--", ends the multipart body as the format
			// requires.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			return HttpTask.read(conn);
		} catch (IOException e) {
			Log.w("HHttp", "post failed: " + url, e);
			return null;
		}
	}
}
