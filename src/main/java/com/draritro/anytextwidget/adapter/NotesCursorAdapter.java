/*
 * Binds note rows from a cursor that must hold createdon, recordid, _id and notetext columns,
 * showing the creation time in the default date-time format and the note text. Each bind attaches
 * QuoteMenuClickListener objects that capture the note's id and text, and those listeners reach
 * back into this adapter for activity, context and hasWidgets. Selection is kept as a sparse set
 * that holds only checked positions.
 */
package com.draritro.anytextwidget.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draritro.anytextwidget.AppWidgetHelper;
import com.draritro.anytextwidget.R;
import com.draritro.anytextwidget.myApplication;

import java.text.DateFormat;
import java.util.Date;

public class NotesCursorAdapter extends android.support.v4.widget.CursorAdapter {

	private final LayoutInflater inflater;
	Context context;
	Activity activity;

	boolean hasWidgets = false;

	DateFormat dateFormat;

	private SparseBooleanArray selectedItems;

	boolean isDark = true;

	public NotesCursorAdapter(Activity activity, Cursor c, boolean autoRequery) {
		// The base adapter and the popup menus get the application context, while activity is kept
		// separately for starting the share chooser and reading strings.
		super(activity.getApplicationContext(), c, autoRequery);
		this.activity = activity;
		this.context = activity.getApplicationContext();

		// set list options
		selectedItems = new SparseBooleanArray();

		inflater = LayoutInflater.from(myApplication.appContext);

		isDark = myApplication.prefs.getBoolean("isDark", false);

		int[] appWidgetIds = AppWidgetHelper
				.getWidgetIds(myApplication.appContext);

		// Counted once here, so widgets added later are not seen until a new adapter is built; the
		// set-to-widget menu item does nothing while this is false.
		if (appWidgetIds.length > 0)
			hasWidgets = true;

		dateFormat = DateFormat.getDateTimeInstance();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(R.layout.row_application, parent, false);
	}

	public void toggleSelection(int position) {

		// With position 3 unselected, get returns false and it becomes selected; a second call
		// removes it again.
		setSelected(position, !selectedItems.get(position));
	}

	public void setSelected(int position, boolean isChecked) {

		if (isChecked) {
			selectedItems.put(position, isChecked);
		} else {
			// Deleting instead of storing false keeps only checked positions, so the array size
			// equals the selection count.
			selectedItems.delete(position);
		}

		notifyDataSetChanged();

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		NoteViewHolder holder = (NoteViewHolder) view.getTag();

		// Column indexes are looked up once per row view and reused for later cursors, so every
		// cursor bound must keep the same column layout; a missing column throws
		// IllegalArgumentException.
		if (holder == null) {
			holder = new NoteViewHolder();
			holder.createdOnView = (TextView) view
					.findViewById(R.id.txtCreatedOn);
			holder.textView = (TextView) view.findViewById(R.id.txtText);
			holder.topLayout = (LinearLayout) view.findViewById(R.id.viewTop);
			holder.menuImage = (ImageView) view.findViewById(R.id.imgMenuQuote);

			holder.createdOnColumn = cursor
					.getColumnIndexOrThrow("createdon");

			holder.recordIdColumn = cursor
					.getColumnIndexOrThrow("recordid");

			holder.idColumn = cursor
					.getColumnIndexOrThrow("_id");

			holder.noteTextColumn = cursor
					.getColumnIndexOrThrow("notetext");

			view.setTag(holder);
		}

		// Refreshed on every bind because a recycled row may now show another note.
		holder.noteIdValue = cursor.getInt(holder.idColumn);

		int noteId = holder.noteIdValue;

		holder.createdOnView.setText(dateFormat.format(new Date(cursor
				.getLong(holder.createdOnColumn))));

		holder.textView.setText(cursor.getString(holder.noteTextColumn));
		
		
		String noteText = holder.textView.getText().toString();
		
		// New listeners on each bind capture the current id and text, so a recycled row opens the
		// menu for the note it now shows; both anchor the popup at the menu image.
		holder.menuImage.setOnClickListener(new QuoteMenuClickListener(this,  holder.menuImage, noteId, noteText));
		
		holder.topLayout.setOnClickListener(new QuoteMenuClickListener(this,  holder.menuImage, noteId, noteText));

	}

	/**
	 * Replaces the array instead of clearing it, so an array obtained earlier from
	 * getSelectedItems keeps the old selections.
	 */
	public void clearSelection() {
		selectedItems = new SparseBooleanArray();

		notifyDataSetChanged();

	}

	public SparseBooleanArray getSelectedItems() {

		return selectedItems;
	}

}
