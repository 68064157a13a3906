/*
 * Posts a GCM registration id to the server's register or unregister script through JSONParser,
 * with name and email on register, and keeps GCMRegistrar's on-server flag in step.
 */
package com.almefen.video.custom.pstr;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ServerUtilities {
	static final String SERVER_URL = "http://moreapps.example/gcm/";

	public static void register(Context context, String name, String email, String regId) {
		// A null result, from a failed request or a non-JSON body, leaves the flag unchanged.
		if (new JSONParser().makeHttpRequest(SERVER_URL + "register.php", "POST", Arrays.<NameValuePair>asList(
				new BasicNameValuePair("name", name), new BasicNameValuePair("email", email),
				new BasicNameValuePair("regId", regId))) != null) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
	}

	public static void unregister(Context context, String regId) {
		new JSONParser().makeHttpRequest(SERVER_URL + "unregister.php", "POST",
				Arrays.<NameValuePair>asList(new BasicNameValuePair("regId", regId)));
		// The flag is cleared even if the request failed.
		GCMRegistrar.setRegisteredOnServer(context, false);
	}
}
