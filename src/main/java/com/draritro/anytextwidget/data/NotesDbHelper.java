/*
 * Creates and versions the SQLite database "NotesDB" holding the single NotesMaster table used by
 * the content provider.
 */
package com.draritro.anytextwidget.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotesDbHelper extends SQLiteOpenHelper {
	private Context context;

	/**
	 * Holds the same eleven columns as the CREATE TABLE below, in a different order.
	 */
	public static final String[] columnNames = new String[] { "_id", "recordid",
			"notetitle", "description", "notetext", "ispersistant",
			"isExpandeble", "appDomainName", "flag", "createdon", "icon" };

	public NotesDbHelper(Context context) {
		super(context, "NotesDB", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id INTEGER PRIMARY KEY aliases SQLite's rowid, so it is the id db.insert returns.
		db.execSQL("CREATE TABLE NotesMaster(_id INTEGER PRIMARY KEY,notetext TEXT,notetitle TEXT,isExpandeble INTEGER,description TEXT,ispersistant INTEGER,appDomainName TEXT,icon INTEGER,recordid INTEGER,createdon DATE,flag INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and all stored notes, then rebuilds it empty.
		db.execSQL("DROP TABLE IF EXISTS NotesMaster");
		onCreate(db);
	}
}
