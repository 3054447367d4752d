/*
 * Edits one note in its own activity. showNoteDialog packs the id and text into an intent, and
 * onCreate unpacks them into the text box and the font picker. Picking a font sets the text box's
 * typeface from an asset file. Save writes the text through NotesContentProvider and finishes: id
 * 0 inserts a new row stamped with the current time, and any other id updates only the text of
 * that row.
 */
package com.draritro.anytextwidget;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.draritro.anytextwidget.adapter.FontSpinnerAdapter;
import com.draritro.anytextwidget.data.NotesContentProvider;

/**
 * Dialog that writes a note: id 0 inserts a new one, any other id updates that note.
 */
public class NoteEditor extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	static final String EXTRA_NOTE_ID = "noteId";
	static final String EXTRA_TEXT = "noteText";

	int noteId;
	EditText noteText;

	/**
	 * Starts from the application context, so callers need no activity. This is how MainActivity
	 * and the note menu open the editor.
	 */
	public static void showNoteDialog(int noteId, String text) {
		Intent intent = new Intent(myApplication.appContext, NoteEditor.class);
		// Android refuses to start an activity from a non-activity context without
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_NOTE_ID, noteId);
		intent.putExtra(EXTRA_TEXT, text);
		myApplication.appContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_editor);

		// A missing extra reads as 0, which sends Save down the insert branch.
		noteId = getIntent().getIntExtra(EXTRA_NOTE_ID, 0);
		String text = getIntent().getStringExtra(EXTRA_TEXT);

		noteText = (EditText) findViewById(R.id.editNoteText);
		noteText.setText(text);

		Spinner fonts = (Spinner) findViewById(R.id.spinnerFonts);
		// The adapter gets the note text so each font row can preview it. AppTest expects text
		// "Hi" to give row 1 the text " DejaVuSerif\n Hi".
		fonts.setAdapter(new FontSpinnerAdapter(this, text));
		fonts.setOnItemSelectedListener(this);

		findViewById(R.id.btnSave).setOnClickListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner position indexes the same arrayFonts resource that lists the fonts. AppTest
		// expects position 2 to load "fonts/DejaVuSansMono.ttf" from the assets. A name with no
		// matching .ttf file would make createFromAsset fail.
		String font = getResources().getStringArray(R.array.arrayFonts)[position];
		noteText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + font + ".ttf"));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View v) {
		ContentValues values = new ContentValues();
		values.put("notetext", noteText.getText().toString());
		if (noteId == 0) {
			// The creation time is set only on insert, so an edit keeps the note's original
			// createdon.
			values.put("createdon", System.currentTimeMillis());
			getContentResolver().insert(NotesContentProvider.contentUri, values);
		} else {
			// The item Uri is the list Uri with the id appended, for example id 7 gives
			// contentUri/7. The returned row count is not checked.
			getContentResolver().update(
					ContentUris.withAppendedId(NotesContentProvider.contentUri, noteId),
					values, null, null);
		}
		finish();
	}
}
