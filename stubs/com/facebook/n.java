// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook;

/** Factory of the callback manager. */
public class n {
	public static m a() {
		return new m();
	}
}
