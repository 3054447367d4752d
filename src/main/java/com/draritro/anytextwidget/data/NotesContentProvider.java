/*
 * Exposes the NotesMaster table of the database opened by NotesDbHelper through content URIs,
 * matching either the whole notes collection or one note by numeric id. onCreate builds the helper
 * before any other call uses it. Each operation matches the URI, picks the table and selection,
 * and runs it on the helper's database. Writes notify observers of the URI, and query cursors
 * register on that URI so they see those changes.
 */
package com.draritro.anytextwidget.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class NotesContentProvider extends ContentProvider {

	/**
	 * Maps the bare "notes" path to NOTES and "notes/#" (a digits-only segment) to NOTE_RECORD;
	 * any other URI matches NO_MATCH, which is -1.
	 */
	private static final UriMatcher uriMatcher;
	private NotesDbHelper dbHelper;
	/**
	 * Base collection URI; insert appends the new row id to it, so row 7 comes back as
	 * .../notes/7.
	 */
	public static final Uri contentUri = Uri
			.parse("content://com.draritro.anytextwidget.data.NotesContentProvider/notes");

	// Uri for notes
	private static final int NOTES = 100;

	// Uri for a single note
	private static final int NOTE_RECORD = 110;

	// Register the URI patterns handled by this provider.
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(
				"com.draritro.anytextwidget.data.NotesContentProvider", "notes",
				NOTES);
		uriMatcher.addURI(
				"com.draritro.anytextwidget.data.NotesContentProvider",
				"notes/#", NOTE_RECORD);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int count = 1;
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriType) {
		case NOTES:
			count = db.delete("NotesMaster", where, whereArgs);
			break;
		case NOTE_RECORD:
			// The matcher only accepts digits for this segment, so the id is concatenated straight
			// into the selection.
			String id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(where)) {
				count = db.delete("NotesMaster", "_id=" + id,
						null);
			} else {
				// For notes/5 with where "flag=1" this runs "flag=1 and _id=5", and whereArgs
				// still bind only to the caller's placeholders.
				count = db.delete("NotesMaster", where
						+ " and " + "_id" + "=" + id, whereArgs);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;

	}

	@Override
	public String getType(Uri uri) {
		String contentType = null;
		/**
		 * Choose the MIME based on the incoming URI pattern
		 */
		switch (uriMatcher.match(uri)) {
		case NOTES:
			contentType = "vnd.android.cursor.dir/mt-notes";
			break;

		case NOTE_RECORD:
			contentType = "vnd.android.cursor.item/mt-note";
			break;
		}
		return contentType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentValues) {
		long rowId = 0;

		int uriType = uriMatcher.match(uri);

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Only the collection URI inserts; for any other URI rowId stays 0, and db.insert's -1
		// failure result also fails the rowId > 0 test, so both reach the SQLException.
		switch (uriType) {
		case NOTES:
			rowId = db.insert("NotesMaster", null,
					contentValues);
			break;
		}

		if (rowId > 0) {
			Uri noteURI = ContentUris.withAppendedId(uri, rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			return noteURI;
		}

		// If the insert didn't succeed, then the rowId is <= 0. Throw an
		// exception.
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		// Only constructs the helper; the database file is opened on the first getWritableDatabase
		// or getReadableDatabase call.
		dbHelper = new NotesDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(final Uri uri, String[] projection, String where,
			String[] whereArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		int uriType = uriMatcher.match(uri);
		switch (uriType) {
		case NOTES:
			builder.setTables("NotesMaster");
			break;
		case NOTE_RECORD:
			builder.setTables("NotesMaster");
			// The builder ANDs this id condition with any caller selection passed to query below.
			builder.appendWhere("_id=" + uri.getLastPathSegment());
			break;
		default:
			throw new IllegalArgumentException("Unknown URI");
		}

		Cursor cursor = builder.query(dbHelper.getReadableDatabase(),
				projection, where, whereArgs, null, null, sortOrder);
		// Lets loaders holding this cursor be told when the notifyChange calls in insert, update
		// or delete fire for this URI.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String where,
			String[] whereArgs) {

		int count = 1;
		int uriType = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriType) {
		case NOTES:
			count = db.update("NotesMaster", contentValues, where,
					whereArgs);
			break;

		case NOTE_RECORD:
			String noteID = uri.getLastPathSegment();
			// The id condition comes first, so notes/5 with where "flag=1" becomes "_id=5 AND
			// flag=1".
			StringBuilder modWhere = new StringBuilder("_id=" + noteID);
			if (!TextUtils.isEmpty(where)) {
				modWhere.append(" AND " + where);
			}
			count = db.update(
					"NotesMaster",
					contentValues,
					modWhere.toString(),
					TextUtils.isEmpty(where) ? null : whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI");
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
