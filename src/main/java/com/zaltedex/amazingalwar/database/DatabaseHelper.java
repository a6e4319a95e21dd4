/*
 * Extends SQLiteOpenHelper at version 1. The first open runs onCreate, which loads the whole SQL
 * asset into memory and executes it one statement at a time. Later opens reuse the existing file.
 */
package com.zaltedex.amazingalwar.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's own database. On first use it is built from assets/amazingalwar.sql, whose
 * statements each end with a semicolon at the end of a line.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String SCHEMA_FILE = "amazingalwar.sql";
	private final Context context;

	public DatabaseHelper(Context context, String databaseName) {
		// Version 1, together with an empty onUpgrade, means the schema is built only once per
		// install.
		super(context, databaseName, null, 1);
		this.context = context;
	}

	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = context.getAssets().open(SCHEMA_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the asset in 4 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The pattern matches a semicolon, optional whitespace and a newline, so "a;\nb;\n"
			// yields "a" and "b". A semicolon in the middle of a line stays inside its statement.
			for (String statement : out.toString("UTF-8").split(";\\s*\\n")) {
				// Skips blank pieces, such as whitespace left after the last separator.
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			// Wrapped in an unchecked exception because onCreate cannot declare IOException. The
			// open that triggered onCreate fails with it.
			throw new IllegalStateException("Cannot read " + SCHEMA_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
