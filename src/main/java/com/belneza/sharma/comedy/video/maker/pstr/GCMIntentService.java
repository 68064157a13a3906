/*
 * Receives GCM callbacks for the app. Registration and unregistration ids are forwarded to the
 * server through ServerUtilities. Each incoming message goes to CommonUtilities.displayMessage and
 * is shown as a status bar notification that opens Splash. Registration reuses the name and email
 * that GcmMainClass.getgcm stored, which are null unless getgcm ran in this process.
 */
package com.belneza.sharma.comedy.video.maker.pstr;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.almefen.video.custom.pstr.CommonUtilities;
import com.almefen.video.custom.pstr.GcmMainClass;
import com.almefen.video.custom.pstr.R;
import com.almefen.video.custom.pstr.ServerUtilities;
import com.almefen.video.custom.pstr.Splash;

import java.util.ArrayList;
import java.util.HashMap;

public class GCMIntentService extends GCMBaseIntentService{
	
	@SuppressWarnings("hiding")
	public static final String TAG ="GCMIntentService";
	public static final String ME = null;
	public static final String GCMPlugin = null;
	public static final int DIALOG_DOWNLOAD_JSON_PROGRESS = 0;
	 ArrayList<HashMap<String, Object>> MyArrList ;
	 public ProgressDialog mProgressDialog;
	public GCMIntentService() {
		// Passes the same sender id string that getgcm uses when it calls GCMRegistrar.register.
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	public void onRegistered(Context context, String regId) {
		Log.i(TAG,"Device registered: regId = " + regId);
        // Sends the fresh id together with the statics from getgcm; a later getgcm call sees the
        // id through GCMRegistrar.getRegistrationId.
        ServerUtilities.register(context,GcmMainClass.name, GcmMainClass.email, regId);
	}

	@Override
	public void onUnregistered(Context context, String regId) {
		Log.i(TAG, "Device unregistered");
        
        ServerUtilities.unregister(context, regId);
	}

	@Override
	public void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");
        // The text comes from the "price" extra, not "message"; a missing extra is passed on as
        // null to both the display call and the notification.
        String message = intent.getExtras().getString("price");
		
        CommonUtilities.displayMessage(context, message);
        
        
        sendNotification(message, context);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		
	}

	@Override
	public boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
        // Returning the base result leaves the retry decision to the library.
        return super.onRecoverableError(context, errorId);
	}
	

	public void sendNotification(String mesg,Context mContext)
	{
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id of 0 makes each new message replace the previous notification instead of
		// stacking another one.
		notificationManager.notify(0, new Notification.Builder(mContext).setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(mContext.getString(R.string.app_name)).setContentText(mesg).setWhen(when)
				.setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(mContext, Splash.class), 0)).build());
	}
	
			
}
