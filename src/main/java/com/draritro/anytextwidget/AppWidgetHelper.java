/*
 * Finds every home-screen widget currently bound to NoteWidgetProvider; AppUtils passes these ids
 * to the provider's onUpdate.
 */
package com.draritro.anytextwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

public class AppWidgetHelper {

	/**
	 * The ids of the placed widgets of this app's widget provider.
	 */
	public static int[] getWidgetIds(Context context) {
		return AppWidgetManager.getInstance(context).getAppWidgetIds(
				new ComponentName(context, NoteWidgetProvider.class));
	}
}
