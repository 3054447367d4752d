// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.m;
import com.facebook.q;
import com.facebook.share.model.ShareLinkContent;

/** Share dialog: keeps the content it was asked to show; nothing is posted. */
public class p {
	public final Activity activity;
	public q callback;
	public ShareLinkContent shown;

	public p(Activity activity) {
		this.activity = activity;
	}

	public void a(m callbackManager, q callback) {
		this.callback = callback;
	}

	/** Whether the dialog can show content of this class: only link content here. */
	public static boolean a(Class<?> contentClass) {
		return contentClass == ShareLinkContent.class;
	}

	/**
	 * Only stored here; the SDK's share dialog opens for the user to post.
	 */
	public void a(ShareLinkContent content) {
		shown = content;
	}
}
