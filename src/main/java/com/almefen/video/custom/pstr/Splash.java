/*
 * Hands itself to GcmMainClass.getgcm on creation; back opens MoreApps and finishes, so Splash
 * leaves the back stack.
 */
package com.almefen.video.custom.pstr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GcmMainClass.getgcm(this);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MoreApps.class));
		finish();
	}
}
