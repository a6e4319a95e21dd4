/*
 * Robolectric tests that walk the attraction flow on the shipped database and drawables: list,
 * detail, gallery grid, full image, map and the swipeable slideshow. Positions travel as extras
 * from screen to screen. Each test checks both what a screen shows and the extras it passes on,
 * including the way back through Up. Images are compared by the resource id each view's drawable
 * was created from.
 */
package com.zaltedex.amazingalwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From MainActivity through the attraction list, detail, gallery, full image, map and slideshow,
 * on the shipped data.
 */
@RunWith(RobolectricTestRunner.class)
public class AttractionsTest {

	private static int drawableOf(View imageView) {
		// Robolectric's shadow records which resource id a drawable was loaded from, so the tests
		// compare ids rather than pixels.
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	private static Intent page(int page) {
		// The attraction's row position, as the list sends it.
		return new Intent().putExtra("page", page);
	}

	@Test
	public void listShowsTitlesAndOpensTheTappedAttraction() {
		MainActivity main = Screens.start(MainActivity.class, null);
		Screens.click(main, "Attractions");
		NewAttractionListActivity list = Screens.follow(main, NewAttractionListActivity.class);

		ListView listView = (ListView) list.findViewById(R.id.listView);
		// The shipped table holds three attractions; positions 0 and 2 are its first and last
		// titles.
		assertEquals(3, listView.getAdapter().getCount());
		assertEquals("Bala Quila", listView.getAdapter().getItem(0));
		assertEquals("Siliserh Lake", listView.getAdapter().getItem(2));

		// Tapping position 2 sends page 2, which the detail screen turns back into Siliserh Lake.
		shadowOf(listView).performItemClick(2);
		NewAttractionSingleActivity detail = Screens.follow(list, NewAttractionSingleActivity.class);
		assertEquals("Siliserh Lake", ((TextView) detail.findViewById(R.id.title_atr)).getText());
	}

	@Test
	public void detailShowsItsRowAndPassesItsGalleryAndCoordinates() {
		NewAttractionSingleActivity detail = Screens.start(NewAttractionSingleActivity.class, page(1));
		assertEquals("City Palace", ((TextView) detail.findViewById(R.id.title_atr)).getText());
		assertTrue(((TextView) detail.findViewById(R.id.detail_atr)).getText().toString()
				.startsWith("The palace below the fort"));
		assertEquals(R.drawable.city_palace_1, drawableOf(detail.findViewById(R.id.img_atr)));

		Screens.click(detail, "Gallery");
		Intent gallery = Screens.started(detail, NewGalleryActivity.class);
		// In this data, row 1 owns gallery 2 and row 2 owns gallery 3. Page stays 1 so that Up
		// from the grid can find the row again.
		assertEquals(2, gallery.getIntExtra("gallery", -1));
		assertEquals(1, gallery.getIntExtra("page", -1));

		Screens.click(detail, "Map");
		MapSingleActivity map = Screens.follow(detail, MapSingleActivity.class);
		// The doubles are compared with a small tolerance, as is usual for floating-point values.
		assertEquals(27.562, map.getIntent().getDoubleExtra("lata", 0), 1e-9);
		assertEquals(76.595, map.getIntent().getDoubleExtra("langa", 0), 1e-9);
		// The label puts latitude and longitude on separate lines, formatted from the same
		// doubles.
		assertEquals("Latitude 27.562\nLongitude 76.595",
				((TextView) map.findViewById(R.id.coordinates)).getText().toString());

		Screens.click(map, "Open in map");
		Intent geo = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// The same comma-joined pair serves as both the geo point and the query.
		assertEquals("geo:27.562,76.595?q=27.562,76.595", geo.getDataString());

		shadowOf(map).clickMenuItem(android.R.id.home);
		// Up from the map carries row position 1 back to the detail screen.
		assertEquals(1, Screens.started(map, NewAttractionSingleActivity.class).getIntExtra("page", -1));

		// Called directly with a null view; the detail screen must then start the attraction list.
		detail.goattraction(null);
		Screens.follow(detail, NewAttractionListActivity.class);
	}

	@Test
	public void gridHoldsItsGalleryAndOpensTheTappedImage() {
		// Gallery 3 with page 2 is the Siliserh set, which holds two images.
		Intent intent = new Intent().putExtra("gallery", 3).putExtra("page", 2);
		NewGalleryActivity grid = Screens.start(NewGalleryActivity.class, intent);
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(2, gridView.getAdapter().getCount());
		// getView(1, null, gridView) builds a fresh cell for the second image without laying out
		// the grid.
		assertEquals(R.drawable.siliserh_2, drawableOf(gridView.getAdapter().getView(1, null, gridView)));

		shadowOf(gridView).performItemClick(1);
		NewFullImageActivity full = Screens.follow(grid, NewFullImageActivity.class);
		assertEquals("The palace on Siliserh Lake",
				((TextView) full.findViewById(R.id.textView6)).getText());
		assertEquals(R.drawable.siliserh_2, drawableOf(full.findViewById(R.id.imageView1)));

		shadowOf(grid).clickMenuItem(android.R.id.home);
		// Up from the grid returns page 2, the row the grid came from.
		assertEquals(2, Screens.started(grid, NewAttractionSingleActivity.class).getIntExtra("page", -1));
	}

	@Test
	public void fullImageHidesNextAndPreviousAtTheEndsAndSharesItsResource() {
		Intent first = new Intent().putExtra("gallery", 1).putExtra("imgposition", 0);
		NewFullImageActivity full = Screens.start(NewFullImageActivity.class, first);
		// At position 0, button2 is gone while Next can still be clicked. Position 1 is the last
		// image of gallery 1, where button1 is gone instead.
		assertEquals(View.GONE, full.findViewById(R.id.button2).getVisibility());
		Screens.click(full, "Next");
		Intent next = Screens.started(full, NewFullImageActivity.class);
		assertEquals(1, next.getIntExtra("imgposition", -1));

		// Starting from the queued intent reuses gallery 1 at position 1, its last image.
		NewFullImageActivity last = Screens.start(NewFullImageActivity.class, next);
		assertEquals(View.GONE, last.findViewById(R.id.button1).getVisibility());
		Screens.click(last, "Previous");
		assertEquals(0, Screens.started(last, NewFullImageActivity.class).getIntExtra("imgposition", -1));

		Screens.click(last, "Share");
		Intent chooser = shadowOf(last).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared stream is an android.resource URI built from the package name and the numeric
		// drawable id.
		assertEquals(Uri.parse("android.resource://com.zaltedex.amazingalwar/" + R.drawable.bala_quila_2),
				share.getParcelableExtra(Intent.EXTRA_STREAM));

		Screens.click(last, "Back");
		// Back returns to the grid of the same gallery.
		assertEquals(1, Screens.started(last, NewGalleryActivity.class).getIntExtra("gallery", -1));
	}

	@Test
	public void slideshowMovesOnASwipeAndSharesAChooser() {
		MainActivity main = Screens.start(MainActivity.class, null);
		Screens.click(main, "Photos");
		// Reached from MainActivity with no imgposition, the slideshow opens at its first image.
		FullImageActivity slide = Screens.follow(main, FullImageActivity.class);
		assertEquals("Alwar from the hills", ((TextView) slide.findViewById(R.id.textView6)).getText());
		assertEquals(View.GONE, slide.findViewById(R.id.button2).getVisibility());

		// A swipe from x 400 to x 100 moves left and asks for position 1, the next image.
		swipe(slide.findViewById(R.id.sc), 400, 100);
		assertEquals(1, Screens.started(slide, FullImageActivity.class).getIntExtra("imgposition", -1));

		// DCIM is created first because the share writes image.jpg there and then shares that
		// file's path.
		File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dcim.mkdirs();
		Screens.click(slide, "Share");
		assertTrue(new File(dcim, "image.jpg").length() > 0);
		Intent chooser = shadowOf(slide).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()
				.endsWith("/DCIM/image.jpg"));

		// Position 7 is the last slide. There, button1 is gone, and a swipe to the right asks for
		// position 6.
		FullImageActivity last = Screens.start(FullImageActivity.class,
				new Intent().putExtra("imgposition", 7));
		assertEquals(View.GONE, last.findViewById(R.id.button1).getVisibility());
		swipe(last.findViewById(R.id.sc), 100, 400);
		assertEquals(6, Screens.started(last, FullImageActivity.class).getIntExtra("imgposition", -1));
	}

	private static void swipe(View view, float fromX, float toX) {
		// All events share one down time and are 50 ms apart, with a move at the midpoint; y stays
		// at 200 throughout.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE,
				(fromX + toX) / 2, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, 200, 0));
	}
}
