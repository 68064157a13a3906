/* Stand-in for Google's GCM client library, which no registry serves: plays GCM on this device. */
package com.google.android.gcm;

import android.content.*;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.UUID;

public final class GCMRegistrar {

	public static void checkDevice(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) throw new UnsupportedOperationException("Device must be at least API Level 8");
	}

	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			if (Arrays.asList(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
					.requestedPermissions).contains(permission)) return;
		} catch (Exception e) {
		}
		throw new IllegalStateException("Application does not request permission " + permission);
	}

	/**
	 * Unlike the GCM library, which asks Google's servers, this stub derives a fixed id from
	 * package and sender ids and starts the app's GCMIntentService with it.
	 */
	public static void register(Context context, String senderIds) {
		String regId = UUID.nameUUIDFromBytes((context.getPackageName() + senderIds).getBytes()).toString();
		context.startService(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", regId)
				.setClassName(context, context.getPackageName() + ".GCMIntentService"));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString("regId", regId).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean("onServer", flag).commit();
	}
}
