/*
 * Shows a list of gift items as rows that can be recycled. A new row inflates a landscape or
 * portrait layout, chosen by the current screen orientation, and stores its looked-up child views
 * in a ViewHolder kept as the row's tag. Each bind fills the text fields from the item at that
 * position, resets the logo to a placeholder, asks the ImageLoader to fetch the logo, and attaches
 * a copy button that puts the item's number on the clipboard. The adapter keeps the list it was
 * given and reads it on every call.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.platform.model.GiftItem;
import com.bridetra.platform.util.ImageLoader;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class NumberBoxAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GiftItem> items;
    private ImageLoader imageLoader;
    boolean expanded = false;

    public NumberBoxAdapter(Context context, ArrayList<GiftItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader();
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
        // The id is just the position, so an item's id changes if the list is reordered.
        return position;
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
        	// Orientation is checked only when a row is first inflated, so a recycled row keeps
        	// the layout it was created with.
        	if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        		convertView = inflater.inflate(ResourceUtil.getLayout(context, "dk_numberbox_lv_item_land"), null);
        	} else {
        		convertView = inflater.inflate(ResourceUtil.getLayout(context, "dk_numberbox_lv_item_port"), null);
        	}
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(ResourceUtil.getId(context, "tv_game_title"));
            holder.endTimeView = (TextView) convertView
                    .findViewById(ResourceUtil.getId(context, "tv_game_endtime"));
            holder.numberView = (TextView) convertView
            		.findViewById(ResourceUtil.getId(context, "tv_game_number"));
            holder.valueView = (TextView) convertView
                    .findViewById(ResourceUtil.getId(context, "tv_gamebox_value"));
            holder.contentView = (TextView) convertView
                    .findViewById(ResourceUtil.getId(context, "tv_numberbox_content"));
            holder.logo = (ImageView) convertView
                    .findViewById(ResourceUtil.getId(context, "iv_numberbox_gamelogo"));
            holder.moreButton = (ImageView) convertView
                    .findViewById(ResourceUtil.getId(context, "iv_numberbox_more"));
            holder.copyButton = (Button) convertView
            		.findViewById(ResourceUtil.getId(context, "btn_gamenumberbox_copy"));
            holder.contentLayout = (RelativeLayout) convertView
            		.findViewById(ResourceUtil.getId(context, "rl_content"));
            // A recycled row reads this tag back, so findViewById runs once per row and not on
            // every bind.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        holder.endTimeView.setText(items.get(position).getEndTime());
        holder.numberView.setText(items.get(position).getNumber());
        // A fixed unit suffix is appended, so a value of 30 shows as "30元".
        holder.valueView.setText(items.get(position).getValue() + "元");
        holder.contentView.setText("礼包内容：" + items.get(position).getContent());
        // The tag and placeholder are reset on every bind, so a recycled row shows the
        // placeholder, not the last item's logo, and the tag names the URL it now expects.
        holder.logo.setTag(items.get(position).getLogoUrl());
        holder.logo.setImageResource(ResourceUtil.getDrawable(context, "dk_numberbox_gamelogo_bg"));
        // The loader gets the adapter and this holder along with the URL.
        imageLoader.load(items.get(position).getLogoUrl(), this, holder);
        // The more icon is hidden for every row.
        holder.moreButton.setVisibility(View.GONE);
        // Copies the gift number to the clipboard
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
        	// The listener is replaced on each bind, so a click uses the position of the row's
        	// current item.
        	public void onClick(View v) {
        		ClipboardManager cm = (ClipboardManager) context
        				.getSystemService(Context.CLIPBOARD_SERVICE);
				// trim keeps surrounding whitespace off the copied number.
				cm.setText(items.get(position).getNumber().trim());
				Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        	}
		});
        
        return convertView;
    }

    /**
     * Holds the child views of one row; it is created once per inflated row.
     */
    public class ViewHolder {
        TextView titleView, endTimeView, numberView,valueView,contentView;
        public ImageView logo;
        ImageView moreButton;
        Button copyButton;
        RelativeLayout contentLayout;
        
    }


}
