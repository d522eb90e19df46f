/*
 * Feeds a list widget with one row per ChargeCard, showing its date, value, number, password and
 * type as text. Row views are recycled, with child views cached in a ChargeCardHolder tag. Each
 * bind also attaches long-press handlers to the number and password fields. These copy the card's
 * trimmed value to the system clipboard and show a short confirmation toast.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.platform.model.ChargeCard;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

/**
 *	充值卡
 */
public class ChargeCardAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Caller's list, read directly by getCount, getItem, getView and the long-click listeners at
	 * the moment they run.
	 */
	private ArrayList<ChargeCard> cards = null;
	
	public ChargeCardAdapter(Context context, ArrayList<ChargeCard> cards){
		this.context = context;
		this.cards = cards;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount()
	{
		return cards.size();
	}

	@Override
	public Object getItem(int position)
	{
		return cards.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * position is final so the long-click listeners created below can capture it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ChargeCardHolder holder = null;
		// A recycled view already holds its ChargeCardHolder in its tag, so lookups happen only
		// for new inflations.
		if (convertView == null){
			convertView = inflater.inflate(ResourceUtil.getLayout(context, "dk_tool_lv_chargecard_port"), null);
			holder = new ChargeCardHolder();
			holder.dateText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "tv_list_chargecarddate"));
			holder.valueText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "textView_value"));
			holder.numberText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "tv_chargecard_number"));
			holder.passwordText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "tv_chargecardpassword"));
			holder.typeText = (TextView)convertView.findViewById(ResourceUtil.getId(context, "tv_chargecardtype"));
			convertView.setTag(holder);
		} else {
			holder = (ChargeCardHolder)convertView.getTag();
		}
		
		holder.dateText.setText(cards.get(position).getDate());
		holder.valueText.setText(cards.get(position).getValue());
		holder.numberText.setText(cards.get(position).getNumber());
		holder.passwordText.setText(cards.get(position).getPassword());
		holder.typeText.setText(cards.get(position).getType());
		
		// Listeners are set on every bind, not only at inflation, so a recycled view replaces the
		// previous row's listener and copies the card it now shows.
		holder.numberText.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); 
				// trim drops leading and trailing whitespace, e.g. " 1234 " is copied as "1234".
				cmb.setText(cards.get(position).getNumber().trim()); 
				
				Toast.makeText(context, "卡号已复制到剪贴板", Toast.LENGTH_SHORT).show();
				// Returning false reports the long click as not consumed.
				return false;
			}
		});
		
		holder.passwordText.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); 
				cmb.setText(cards.get(position).getPassword().trim()); 
				
				Toast.makeText(context, "密码已复制到剪贴板", Toast.LENGTH_SHORT).show();
				return false;
			}
		});


		return convertView;
	}

	/**
	 * Holds the five text views of a charge card row so rebinding needs no view lookups.
	 */
	class ChargeCardHolder{
		TextView dateText;
		TextView valueText;
		TextView numberText;
		TextView passwordText;
		TextView typeText;
	}
}
