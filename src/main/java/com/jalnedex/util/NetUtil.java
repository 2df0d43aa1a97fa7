/*
 * Sends a form-encoded HTTP POST and returns the whole response body as a UTF-8 string. The
 * parameters are URL-encoded in list order, joined with '&' and written as the request body, then
 * the response stream is read to its end in 1 KB chunks.
 */
package com.jalnedex.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class NetUtil {
	public static String getHttpRespByPost(String url, List<NameValuePair> params)
			throws IOException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair param : params) {
			// The separator goes before every pair except the first, so an empty list sends an
			// empty body.
			if (body.length() > 0) {
				body.append('&');
			}
			// Encoding both parts keeps '&' or '=' inside a value from splitting the pair, for
			// example data "boom & bust" becomes data=boom+%26+bust. A null name or value throws
			// NullPointerException.
			body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
		// getInputStream completes the request and throws IOException for an error status (400 and
		// above), so a failed call reaches the caller as an exception.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream resp = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		// read returns -1 at end of stream, and only n bytes are copied each time because the last
		// chunk may fill buf only partly.
		for (int n; (n = in.read(buf)) != -1;) {
			resp.write(buf, 0, n);
		}
		in.close();
		return resp.toString("UTF-8");
	}
}
