/*
 * Lists QuestionItem titles, each with a 1-based number in front, and recycles rows through a
 * ViewHolder kept in the view tag. getItem and getQuestion both return the element at the given
 * position from the caller's list.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridetra.platform.ui.model.QuestionItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<QuestionItem> questions;
	private LayoutInflater inflater;

	public QuestionAdapter(Context context,
			ArrayList<QuestionItem> questions) {
		super();
		this.context = context;
		this.questions = questions;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * This is a plain index into the list, so an out-of-range position throws
	 * IndexOutOfBoundsException.
	 */
	public QuestionItem  getQuestion(int position){
		return questions.get(position);
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int pos) {
		return getQuestion(pos);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The two text views are inflated and looked up only for a new row.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context,"dk_fragment_common_item_title"), null);
			holder = new ViewHolder();
			holder.numberView = (TextView) convertView.findViewById(
					ResourceUtil.getViewId(context, "dk_tv_question_number"));
			holder.titleView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "dk_tv_question_title"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text is written only when the list holds items. With items present, position 0 shows "1"
		// and position 4 shows "5".
		if(questions!=null&&questions.size()!=0){
			holder.numberView.setText(String.valueOf(pos + 1));
			holder.titleView.setText(getQuestion(pos).getTitle());
		}
		return convertView;
	}

	class ViewHolder {
		TextView numberView;
		TextView titleView;

		private ViewHolder() {
		}
	}
}
