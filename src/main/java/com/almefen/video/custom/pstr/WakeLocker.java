/*
 * Keeps one static wake lock that turns the screen on and keeps it fully lit from acquire until
 * release.
 */
package com.almefen.video.custom.pstr;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "pstr:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		// Calling release with nothing held does nothing.
		if (wakeLock != null) wakeLock.release();
		wakeLock = null;
	}
}
