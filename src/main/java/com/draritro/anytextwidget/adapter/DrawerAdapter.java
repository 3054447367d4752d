/*
 * Feeds navigation drawer rows from a DrawerItem list held by reference, using each position as
 * its id. getView reuses a recycled row when given one, then on every bind rebuilds the row
 * background so pressed or activated states show the current theme color, and sets the item's icon
 * and title.
 */
package com.draritro.anytextwidget.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draritro.anytextwidget.AppUtils;
import com.draritro.anytextwidget.R;
import com.draritro.anytextwidget.model.DrawerItem;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<DrawerItem> items;
	private int itemColor;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.drawer_list_item, null);
		}
		// Read on each bind rather than cached, so a theme color change appears on the next row
		// drawn; the field only carries it within this call.
		itemColor =  AppUtils.getThemeColor(context);
		RelativeLayout bottomLayout = (RelativeLayout) convertView.findViewById(R.id.viewListItem);
		// Pressed and activated both map to the same color, so their order does not matter; any
		// other state matches no entry and the row shows no background.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable(itemColor));
		states.addState(new int[] { android.R.attr.state_activated },
				new ColorDrawable(itemColor));
		bottomLayout.setBackgroundDrawable(states);
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView title = (TextView) convertView.findViewById(R.id.title);

		// getIcon must return a drawable resource id, since setImageResource resolves it as one.
		icon.setImageResource(items.get(position).getIcon());
		title.setText(items.get(position).getTitle());

		return convertView;
	}
}
