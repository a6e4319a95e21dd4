/*
 * Shows one of several Alwar information layouts, picked in onCreate from the "page" string extra
 * of the launching intent, and sends button taps and menu items to other screens. The go* methods
 * that take a View have the shape a layout click handler needs. The topic ones start
 * AboutAlwarMoreActivity with a page key, while the rest open the attraction list, the home
 * screen, a store search or a web page. The toolbar menu uses no-argument twins of those handlers,
 * and Up clears the task back to MainActivity. A screen-view hit goes to Google Analytics each
 * time onCreate runs.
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

public class AboutAlwarActivity extends AppCompatActivity {

	/**
	 * Set in onCreate after the layout is chosen, then installed as the support action bar.
	 */
	Toolbar toolbar;

	/**
	 * Reached from the menu's about item; it reopens this same class with page "about", so a new
	 * instance stacks on top and shows about_us.
	 */
	public void goabout() {
		Intent intent = new Intent(AboutAlwarActivity.this, AboutAlwarActivity.class);
		intent.putExtra("page", "about");
		startActivity(intent);
	}

	/**
	 * Each topic button hands a page key to AboutAlwarMoreActivity, whose onCreate maps it to a
	 * layout; a key it does not recognise shows about_alwar there.
	 */
	public void goalwaragri(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, AboutAlwarMoreActivity.class);
		intent.putExtra("page", "agri");
		startActivity(intent);

	}

	public void goalwargeo(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, AboutAlwarMoreActivity.class);
		intent.putExtra("page", "geo");
		startActivity(intent);
	}

	public void goalwarhistory(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, AboutAlwarMoreActivity.class);
		intent.putExtra("page", "history");
		startActivity(intent);

	}

	public void goapps(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=pub:sample_publisher"));
		try {
			startActivity(i);
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(this, "There is no app store installed.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void goattraction(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, NewAttractionListActivity.class);
		startActivity(intent);
	}

	public void goconti(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, AboutAlwarMoreActivity.class);
		intent.putExtra("page", "const");
		startActivity(intent);
	}

	/**
	 * Hands the https link to whichever app handles ACTION_VIEW for it.
	 */
	public void gofb(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://m.facebook.com/sample.page"));
		startActivity(i);
	}

	public void gofesti(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, AboutAlwarMoreActivity.class);
		intent.putExtra("page", "festi");
		startActivity(intent);
	}

	/**
	 * NEW_TASK plus CLEAR_TASK drops every activity in the task, so MainActivity becomes its only
	 * entry and Back leaves the app; NO_ANIMATION skips the transition.
	 */
	public void gohome(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	public void gointro(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, AboutAlwarMoreActivity.class);
		intent.putExtra("page", "intro");
		startActivity(intent);
	}

	public void golocation(View view) {
		Intent intent = new Intent(AboutAlwarActivity.this, AboutAlwarMoreActivity.class);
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
	 * Up target: the same task reset as gohome, but the transition still animates.
	 */
	public void returnToMain() {
		Intent intent = new Intent(AboutAlwarActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The tracker is built from the tracker_config XML; the screen name joins app_name and the
		// class name, as in "<app_name> : AboutAlwarActivity".
		Tracker tracker = GoogleAnalytics.getInstance(AboutAlwarActivity.this).newTracker(R.xml.tracker_config);
		tracker.setScreenName(getResources().getString(R.string.app_name) + " : "
				+ getClass().getSimpleName());
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// The extras and the "page" key must be present, since neither is null-checked before
		// equals. "alwar", "intro" and any unknown key all select about_alwar.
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
		// Runs after setContentView because the toolbar is looked up in whichever layout was
		// chosen, so every layout above needs a Toolbar with id toolbar.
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
		// Starts true so the four ids handled below report the item as consumed; only other items
		// take the superclass result.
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
			returnToMain();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Menu version of the feedback mail: a prefilled recipient, a subject built from app_name and
	 * placeholder body go to a chooser of message/rfc822 apps, and a toast shows if the chooser
	 * cannot start.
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
			Toast.makeText(AboutAlwarActivity.this,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Same body as sendmaila(); the View parameter lets a layout's android:onClick attribute reach
	 * it.
	 */
	public void sendmaila(View view) {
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
			Toast.makeText(AboutAlwarActivity.this,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
