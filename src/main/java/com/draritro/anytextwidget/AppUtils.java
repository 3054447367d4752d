/*
 * Static helpers: one reads the app's theme colour from resources, the other pushes a note to the
 * home screen. It stores the note's id and text in the shared preferences and then redraws every
 * placed widget from them.
 */
package com.draritro.anytextwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

public class AppUtils {

	public static int getThemeColor(Context context) {
		return context.getResources().getColor(R.color.theme_color);
	}

	/**
	 * Keeps the note in the preferences and shows its text on every placed widget.
	 */
	public static void setNoteToWidget(int noteId, String text) {
		// commit() writes synchronously, and onUpdate below reads the text back from these same
		// preferences.
		myApplication.prefs.edit().putInt(NoteWidgetProvider.KEY_NOTE_ID, noteId)
				.putString(NoteWidgetProvider.KEY_TEXT, text).commit();

		Context context = myApplication.appContext;
		// The provider's onUpdate is called directly on a fresh instance rather than through a
		// broadcast, so every placed widget is redrawn at once.
		new NoteWidgetProvider().onUpdate(context,
				AppWidgetManager.getInstance(context),
				AppWidgetHelper.getWidgetIds(context));
	}
}
