/*
 * Feeds a list widget with FAQ rows, each showing a question, its answer and a one-based index
 * number. Child views are looked up once per inflated row and cached in an IntroduceHolder tag,
 * which later binds reuse.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridetra.platform.model.FaqItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class IntroduceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Caller's list, stored by reference; row count and row content follow it directly.
	 */
	private ArrayList<FaqItem> items = null;

	public IntroduceAdapter(Context context, ArrayList<FaqItem> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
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
		// The id equals the position, so it is not stable across reordering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntroduceHolder holder = null;
		// Lookups run only for new views; recycled ones bring their holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayout(context,
					"dk_introduce_lv_item_port"), null);
			holder = new IntroduceHolder();
			holder.questionText = (TextView) convertView
					.findViewById(ResourceUtil.getId(context,
							"tv_introduce_question"));
			holder.answerText = (TextView) convertView.findViewById(ResourceUtil
					.getId(context, "tv_introduce_answer"));
			holder.indexText = (TextView) convertView.findViewById(ResourceUtil
					.getId(context, "textView_index"));
			convertView.setTag(holder);
		} else {
			holder = (IntroduceHolder) convertView.getTag();
		}

		holder.questionText.setText(items.get(position).getQuestion());
		holder.answerText.setText(items.get(position).getAnswer());
		// The shown index is one-based: position 0 shows "1", position 4 shows "5".
		int index = position + 1;
		holder.indexText.setText(String.valueOf(index));

		return convertView;
	}

	/**
	 * Caches the question, answer and index views of one row.
	 */
	class IntroduceHolder {
		TextView questionText;
		TextView answerText;
		TextView indexText;
	}
}
