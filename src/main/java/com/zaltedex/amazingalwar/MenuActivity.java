/*
 * Base for the app's screens. Subclasses call showScreen from onCreate, which sets the layout,
 * sends one screen-view hit named after the app and the concrete class, and installs the layout's
 * toolbar. The options menu then sends Up wherever getUpIntent points, and otherwise opens the
 * about page, a store search or a mail chooser. When no app can handle an intent, it shows a toast
 * instead. The toolbar field is set only by showScreen, so it stays null until that call.
 */
package com.zaltedex.amazingalwar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * What MainActivity and the list and map screens share: the screen view sent to the tracker, the
 * toolbar as action bar and the options menu (apps, contact, about and Up), as every other screen
 * has them.
 */
abstract class MenuActivity extends AppCompatActivity {

	Toolbar toolbar;

	/**
	 * Where the toolbar's Up arrow leads; null hides the arrow.
	 */
	abstract Intent getUpIntent();

	/**
	 * Shows the layout, which must hold a view with id toolbar, and sends the screen view.
	 */
	void showScreen(int layoutId) {
		setContentView(layoutId);

		// A new tracker is built from the XML config on every showScreen call, so each screen
		// start sends exactly one hit.
		Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
		// With the app name "Amazing Alwar" and MapSingleActivity, the screen name is "Amazing
		// Alwar : MapSingleActivity".
		tracker.setScreenName(getResources().getString(R.string.app_name) + " : "
				+ getClass().getSimpleName());
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getUpIntent is called here only to decide whether the arrow shows. The home case calls
		// it again for the intent it starts, so each call builds a fresh intent.
		getSupportActionBar().setDisplayHomeAsUpEnabled(getUpIntent() != null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			startActivity(getUpIntent());
			return true;
		case R.id.about:
			Intent aboutActivity = new Intent(this, AboutAlwarActivity.class);
			aboutActivity.putExtra("page", "about");
			startActivity(aboutActivity);
			return true;
		case R.id.contact:
			sendmaila();
			return true;
		case R.id.apps:
			// startActivity throws ActivityNotFoundException when nothing handles the market
			// scheme; the catch turns that into a toast.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:sample_publisher")));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "There is no app store installed.",
						Toast.LENGTH_SHORT).show();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Sends feedback through a chooser. The message/rfc822 type limits the choices to apps that
	 * take mail.
	 */
	public void sendmaila() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mailhost.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
		i.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
		try {
			// The chooser lists the apps that handle the intent. When there are none, the
			// exception becomes a toast.
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
