package com.draritro.anytextwidget.adapter;

import android.graphics.drawable.Drawable;

/**
 * Holds the data of an app shown in a list.
 */
public class AppItem {

	/**
	 * The title
	 */
	public String title = "";

	/**
	 * Text fields start empty rather than null; only icon starts null.
	 */
	public String subtitle = "";

	public String packageName = "";

	/**
	 * The icon
	 */
	public Drawable icon;

	public int count = 0;

	public AppItem() {

	}

	public void reset() {
		title = "";
		subtitle = "";
		packageName = "";
		icon = null;
		count = 0;
	}
}
