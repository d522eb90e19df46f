/*
 * Builds a customer-service panel that loads its data through the platform activity and then shows
 * three tabs: common questions, submitting a question, and the user's own questions. onShow calls
 * initViews, which wires the title, back and close controls and then calls loadData. The result
 * comes back through onStateChanged. A FAQ_DATA result fills the fields read by setupPager, which
 * builds the fragments and the pager. An error result opens the error panel instead, and its retry
 * button calls loadData again. handleBack relies on currentPosition, which the page listener
 * updates, to step back out of a question detail before finishing the activity.
 */
package com.bridetra.platform.view.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;
import com.bridetra.platform.model.ErrorResult;
import com.bridetra.platform.model.FaqResponse;
import com.bridetra.platform.statistics.StatisticsReporter;
import com.bridetra.platform.network.NetworkProxyDetector;
import com.bridetra.platform.ui.model.FeedbackCategory;
import com.bridetra.platform.ui.model.FeedbackItem;
import com.bridetra.platform.ui.model.FeedbackType;
import com.bridetra.platform.ui.dialog.BaseDialog;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.util.AppInfoUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.BaseDialogView;
import com.bridetra.platform.view.page.DKTabPageIndicator;

import java.util.ArrayList;

public class CustomerCenterView extends BaseDialogView {

	private ViewPager contentPager;

	private DKTabPageIndicator tabIndicator;

	/**
	 * Its length (three) sets the adapter's page count and how many fragments setupPager keeps.
	 */
	private String[] tabTitles;

	private ArrayList<FeedbackCategory> questionCategories;

	private ArrayList<FeedbackType> submitTypes;

	private ArrayList<FeedbackItem> myQuestions;

	private String headerTitle;

	/**
	 * Holds the pages in tab order and is created only once, so fragments from an earlier result
	 * stay here until setupPager trims them.
	 */
	private ArrayList<Fragment> fragments;

	/**
	 * After setupPager it always refers to the MyQuestionFragment, the last page created.
	 */
	private BaseFragment currentPage;

	private FrameLayout networkErrorLayout;

	private LinearLayout progressLayout;

	private LinearLayout regionLayout;

	private FragmentPagerAdapter pagerAdapter;

	/**
	 * Starts at 0, the first tab, and is used by handleBack as an index into fragments.
	 */
	private int currentPosition;

	private ImageView closeButton;

	/**
	 * The dialog manager gets the platform activity before any view is built or any data is
	 * requested.
	 */
	public CustomerCenterView(Context context) {
		super(context);
		closeButton = null;
		contentPager = null;
		tabIndicator = null;
		pagerAdapter = null;
		DialogManager.getInstance().setActivity(
				DkPlatformManager.getInstance().getPlatformBridge()
						.getActivity());
	}

