/*
 * Broadcasts a text to receivers of the com.frontlink.DISPLAY_MESSAGE action, carried in the
 * message extra.
 */
package com.almefen.video.custom.pstr;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
	public static void displayMessage(Context context, String message) {
		context.sendBroadcast(new Intent("com.frontlink.DISPLAY_MESSAGE").putExtra("message", message));
	}
}
