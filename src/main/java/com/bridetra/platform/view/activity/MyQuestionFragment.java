/*
 * Shows the user's submitted questions, which are passed in by the constructor, as a list, or
 * shows an empty-state text when there are none. onCreateView inflates a portrait or landscape
 * layout and connects the submit button to onAddClickListener, which the owner must set
 * beforehand. It then fills the list through refreshList.
 */
package com.bridetra.platform.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.adapter.MyQuestionAdapter;
import com.bridetra.platform.ui.model.FeedbackItem;
import com.bridetra.platform.ui.dialog.BaseDialog;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;

/**
 * The constructor takes arguments, which this lint check reports for fragments; the annotation
 * silences that check.
 */
@SuppressLint("ValidFragment")
public class MyQuestionFragment extends BaseFragment {

	private Button submitButton;

	private TextView emptyView;

	private ListView questionListView;

	private ArrayList<FeedbackItem> questions;

	/**
	 * Set by CustomerCenterView, and read only inside onCreateView, so a later assignment does not
	 * reach the button.
	 */
	public OnClickListener onAddClickListener;

	public MyQuestionFragment(Context context, ArrayList<FeedbackItem> questions) {
		super(context);
		this.questions = questions;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passes both a portrait and a landscape layout name and gets back one layout resource id.
		int layoutRes = BaseDialog.getInstance().resolveLayout(context,
				"dk_fragment_private_portrait",
				"dk_fragment_private_landscape");
		// With attachToRoot false, the container only supplies layout parameters, and the
		// ViewPager attaches the view itself.
		View rootView = inflater.inflate(layoutRes, container, false);
		submitButton = (Button) rootView.findViewById(ResourceUtil.getId(
				context, "dk_btn_submit_question"));

		emptyView = (TextView) rootView.findViewById(ResourceUtil.getId(
				context, "dk_tv_private_none_question"));
		questionListView = (ListView) rootView.findViewById(ResourceUtil
				.getId(context, "dk_list_view_my_question"));
		submitButton.setOnClickListener(onAddClickListener);
		// Must run after emptyView and questionListView are found above, because it sets their
		// visibility.
		refreshList();
		bindViews(rootView);
		Logger.getInstance(getClass().getName()).debug(
				"DKPrivateFragment--onCreateView");
		return rootView;
	}

	/**
	 * A null or empty list shows the empty text and hides the list. Otherwise it sets an adapter
	 * and leaves the list's visibility as the layout sets it.
	 */
	private void refreshList() {
		if (questions == null) {
			emptyView.setVisibility(View.VISIBLE);
			questionListView.setVisibility(View.GONE);
		} else {
			int size = questions.size();
			if (size == 0) {
				emptyView.setVisibility(View.VISIBLE);
				questionListView.setVisibility(View.GONE);
			} else {
				MyQuestionAdapter adapter = new MyQuestionAdapter(context,
						questions);
				questionListView.setAdapter(adapter);
			}
		}
	}

}