	/**
	 * A null message keeps the text that the layout already has. Each call sets a new retry
	 * listener, which hides the error panel, shows progress and requests the data again.
	 */
	private void showError(String errString) {
		Button retryButton = (Button) findView(ResourceUtil.getId(context,
				"dk_btn_customer_retry"));
		TextView errorMessage = (TextView) findView(ResourceUtil.getId(context,
				"dk_tv_network_error"));
		if (errString != null) {
			errorMessage.setText(errString);
		}
		retryButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				networkErrorLayout.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				loadData();
			}
		});
		progressLayout.setVisibility(View.GONE);
		networkErrorLayout.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		contentView = (ViewGroup) View.inflate(context,
				ResourceUtil.getLayout(context, "dk_user_customer_center"),
				null);
		tabTitles = new String[] {
				context.getString(ResourceUtil.getStringId(context,
						"dk_customer_common_question")),
				context.getString(ResourceUtil.getStringId(context,
						"dk_customer_submit_question")),
				context.getString(ResourceUtil.getStringId(context,
						"dk_customer_my_question")) };

		// Created only on the first call, so a second initViews keeps the old pages for setupPager
		// to drop.
		if (fragments == null) {
			fragments = new ArrayList<Fragment>();
		}
		closeButton = (ImageView) findView(ResourceUtil.getId(context,
				"dk_payment_iv_close"));
		closeButton.setOnClickListener(closeClickListener);

		TextView titleTextView = (TextView) findView(ResourceUtil.getId(
				context, "dk_tv_title"));

		LinearLayout backButton = (LinearLayout) findView(ResourceUtil.getId(
				context, "dk_layout_payment_back"));

		networkErrorLayout = (FrameLayout) findView(ResourceUtil.getId(context,
				"dk_layout_net_work_error"));

		progressLayout = (LinearLayout) findView(ResourceUtil.getId(context,
				"dk_layout_progress_customer"));

		regionLayout = (LinearLayout) findView(ResourceUtil.getId(context,
				"dk_layout_customer_region"));

		backButton.setOnClickListener(backClickListener);
		// The argument is a string resource id, so the TextView looks up the text itself.
		titleTextView.setText(ResourceUtil.getStringId(context,
				"dk_customer_center_title"));
		// Runs last, because the result handlers use progressLayout, networkErrorLayout and
		// regionLayout, which are assigned above.
		loadData();
	}

	/**
	 * Asks the activity to dispatch LOAD_DATA for the actionCode set in initStyle. The outcome
	 * arrives later as an onStateChanged call.
	 */
	private void loadData() {
		DkPlatformManager
				.getInstance()
				.getPlatformBridge()
				.getActivity()
				.dispatchAction(actionCode, ActionType.LOAD_DATA, null,
						getRequestCode());
	}

	private void setupPager() {
		contentPager = (ViewPager) findView(ResourceUtil.getId(context,
				"dk_customer_touch_page"));
		tabIndicator = (DKTabPageIndicator) findView(ResourceUtil.getId(
				context, "dk_customer_page_indicator"));
		// The pager tabs are fixed by insertion order: index 0 is QuestionFragment, 1 is
		// SubmitQuestionFragment, 2 is MyQuestionFragment; the add-button jump and the
		// statistics check depend on these indices.
		currentPage = new QuestionFragment(context, questionCategories);
		fragments.add(currentPage);
		currentPage = new SubmitQuestionFragment(context, submitTypes,
				headerTitle);
		fragments.add(currentPage);
		currentPage = new MyQuestionFragment(context, myQuestions);
		fragments.add(currentPage);
		// The listener must be set now, before the fragment creates its view, because onCreateView
		// reads it only once; it moves the pager to tab 1, the submit page.
		if (currentPage instanceof MyQuestionFragment) {
			((MyQuestionFragment) currentPage).onAddClickListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					contentPager.setCurrentItem(1);
				}
			};
		}
		FragmentManager fm = DkPlatformManager.getInstance()
				.getPlatformBridge().getActivity().getSupportFragmentManager();
		// The fragments of an earlier FAQ_DATA result come before the three just made; they are
		// dropped, also from the fragment manager, where the pager would find them again by tag.
		while (fragments.size() > tabTitles.length) {
			// For example, on a second FAQ_DATA the list holds six pages; the loop removes the
			// first three and leaves the three new ones.
			fm.beginTransaction().remove(fragments.remove(0)).commit();
			// Runs the removal at once, so the new adapter does not find the old fragments still
			// in the manager.
			fm.executePendingTransactions();
		}
		pagerAdapter = new CustomerPagerAdapter(fm);
		contentPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(contentPager);
		tabIndicator.setOnPageChangeListener(pageChangeListener);
		progressLayout.setVisibility(View.GONE);
		regionLayout.setVisibility(View.VISIBLE);
		contentPager.setVisibility(View.VISIBLE);
		tabIndicator.setVisibility(View.VISIBLE);
	}

	/**
	 * Serves pages by index straight from fragments, so fragments must hold exactly
	 * tabTitles.length pages when the pager asks for them.
	 */
	class CustomerPagerAdapter extends FragmentPagerAdapter {

		public CustomerPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo maps any position onto a title; positions 0 to 2 come back unchanged, and
			// position 4 would give title 1.
			return tabTitles[position % tabTitles.length];
		}
	}

	@Override
	protected void initStyle() {
		// Sets the code that loadData sends with its request.
		actionCode = ActionCode.CUSTOMER_CENTER;
	}

	@Override
	public void onStateChanged(ActionType state, Object arg) {
		if (state == ActionType.FAQ_DATA) {
			FaqResponse response = (FaqResponse) arg;
			questionCategories = response.getQuestionCategories();
			submitTypes = response.getSubmitTypes();
			myQuestions = response.getMyQuestions();
			headerTitle = response.getHeaderTitle();
			setupPager();
		} else if (state == ActionType.NETWORK_STATUS) {
			// Both branches show the error panel with the layout's default message.
			boolean network = NetworkProxyDetector.isNetworkAvailable();
			if (!network) {
				showError(null);
			} else {
				showError(null);
			}
		} else if (state == ActionType.LOADING_DISMISS) {
			DialogManager.getInstance().notifySessionFailed();
		} else if (state == ActionType.PAYMENT_TIMEOUT) {
			String errorMsg = context.getString(ResourceUtil.getStringId(
					context, "dk_tip_payment_network_time_out"));
			// Fills the template's placeholder with an empty string, so no detail is added.
			errorMsg = String.format(errorMsg, "");
			showError(errorMsg);
		} else if (state == ActionType.REQUEST_ERROR) {
			ErrorResult errorResult = (ErrorResult) arg;
			String errorMsg = context.getString(ResourceUtil.getStringId(
					context, "dk_user_request_error"));
			// Puts the server's error text into the localized request-error template.
			errorMsg = String.format(errorMsg, errorResult.getErrorString());
			showError(errorMsg);
		}
	}

	@Override
	public void onShow(Object arg) {
		initViews();
		// onDestroyView has an empty body in this class, so onShow only builds the views and
		// starts loading.
		onDestroyView();
	}

	@Override
	protected void onDestroyView() {
	}

	/**
	 * Finishes the activity unless the current tab is the question list with a detail open; in
	 * that case it returns to the list instead. A null or empty fragments list, meaning data never
	 * arrived, also finishes the activity.
	 */
	public void handleBack() {
		if (fragments == null) {
			DkPlatformManager.getInstance().getPlatformBridge().getActivity()
					.finish();
		} else {
			int size = fragments.size();
			if (size == 0) {
				DkPlatformManager.getInstance().getPlatformBridge()
						.getActivity().finish();
			} else {
				if (fragments.get(currentPosition) instanceof QuestionFragment) {
					boolean shown = ((QuestionFragment) fragments
							.get(currentPosition)).isDetailShown();
					if (shown) {
						((QuestionFragment) fragments.get(currentPosition))
								.showQuestionList();
					} else {
						DkPlatformManager.getInstance().getPlatformBridge()
								.getActivity().finish();
					}
				} else {
					DkPlatformManager.getInstance().getPlatformBridge()
							.getActivity().finish();
				}
			}
		}
	}

	private OnClickListener backClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			handleBack();
		}
	};

	private OnClickListener closeClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			DkPlatformManager.getInstance().getPlatformBridge().getActivity()
					.finish();
		}
	};

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Recorded for handleBack, which decides what the back action does from the selected
			// tab.
			currentPosition = position;
			// hide the soft keyboard when switching tabs
			AppInfoUtil.hideKeyboard(DkPlatformManager.getInstance()
					.getPlatformBridge().getActivity());

			// the third tab records statistics when selected
			if (position == 2) {
				StatisticsReporter.getInstance().record("8");
				StatisticsReporter.getInstance().record(context,
						"cp_private_statistic");
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	};

	@Override
	public void onResume() {
		super.onResume();
		// Blocking is on only while this view is resumed and is turned off again in onPause.
		BaseDialog.getInstance().setBlocking(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		BaseDialog.getInstance().setBlocking(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Keeps the soft keyboard hidden when the view starts, even though the submit tab has
		// input fields.
		DkPlatformManager.getInstance().getPlatformBridge().getActivity()
				.getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

}
