/*
 * The start screen, with one drawer and two panes. Drawer position 0 shows the notes pane, and
 * position 1 shows the about frame, adding the AboutAppFragment only the first time. The notes
 * list is a cursor over every note from NotesContentProvider. Add opens NoteEditor with id 0,
 * which means insert. Every onCreate also asks RateAppHelper whether to prompt for a rating.
 */
package com.draritro.anytextwidget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draritro.anytextwidget.adapter.DrawerAdapter;
import com.draritro.anytextwidget.adapter.NotesCursorAdapter;
import com.draritro.anytextwidget.data.NotesContentProvider;
import com.draritro.anytextwidget.model.DrawerItem;
import com.draritro.anytextwidget.rate.RateAppHelper;

import java.util.ArrayList;

/**
 * The start: a drawer list (Notes, About), the notes list with Add, and a frame for the about
 * screen.
 */
public class MainActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Package-visible so the tests can reach the drawer directly.
	 */
	ListView drawerList;
	View notesView;
	View aboutFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The list order is part of the logic: onItemClick treats position 1 as About and any
		// other position as Notes.
		ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
		items.add(new DrawerItem(R.drawable.ic_drawer_notes, "Notes"));
		items.add(new DrawerItem(R.drawable.ic_drawer_about, "About"));
		drawerList = (ListView) findViewById(R.id.listDrawer);
		drawerList.setAdapter(new DrawerAdapter(this, items));
		drawerList.setOnItemClickListener(this);
		drawerList.setItemChecked(0, true);

		notesView = findViewById(R.id.viewNotes);
		aboutFrame = findViewById(R.id.frameAbout);

		ListView notesList = (ListView) findViewById(R.id.listNotes);
		// A null projection, selection and sort ask for all columns of all notes, in the
		// provider's own order.
		notesList.setAdapter(new NotesCursorAdapter(this, getContentResolver()
				.query(NotesContentProvider.contentUri, null, null, null, null), true));

		findViewById(R.id.btnAdd).setOnClickListener(this);

		RateAppHelper.showRatePromptIfNeeded(this);
	}

	@Override
	public void onClick(View v) {
		// Only btnAdd registers this listener. Id 0 with empty text opens the editor in insert
		// mode.
		NoteEditor.showNoteDialog(0, "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		drawerList.setItemChecked(position, true);
		boolean about = position == 1;
		// The findFragmentById check keeps later taps on About from stacking a second fragment.
		// The fragment stays in place while the notes pane is shown and is simply hidden.
		if (about && getSupportFragmentManager().findFragmentById(R.id.frameAbout) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.frameAbout, new AboutAppFragment()).commit();
		}
		notesView.setVisibility(about ? View.GONE : View.VISIBLE);
		aboutFrame.setVisibility(about ? View.VISIBLE : View.GONE);
	}
}
