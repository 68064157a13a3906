/*
 * Gathers the Google account email, app name, package name, SIM country, device id and screen size
 * into static fields, then sets up GCM push registration. getgcm is the single entry point. When
 * offline it shows an alert and stops. Otherwise it gathers the data, registers a receiver for
 * display broadcasts, and either asks GCM for a registration id or posts an existing id to the
 * server. GCMIntentService later reads the static name and email when a new id arrives, so getgcm
 * must run first.
 */
package com.almefen.video.custom.pstr;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gcm.GCMRegistrar;

public class GcmMainClass {
	public static String name , email , acc_type,track_country ;
	  public static String DeviceId,package_name;
	private static int screenWidth, screenHeight;
	static Context mContext;
	static ConnectionDetector cd;
	static AlertDialogManager alert = new AlertDialogManager();
	 static AsyncTask<Void, Void, Void> mRegisterTask;
	Boolean isInternetPresent = false;
	String msg = "Mobile data is disabled. Connect to Wi-fi network instead, or enable mobile data and try again.";
	/**
     * Receiving GCM push notification
     * */
    private static final BroadcastReceiver mHandleMessageReceiver =  new BroadcastReceiver() {
    	
        // Takes and at once releases a wake lock through the static mContext, which getgcm assigns
        // before this receiver is registered.
        @Override
        public void onReceive(Context context, Intent intent) {
        	
        	String newMessage = intent.getExtras().getString("message");
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(mContext);

            // Releasing wake lock
            WakeLocker.release();
        }
    };
	
	public static void getgcm(Context c) {
		
		cd = new ConnectionDetector(c);
		// Stored statically for the receiver's wake lock call; each call to getgcm replaces it.
		mContext=c;
		// Check if Internet present
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(
					c,
					"Internet Connection Error",
					"Please connect to working Internet connection",
					false);
			
		}else{
		 // Each Google account overwrites email and acc_type, so with two accounts the later one
		 // in the array wins; with none they keep their previous values, null on a first run.
		 Account[] accounts = AccountManager.get(c).getAccountsByType("com.google");
				    for (Account account : accounts) {
				    	
				        
				    	email = account.name;
				        acc_type = account.type;
	                    	Log.i("Email ID:-", email);
				    }
				    name = c.getResources().getString(R.string.app_name);
					Log.i("APP Name:-", name);
					
					  package_name=c.getApplicationContext().getPackageName();
					Log.i("Pakage Name:-", package_name);
					TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
					
				    track_country = tm.getSimCountryIso();
					Log.i("Country Code:-", track_country);
				    
				    // Holds the telephony device id, or "not available" when the platform returns
				    // null.
				    DeviceId = getDeviceID(tm);
					Log.i("DEVICE ID:-", DeviceId);
					
					
					
					
					WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
				    Display display = wm.getDefaultDisplay();
				    // Raw default-display size, used only for the log lines below.
				    screenWidth = display.getWidth();
				    screenHeight = display.getHeight();
				   
				    Log.i("Screen Width:-",String.valueOf(screenWidth));
				    Log.i("Screen Height:-",String.valueOf(screenHeight));
				    // Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(c);
		GCMRegistrar.checkManifest(c);
		// Registered on every online call, after the GCM dependency checks pass, so display
		// broadcasts reach the wake-lock receiver.
		c.registerReceiver(mHandleMessageReceiver,new IntentFilter("com.frontlink.DISPLAY_MESSAGE"));
        // Get GCM registration id
        final String regId = GCMRegistrar.getRegistrationId(c);
        // Check if regid already presents
        if (regId.equals("")) {
            // Registration is not present, register now with GCM
        	
            GCMRegistrar.register(c, "YOUR_GCM_SENDER_ID");
        } else {
            // Device is already registered on GCM
            if (GCMRegistrar.isRegisteredOnServer(c)) {
                // Skips registration.
            } else {
                // Try to register again, but not in the UI thread.
                mRegisterTask = new AsyncTask<Void, Void, Void>() {

                    // Covers the case where GCM already issued an id but the server has no record
                    // of it; a brand-new id reaches the server through
                    // GCMIntentService.onRegistered instead.
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Register on our server
                        ServerUtilities.register(c, name, email, regId);
                        // The result is unused; success or failure is left to ServerUtilities.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Clearing the reference marks that no server registration is in flight.
                        mRegisterTask = null;
                    }

                };

                // execute AsyncTask
                mRegisterTask.execute(null, null, null);
            }
        }
		}
	}
	
	
	
	
	
	
	/**
	 * Substitutes "not available" for a null id; every branch of the phone-type switch returns
	 * that same value, so GSM, CDMA, none and unknown types give identical results.
	 */
	private static String getDeviceID(TelephonyManager telephonyManager) {

		String id = telephonyManager.getDeviceId();
		if (id == null) {
			id = "not available";
		}

		switch (telephonyManager.getPhoneType()) {
		case TelephonyManager.PHONE_TYPE_NONE:
			return id;

		case TelephonyManager.PHONE_TYPE_GSM:
			return id;

		case TelephonyManager.PHONE_TYPE_CDMA:
			return id;

		default:
			return id;
		}
	}

	

}
