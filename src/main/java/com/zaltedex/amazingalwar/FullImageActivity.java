package com.zaltedex.amazingalwar;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.amazingalwar.database.DatabaseHelper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows one row of the images table at a 0-based position. Swipes and buttons move by starting a
 * new instance of this activity with a different "imgposition".
 */
public class FullImageActivity extends AppCompatActivity {

	Toolbar toolbar;

	// Database name
	private static final String databaseName = DatabaseConfig.getDatabaseName();
	private SQLiteDatabase database;
	// Image Position
	int imagePosition;
	/**
	 * Always imagePosition + 1. With 5 images, positions run 0..4; at 4, nextPosition is 5, which
	 * is not below 5, so Next is hidden.
	 */
	int nextPosition;
	int imageCount;
	int galleryId;
	int pageIndex;

	Button nextButton;
	Button previousButton;

	public void goabout() {
		Intent intent = new Intent(FullImageActivity.this,
				AboutAlwarActivity.class);
		intent.putExtra("page", "about");
		startActivity(intent);
	}

	public void goback(View view) {
		Intent intent = new Intent(FullImageActivity.this,
				NewGalleryActivity.class);
		intent.putExtra("gallery", galleryId);
		intent.putExtra("page", pageIndex);
		startActivity(intent);
	}

	/**
	 * Same test as the Next button. Swiping left on the last image hides the button instead of
	 * navigating.
	 */
	public void showNextImage() {
		// Checking the image count
		if (nextPosition < imageCount) {
			Intent i = new Intent(getBaseContext(), FullImageActivity.class);
			// passing the next images position to the same class
			i.putExtra("imgposition", nextPosition);
			// Starting the same class with next position
			startActivity(i);
		}
		// If we have only last image then hiding the next navigation button
		else
			nextButton.setVisibility(View.GONE);
	}

	/**
	 * nextPosition > 1 means imagePosition >= 1. The target nextPosition - 2 equals imagePosition
	 * - 1; at position 3, nextPosition is 4 and it opens 2.
	 */
	public void showPreviousImage() {
		// Checking the image position
		if (nextPosition > 1) {
			// Setting the image previous object position
			int previousPosition = nextPosition - 2;
			Intent i = new Intent(getBaseContext(), FullImageActivity.class);
			// Passing the previous image object position to the same class
			// object
			i.putExtra("imgposition", previousPosition);
			// Starting the same class with previous object position
			startActivity(i);
		}
		// If we do not have the previous image hiding the previous navigation
		// bar
		else
			previousButton.setVisibility(View.GONE);
	}

	/**
	 * Subclasses override onSwipeLeft and onSwipeRight; onTouch reports whether the detector
	 * consumed the event.
	 */
	public class SwipeListener implements View.OnTouchListener {
		private final GestureDetector gestureDetector;

		public SwipeListener(Context context) {
			gestureDetector = new GestureDetector(context, new FlingListener());
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}

		private final class FlingListener extends
				GestureDetector.SimpleOnGestureListener {

			/**
			 * Raw pixels and pixels per second, not scaled for screen density.
			 */
			private static final int SWIPE_MIN_DISTANCE = 100;
			private static final int SWIPE_THRESHOLD_VELOCITY = 100;

			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on onDown keeps the detector receiving the rest of the gesture;
				// returning false would mean onFling never fires.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				final float xDistance = e2.getX() - e1.getX();
				final float yDistance = e2.getY() - e1.getY();

				// Horizontal movement must exceed vertical, and both distance and speed must
				// exceed 100, or the fling is ignored.
				if (Math.abs(xDistance) > Math.abs(yDistance)
						&& Math.abs(xDistance) > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// A positive xDistance is a finger moving right, which the onCreate override
					// maps to the previous image.
					if (xDistance > 0)
						onSwipeRight();
					else
						onSwipeLeft();
					return true;
				}
				return false;
			}
		}

		/**
		 * Empty defaults; the anonymous subclass in onCreate supplies the behaviour.
		 */
		public void onSwipeLeft() {
		}

		public void onSwipeRight() {
		}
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
	 * Clears the task so NewGalleryActivity becomes the only entry on the back stack.
	 */
	public void goToGallery() {
		Intent intent = new Intent(FullImageActivity.this,
				NewGalleryActivity.class);
		intent.putExtra("gallery", galleryId);
		intent.putExtra("page", pageIndex);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullimg);

