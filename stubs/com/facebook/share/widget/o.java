// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook.share.widget;

/** Like view style. */
public enum o {
	BOX_COUNT
}
