/*
 * Resets launch_count to 0 when its dialog button is pressed, so RateAppHelper prompts again after
 * five more launches.
 */
package com.draritro.anytextwidget.rate;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RemindLaterListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;

    RemindLaterListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.edit().putLong("launch_count", 0).commit();
    }

}