		// Load the animation from XML file
		Animation animFadein = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fadeanim);
		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		imageView.startAnimation(animFadein);
		
		Tracker tracker = GoogleAnalytics.getInstance(FullImageActivity.this).newTracker(R.xml.tracker_config);
		tracker.setScreenName(getResources().getString(R.string.app_name) + " : "
				+ getClass().getSimpleName());
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle bundle = getIntent().getExtras();

		// Without extras the bundle is null, so the view falls back to the first image.
		try {
			imagePosition = bundle.getInt("imgposition");
		} catch (NullPointerException e) {
			imagePosition = 0;
		}

		// Instantiate a new DatabaseHelper object
		DatabaseHelper dbHelper = new DatabaseHelper(FullImageActivity.this,
				databaseName);

		// Open the existing database
		database = dbHelper.openDatabase();

		// Selecting all row from table - IMAGES to count items
		String countQuery = "SELECT COUNT(*) FROM images";
		Cursor cursor = database.rawQuery(countQuery, null);
		// A COUNT(*) query always returns exactly one row, so moveToFirst succeeds.
		cursor.moveToFirst();
		imageCount = cursor.getInt(0);
		cursor.close();

		// Selecting the row of TABLE - IMAGES at the current position
		String selectQuery = "SELECT * FROM images LIMIT 1 OFFSET "
				+ String.valueOf(imagePosition);
		Cursor c = database.rawQuery(selectQuery, null);
		// imagePosition must be below imageCount; otherwise the cursor is empty and getString
		// throws.
		c.moveToFirst();

		// Drawable name and caption of the image
		String imagePicture = c.getString(1);
		String imageText = c.getString(2);

		// getIdentifier returns 0 when no drawable has that name.
		int imageResourceId = getResources().getIdentifier(imagePicture,
				"drawable", getPackageName());

		TextView headerTextView = (TextView) findViewById(R.id.textView6);

		headerTextView.setText(imageText);

		// Set the image from that location to the ImageView
		imageView.setImageResource(imageResourceId);

		c.close();
		database.close();

		// Finding the relative layout, where we are performing the swipe action
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.sc);

		// Detecting the swipe event for this layout
		rLayout.setOnTouchListener(new SwipeListener(FullImageActivity.this) {
			public void onSwipeLeft() {
				// Show the next images object from class
				showNextImage();
			}

			public void onSwipeRight() {
				// Show the previous images object from class
				showPreviousImage();
			}
		});

		// Image position increment
		// Checking to enable the previous next navigation bars
		nextPosition = imagePosition + 1;

		// Finding the NEXT navigation button with ID - button1
		nextButton = (Button) findViewById(R.id.button1);
		// Setting the click listener to that navigation button

		// Checking if we have next image object
		if (nextPosition < imageCount) {
			// Set the click activity to that button
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getBaseContext(),
							FullImageActivity.class);

					// Placing the next image position to the passing object
					i.putExtra("imgposition", nextPosition);
					// Staring the same class
					startActivity(i);
				}
			});
		}
		// Hiding the next navigation buttons, if we do not have any next image
		// object
		else
			nextButton.setVisibility(View.GONE);

		// Finding the PREVIOUS navigation button with ID - button2
		previousButton = (Button) findViewById(R.id.button2);

		// Checking the previous position to check if the position is greater
		// than 1 or not
		if (nextPosition > 1) {
			// Setting the click event for PREVIOUS navigation button
			previousButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Setting the image object to be seen
					int previousPosition = nextPosition - 2;
					// Calling the same class
					Intent i = new Intent(getBaseContext(),
							FullImageActivity.class);
					// Passing position to that same class
					i.putExtra("imgposition", previousPosition);
					// Starting that same class
					startActivity(i);
				}
			});
		}
		// Hiding the previous navigation button, if we do not have any previous
		// image object
		else
			previousButton.setVisibility(View.GONE);
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
		// Up resets the task to NewGalleryActivity, which goback opens without flags.
		case android.R.id.home:
			goToGallery();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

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
			Toast.makeText(FullImageActivity.this,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Captures the drawing cache of imageView1 as a full-quality JPEG at DCIM/image.jpg on
	 * external storage, then shares its file Uri. Any write failure, including a null cache, is
	 * printed and shown, and nothing is shared.
	 */
	public void sharenow(View view) {

		View imageView = findViewById(R.id.imageView1);
		imageView.setDrawingCacheEnabled(true);
		Bitmap bitmap = imageView.getDrawingCache();
		File root = Environment.getExternalStorageDirectory();
		File cachePath = new File(root.getAbsolutePath() + "/DCIM/image.jpg");
		try {
			// createNewFile returns false if the file already exists. FileOutputStream then
			// truncates it, so each share overwrites the last image.
			cachePath.createNewFile();
			FileOutputStream ostream = new FileOutputStream(cachePath);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
			} finally {
				ostream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "The image could not be saved.", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		Uri uri = Uri.fromFile(cachePath);
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)); 
		shareIntent
				.putExtra(Intent.EXTRA_TEXT,
						"\n Find at - \n https://play.google.com/store/apps/details?id="
								+ getPackageName());
		startActivity(Intent.createChooser(shareIntent,
				"How do you want to share?"));
	}

}
