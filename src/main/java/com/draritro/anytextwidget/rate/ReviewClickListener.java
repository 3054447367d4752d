/*
 * Opens this app's market page when its dialog button is pressed, showing a toast if no app
 * handles market links.
 */
package com.draritro.anytextwidget.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.draritro.anytextwidget.R;

class ReviewClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final SharedPreferences preferences;

    ReviewClickListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = "market://details?id=" + context.getPackageName();
        Uri marketUri = Uri.parse(url);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // The flag is committed before the launch attempt, so showRateDialog stays silent
        // afterwards even when no store app is found.
        preferences.edit().putBoolean("isRateclicked", true).commit();
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

}
