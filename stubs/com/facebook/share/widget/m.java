// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook.share.widget;

/** Liked object type. */
public enum m {
	OPEN_GRAPH
}
