/*
 * Shows an about screen: the installed version name, a like view pointing at the market URL
 * resource, and buttons and images that all route to one onClick. That handler opens the Twitter
 * share URL in a browser, shares through shareDialog, starts a Google Plus share intent, launches
 * the rate flow, or opens InviteFriendsActivity. onCreateView must run first, since it wires every
 * listener and creates callbackManager, which both shareOnFacebook and onActivityResult use.
 */
package com.draritro.anytextwidget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;

public class AboutAppFragment extends Fragment implements
		View.OnClickListener {

	Button rateUsButton;
	Button shareButton;
	ImageView tweeterImage, facebookImage, googlePlusImage;
	com.facebook.m callbackManager;
	com.facebook.share.widget.p shareDialog;

	String googlePlusUrl = "https://plus.google.com/share?url=https%3A//play.google.com/store/apps/details?id=com.example.anytextwidget";
	/**
	 * Only this URL is used by the click handler; the market link sits in the status parameter
	 * with its colon percent-encoded as %3A, and openUrl passes the whole string unchanged.
	 */
	String twitterUrl = "https://twitter.com/home?status=https%3A//play.google.com/store/apps/details?id=com.example.anytextwidget";
	String facebookUrl = "https://www.facebook.com/sharer/sharer.php?u=https%3A//play.google.com/store/apps/details?id=com.example.anytextwidget";
	LikeView likeView;

	/**
	 * Each call creates a fresh shareDialog and registers, through callbackManager, a new
	 * FacebookShareCallback bound to this fragment; content is built and handed over only when the
	 * static check on ShareLinkContent.class returns true, otherwise the click does nothing
	 * further.
	 */
	private void shareOnFacebook() {

		shareDialog = new com.facebook.share.widget.p(getActivity());

		shareDialog.a(callbackManager, new FacebookShareCallback(this));

		if (com.facebook.share.widget.p.a(ShareLinkContent.class)) {
			// The builder chain takes a literal string, the description string resource and the
			// market URL resource parsed as a Uri; its last call yields the ShareLinkContent.
			ShareLinkContent linkContent = new com.facebook.share.model.j()
					.b("Try awesome app")
					.a(getString(R.string.facebook_app_share_description))
					.a(Uri.parse(getString(R.string.txt_market_url))).a();

			shareDialog.a(linkContent);
		}
	}

	/**
	 * If no app can handle the ACTION_VIEW intent, startActivity throws ActivityNotFoundException,
	 * which is not caught here.
	 */
	public static void openUrl(String url, Activity context) {
		Uri uriUrl = Uri.parse(url);
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, uriUrl);
		context.startActivity(browserIntent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.aboutapp_layout, container, false);
		rateUsButton = (Button) v.findViewById(R.id.btnRateUs);
		rateUsButton.setOnClickListener(this);

		shareButton = (Button) v.findViewById(R.id.btnShare);
		shareButton.setOnClickListener(this);

		facebookImage = (ImageView) v.findViewById(R.id.imgFB);
		facebookImage.setOnClickListener(this);

		tweeterImage = (ImageView) v.findViewById(R.id.imgTweeter);
		tweeterImage.setOnClickListener(this);

		googlePlusImage = (ImageView) v.findViewById(R.id.imgGPlus);

		googlePlusImage.setOnClickListener(this);

		TextView version = (TextView) v.findViewById(R.id.txtVersion);
		// The lookup uses this app's own package name with flags 0; on NameNotFoundException the
		// label falls back to "Version: ?".
		try {

			String packageName = getActivity().getApplicationContext()
					.getPackageName();
			String versionName = getActivity().getApplicationContext()
					.getPackageManager().getPackageInfo(packageName, 0).versionName;

			version.setText("Version: " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			version.setText("Version: ?");
		}

		// Created here, before any click or activity result can reach shareOnFacebook or
		// onActivityResult, both of which use it.
		callbackManager = com.facebook.n.a();
		
		likeView = (LikeView) v.findViewById(R.id.likeView);
		likeView.setLikeViewStyle(com.facebook.share.widget.o.BOX_COUNT);
		likeView.setAuxiliaryViewPosition(com.facebook.share.widget.i.BOTTOM);
		likeView.a(getString(R.string.txt_market_url),
				com.facebook.share.widget.m.OPEN_GRAPH);
		likeView.setFragment(this);

		return v;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, including request code 0 from the Google Plus share, reaches
		// callbackManager after the superclass has handled it.
		callbackManager.a(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imgTweeter:
			openUrl(twitterUrl, getActivity());
			break;

		case R.id.imgFB:
			shareOnFacebook();
			break;

		case R.id.imgGPlus:

			// Fire the intent

			com.google.android.gms.plus.j builder = new com.google.android.gms.plus.j(getActivity())

					.a("text/plain")

					.a((CharSequence) "Try the awesome app (free)")

					.a(Uri.parse(getString(R.string.txt_market_url)));

			// Started for a result with request code 0, so its return also flows through
			// onActivityResult.
			startActivityForResult(builder.a(), 0);

			break;

		case R.id.btnRateUs:
			RateUsLauncher.launch();
			break;
		case R.id.btnShare:

			Intent intent = new Intent(getActivity(),
					InviteFriendsActivity.class);
			Bundle b = new Bundle();
			b.putBoolean("isSharing", true);
			intent.putExtras(b);
			getActivity().startActivity(intent);
			break;
		}

	}

}
