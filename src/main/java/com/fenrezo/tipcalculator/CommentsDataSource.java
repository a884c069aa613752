/*
 * Stores tip records in the comments table and reads them back through a SQLiteDatabase that
 * open() takes from MySQLiteHelper. open() must run before createComment, deleteComment or
 * getAllComments, because they all use the database field it sets, and close() closes the helper.
 * A record goes in as one row of column values and comes back as a Comment whose numbers have
 * become strings. deleteComment finds a row by the id that cursorToComment copies onto each
 * Comment.
 */
package com.fenrezo.tipcalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes tip records in the comments table of MySQLiteHelper.
 */
public class CommentsDataSource {

	// Database fields
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;

	public CommentsDataSource(Context context) {
		// Only builds the helper; no database is opened until open() is called.
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() {
		// Stays the same field for every later call, so calling any data method before this line
		// meets a null database.
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void createComment(String timestamp, float totalbill, float totaltip, float totalperperson,
			float tippercent, float totaltopay, int numofpeople, String comment) {
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_TIMESTAMP, timestamp);
		values.put(MySQLiteHelper.TOTAL_BILL, totalbill);
		values.put(MySQLiteHelper.TOTAL_TIP, totaltip);
		values.put(MySQLiteHelper.TOTAL_PER_PERSON, totalperperson);
		values.put(MySQLiteHelper.TIP_PERCENT, tippercent);
		values.put(MySQLiteHelper.TOTAL_TO_PAY, totaltopay);
		values.put(MySQLiteHelper.PEOPLE_NUM, numofpeople);
		values.put(MySQLiteHelper.COLUMN_COMMENT, comment);
		database.insert(MySQLiteHelper.TABLE_COMMENTS, null, values);
	}

	public void deleteComment(Comment comment) {
		// The id is passed as a bound argument to the ? placeholder; an id that matches no row
		// deletes nothing.
		database.delete(MySQLiteHelper.TABLE_COMMENTS, MySQLiteHelper.COLUMN_ID + " = ?",
				new String[] { String.valueOf(comment.getId()) });
	}

	public List<Comment> getAllComments() {
		List<Comment> comments = new ArrayList<Comment>();
		// Null columns and null selection ask for every column of every row.
		Cursor cursor = database.query(MySQLiteHelper.TABLE_COMMENTS, null, null, null, null, null, null);
		// The cursor starts before the first row, so an empty table gives an empty list.
		while (cursor.moveToNext()) {
			comments.add(cursorToComment(cursor));
		}
		cursor.close();
		return comments;
	}

	// Amounts are read back as floats, the type they were saved from, so 15.34 shows as 15.34
	private Comment cursorToComment(Cursor cursor) {
		Comment comment = new Comment(
				cursor.getString(cursor.getColumnIndexOrThrow(MySQLiteHelper.COLUMN_TIMESTAMP)),
				amount(cursor, MySQLiteHelper.TOTAL_BILL),
				amount(cursor, MySQLiteHelper.TOTAL_TIP),
				amount(cursor, MySQLiteHelper.TOTAL_PER_PERSON),
				amount(cursor, MySQLiteHelper.TIP_PERCENT),
				amount(cursor, MySQLiteHelper.TOTAL_TO_PAY),
				Integer.toString(cursor.getInt(cursor.getColumnIndexOrThrow(MySQLiteHelper.PEOPLE_NUM))),
				cursor.getString(cursor.getColumnIndexOrThrow(MySQLiteHelper.COLUMN_COMMENT)));
		// The id is set after construction so deleteComment can later match this row.
		comment.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MySQLiteHelper.COLUMN_ID)));
		return comment;
	}

	private static String amount(Cursor cursor, String column) {
		// getColumnIndexOrThrow throws if the column is missing; Float.toString turns 46f into
		// "46.0" and 15.34f into "15.34".
		return Float.toString(cursor.getFloat(cursor.getColumnIndexOrThrow(column)));
	}
}
