/*
 * Opens the quotedotmenu popup anchored at the note's menu image, whether the click came from that
 * image or the row layout, and hands item clicks to a QuoteMenuItemListener that reads noteId,
 * noteText and the adapter from this object.
 */
package com.draritro.anytextwidget.adapter;

import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.draritro.anytextwidget.R;

public class QuoteMenuClickListener implements View.OnClickListener {

	final NotesCursorAdapter adapter;
	int noteId;
	String noteText;

	ImageView anchor;

	public QuoteMenuClickListener(NotesCursorAdapter adapterref,
			ImageView menuimg, int noteId, String text) {
		adapter = adapterref;
		anchor = menuimg;
		this.noteId = noteId;
		noteText = text;
	}

	@Override
	public void onClick(View v) {

		PopupMenu popup = new PopupMenu(adapter.context, anchor);

		MenuInflater inflater = popup.getMenuInflater();

		inflater.inflate(R.menu.quotedotmenu, popup.getMenu());

		// set menu item click listener
		popup.setOnMenuItemClickListener(new QuoteMenuItemListener(this));

		popup.show();
	}
}
