package com.telnelor.network;

import com.telnelor.util.HttpException;
import com.telnelor.util.IoUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request body to the server and returns the response text.
 */
public final class HttpRequester {

	/**
	 * System property naming the host that replaces the server address in every request URL,
	 * e.g. -Dtianzicn.server=127.0.0.1 for the stand-in server; unset, the URLs stand.
	 */
	public static final String SERVER_PROPERTY = "tianzicn.server";

	private static final String SERVER_HOST = "203.0.113.10";

	final ServerType serverType;

	public HttpRequester(ServerType type) {
		serverType = type;
	}

	/**
	 * Read at request time, so the setting may change between requests.
	 */
	public static String resolveUrl(String url) {
		String host = System.getProperty(SERVER_PROPERTY);
		if (url == null || host == null || host.length() == 0) {
			return url;
		}
		// Matches "://host:", so only URLs naming this host with an explicit port are rewritten;
		// port and path are kept.
		return url.replace("://" + SERVER_HOST + ":", "://" + host + ":");
	}

	/**
	 * Posts body as UTF-8 (a null body sends a GET) and returns the response text. A status outside
	 * 2xx or any I/O failure throws HttpException.
	 */
	public String post(String url, String body) throws HttpException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
			// Connecting waits up to 20 s and each read up to 60 s; a timeout surfaces as
			// HttpException.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(60000);
			if (body != null) {
				// Must be set before getOutputStream; writing a body turns the request into a
				// POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				// The body is written and closed before getResponseCode reads the answer.
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				// The message names the url as given, not the rewritten one.
				throw new HttpException(code, "server returned status " + code + " for " + url);
			}
			byte[] data = IoUtils.readAll(conn.getInputStream());
			if (data == null) {
				throw new HttpException(code, "no response from " + url);
			}
			return new String(data, "UTF-8");
		} catch (IOException e) {
			throw new HttpException(e);
		} finally {
			if (conn != null) {
				// Runs on every path, including a thrown HttpException.
				conn.disconnect();
			}
		}
	}
}
