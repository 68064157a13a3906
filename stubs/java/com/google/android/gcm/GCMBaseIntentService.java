/* Stand-in for Google's GCM client library: hands GCM's intents to the app's service. */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.*;

public abstract class GCMBaseIntentService extends IntentService {
	private final String senderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = String.join(",", senderIds);
	}

	protected abstract void onRegistered(Context context, String regId);

	protected abstract void onUnregistered(Context context, String regId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		String regId = intent.getStringExtra("registration_id"), error = intent.getStringExtra("error");
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			onMessage(this, intent);
		} else if (regId != null) {
			GCMRegistrar.setRegistrationId(this, regId);
			onRegistered(this, regId);
		} else if (intent.hasExtra("unregistered")) {
			regId = GCMRegistrar.getRegistrationId(this);
			GCMRegistrar.setRegistrationId(this, "");
			onUnregistered(this, regId);
		} else if (!"SERVICE_NOT_AVAILABLE".equals(error)) {
			onError(this, error);
		} else if (onRecoverableError(this, error)) {
			// On SERVICE_NOT_AVAILABLE this stub registers again at once, unlike Google's library,
			// which schedules the retry with exponential backoff.
			GCMRegistrar.register(this, senderIds);
		}
	}
}
