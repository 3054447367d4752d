/*
 * Caches a note row's views, its cursor column indexes found on first bind, and the id of the note
 * last bound.
 */
package com.draritro.anytextwidget.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NoteViewHolder {

	TextView createdOnView;
	LinearLayout topLayout;

	TextView textView;

	ImageView menuImage;

	int idColumn;
	int createdOnColumn;

	int noteIdValue;
	int noteTextColumn;

	int recordIdColumn;
}
