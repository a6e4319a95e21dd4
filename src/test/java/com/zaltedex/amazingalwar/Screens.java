/*
 * Test helpers that start activities through Robolectric's full lifecycle and step between them by
 * reading the next intent each activity queued. getNextStartedActivity removes the intent it
 * returns, so each call to started or follow consumes one intent. Tests therefore call them once
 * per click, in click order.
 */
package com.zaltedex.amazingalwar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * Starts screens as the app does and works them as a person would: by the words on their buttons.
 */
final class Screens {

	private Screens() {
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup drives the activity through creation to a visible, resumed state, so showScreen
		// has run and the toolbar is in place when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the given screen started last, with that intent. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = started(from, screen);
		return start(screen, intent);
	}

	/** The intent the screen started last, which must be for the given class. */
	static Intent started(Activity from, Class<? extends Activity> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Comparing class names fails with a readable message when the wrong screen was started.
		// If nothing was started, the null intent throws instead.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The views of the screen whose text holds the given words. */
	static ArrayList<View> withText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text,
				View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	static void click(Activity activity, String text) {
		ArrayList<View> found = withText(activity, text);
		// Exactly one match is required, so a label contained in another label on the same screen
		// fails here.
		assertEquals("buttons reading " + text, 1, found.size());
		found.get(0).performClick();
	}
}
