/*
 * Shows one image of a gallery at full size. onCreate takes galleryId, pageIndex and the
 * zero-based imagePosition from the intent, counts the gallery's images, loads the row at that
 * position, and sets the title, the image and a share button. Next and Previous each start a new
 * instance of this screen with the position moved by one, and each is hidden where no such image
 * exists, so paging stacks screens instead of reloading this one. Every navigation carries
 * galleryId and pageIndex forward so the gallery screen can be rebuilt from here.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.amazingalwar.database.DatabaseHelper;

public class NewFullImageActivity extends AppCompatActivity {
	private SQLiteDatabase database;
	private static final String databaseName = DatabaseConfig.getDatabaseName();
	int galleryId;
	int pageIndex;
	int imagePosition;
	int imageCount;
	Toolbar toolbar;

	public void goabout() {
		Intent aboutActivity = new Intent(NewFullImageActivity.this,
				AboutAlwarActivity.class);
		aboutActivity.putExtra("page", "about");
		startActivity(aboutActivity);
	}

	/**
	 * Opens the gallery on top of this screen and keeps the task's back stack, unlike goGallery.
	 */
	public void goback(View view) {
		
		Intent intent = new Intent(NewFullImageActivity.this,
				NewGalleryActivity.class);
		intent.putExtra("gallery", galleryId);
		intent.putExtra("page", pageIndex);
		startActivity(intent);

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

	public void goGallery() {
		Intent intent = new Intent(NewFullImageActivity.this,
				NewGalleryActivity.class);
		intent.putExtra("gallery", galleryId);
		intent.putExtra("page", pageIndex);
		// Clearing the task drops the chain of stacked image screens that Next and Previous build
		// up, so the gallery is left as the only screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullimg);

		//Animation for image view
        Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fadeanim);
        
		// start the animation
        ImageView imageView=(ImageView)findViewById(R.id.imageView1);
		// The fade plays as the screen is created; the picture itself is set later, once the row
		// is read.
		imageView.startAnimation(animFadein);

		//Starts Analytics
		com.google.android.gms.analytics.GoogleAnalytics analytics =
				com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
		com.google.android.gms.analytics.Tracker tracker =
				analytics.newTracker(R.xml.tracker_config);
		tracker.setScreenName(getResources().getString(R.string.app_name)+" : "+getClass().getSimpleName());
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		//End Analytics
		
		//setup the toolbar for Actionbar compatibility
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Must come before getSupportActionBar, which returns null until a toolbar is set.
		setSupportActionBar(toolbar);
		// Getting a support ActionBar corresponding to this toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
		Bundle extras = getIntent().getExtras();

		// With no extras, getExtras returns null and the NullPointerException picks gallery 1 and
		// page 0. A Bundle that lacks a key instead gives 0 from getInt.
		try {
			galleryId = extras.getInt("gallery");
			pageIndex = extras.getInt("page");
		} catch (NullPointerException e) {
			galleryId = 1;
			pageIndex = 0;
		}
		// Uses the same fallback: a missing Bundle starts at position 0, and a missing key also
		// reads as 0 through getInt.
		try {
			imagePosition = extras.getInt("imgposition");
		} catch (NullPointerException e) {
			imagePosition = 0;
		}

		// Instantiate database object
		database = new DatabaseHelper(this, databaseName).openDatabase();
		String selectQuery;

		Cursor cimgcount;
		// count the images in this gallery
		
		selectQuery = "SELECT COUNT(*) FROM images WHERE catid=" + galleryId;
		// COUNT(*) returns exactly one row, so column 0 is read directly. An empty gallery gives
		// imageCount 0, which hides Next below.
		cimgcount=database.rawQuery(selectQuery, null);
		cimgcount.moveToFirst();
		imageCount=cimgcount.getInt(0);
		cimgcount.close();
			
		Cursor c;
		// get the image record of this gallery at the given position
		selectQuery = "SELECT * FROM images WHERE catid=" + galleryId
				+ " LIMIT 1 OFFSET " + String.valueOf(imagePosition);
		// imagePosition must be below imageCount because the cursor is read without checking
		// moveToFirst; position 0 is the gallery's first image in query order.
		c = database.rawQuery(selectQuery, null);
		c.moveToFirst();

		// Columns are read by index: column 1 is the drawable name and column 2 the caption.
		final String imagefile = c.getString(1);
		String title = c.getString(2);
		

		// Returns 0 when no drawable has that name.
		int imageresource = getResources().getIdentifier(imagefile, "drawable",
				getPackageName());

		TextView txtTitle = (TextView) findViewById(R.id.textView6);
		txtTitle.setText(title);
		imageView.setImageResource(imageresource);

		final Uri shareUri = Uri.parse("android.resource://"
				+ "com.zaltedex.amazingalwar"+ "/" + imageresource);
		
		// All values have been copied out, so the cursor and database close here; the listeners
		// below use only fields and final locals.
		c.close();
		database.close();

		Button buttonShare = (Button) findViewById(R.id.button3);
		buttonShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("image/*");
				i.putExtra(Intent.EXTRA_STREAM, shareUri);
				startActivity(Intent.createChooser(i, "Share Image!"));
			}
		});
		
		// nextPosition is the position of the next image and the one-based number of the image
		// shown: position 0 gives nextPosition = 1.
		final int nextPosition=imagePosition+1;
		
		Button nextBtn = (Button) findViewById(R.id.button1);
		// Next appears only while a later image exists. With 5 images, positions 0 to 3
		// (nextPosition = 1 to 4) show it and position 4 hides it.
		if(nextPosition<imageCount){
			nextBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {				
					// Each click stacks a new instance of this screen, with the same three extras
					// that onCreate reads.
					Intent intent = new Intent(getBaseContext(),
							NewFullImageActivity.class);
					intent.putExtra("imgposition",nextPosition);
					intent.putExtra("page", pageIndex);
					intent.putExtra("gallery", galleryId);
					startActivity(intent);
				}
			});
		}else{
			nextBtn.setVisibility(View.GONE);
		}
			
		
		Button prevBtn = (Button) findViewById(R.id.button2);
		// Previous is hidden on the first image, where nextPosition = 1.
		if(nextPosition>1){
			prevBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Going from nextPosition to nextPosition - 2 moves back one zero-based position:
					// nextPosition = 3 (position 2) opens position 1.
					int previousPosition=nextPosition-2;
					Intent intent = new Intent(getBaseContext(),
							NewFullImageActivity.class);
					intent.putExtra("imgposition",previousPosition);
					intent.putExtra("page", pageIndex);
					intent.putExtra("gallery", galleryId);
					startActivity(intent);
				}
			});
		}else{
			prevBtn.setVisibility(View.GONE);
		}
	
		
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
			// Up returns to the gallery in a cleared task rather than stepping back through the
			// stacked images.
			goGallery();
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
			// Unhandled items go to the superclass, whose result is returned.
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
		// The message/rfc822 type narrows the chooser to email apps.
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
