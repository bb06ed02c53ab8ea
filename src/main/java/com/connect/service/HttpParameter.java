/*
 * Collects named string values and turns them into a URL-encoded form body, which HttpRequest
 * writes as its request content.
 */
package com.connect.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParameter {
	/**
	 * LinkedHashMap keeps insertion order in the body, and setting a name again replaces its value
	 * in place; with no parameters, encode gives an empty string.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void setParam(String name, String value) {
		params.put(name, value);
	}

	/** The parameters as a form body (application/x-www-form-urlencoded, UTF-8). */
	String encode() throws UnsupportedEncodingException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return body.toString();
	}
}
