// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook.share.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.TextView;

/** Like button: shows the word "Like"; the settings it is given change nothing. */
public class LikeView extends TextView {
	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Like");
	}

	/**
	 * Ignored here; the SDK's like view switches to the given style.
	 */
	public void setLikeViewStyle(o style) {
	}

	public void setAuxiliaryViewPosition(i position) {
	}

	public void a(String objectId, m objectType) {
	}

	public void setFragment(Fragment fragment) {
	}
}
