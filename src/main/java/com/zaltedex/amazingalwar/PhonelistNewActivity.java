/*
 * Looks up one category by position, puts its name in the toolbar title, then lists that
 * category's contacts through ContactCursorAdapter. Unlike the attraction list, it keeps the
 * contacts cursor and the database open while the list shows. That is why onDestroy closes both,
 * the cursor first.
 */
package com.zaltedex.amazingalwar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.widget.ListView;

import com.zaltedex.amazingalwar.contacts.ContactCursorAdapter;
import com.zaltedex.amazingalwar.database.DatabaseHelper;

/**
 * Lists the contacts of one category. "cat" is the zero-based position in PhoneCatlist_Activity,
 * so the category is the row at that OFFSET in the same row order.
 */
public class PhonelistNewActivity extends MenuActivity {

	private static final String databaseName = DatabaseConfig.getDatabaseName();
	/**
	 * Held in a field so that onDestroy can close it after the adapter's cursor.
	 */
	private SQLiteDatabase database;

	@Override
	Intent getUpIntent() {
		return new Intent(PhonelistNewActivity.this, PhoneCatlist_Activity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showScreen(R.layout.phonelist);

		database = new DatabaseHelper(this, databaseName).openDatabase();
		// The position is bound as a string parameter, and a missing "cat" defaults to 0, the
		// first category. For example, cat 1 skips one row and returns the second, which is Police
		// in the shipped data.
		Cursor category = database.rawQuery("SELECT _id, name FROM category LIMIT 1 OFFSET ?",
				new String[] { String.valueOf(getIntent().getIntExtra("cat", 0)) });
		category.moveToFirst();
		// The id is read as a string because it is bound straight into the next query's parameter.
		String categoryId = category.getString(0);
		getSupportActionBar().setTitle(category.getString(1));
		category.close();

		// A category with no contacts yields an empty cursor and an empty list, not an error.
		Cursor contacts = database.rawQuery("SELECT * FROM contacts WHERE catid = ?",
				new String[] { categoryId });
		ListView listview = (ListView) findViewById(R.id.listView);
		// Flags 0 turns off automatic requery. The cursor handed over here is the one onDestroy
		// closes.
		listview.setAdapter(new ContactCursorAdapter(this, R.layout.contact_row, contacts, 0));
	}

	/**
	 * The list's cursor and its database stay open while the list shows, and close with the screen.
	 */
	@Override
	protected void onDestroy() {
		((CursorAdapter) ((ListView) findViewById(R.id.listView)).getAdapter()).getCursor().close();
		database.close();
		super.onDestroy();
	}
}
