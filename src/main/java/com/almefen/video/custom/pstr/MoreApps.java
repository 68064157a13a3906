/*
 * Shows an animated exit prompt with two image buttons over a grid of other apps fetched as JSON
 * from a remote endpoint. onCreate wires the views and starts LoadImages only when a network is
 * connected. LoadImages shows a progress bar, downloads and parses the list into the static
 * records field on a background thread, then builds the grid adapter on the UI thread. Tapping a
 * grid cell opens that record's link. The back key is ignored, so the two buttons are the only way
 * out.
 */
package com.almefen.video.custom.pstr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener{

	CustomGridViewAdapter customGridAdapter;
	GridView gridView;
	// Images JSONArray
    JSONArray images = null;
 // Creating JSON Parser object
 	JSONParser jParser = new JSONParser();
	public static final String TAG_ARRAY = "frontlink";
	 /**
	  * Static, so it outlives the activity and is shared by the grid click handler and LoadImages;
	  * it stays null until a download returns the frontlink array.
	  */
	 static ArrayList<RecordName> records= null;
	 ProgressBar googleProgress;
	
	ImageView iv_no,iv_yes ;
	TextView myText;

	Animation myAnimation;
     
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.moreapps);
			
			
			myAnimation = AnimationUtils.loadAnimation(this,
					R.anim.myanimation);
			
			myText = findViewById(R.id.tv_exitmsg);
			myText.startAnimation(myAnimation);
			
			gridView = findViewById(R.id.gridView1);
			googleProgress = findViewById(R.id.google_progress);
			SettingUI.settingProgressbar(googleProgress);
			iv_no = findViewById(R.id.iv_no);
			iv_yes = findViewById(R.id.iv_yes);
			
			
			iv_no.setOnClickListener(this);
			iv_yes.setOnClickListener(this);
			
			
			
			if (isNetworkAvailable()) {
				new LoadImages().execute();
			}
			else{
				Toast.makeText(MoreApps.this,"Check your Internet connection! try again", Toast.LENGTH_LONG).show();
			}
			
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    public void onItemClick(AdapterView<?> parent,View v, int position, long id)
			    {  
			    	// Records with an empty link are ignored; grid positions line up with records
			    	// because the adapter is built from this same list.
			    	if ( records.get(position).getLink().length()!=0){
			    	// With component and selector cleared, the system resolves only on action,
			    	// data and the browsable category, so an http link opens in whatever app
			    	// handles it, such as a browser.
			    	Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(records.get(position).getLink()));
			    	goToMarket.addCategory(Intent.CATEGORY_BROWSABLE);
			    	goToMarket.setComponent(null);
			    	goToMarket.setSelector(null);
			         startActivity(goToMarket);
			             }
			         }
			    });
			
		}
	 
	 /**
	  * The empty override swallows the back key, leaving iv_no and iv_yes as the only exits.
	  */
	 @Override
	public void onBackPressed() {
		
	}
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
	public void onClick(View v) {
		
		// iv_no opens Splash and closes this screen; iv_yes only closes it.
		if (v.getId() == R.id.iv_no)
		{
			Intent i = new Intent(getApplicationContext(), Splash.class);
					startActivity(i);
			   finish();
		}
		
		if (v.getId() == R.id.iv_yes)
		{
			
			finish();
			
		}
		
	}
	 
	 
	 //LoadImages class to get the more-apps list using json url
	class LoadImages extends AsyncTask<String, String, String>
		{

			@Override
			protected void onPreExecute() {
				googleProgress.setVisibility(View.VISIBLE);
			}
			
			protected String doInBackground(String... args){
				// Getting JSON from URL
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
			        
				 params.add(new BasicNameValuePair("categoryName","Voice Lock HV"));
			        JSONObject json = jParser.makeHttpRequest("http://moreapps.example/Moreapps/json.php", "GET", params);
			        try {
								        	      				
			        	// Getting Array of images
			        	images = json.getJSONArray(TAG_ARRAY);
			            // A new list replaces records only after the array is found, so a failed
			            // request keeps the previous list. A bad entry ends the loop early: if the
			            // third object lacks link_path, records keeps the first two.
			            records = new ArrayList<RecordName>();
			            for (int i=0; i < images.length(); i++) {
			            	JSONObject catObj= (JSONObject) images.get(i);
			            	

			            	
			            	RecordName currentRecord = new RecordName();
			            	currentRecord.setLogo(catObj.getString("logo"));
			            	currentRecord.setAppName(catObj.getString("app_name"));
			            	currentRecord.setLink(catObj.getString("link_path"));
			            	
			            	records.add(currentRecord);
			            }				            
			        } catch (Exception e) {
			        	Log.d("Exception", e.toString());				            
			        } 
			        // The return value is unused; onPostExecute reads records instead.
			        return null;
		  }
			@Override
			protected void onPostExecute(String result) {
				googleProgress.setVisibility(View.GONE);
				try {
					// The adapter is set only when at least one record exists; the catch also
					// absorbs records still being null when no download has ever returned the
					// array.
					if (records.size() != 0) {
						customGridAdapter = new CustomGridViewAdapter(
								getApplicationContext(), R.layout.row_grid,
								records);
						gridView.setAdapter(customGridAdapter);
					}
				} catch (Exception e) {

				}
			
			}
		
	 }
}
