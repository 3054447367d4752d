package com.draritro.anytextwidget.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.draritro.anytextwidget.AppUtils;
import com.draritro.anytextwidget.NoteEditor;
import com.draritro.anytextwidget.R;
import com.draritro.anytextwidget.data.NotesContentProvider;
import com.draritro.anytextwidget.myApplication;

class QuoteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final QuoteMenuClickListener parent;

	QuoteMenuItemListener(QuoteMenuClickListener p) {
		this.parent = p;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		int itemId = item.getItemId();

		// The id is the noteId captured with noteText when the menu was bound, so both belong to
		// the same note even if the row has been rebound since.
		int noteId = parent.noteId;

		switch (itemId) {

		case R.id.menu_SetToWidget:
			// only possible when at least one widget exists
			if (parent.adapter.hasWidgets) {	
                // Without any widget this item does nothing.
                AppUtils.setNoteToWidget(noteId, parent.noteText);
			}
			break;

		case R.id.menu_Edit:

			NoteEditor.showNoteDialog(noteId, parent.noteText);

			break;
		case R.id.menu_Share:

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					parent.adapter.activity.getString(R.string.app_name));
			sendIntent.putExtra(Intent.EXTRA_TEXT,
					parent.noteText);
			parent.adapter.activity.startActivity(Intent.createChooser(sendIntent,
					parent.adapter.activity.getString(R.string.txt_Sharevia)));
			break;
		case R.id.menu_Delete:

			myApplication.appContext.getContentResolver().delete(
					NotesContentProvider.contentUri,
					"_id=" + noteId, null);

			break;

		default:
			break;
		}

		// Every item counts as handled, including unknown ids.
		return true;
	}
}
