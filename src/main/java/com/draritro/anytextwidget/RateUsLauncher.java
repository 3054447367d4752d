/*
 * Opens the store page for this app's own package through a market: URI, starting it from the
 * application context. If no installed app handles that scheme, a long toast shows instead.
 */
package com.draritro.anytextwidget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class RateUsLauncher {

	/**
	 * Opens the app's store page; without a store app the txt_MarketNA toast is shown.
	 */
	public static void launch() {
		Context context = myApplication.appContext;
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName()));
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(marketIntent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(context, context.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
		}
	}
}
