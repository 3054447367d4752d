// Stand-in for the Facebook SDK (a sign-in/social service that cannot be had here): shrunk name kept, called members only.
package com.facebook;

/** Callback: cancel, error, success. */
public interface q {
	void a();

	void a(s error);

	void a(Object result);
}
