/*
 * The home-screen widget. Each update reads the note text that AppUtils last stored in the shared
 * preferences and puts it into every given widget. It keeps no state of its own, so a widget
 * placed later also shows the stored text.
 */
package com.draritro.anytextwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * The home-screen widget: shows the text of the note last set to it.
 */
public class NoteWidgetProvider extends AppWidgetProvider {

	static final String KEY_NOTE_ID = "widgetNoteId";
	static final String KEY_TEXT = "widgetText";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// Before any note is set, the key is absent and the widget shows the empty string.
		String text = myApplication.prefs.getString(KEY_TEXT, "");
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.note_widget);
		views.setTextViewText(R.id.txtWidget, text);
		// One RemoteViews is built and pushed to all the ids in a single call, so every placed
		// widget shows the same text.
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
