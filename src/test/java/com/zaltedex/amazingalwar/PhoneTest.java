/*
 * Robolectric tests of the phone directory on the shipped data: the numbered category list, the
 * contact list for a tapped category, and the rows ContactCursorAdapter binds. Rows are built with
 * getView outside any layout pass, so each check sees exactly what binding produced, including
 * when a view is reused. Mail and call buttons are checked through the intents they queue. A call
 * needs both a confirmation in a dialog and the CALL_PHONE permission.
 */
package com.zaltedex.amazingalwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone directory's categories and their contacts, with mail and calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

	private static PhonelistNewActivity contactsOf(int position) {
		// Starts the contact list as the category list would, with "cat" as the zero-based
		// position.
		return Screens.start(PhonelistNewActivity.class, new Intent().putExtra("cat", position));
	}

	private static View row(PhonelistNewActivity contacts, int position) {
		ListView listView = (ListView) contacts.findViewById(R.id.listView);
		// Passing null as the convert view makes the adapter build a fresh row.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Answers the dialog shown last; the dialog hands the answer on through the main looper. */
	private static void answer(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		// Runs the queued work now, so any intent is already queued before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void categoriesAreNumberedAndATapListsThatCategorysContacts() {
		MainActivity main = Screens.start(MainActivity.class, null);
		Screens.click(main, "Phone directory");
		PhoneCatlist_Activity categories = Screens.follow(main, PhoneCatlist_Activity.class);
		ListView listView = (ListView) categories.findViewById(R.id.listView);
		// The shipped data has 14 categories, each shown as "n. name", where n is the position
		// plus one.
		assertEquals(14, listView.getAdapter().getCount());
		assertEquals("1. Administration", listView.getAdapter().getItem(0));
		assertEquals("14. Gas Services", listView.getAdapter().getItem(13));

		// Position 1 reaches the category at OFFSET 1, which is Police.
		shadowOf(listView).performItemClick(1);
		PhonelistNewActivity police = Screens.follow(categories, PhonelistNewActivity.class);
		assertEquals(1, police.getIntent().getIntExtra("cat", -1));
		assertEquals("Police", police.getSupportActionBar().getTitle());
		assertEquals(2, ((ListView) police.findViewById(R.id.listView)).getCount());
		assertEquals("City Police Control Room", text(row(police, 0), R.id.list_title));
		assertEquals("Fort Area Police Post", text(row(police, 1), R.id.list_title));

		// Category 2 has no contacts, which must give an empty list rather than a crash.
		assertEquals(0, ((ListView) contactsOf(2).findViewById(R.id.listView)).getCount());
		shadowOf(police).clickMenuItem(android.R.id.home);
		Screens.started(police, PhoneCatlist_Activity.class);
	}

	@Test
	public void rowsHideTheFieldsThatAreEmptyOrNo() {
		PhonelistNewActivity administration = contactsOf(0);
		View full = row(administration, 0);
		// Row 0 of Administration has every field filled, so its designation, phone, mobile and
		// email boxes all show.
		assertEquals("Office Clerk", text(full, R.id.text_des));
		assertEquals("0144 555 0101", text(full, R.id.list_desc));
		for (int id : new int[] { R.id.text_des, R.id.phonebox, R.id.mobilebox, R.id.emailbox }) {
			assertEquals(View.VISIBLE, full.findViewById(id).getVisibility());
		}

		View sparse = row(administration, 1);
		// Row 1 has only a phone, so its designation, mobile and email boxes are gone.
		assertEquals(View.GONE, sparse.findViewById(R.id.text_des).getVisibility());
		assertEquals(View.VISIBLE, sparse.findViewById(R.id.phonebox).getVisibility());
		assertEquals(View.GONE, sparse.findViewById(R.id.mobilebox).getVisibility());
		assertEquals(View.GONE, sparse.findViewById(R.id.emailbox).getVisibility());

		ListView listView = (ListView) administration.findViewById(R.id.listView);
		// Binding row 0 into the sparse row's views checks that binding turns boxes back on, not
		// only off.
		View recycled = listView.getAdapter().getView(0, sparse, listView);
		for (int id : new int[] { R.id.text_des, R.id.phonebox, R.id.mobilebox, R.id.emailbox }) {
			assertEquals(View.VISIBLE, recycled.findViewById(id).getVisibility());
		}
	}

	@Test
	public void mailSendsToTheRowsAddress() {
		PhonelistNewActivity administration = contactsOf(0);
		row(administration, 0).findViewById(R.id.buttonmail).performClick();
		Intent mail = shadowOf(administration).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The mail button uses the row's own address as the recipient.
		assertEquals("district.office@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// From here on nothing resolves, so the same click ends in the no-client toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		row(administration, 0).findViewById(R.id.buttonmail).performClick();
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callAsksFirstAndCallsOnlyWithThePermission() {
		PhonelistNewActivity administration = contactsOf(0);
		View contact = row(administration, 0);

		// This first click comes before the permission is granted, so confirming starts nothing.
		contact.findViewById(R.id.buttoncall).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to call?",
				((TextView) dialog.findViewById(android.R.id.message)).getText());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(shadowOf(administration).getNextStartedActivity());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		contact.findViewById(R.id.buttoncall).performClick();
		// With the permission granted, declining still starts nothing.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(administration).getNextStartedActivity());

		contact.findViewById(R.id.buttoncall).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(administration).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The tel URI keeps the number as stored, spaces included.
		assertEquals("tel:0144 555 0101", call.getDataString());

		// The mobile button dials the row's mobile field through the same dialog.
		contact.findViewById(R.id.mobilecall).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:90000 00101", shadowOf(administration).getNextStartedActivity().getDataString());
	}
}
