/*
 * Keeps favourites in a private SQLite database through one static handle that all calls share and
 * open on first use. InsertBookMark adds a row, LoadBookMarks reads back the index and path of
 * every row, and DeleteBookMark removes rows by path. close drops the handle, so the next call
 * opens the file again.
 */
package com.ralvolia.XSAudioPlayer.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the favourites in the app's own database: the song's list index, title and path.
 */
public class Conversations_DAL {

	static SQLiteDatabase db;

	/**
	 * Opens the file only while db is null, then reuses it until close. IF NOT EXISTS keeps
	 * existing rows when the file is opened again.
	 */
	static SQLiteDatabase open(Context context) {
		if (db == null) {
			db = context.openOrCreateDatabase("favourites.db", Context.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (song_index TEXT, title TEXT, path TEXT)");
		}
		return db;
	}

	/**
	 * data must hold three strings in column order (index, title, path), e.g. {"1", "a", path}.
	 * The table has no key, so a duplicate is stored again.
	 */
	public static void InsertBookMark(Context context, String data[]) {
		open(context).execSQL("INSERT INTO bookmarks VALUES (?, ?, ?)", data);
	}

	/**
	 * "songTitle" holds the saved index; the favourites list plays and deletes by "songPath".
	 */
	public static ArrayList<HashMap<String, String>> LoadBookMarks(Context context) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// The title column is not read; the index is returned in its place.
		Cursor c = open(context).rawQuery("SELECT song_index, path FROM bookmarks", null);
		while (c.moveToNext()) {
			HashMap<String, String> song = new HashMap<String, String>();
			song.put("songTitle", c.getString(0));
			song.put("songPath", c.getString(1));
			list.add(song);
		}
		c.close();
		return list;
	}

	public static void DeleteBookMark(Context context, String path) {
		// Removes every row with this path, duplicates included.
		open(context).delete("bookmarks", "path = ?", new String[] { path });
	}

	public static void close() {
		if (db != null) {
			db.close();
			// Clearing the field lets open create a fresh handle; the tests rely on this between
			// runs.
			db = null;
		}
	}
}
