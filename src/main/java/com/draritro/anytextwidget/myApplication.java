/*
 * The app-wide context and default preferences, kept in static fields so static helpers and the
 * widget provider can reach them.
 */
package com.draritro.anytextwidget;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the application context and the default preferences for the adapters and helpers.
 */
public class myApplication extends Application {

	public static Context appContext;
	public static SharedPreferences prefs;

	@Override
	public void onCreate() {
		super.onCreate();
		// Both fields stay null until this runs.
		appContext = getApplicationContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
	}
}
