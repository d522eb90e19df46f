/*
 * Supplies the rows of the gift list from GiftView's gifts list, one row per entry. On first use
 * getView inflates a landscape or portrait row layout, keeps its child views in a
 * GiftView.ViewHolder stored as the row tag, and on every call rebinds text, expand state, the
 * install or open button and the new badge from the entry at that position. Row state lives on the
 * GiftEntry objects and in GiftView fields such as helperVersion, installLabel and the listeners,
 * so the adapter holds no data of its own. getCount reads gifts directly, so it needs the list to
 * have been loaded.
 */
package com.bridetra.platform.view.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.util.AppHelper;
import com.bridetra.platform.util.ResourceUtil;

class GiftAdapter extends BaseAdapter {
    /**
     * Owning view; it supplies the gift list, context, resources, labels and click listeners for
     * every row.
     */
    final GiftView giftView;

    GiftAdapter(GiftView giftView) {
        this.giftView = giftView;
    }

    @Override
    public int getCount() {
        return giftView.gifts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the GiftEntry, so code that needs the entry
        // reads gifts directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GiftView.ViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in; orientation is read at that
        // moment, so a recycled row keeps the layout it was created with.
        if (convertView == null) {
            boolean landscape = DkPlatformManager.getInstance().isLandscape();
            if (landscape) {
                view = LayoutInflater.from(giftView.getViewContext()).inflate(
                        ResourceUtil.getLayoutId(giftView.getViewContext(), "dk_gifts_lv_item_landscape"), null);
            } else {
                view = LayoutInflater.from(giftView.getViewContext()).inflate(
                        ResourceUtil.getLayoutId(giftView.getViewContext(), "dk_gifts_lv_item_portrait"), null);
            }
            holder = new GiftView.ViewHolder();
            holder.iconView = (ImageView) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_iv"));
            holder.nameView = (TextView) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_name"));
            holder.leftCountView = (TextView) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_leftcount"));
            holder.abortTimeView = (TextView) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_aborttime"));
            holder.contentView = (TextView) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_content"));
            holder.openButton = (Button) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_button_open"));
            holder.newSignLayout = (FrameLayout) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_new_sign"));
            holder.contentLayout = (RelativeLayout) view.findViewById(ResourceUtil.getViewId(
                    giftView.getViewContext(), "dk_gifts_item_content_layout"));
            holder.arrowView = (ImageView) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_arrows"));
            holder.installButton = (Button) view.findViewById(ResourceUtil.getViewId(giftView.getViewContext(),
                    "dk_gifts_item_button_install"));
            // Storing the holder as the tag lets a recycled convertView skip all of the
            // findViewById lookups above.
            view.setTag(holder);
        } else {
            // The tag is cast to ViewHolder without a check, so recycled rows must have been
            // created by this adapter.
            holder = (GiftView.ViewHolder) convertView.getTag();
        }
        // Every row shows the host app's own icon rather than a per-gift image; getAppIcon can
        // return null if the package lookup fails.
        Drawable gameDrawable = giftView.getAppIcon();
        holder.iconView.setImageDrawable(gameDrawable);
        holder.abortTimeView.setText(giftView.gifts.get(position).getAbortTime());
        holder.leftCountView.setText(giftView.gifts.get(position).getLeftCount());
        holder.contentView.setText(giftView.gifts.get(position).getContent());
        // Expanded rows allow up to 50 lines of content and collapsed rows allow 2.
        // GiftItemClickListener flips this flag and then refreshes the whole list.
        if (giftView.gifts.get(position).isExpanded()) {
            holder.contentView.setMaxLines(50);
            holder.arrowView.setImageDrawable(giftView.getDrawableByName("dk_gifts_lv_item_arrows_extend"));
        } else {
            holder.contentView.setMaxLines(2);
            holder.arrowView.setImageDrawable(giftView.getDrawableByName("dk_gifts_lv_item_arrows_normal"));
        }
        // A new listener is made on each bind so it captures the current position; keeping the old
        // one would toggle the wrong entry once the row is recycled.
        holder.contentLayout.setOnClickListener(new GiftItemClickListener(this, position));
        holder.nameView.setText(giftView.gifts.get(position).getName());
        // Install state is checked for every row, but it depends only on the helper and
        // helperVersion, so all rows show the same button.
        boolean isInstall = AppHelper.isAppInstalled(giftView.getViewContext(), "com.bridetra.game.helper",
                giftView.helperVersion);
        // Exactly one of the two buttons stays visible: open runs loginListener, and install runs
        // tipsClickListener, the same handler used by the tips bar.
        if (isInstall) {
            holder.openButton.setText(giftView.getStringByName("dk_gifts_item_open"));
            holder.openButton.setVisibility(View.VISIBLE);
            holder.installButton.setVisibility(View.GONE);
            holder.openButton.setOnClickListener(giftView.loginListener);
        } else {
            holder.installButton.setText(giftView.installLabel);
            holder.installButton.setVisibility(View.VISIBLE);
            holder.openButton.setVisibility(View.GONE);
            holder.installButton.setOnClickListener(giftView.tipsClickListener);
        }
        // The "new" badge is shown only when the gift's giftnew is exactly "0". Any other value or
        // null hides it.
        boolean isNewSign = "0".equals(giftView.gifts.get(position).getGiftNew());
        if (isNewSign) {
            holder.newSignLayout.setVisibility(View.VISIBLE);
        } else {
            holder.newSignLayout.setVisibility(View.GONE);
        }
        return view;
    }
}
