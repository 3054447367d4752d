/*
 * Caches a row's views in its tag for AppListAdapter, so recycled rows skip lookups.
 */
package com.draritro.anytextwidget.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
	final AppListAdapter adapter;

	AppViewHolder(AppListAdapter ref) {
		this.adapter = ref;
	}

	TextView title;
	ImageView icon;

}
