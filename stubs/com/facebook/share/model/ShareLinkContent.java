// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook.share.model;

import android.net.Uri;

/** Link content, as built by j. */
public final class ShareLinkContent {
	public final String title;
	public final String description;
	public final Uri link;

	ShareLinkContent(String title, String description, Uri link) {
		this.title = title;
		this.description = description;
		this.link = link;
	}
}
