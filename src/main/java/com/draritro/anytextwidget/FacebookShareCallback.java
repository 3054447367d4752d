/*
 * Callback that shareOnFacebook registers; every method is empty except a(Object), which casts its
 * argument to b and passes it to the empty onShareSuccess.
 */
package com.draritro.anytextwidget;

import com.facebook.share.b;

class FacebookShareCallback implements com.facebook.q {

	final AboutAppFragment owner;

	FacebookShareCallback(AboutAppFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(com.facebook.s error) {

	}

	@Override
	public void a(Object result) {
		onShareSuccess((b) result);

	}

	public void onShareSuccess(b result) {

	}

}
