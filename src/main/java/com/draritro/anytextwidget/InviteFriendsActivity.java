/*
 * Builds one list row for each activity that answers a plain-text ACTION_SEND, keeping each
 * activity's label, icon and package. A tap then sends the invite text straight to that row's
 * package, with no system chooser in between. The apps list is filled once in onCreate, and its
 * order is the order of the rows.
 */
package com.draritro.anytextwidget;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.draritro.anytextwidget.adapter.AppItem;
import com.draritro.anytextwidget.adapter.AppListAdapter;

import java.util.ArrayList;

/**
 * Lists the apps that take plain text and sends the invite text to the one picked.
 */
public class InviteFriendsActivity extends ListActivity {

	/**
	 * The index into this list is the row position, so onListItemClick relies on the adapter
	 * showing the items in this same order.
	 */
	ArrayList<AppItem> apps = new ArrayList<AppItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PackageManager pm = getPackageManager();
		Intent sendIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
		// Flags 0 means no filtering. One package with two matching activities yields two rows
		// with the same packageName.
		for (ResolveInfo info : pm.queryIntentActivities(sendIntent, 0)) {
			AppItem item = new AppItem();
			item.title = info.loadLabel(pm).toString();
			item.icon = info.loadIcon(pm);
			item.packageName = info.activityInfo.packageName;
			apps.add(item);
		}
		setListAdapter(new AppListAdapter(this, R.layout.app_listitem_layout, apps));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent invite = new Intent(Intent.ACTION_SEND).setType("text/plain");
		invite.putExtra(Intent.EXTRA_TEXT, getString(R.string.txt_market_url));
		// setPackage limits the send to the picked app. If that package has several matching
		// activities, the system still chooses among them.
		invite.setPackage(apps.get(position).packageName);
		startActivity(invite);
	}
}
