/*
 * Feeds a list widget with one row per CashCardItem: its platform type text, a validity range, its
 * number, a status mark and a platform icon. The first time a row view is inflated, its child
 * views are looked up once and stored in a CashCouponHolder set as the view's tag. Each later
 * getView call only rebinds data into those cached views. The caller's list is stored by
 * reference, not copied.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.model.CashCardItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

/**
 *	代金券
 */
public class CashCouponAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Backing list from the caller; getCount, getItem and getView all read it directly, so changes
	 * the caller makes to it show up at the next rebind.
	 */
	private ArrayList<CashCardItem> coupons = null;
	
	public CashCouponAdapter(Context context, ArrayList<CashCardItem> coupons){
		this.context = context;
		this.coupons = coupons;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount()
	{
		return coupons.size();
	}

	@Override
	public Object getItem(int position)
	{
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the row position, so it does not stay with an item if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CashCouponHolder holder = null;
		// Only a freshly inflated view needs its children looked up; a recycled view already
		// carries its holder in its tag, set below.
		if (convertView == null){
			convertView = inflater.inflate(ResourceUtil.getLayout(context, "dk_tool_lv_cashcard_port"), null);
			holder = new CashCouponHolder();
			
			holder.platformTypeText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "dk_cashcoupon_platform_type_tv"));
			
			holder.dateText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "dk_cashcoupon_date_type_tv"));
			holder.numberText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "dk_cashcoupon_number"));
			holder.useImage = (ImageView)convertView.findViewById(ResourceUtil.getId(context, "dk_cashcoupon_use_iv"));
			holder.platformImage = (ImageView)convertView.findViewById(ResourceUtil.getId(context, "dk_cashcoupon_platform_type_iv"));
			holder.useText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "dk_cashcoupon_use_tv"));
			
			convertView.setTag(holder);
		} else {
			holder = (CashCouponHolder)convertView.getTag();
		}
		
		holder.platformTypeText.setText(coupons.get(position).getPlatformTypeText());
		// Start and end are joined with a dash after the label, e.g. start S and end E give
		// "有效期：S-E".
		holder.dateText.setText("有效期："+coupons.get(position).getStartDate()+"-"+coupons.get(position).getEndDate());
		holder.numberText.setText(coupons.get(position).getNumber());
		
		// status "0": used mark, "1": use text, "2": invalid mark
		if(coupons.get(position).getStatus().equals("0")){
			// Each branch sets the visibility of both the image and the text, because a recycled
			// row may still be showing the other state.
			holder.useImage.setVisibility(View.VISIBLE);
			holder.useText.setVisibility(View.INVISIBLE);
			holder.useImage.setBackgroundResource(ResourceUtil.getDrawable(context, "dk_prizecard_used"));
		} else if(coupons.get(position).getStatus().equals("1")){
			holder.useImage.setVisibility(View.INVISIBLE);
			holder.useText.setVisibility(View.VISIBLE);
		} else if(coupons.get(position).getStatus().equals("2")){
			holder.useImage.setVisibility(View.VISIBLE);
			holder.useText.setVisibility(View.INVISIBLE);
			holder.useImage.setBackgroundResource(ResourceUtil.getDrawable(context, "dk_prizecard_invaild"));
		}
		
		// Flag "0" gets the no-platform icon; every other flag value gets the platform icon.
		if(coupons.get(position).getPlatformFlag().equals("0"))
			holder.platformImage.setImageResource(ResourceUtil.getDrawable(context, "dk_cashcoupon_no_platform"));
		else
			holder.platformImage.setImageResource(ResourceUtil.getDrawable(context, "dk_cashcoupon_platform"));
		
		
		return convertView;
	}
	
	/**
	 * Caches a row's child views so findViewById runs once per inflated view rather than on every
	 * bind.
	 */
	class CashCouponHolder{
		TextView platformTypeText;
		TextView dateText;
		TextView numberText;
		ImageView useImage;
		ImageView platformImage;
		TextView useText;
	}

}
