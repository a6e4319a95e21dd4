package com.zaltedex.amazingalwar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.zaltedex.amazingalwar.database.DatabaseHelper;

/**
 * Grid of every image whose catid equals the gallery id. Tapping one opens NewFullImageActivity at
 * that grid position.
 */
public class NewGalleryActivity extends AppCompatActivity {
	private SQLiteDatabase database;
	private static final String databaseName = DatabaseConfig.getDatabaseName();
	int galleryId;
	int pageIndex;
	Toolbar toolbar;

	public void goabout() {
		Intent aboutActivity = new Intent(NewGalleryActivity.this,
				AboutAlwarActivity.class);
		aboutActivity.putExtra("page", "about");
		startActivity(aboutActivity);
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

	/**
	 * Only the position is passed, because the attraction screen derives the gallery id again as
	 * position plus one.
	 */
	public void goAttractionSingle() {
		Intent i = new Intent(NewGalleryActivity.this,
				NewAttractionSingleActivity.class);
		i.putExtra("page", pageIndex);
		startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.exp_grid);

		//Starts Analytics
		com.google.android.gms.analytics.GoogleAnalytics analytics =
				com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
		com.google.android.gms.analytics.Tracker tracker =
				analytics.newTracker(R.xml.tracker_config);
		tracker.setScreenName(getResources().getString(R.string.app_name)+" : "+getClass().getSimpleName());
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		//End Analytics

		// setup the toolbar for ActionBar Compatibility
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Getting a support ActionBar corresponding to this toolbar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Get the gallery id from intent
		try {
			// The catch applies only when there are no extras. An absent key returns 0 rather than
			// the fallback values.
			galleryId = getIntent().getExtras().getInt("gallery");
			pageIndex = getIntent().getExtras().getInt("page");
		} catch (NullPointerException e) {
			// this is the case where intent may be absent.
			galleryId = 1;
			pageIndex = 0;
		}

		// Get the gridview object
		GridView gridView = (GridView) findViewById(R.id.gridview);

		// Instantiate database object
		database = new DatabaseHelper(this, databaseName).openDatabase();
		String selectQuery;

		Cursor c;
		// get all image records of this gallery
		selectQuery = "SELECT * FROM images WHERE catid=" + galleryId;
		// There is no ORDER BY, the same as the LIMIT/OFFSET lookup in NewFullImageActivity. Both
		// rely on natural row order, so a grid position equals the OFFSET used there.
		c = database.rawQuery(selectQuery, null);

		// Instance of ImageGridAdapter Class
		gridView.setAdapter(new ImageGridAdapter(this, R.layout.one_img, c, 0));

		/**
		 * On Click event for Single Gridview Item
		 * */
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Open the full image view at the clicked position
				Intent i = new Intent(getBaseContext(),
						NewFullImageActivity.class);
				// passing array index
				i.putExtra("imgposition", position);
				// The grid position is zero-based, matching how NewFullImageActivity reads
				// "imgposition".
				i.putExtra("gallery", galleryId);
				// The page is carried only so the full view can return here, and from here to the
				// attraction.
				i.putExtra("page", pageIndex);
				startActivity(i);
			}

		});
	}

	/**
	 * The grid's cursor and its database stay open while the grid shows, and close with the screen.
	 */
	@Override
	protected void onDestroy() {
		((CursorAdapter) ((GridView) findViewById(R.id.gridview)).getAdapter()).getCursor().close();
		database.close();
		super.onDestroy();
	}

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
		case android.R.id.home:
			goAttractionSingle();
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
