/*
 * Posts a form-encoded body to a URL and reads the whole reply as text. Any I/O failure, including
 * an error status that makes getInputStream throw, is returned as null.
 */
package com.connect.service;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpRequest {
	public static final String POST = "POST";

	/** Sends the parameters to the URL; returns the response body, or null when the request fails. */
	public static String Request(String url, HttpParameter params, String method) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(params.encode().getBytes("UTF-8"));
			out.close();
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token; an empty reply has no token and gives the empty string.
			Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			String body = in.hasNext() ? in.next() : "";
			in.close();
			return body;
		} catch (IOException e) {
			return null;
		}
	}
}
