// Stand-in for the Google+ share builder (Play services, which cannot be had here): shrunk name kept, called members only.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Builds a plain ACTION_SEND intent with the type, and the text and link in EXTRA_TEXT. */
public class j {
	private final Intent intent = new Intent(Intent.ACTION_SEND);
	private CharSequence text = "";
	private Uri link;

	public j(Activity activity) {
	}

	public j a(String type) {
		intent.setType(type);
		return this;
	}

	public j a(CharSequence text) {
		this.text = text;
		return this;
	}

	public j a(Uri link) {
		this.link = link;
		return this;
	}

	public Intent a() {
		// The link joins the text here; Play services gives it its own extra.
		return intent.putExtra(Intent.EXTRA_TEXT, link == null ? text.toString() : text + " " + link);
	}
}
