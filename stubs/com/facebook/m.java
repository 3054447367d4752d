// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook;

import android.content.Intent;

/** Callback manager: takes activity results; the stand-in has no Facebook screens to answer. */
public class m {
	public boolean a(int requestCode, int resultCode, Intent data) {
		// Always false here. The SDK's callback manager returns true when one of its callbacks
		// handles the result.
		return false;
	}
}
