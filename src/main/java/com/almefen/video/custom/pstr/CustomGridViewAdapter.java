/*
 * Fills each grid cell with a RecordName's app name and a logo fetched from its URL on an
 * AsyncTask. The image's tag holds the URL being shown or loaded. A reused cell with the same logo
 * skips the reload, and a download that finishes after its cell was reused is dropped.
 */
package com.almefen.video.custom.pstr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter<RecordName> {

	public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<RecordName> data) {
		super(context, layoutResourceId, R.id.item_text, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.item_text)).setText(getItem(position).getAppName());
		ImageView image = row.findViewById(R.id.item_image);
		String logo = getItem(position).getLogo();
		if (logo.equals(image.getTag())) return row;
		image.setTag(logo);
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... url) {
				try (InputStream in = new URL(url[0]).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (!logo.equals(image.getTag())) return;
				image.setImageBitmap(bitmap);
				// On failure the image is cleared and the tag dropped, so the next getView for
				// this cell tries the download again.
				if (bitmap == null) image.setTag(null);
			}
		}.execute(logo);
		return row;
	}
}
