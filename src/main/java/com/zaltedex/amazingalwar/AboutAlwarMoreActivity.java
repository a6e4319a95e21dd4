/*
 * Shows an Alwar topic layout chosen in onCreate from the launching intent's "page" extra, and
 * lets each topic button open a further instance of itself with another page key, so topics pile
 * up on the back stack. Menu items reach the store search, the feedback mail and the about page in
 * AboutAlwarActivity. Up resets the task to AboutAlwarActivity with page "alwar" instead of
 * returning to MainActivity. A Google Analytics screen view is sent on each onCreate.
 */
package com.zaltedex.amazingalwar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Same page-to-layout mapping as AboutAlwarActivity. It differs in where Up goes.
 */
public class AboutAlwarMoreActivity extends AppCompatActivity {

	/**
	 * Assigned in onCreate from the current layout and made the support action bar.
	 */
	Toolbar toolbar;

	/**
	 * Opens AboutAlwarActivity with page "about", mapped to about_us there, whose buttons it
	 * handles.
	 */
	public void goabout() {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarActivity.class);
		intent.putExtra("page", "about");
		startActivity(intent);
	}

	/**
	 * Starts another instance of this class instead of reusing the current one, so Back walks
	 * through each topic viewed.
	 */
	public void goalwaragri(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarMoreActivity.class);
		intent.putExtra("page", "agri");
		startActivity(intent);

	}

	public void goalwargeo(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarMoreActivity.class);
		intent.putExtra("page", "geo");
		startActivity(intent);
	}

	public void goalwarhistory(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarMoreActivity.class);
		intent.putExtra("page", "history");
		startActivity(intent);

	}

	/**
	 * Opens the attraction list, as AboutAlwarActivity does.
	 */
	public void goattraction(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				NewAttractionListActivity.class);
		startActivity(intent);
	}

	public void goconti(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarMoreActivity.class);
		intent.putExtra("page", "const");
		startActivity(intent);
	}

	public void gofesti(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarMoreActivity.class);
		intent.putExtra("page", "festi");
		startActivity(intent);
	}

	/**
	 * Clears the whole task and opens MainActivity without a transition, so Back from there exits
	 * instead of returning here.
	 */
	public void gohome(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	public void gointro(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarMoreActivity.class);
		intent.putExtra("page", "intro");
		startActivity(intent);
	}

	public void golocation(View view) {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarMoreActivity.class);
		intent.putExtra("page", "location");
		startActivity(intent);
	}

	public void openMarketApps() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=pub:sample_publisher"));
		try {
			startActivity(i);
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "There is no app store installed.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Up target. CLEAR_TASK with NEW_TASK removes every stacked topic instance, leaving
	 * AboutAlwarActivity with page "alwar", which maps to about_alwar, as the task's only entry.
	 */
	public void returnToAlwar() {
		Intent intent = new Intent(AboutAlwarMoreActivity.this,
				AboutAlwarActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("page", "alwar");
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen name joins app_name and the simple class name, so hits from this screen are
		// told apart from those of AboutAlwarActivity.
		Tracker tracker = GoogleAnalytics.getInstance(AboutAlwarMoreActivity.this).newTracker(R.xml.tracker_config);
		tracker.setScreenName(getResources().getString(R.string.app_name) + " : "
				+ getClass().getSimpleName());
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		// getExtras() must be non-null and hold "page"; every intent in the two About activities
		// that targets this class sets it. Unknown keys fall to the final else and show
		// about_alwar.
		String content = getIntent().getExtras().getString("page");
		if (content.equals("alwar")) {
			setContentView(R.layout.about_alwar);
		} else if (content.equals("history")) {
			setContentView(R.layout.about_alwar_history);
		} else if (content.equals("geo")) {
			setContentView(R.layout.about_alwar_geo);
		} else if (content.equals("agri")) {
			setContentView(R.layout.about_alwar_agriculture);
		} else if (content.equals("const")) {
			setContentView(R.layout.about_alwar_constituencies);
		} else if (content.equals("festi")) {
			setContentView(R.layout.about_alwar_festivals);
		} else if (content.equals("intro")) {
			setContentView(R.layout.about_alwar);
		} else if (content.equals("location")) {
			setContentView(R.layout.about_alwar_location_area);
		} else if (content.equals("about")) {
			setContentView(R.layout.about_us);
		} else {
			setContentView(R.layout.about_alwar);
		}
		// Looked up only after setContentView, so each possible layout must contain a Toolbar with
		// id toolbar.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for the four ids handled here; anything else takes the superclass's answer.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.apps:
			openMarketApps();
			break;
		case R.id.contact:
			sendmaila();
			break;
		case R.id.about:
			goabout();
			break;
		case android.R.id.home:
			returnToAlwar();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Menu-only feedback sender: a prefilled recipient, a subject built from app_name and body
	 * text go to a chooser of message/rfc822 apps, and a failed start shows a toast.
	 */
	public void sendmaila() {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "feedback@mail.example" });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Feedback from " + getString(R.string.app_name));
		emailIntent.putExtra(Intent.EXTRA_TEXT,
				"Please write your feedback here.......");
		try {
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(AboutAlwarMoreActivity.this,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
