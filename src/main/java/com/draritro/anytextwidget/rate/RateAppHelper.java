/*
 * Counts app launches in default shared preferences and shows a rate dialog once the count reaches
 * five, unless dontshowagain is set; the dialog itself is skipped once isRateclicked is true. The
 * dialog's buttons write the same preferences: review sets isRateclicked, remind-me resets
 * launch_count.
 */
package com.draritro.anytextwidget.rate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draritro.anytextwidget.R;

public class RateAppHelper {

	public static void showRatePromptIfNeeded(Context c) {

		long daysUntilPrompt = 0L;
		// Launch counts include the current one: the first call stores 1 and the fifth stores 5,
		// which triggers the dialog, as does each later launch until a button changes the
		// preferences.
		long launchesUntilPrompt = 5L;
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(c);

		boolean dontshow = prefs.getBoolean("dontshowagain", false);
		if (!dontshow) {
			SharedPreferences.Editor editor = prefs.edit();

			long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);

			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			// 0 means no first launch is stored yet, so the current time is saved once.
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// Prompt once enough launches and time since the first launch have passed
			if (launch_count >= launchesUntilPrompt) {
				// With daysUntilPrompt at 0 this passes whenever the clock is not earlier than the
				// stored first launch, so the launch count decides.
				if (System.currentTimeMillis() >= date_firstLaunch
						+ (daysUntilPrompt)) {
					showRateDialog(c, editor);
				}
			}

			// Commits after show returns; dialog clicks arrive later, so a remind-me reset to 0
			// lands after this write instead of being overwritten by it.
			editor.commit();
		}
	}

	public static void showRateDialog(Context context,
			final SharedPreferences.Editor editor) {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean isRateClicked = prefs.getBoolean("isRateclicked", false);

		if (!isRateClicked) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getString(R.string.app_name));
			builder.setIcon(R.drawable.ic_launcher);
			builder.setMessage(context.getString(R.string.txt_ReviewDesc));

			builder.setPositiveButton(context.getString(R.string.txt_Review),
					new ReviewClickListener(context, prefs));
			builder.setNegativeButton(context.getString(R.string.txt_RemindMe),
					new RemindLaterListener(prefs));
			final AlertDialog dialog = builder.create();
			dialog.show();
		}

	}

}
