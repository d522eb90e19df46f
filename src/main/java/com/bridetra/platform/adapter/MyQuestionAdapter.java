/*
 * Feeds a list widget with feedback entries, one row per FeedbackItem showing a title, a formatted
 * time, a formatted status and any reply. getItem and getView both read entries through getItemAt,
 * which indexes the caller's list directly. Rows recycle their views through a QuestionHolder tag.
 * The reply area is shown only when the reply is neither null nor empty.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.ui.model.FeedbackItem;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

public class MyQuestionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<FeedbackItem> questions = null;

    public MyQuestionAdapter(Context context, ArrayList<FeedbackItem> questions) {
        this.context = context;
        this.questions = questions;
        inflater = LayoutInflater.from(context);
    }
    
    
    /**
     * Typed accessor used by getItem and getView; an index outside 0 to size-1 throws, as
     * ArrayList.get does.
     */
    public FeedbackItem getItemAt(int index) {
    	return questions.get(index);
    }
    
    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches one row's views; replyLayout's visibility is set by getView separately from
     * replyText.
     */
    class QuestionHolder {
        TextView titleText;
        TextView timeText;
        TextView statusText;
        TextView replyText;
        LinearLayout replyLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionHolder holder = null;
        // Child lookups run only on inflation; a recycled view returns its holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(ResourceUtil.getLayout(context,
                    "dk_fragment_private_item_title"), null);
            holder = new QuestionHolder();
            holder.titleText = (TextView) convertView
                    .findViewById(ResourceUtil.getId(context,
                            "dk_tv_my_question_title"));
            holder.timeText = (TextView) convertView.findViewById(ResourceUtil
                    .getId(context, "dk_tv_my_question_time"));
            holder.statusText = (TextView) convertView.findViewById(ResourceUtil
                    .getId(context, "dk_tv_question_status"));
            holder.replyText = (TextView) convertView
                    .findViewById(ResourceUtil.getId(context,
                            "dk_tv_my_question_reply"));
            holder.replyLayout = (LinearLayout) convertView
                    .findViewById(ResourceUtil.getId(context,
                            "dk_layout_my_question_reply"));
            convertView.setTag(holder);
        } else {
            holder = (QuestionHolder) convertView.getTag();
        }
        // When the list is null or empty, no fields are set and the row is returned as it was
        // inflated or recycled.
        if (questions != null && questions.size() != 0) {
            holder.titleText.setText(getItemAt(position).getTitle());
            // The format string is fetched from resources by name, and String.format fills its
            // placeholder with the item's time; the status line below works the same way with
            // getStatus().
            holder.timeText.setText(String.format(context.getString(ResourceUtil
                    .getString(context, "dk_customer_question_time")), getItemAt(
                            position).getTime()));
            holder.statusText.setText(String.format(context.getString(ResourceUtil
                    .getString(context, "dk_customer_question_status")), getItemAt(
                            position).getStatus()));
            // The reply text is set even when the area is about to be hidden, so a recycled row
            // does not keep an earlier reply.
            holder.replyText.setText(getItemAt(position).getReply());
            // A null reply and an empty one both hide the reply area; any other text, even only
            // spaces, shows it.
            if (getItemAt(position).getReply() == null) {
                holder.replyLayout.setVisibility(View.GONE);
            } else {
                if ("".equals(getItemAt(position).getReply())) {
                    holder.replyLayout.setVisibility(View.GONE);
                } else {
                    // VISIBLE is set explicitly because a recycled row may have been hidden for an
                    // earlier item.
                    holder.replyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

}
