/*
 * Receives coordinates from the attraction detail, prints them, and passes them to any app that
 * handles a geo URI. Up rebuilds the detail intent from the saved position.
 */
package com.zaltedex.amazingalwar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows an attraction's coordinates, sent as "lata" and "langa", and opens them in the device's
 * map app. "page" is the attraction's position, for Up.
 */
public class MapSingleActivity extends MenuActivity {

	double latitude;
	double longitude;
	int pageIndex;

	public void openmap(View view) {
		// String concatenation of the doubles gives, for 27.562 and 76.595, "27.562,76.595". It is
		// used both as the point and as the query, so the map app marks the spot.
		String place = latitude + "," + longitude;
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place)));
	}

	@Override
	Intent getUpIntent() {
		Intent i = new Intent(MapSingleActivity.this, NewAttractionSingleActivity.class);
		i.putExtra("page", pageIndex);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras default to 0, which places the point at 0,0.
		latitude = getIntent().getDoubleExtra("lata", 0);
		longitude = getIntent().getDoubleExtra("langa", 0);
		pageIndex = getIntent().getIntExtra("page", 0);
		showScreen(R.layout.map_single);

		TextView coordinates = (TextView) findViewById(R.id.coordinates);
		// The string resource formats both doubles. With the values above, it reads as two
		// labelled lines.
		coordinates.setText(getString(R.string.map_coordinates, latitude, longitude));
	}
}
