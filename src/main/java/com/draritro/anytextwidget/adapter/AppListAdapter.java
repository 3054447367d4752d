package com.draritro.anytextwidget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.anytextwidget.R;

import java.util.List;

/**
 * This class can be used to present a list of apps.
 */
public class AppListAdapter extends ArrayAdapter<AppItem> {

	Context context;

	public AppListAdapter(Context context, int textViewResourceId,
			List<AppItem> objects) {

		super(context, textViewResourceId, objects);
		this.context = context;

	}

	/**
	 * A new row is inflated only when convertView is null; recycled rows reuse the holder from
	 * their tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppItem item = getItem(position);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		AppViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_listitem_layout, null);

			holder = new AppViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.txtAppName);
			holder.icon = (ImageView) convertView.findViewById(R.id.imgAppIcon);
			convertView.setTag(holder);

		} else {
			holder = (AppViewHolder) convertView.getTag();

		}

		holder.title.setText(item.title);
		// The icon is set as the background, not the image; a null icon removes the background.
		holder.icon.setBackgroundDrawable(item.icon);

		return convertView;
	}
}
