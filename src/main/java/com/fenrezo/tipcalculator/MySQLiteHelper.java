/*
 * Creates and versions the SQLite file that stores saved tip records in a single comments table.
 * Its column names are exposed as constants for building queries elsewhere.
 */
package com.fenrezo.tipcalculator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
	public static final String COLUMN_COMMENT = "comment";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_TIMESTAMP = "timestamp";
	/**
	 * Amounts and the people count are stored as real. timestamp and comment are not null, so an
	 * insert lacking either is rejected.
	 */
	private static final String DATABASE_CREATE = "create table comments(_id integer primary key autoincrement, timestamp text not null, total_bill real, total_tip real, total_perperson real, tip_percent real, total_to_pay real, people_num real, comment text not null);";
	private static final String DATABASE_NAME = "comments.db";
	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade the next time an existing file is
	 * opened.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String PEOPLE_NUM = "people_num";
	public static final String TABLE_COMMENTS = "comments";
	public static final String TIP_PERCENT = "tip_percent";
	public static final String TOTAL_BILL = "total_bill";
	public static final String TOTAL_PER_PERSON = "total_perperson";
	public static final String TOTAL_TIP = "total_tip";
	public static final String TOTAL_TO_PAY = "total_to_pay";

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet.
		db.execSQL(DATABASE_CREATE);
	}

	// Drops the old table and recreates it, losing all stored records
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
				"upgrading database from version " + oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// IF EXISTS stops the drop from failing when the table is absent, and onCreate then
		// rebuilds it empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS);
		onCreate(db);
	}
}
