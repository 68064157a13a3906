/*
 * Sends form-encoded parameters in the query string for GET or the body for POST, and parses the
 * whole reply as one JSON object; any failure yields null.
 */
package com.almefen.video.custom.pstr;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONParser {
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			String query = "";
			for (NameValuePair p : params) {
				// Values are URL-encoded, names are not: (name, a b) and (email, x@y) give
				// name=a+b&email=x%40y.
				query += (query.isEmpty() ? "" : "&") + p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(method.equals("GET") ? url + "?" + query : url).openConnection();
			if (method.equals("POST")) {
				conn.setDoOutput(true);
				conn.getOutputStream().write(query.getBytes("UTF-8"));
			}
			return new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			return null;
		}
	}
}
