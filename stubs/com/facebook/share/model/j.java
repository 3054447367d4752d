// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook.share.model;

import android.net.Uri;

/** Builder of ShareLinkContent: b(title), a(description), a(link), a() builds. */
public class j {
	private String title;
	private String description;
	private Uri link;

	public j b(String title) {
		this.title = title;
		return this;
	}

	public j a(String description) {
		this.description = description;
		return this;
	}

	public j a(Uri link) {
		this.link = link;
		return this;
	}

	public ShareLinkContent a() {
		return new ShareLinkContent(title, description, link);
	}
}
