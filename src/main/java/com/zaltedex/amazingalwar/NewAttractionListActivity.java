/*
 * Reads every attraction title once in onCreate into an in-memory list, then closes the cursor and
 * the database before showing the titles. The query has no ORDER BY, so a tapped position points
 * at the right row only while SQLite returns rows in the same order to both this list and the
 * detail screen.
 */
package com.zaltedex.amazingalwar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltedex.amazingalwar.database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Lists the attraction titles in row order. A tap opens NewAttractionSingleActivity with the
 * zero-based list position as "page", which it reads as the row OFFSET.
 */
public class NewAttractionListActivity extends MenuActivity {

	/**
	 * Read once when the class loads; this is the same file name every screen uses.
	 */
	private static final String databaseName = DatabaseConfig.getDatabaseName();

	/**
	 * Up clears the task and restarts MainActivity as the only screen.
	 */
	@Override
	Intent getUpIntent() {
		Intent i = new Intent(NewAttractionListActivity.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The phone list layout is reused here because it supplies the listView id read below.
		showScreen(R.layout.phonelist);

		ArrayList<String> titles = new ArrayList<String>();
		// The first open of the database on a device runs DatabaseHelper.onCreate, which builds
		// every table from the SQL asset.
		SQLiteDatabase database = new DatabaseHelper(this, databaseName).openDatabase();
		Cursor c = database.rawQuery("SELECT title FROM attractions", null);
		while (c.moveToNext()) {
			titles.add(c.getString(0));
		}
		// Closing before the adapter is set is fine because the titles were already copied. An
		// empty table gives an empty list.
		c.close();
		database.close();

		ListView listview = (ListView) findViewById(R.id.listView);
		listview.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, titles));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(NewAttractionListActivity.this,
						NewAttractionSingleActivity.class);
				// Positions start at 0, so tapping the third title sends page 2.
				intent.putExtra("page", position);
				startActivity(intent);
			}
		});
	}
}
