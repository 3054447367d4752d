/*
 * Caches a spinner row's label in its tag for FontSpinnerAdapter.
 */
package com.draritro.anytextwidget.adapter;

import android.widget.TextView;

class FontViewHolder {
    TextView label;
}
