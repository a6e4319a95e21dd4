/*
 * Holds one fixed file name, so every screen opens the same SQLite file.
 */
package com.zaltedex.amazingalwar;

/**
 * Name of the app's own database, which every screen opens through DatabaseHelper.
 */
public class DatabaseConfig {

	public static String getDatabaseName() {
		return "amazingalwar.db";
	}
}
