/*
 * Fills a list with one row per NoticeItem, showing its title, time and content, each rendered as
 * HTML. Every getView call picks the row layout from the current screen orientation and inflates a
 * fresh view, so convertView is not reused and no holder is stored as a tag. Only the row at
 * position 0 shows the new-item image.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.bean.NoticeItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	/**
	 * The caller's list is held by reference, not copied, and getCount and getView read it
	 * directly.
	 */
	private List<NoticeItem> notices;
	private LayoutInflater inflater;
	private Context context;

	public NoticeAdapter(Context context, List<NoticeItem> notices) {
		this.context = context;
		this.notices = notices;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Landscape and portrait use different layout names, and both must contain the four view
		// ids looked up below.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context,
					"bd_dialog_errornotice_item"), null);
		} else {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context,
					"bd_dialog_errornotice_item_port"), null);
		}
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.textView = (TextView) convertView.findViewById(ResourceUtil
				.getViewId(context, "bd_errornotice_tv_text"));
		viewHolder.timeView = (TextView) convertView.findViewById(ResourceUtil
				.getViewId(context, "bd_errornotice_tv_time"));
		viewHolder.titleView = (TextView) convertView
				.findViewById(ResourceUtil.getViewId(context,
						"bd_errornotice_tv_title"));
		viewHolder.newImage = (ImageView) convertView
				.findViewById(ResourceUtil.getViewId(context,
						"bd_errornotice_iv_new"));
		viewHolder.textView.setText(Html.fromHtml(notices.get(position)
				.getContent()));
		viewHolder.timeView.setText(Html.fromHtml(notices.get(position)
				.getTime()));
		viewHolder.titleView.setText(Html.fromHtml(notices.get(position)
				.getTitle()));
		// Only the first notice is marked as new; other rows keep whatever image visibility their
		// freshly inflated layout gives them.
		if (position == 0) {
			viewHolder.newImage.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView textView;
		public TextView timeView;
		public TextView titleView;
		public ImageView newImage;
	}

}
