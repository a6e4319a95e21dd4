/*
 * Robolectric tests that drive AboutAlwarActivity, AboutAlwarMoreActivity and MenuActivity's
 * shared menu through Screens. They check the visible text, the intents each click queues and the
 * tracker's log output. Every screen is started fresh, and the intents a screen started are read
 * from its own queue, in the order they were started.
 */
package com.zaltedex.amazingalwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The about pages, about us, the options menu and screen tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	private static Intent page(String page) {
		// Builds the extra that the about screens read to choose their content.
		return new Intent().putExtra("page", page);
	}

	@Test
	public void eachPageShowsItsLayoutAndAnUnknownOneTheCity() {
		// Each pair is a page key and a phrase that page shows. "unknown" expects the city
		// introduction, so an unrecognised key must fall back to it.
		String[][] pages = { { "alwar", "Introduction" }, { "intro", "Introduction" },
				{ "unknown", "Introduction" }, { "about", "More apps" },
				{ "history", "seat of a princely state" }, { "geo", "valley of the Aravalli" },
				{ "agri", "Mustard, wheat" }, { "const", "Lok Sabha" }, { "festi", "Teej" },
				{ "location", "between Delhi and Jaipur" } };
		for (String[] expected : pages) {
			AboutAlwarActivity about = Screens.start(AboutAlwarActivity.class, page(expected[0]));
			// The key doubles as the failure message, naming the page that lacked its phrase.
			assertFalse(expected[0], Screens.withText(about, expected[1]).isEmpty());
		}
	}

	@Test
	public void sectionButtonsOpenTheirPagesAndUpGoesBack() {
		String[][] sections = { { "Introduction", "intro" }, { "History", "history" },
				{ "Geography", "geo" }, { "Agriculture", "agri" }, { "Constituencies", "const" },
				{ "Festivals", "festi" }, { "Location and area", "location" } };
		MainActivity main = Screens.start(MainActivity.class, null);
		// click asserts that exactly one view holds the words, so every label clicked here must be
		// unique on its screen.
		Screens.click(main, "About Alwar");
		AboutAlwarActivity city = Screens.follow(main, AboutAlwarActivity.class);
		for (String[] section : sections) {
			// started drains one intent after every click, so each assertion sees only the intent
			// from that click.
			Screens.click(city, section[0]);
			assertEquals(section[1],
					Screens.started(city, AboutAlwarMoreActivity.class).getStringExtra("page"));
		}
		Screens.click(city, "Attractions");
		Screens.started(city, NewAttractionListActivity.class);
		Screens.click(city, "Home");
		// Home from the city page must carry FLAG_ACTIVITY_CLEAR_TASK, leaving MainActivity as the
		// only screen.
		assertTrue((Screens.started(city, MainActivity.class).getFlags()
				& Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

		AboutAlwarMoreActivity more = Screens.start(AboutAlwarMoreActivity.class, page("alwar"));
		Screens.click(more, "Festivals");
		AboutAlwarMoreActivity festivals = Screens.follow(more, AboutAlwarMoreActivity.class);
		assertFalse(Screens.withText(festivals, "Teej").isEmpty());
		// The first page still takes clicks after follow started the festivals page as a separate
		// activity with its own queue.
		Screens.click(more, "Attractions");
		Screens.started(more, NewAttractionListActivity.class);
		// The about item sends "about", while Up from a sub-page returns to the city page with
		// "alwar".
		shadowOf(festivals).clickMenuItem(R.id.about);
		assertEquals("about", Screens.started(festivals, AboutAlwarActivity.class).getStringExtra("page"));
		shadowOf(festivals).clickMenuItem(android.R.id.home);
		assertEquals("alwar", Screens.started(festivals, AboutAlwarActivity.class).getStringExtra("page"));
	}

	@Test
	public void aboutUsButtonsOpenTheStoreThePageAndTheMail() {
		// The "about" key shows the about-us screen, with store, web and mail buttons.
		AboutAlwarActivity aboutUs = Screens.start(AboutAlwarActivity.class, page("about"));
		Screens.click(aboutUs, "More apps");
		assertEquals("market://search?q=pub:sample_publisher",
				shadowOf(aboutUs).getNextStartedActivity().getDataString());
		Screens.click(aboutUs, "Our page");
		// Only the action and the https scheme are checked, not the address.
		Intent web = shadowOf(aboutUs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https", web.getData().getScheme());
		Screens.click(aboutUs, "Mail");
		// The mail button starts a chooser; the send intent itself sits inside it under
		// EXTRA_INTENT.
		Intent mail = shadowOf(aboutUs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void optionsMenuWorksOnEveryKindOfScreen() {
		// One screen of each kind. Home must lead to MainActivity from every one of them.
		Activity[] screens = { Screens.start(AboutAlwarActivity.class, page("alwar")),
				Screens.start(PhoneCatlist_Activity.class, null),
				Screens.start(NewAttractionListActivity.class, null) };
		for (Activity screen : screens) {
			String name = screen.getClass().getSimpleName();
			shadowOf(screen).clickMenuItem(R.id.apps);
			assertEquals(name, "market://search?q=pub:sample_publisher",
					shadowOf(screen).getNextStartedActivity().getDataString());
			shadowOf(screen).clickMenuItem(R.id.about);
			assertEquals(name, "about",
					Screens.started(screen, AboutAlwarActivity.class).getStringExtra("page"));
			shadowOf(screen).clickMenuItem(R.id.contact);
			// Contact opens a chooser, so only the chooser action is checked here.
			assertEquals(name, Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
			shadowOf(screen).clickMenuItem(android.R.id.home);
			Screens.started(screen, MainActivity.class);
		}

		Activity[] more = { screens[0], screens[1], screens[2],
				Screens.start(NewAttractionSingleActivity.class, new Intent().putExtra("page", 0)),
				Screens.start(NewFullImageActivity.class, null) };
		// From here on, startActivity throws ActivityNotFoundException whenever nothing resolves
		// the intent, which reaches both toast branches.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Activity screen : more) {
			// Reset so that each screen's toasts are checked on their own.
			ShadowToast.reset();
			shadowOf(screen).clickMenuItem(R.id.contact);
			assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
			shadowOf(screen).clickMenuItem(R.id.apps);
			assertEquals("There is no app store installed.", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void everyScreenSendsItsScreenView() {
		// Three different screens are started, and each must leave its own screen-view hit.
		Screens.start(MainActivity.class, null);
		Screens.start(NewGalleryActivity.class, new Intent().putExtra("gallery", 1));
		Screens.start(FullImageActivity.class, null);
		ArrayList<String> hits = new ArrayList<String>();
		// The hits are read back from log entries tagged Tracker. Each message holds the hit type
		// followed by the screen name.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			hits.add(item.msg);
		}
		// Using hits.toString() as the message prints every hit seen when the expected one is
		// missing.
		assertTrue(hits.toString(), hits.contains("screenview: Amazing Alwar : MainActivity"));
		assertTrue(hits.toString(), hits.contains("screenview: Amazing Alwar : NewGalleryActivity"));
		assertTrue(hits.toString(), hits.contains("screenview: Amazing Alwar : FullImageActivity"));
	}
}
