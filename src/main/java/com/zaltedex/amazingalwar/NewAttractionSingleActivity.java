/*
 * Shows one attraction: onCreate reads the row at offset pageIndex from the attractions table,
 * fills the image, title and text views, and stores pageIndex, galleryId and the coordinates in
 * fields. The click handlers read those fields and pass them to the gallery and map screens, so
 * onCreate must run before any handler fires. The other handlers open sibling screens. The toolbar
 * menu sends the up, about, contact and apps items to matching methods, and up returns to the
 * attraction list in a fresh task.
 */
package com.zaltedex.amazingalwar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.amazingalwar.database.DatabaseHelper;

public class NewAttractionSingleActivity extends AppCompatActivity {
	private static final String databaseName = DatabaseConfig.getDatabaseName();
	/**
	 * Zero-based row offset of the attraction, taken from the "page" extra and sent on to the
	 * gallery and map screens.
	 */
	int pageIndex;
	private SQLiteDatabase database;
	int galleryId;
	double latitude;
	double longitude;
	String galleryTitle;
	double attractionCode;
	Toolbar toolbar;

	public void goabout() {
		Intent aboutActivity = new Intent(NewAttractionSingleActivity.this,
				AboutAlwarActivity.class);
		aboutActivity.putExtra("page", "about");
		startActivity(aboutActivity);
	}

	public void goalwaragri(View view) {
		Intent i = new Intent(NewAttractionSingleActivity.this,
				NewAttractionSingleActivity.class);
		i.putExtra("page", "agri");
		startActivity(i);

	}

	public void goalwargeo(View view) {
		Intent i = new Intent(NewAttractionSingleActivity.this,
				NewAttractionSingleActivity.class);
		i.putExtra("page", "geo");
		startActivity(i);

	}

	public void goalwarhistory(View view) {
		Intent i = new Intent(NewAttractionSingleActivity.this,
				NewAttractionSingleActivity.class);
		i.putExtra("page", "history");
		startActivity(i);

	}

	public void goattraction(View view) {
		startActivity(new Intent(NewAttractionSingleActivity.this,
				NewAttractionListActivity.class));

	}

	/**
	 * Passes galleryId and pageIndex on. The gallery screen sends pageIndex back in its own up
	 * action, which reopens this attraction.
	 */
	public void gogallery(View view) {
		Intent intent = new Intent(NewAttractionSingleActivity.this,
				NewGalleryActivity.class);
		intent.putExtra("title", galleryTitle);
		intent.putExtra("gallery", galleryId);
		intent.putExtra("page", pageIndex);
		startActivity(intent);
	}

	public void gohome(View view) {

		Intent homeActivity = new Intent(NewAttractionSingleActivity.this,
				MainActivity.class);
		// NEW_TASK with CLEAR_TASK removes every screen in the current task, so the home screen
		// becomes its root; NO_ANIMATION skips the transition.
		homeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		homeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		homeActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(homeActivity);
	}

	public void gointro(View view) {
		Intent i = new Intent(NewAttractionSingleActivity.this,
				NewAttractionSingleActivity.class);
		i.putExtra("page", "alwar");
		startActivity(i);

	}

	public void gomap(View view) {
		Intent i = new Intent(NewAttractionSingleActivity.this,
				MapSingleActivity.class);
		// These coordinates are the values read from columns 3 and 4 in onCreate.
		i.putExtra("lata", latitude);
		i.putExtra("langa", longitude);
		i.putExtra("page", pageIndex);
		startActivity(i);
	}

	public void openPublisherApps() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String pubName = "pub:sample_publisher";
		intent.setData(Uri.parse("market://search?q=" + pubName));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There is no app store installed.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void goAttractionList() {
		Intent listActivity = new Intent(NewAttractionSingleActivity.this,
				NewAttractionListActivity.class);
		// Clears the task the same way gohome does, so the list opens as the only screen rather
		// than above this one.
		listActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		listActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(listActivity);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attraction_single);

		//Starts Analytics
		com.google.android.gms.analytics.GoogleAnalytics analytics =
				com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
		com.google.android.gms.analytics.Tracker tracker =
				analytics.newTracker(R.xml.tracker_config);
		// The screen name joins the app name and this class's simple name, giving "<app name> :
		// NewAttractionSingleActivity".
		tracker.setScreenName(getResources().getString(R.string.app_name)+" : "+getClass().getSimpleName());
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		//End Analytics

		// gets the attraction index from the intent
		Bundle extras = getIntent().getExtras();
		// getInt returns 0 when the key is absent, so a missing page opens the first attraction;
		// getExtras must still return a Bundle.
		pageIndex = extras.getInt("page");
		// Galleries are numbered from 1 while rows are counted from 0: pageIndex 2, the third
		// attraction, gives galleryId 3, the catid the gallery screen selects its images by.
		galleryId = pageIndex + 1;

		// Instantiate database object
		database = new DatabaseHelper(this, databaseName).openDatabase();
		String selectQuery;

		Cursor c;
		// get the attraction record at the given index position
		selectQuery = "SELECT * FROM attractions LIMIT 1 OFFSET "
				+ String.valueOf(pageIndex);
		// OFFSET skips pageIndex rows in the order the query returns them. pageIndex must be below
		// the row count because the cursor is read without checking moveToFirst.
		c = database.rawQuery(selectQuery, null);
		c.moveToFirst();

		// Columns are read by index, so this depends on the table's column order: 1 title, 2 code,
		// 3 latitude, 4 longitude, 5 content, 6 drawable name.
		String title = c.getString(1);
		String imagefile = c.getString(6);
		String content = c.getString(5);
		attractionCode = c.getInt(2);
		latitude = c.getDouble(3);
		longitude = c.getDouble(4);
		c.close();
		// Every needed value has already been copied out, so the cursor and database close before
		// the views are filled.
		database.close();

		// Looks up the drawable by the name stored in the row; getIdentifier returns 0 when no
		// drawable has that name.
		int imageresource = getResources().getIdentifier(imagefile, "drawable",
				getPackageName());
		ImageView image = (ImageView) findViewById(R.id.img_atr);
		image.setImageResource(imageresource);

		TextView txtTitle = (TextView) findViewById(R.id.title_atr);
		txtTitle.setText(title);

		TextView txtDetail = (TextView) findViewById(R.id.detail_atr);

		txtDetail.setText(content);
		
		// Setup the toolbar for ActionBar compatibility
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// This must run first, because getSupportActionBar returns null until a toolbar is set.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int menuId = item.getItemId();
		boolean returnValue = true;
		switch (menuId) {
		// The toolbar up arrow arrives as android.R.id.home and rebuilds the list in a fresh task
		// instead of finishing this screen.
		case android.R.id.home:
			goAttractionList();
			break;
		case R.id.about:
			goabout();
			break;
		case R.id.contact:
			sendmaila();
			break;
		case R.id.apps:
			openPublisherApps();
			break;
		default:
			// Unhandled items go to the superclass, and its result is returned instead of true.
			returnValue = super.onOptionsItemSelected(item);
			break;

		}
		return returnValue;
	}

	/**
	 * Sends email
	 */
	public void sendmaila() {

		Intent i = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that handle email, and the
		// recipient, subject and body come prefilled.
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mailhost.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from "
				+ getString(R.string.app_name));
		i.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}
	}

}
