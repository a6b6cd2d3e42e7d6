package com.galmetec.girlvoicechanger;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's stored data: the chosen gender, the call screens' show status and the saved voices
 * with their values. The database opens on first use, not in the constructor, because the
 * activities build this helper in a field initializer.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "voicechanger.db";
	private static final int DATABASE_VERSION = 1;

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE files (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value TEXT)");
		db.execSQL("CREATE TABLE incoming_call (status TEXT)");
		db.execSQL("CREATE TABLE outgoing_call (status TEXT)");
		db.execSQL("INSERT INTO incoming_call (status) VALUES (?)", new Object[] { "show" });
		db.execSQL("INSERT INTO outgoing_call (status) VALUES (?)", new Object[] { "show" });
		UpdateGenerType(db, "female");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void AddFile(String name, String value) {
		getWritableDatabase().execSQL("INSERT INTO files (name, value) VALUES (?, ?)", new Object[] { name, value });
	}

	/** Saved voices in the order saved, each as { name, value }. */
	public ArrayList<String[]> GetAllFiles() {
		ArrayList<String[]> files = new ArrayList<String[]>();
		Cursor c = getReadableDatabase().rawQuery("SELECT name, value FROM files ORDER BY id", null);
		while (c.moveToNext()) {
			files.add(new String[] { c.getString(0), c.getString(1) });
		}
		c.close();
		return files;
	}

	public String GetGenderType() {
		return GetFirst("SELECT type FROM gender");
	}

	public void DropGenderTable() {
		getWritableDatabase().execSQL("DROP TABLE IF EXISTS gender");
	}

	public void UpdateGenerType(String type) {
		UpdateGenerType(getWritableDatabase(), type);
	}

	private void UpdateGenerType(SQLiteDatabase db, String type) {
		db.execSQL("CREATE TABLE IF NOT EXISTS gender (type TEXT)");
		db.execSQL("DELETE FROM gender");
		db.execSQL("INSERT INTO gender (type) VALUES (?)", new Object[] { type });
	}

	public String GetIncomingCallTableStatus() {
		return GetFirst("SELECT status FROM incoming_call");
	}

	public String GetOutgoingCallTableStatus() {
		return GetFirst("SELECT status FROM outgoing_call");
	}

	/** The first column of the first row, or null when there is none. */
	private String GetFirst(String query) {
		Cursor c = getReadableDatabase().rawQuery(query, null);
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return value;
	}
}
