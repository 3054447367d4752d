/*
 * An immutable pair of an icon drawable resource id and a title, one for each drawer row.
 */
package com.draritro.anytextwidget.model;

/**
 * A row of the drawer: an icon drawable resource and a title.
 */
public class DrawerItem {

	private final int icon;
	private final String title;

	public DrawerItem(int icon, String title) {
		this.icon = icon;
		this.title = title;
	}

	public int getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}
}
