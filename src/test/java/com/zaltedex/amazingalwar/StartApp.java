/*
 * Launches MainActivity under Robolectric through Screens.start, prints the support action bar's
 * title between equals signs, then walks the activity's content view and prints each button's
 * label in brackets.
 */
package com.zaltedex.amazingalwar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app at MainActivity in its host, Robolectric, and prints what the screen shows.
 * Not a test: the default run skips it; run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity main = Screens.start(MainActivity.class, null);
		System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
		print(main.findViewById(android.R.id.content));
	}

	/**
	 * Walks depth first in child order; buttons print their text, while other leaf views print
	 * nothing, so text labels and images on screen are left out.
	 */
	private static void print(View view) {
		if (view instanceof Button) {
			System.out.println("[ " + ((Button) view).getText() + " ]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
