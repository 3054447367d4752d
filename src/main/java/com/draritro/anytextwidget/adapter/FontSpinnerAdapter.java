/*
 * Lists font names from the arrayFonts resource for a spinner, drawing each row in its own
 * typeface loaded from the app assets and previewing the given text beneath the name. Text color
 * follows the isDark preference read once at construction, and getItem returns the position
 * itself, so callers map it to a font name on their own.
 */
package com.draritro.anytextwidget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draritro.anytextwidget.R;
import com.draritro.anytextwidget.myApplication;

public class FontSpinnerAdapter extends BaseAdapter {

    /**
     * Static, so each new adapter replaces the array that every instance reads from.
     */
    private static String[] fonts = null;
    public Context context;
    String text = "";
    boolean isDark = true;
    private LayoutInflater inflater;
    private Typeface typeface;

    public FontSpinnerAdapter(Context context, String text) {
        this.context = context;
        this.text = text;
        inflater = LayoutInflater.from(context);
        fonts = context.getResources().getStringArray(R.array.arrayFonts);
        isDark = myApplication.prefs.getBoolean("isDark", false);
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FontViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_layout, null);

            holder = new FontViewHolder();
            holder.label = (TextView) convertView
                    .findViewById(R.id.spinnerTarget);
            convertView.setTag(holder);

        } else {
            holder = (FontViewHolder) convertView.getTag();
        }

        if (isDark)
            holder.label.setTextColor(Color.WHITE);
        else
            holder.label.setTextColor(Color.BLACK);

        // A name such as Serif maps to fonts/Serif.ttf; a new Typeface is loaded on every bind,
        // and createFromAsset throws a RuntimeException when no such file exists.
        String path = "fonts/" + fonts[position] + ".ttf";

        typeface = Typeface.createFromAsset(context.getAssets(), path);

        holder.label.setTypeface(typeface);

        // Text over 20 characters shows its first 20 plus "..": a 25-character text keeps indices
        // 0 to 19, while exactly 20 characters show whole.
        if (text.length() > 20)
            holder.label.setText(" " + fonts[position] + "\n "
                    + text.subSequence(0, 20) + "..");
        else
            holder.label.setText(" " + fonts[position] + "\n " + text);
        return convertView;
    }
}
