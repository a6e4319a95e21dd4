/*
 * Checks that MainActivity shows the app name in its toolbar and that each of its four buttons
 * queues an intent for its section, with About Alwar carrying the "alwar" page.
 */
package com.zaltedex.amazingalwar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonStartsItsSection() {
		MainActivity main = Screens.start(MainActivity.class, null);
		// MainActivity sets no title itself, so the toolbar shows the app name.
		assertEquals("Amazing Alwar", main.getSupportActionBar().getTitle());

		Screens.click(main, "About Alwar");
		assertEquals("alwar", Screens.started(main, AboutAlwarActivity.class).getStringExtra("page"));
		Screens.click(main, "Attractions");
		Screens.started(main, NewAttractionListActivity.class);
		Screens.click(main, "Photos");
		Screens.started(main, FullImageActivity.class);
		Screens.click(main, "Phone directory");
		Screens.started(main, PhoneCatlist_Activity.class);
	}
}
