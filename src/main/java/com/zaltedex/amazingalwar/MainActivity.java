/*
 * Launcher screen whose public methods take the clicked View, as layout click handlers do, and
 * each start one section. It returns no Up intent, so it shows no Up arrow.
 */
package com.zaltedex.amazingalwar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: one button per section of the app.
 */
public class MainActivity extends MenuActivity {

	public void goalwar(View view) {
		Intent intent = new Intent(MainActivity.this, AboutAlwarActivity.class);
		// "alwar" selects the city page, the same page that Up from AboutAlwarMoreActivity returns
		// to.
		intent.putExtra("page", "alwar");
		startActivity(intent);
	}

	public void goattraction(View view) {
		startActivity(new Intent(MainActivity.this, NewAttractionListActivity.class));
	}

	public void gophotos(View view) {
		startActivity(new Intent(MainActivity.this, FullImageActivity.class));
	}

	public void gophone(View view) {
		startActivity(new Intent(MainActivity.this, PhoneCatlist_Activity.class));
	}

	@Override
	Intent getUpIntent() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate, because showScreen sets the content view and installs the
		// action bar.
		showScreen(R.layout.activity_main);
	}
}
