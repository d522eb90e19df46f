/*
 * Shows a list of IntegralRecord point changes, each row with its time, its description and a
 * signed, coloured amount. Rows are recycled through convertView, with a ViewHolder stored as the
 * view tag, so each call sets every field it shows. Records next to each other that share the same
 * time string form a group, and the title row appears only on the first record of each group.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.platform.model.IntegralRecord;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class PointAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list is held by reference; getItem returns its elements and positions index it
	 * directly.
	 */
	private ArrayList<IntegralRecord> points = null;

	public PointAdapter(Context context, ArrayList<IntegralRecord> points) {
		super();
		this.context = context;
		this.points = points;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public Object getItem(int pos) {
		return points.get(pos);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A new row is inflated and its views are looked up once; a recycled row brings its holder
		// back through getTag.
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context,
					"dk_point_lv_item_port"), null);
			holder = new ViewHolder();
			holder.timeView = (TextView) convertView.findViewById(ResourceUtil
					.getViewId(context, "lv_point_time"));
			holder.descriptionView = (TextView) convertView
					.findViewById(ResourceUtil.getViewId(context,
							"lv_point_description"));
			holder.amountView = (TextView) convertView
					.findViewById(ResourceUtil.getViewId(context,
							"lv_point_amount"));
			holder.infoView = (TextView) convertView.findViewById(ResourceUtil
					.getViewId(context, "lv_point_info"));
			holder.titleLayout = (RelativeLayout) convertView
					.findViewById(ResourceUtil.getViewId(context,
							"lv_point_rl_title"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.timeView.setText(points.get(pos).getTime());
		holder.descriptionView.setText(points.get(pos).getDescription());
		// type "1" is a gain, anything else a spend
		if (points.get(pos).getType().equals("1")) {
			holder.amountView.setText("+" + points.get(pos).getAmount() + "积分");
			holder.amountView.setTextColor(Color.parseColor("#67b64b"));
		} else {
			holder.amountView.setText("-" + points.get(pos).getAmount() + "积分");
			holder.amountView.setTextColor(Color.parseColor("#e04e34"));
		}
		// the title row is only shown for the first record of each time group
		if (pos > 0) {
			// Each record is compared with the one before it, so times ["A","A","B"] show the
			// title at positions 0 and 2 and hide it at 1. Grouping depends on equal times being
			// adjacent in the list.
			if (points.get(pos).getTime()
					.equals(points.get(pos - 1).getTime())) {
				holder.titleLayout.setVisibility(View.GONE);
			} else {
				holder.titleLayout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.titleLayout.setVisibility(View.VISIBLE);
		}
		if (pos == 0) {
			holder.titleLayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView timeView;
		TextView descriptionView;
		TextView amountView;
		TextView infoView;
		RelativeLayout titleLayout;

		private ViewHolder() {
		}
	}
}
