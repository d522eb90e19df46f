/*
 * Builds the customer-service tab where a player picks a question type, types a question and a
 * phone number, and sends them as request tag 61 to the pages URL. onCreateView fills the spinner
 * from the types list in list order and wires the submit button. submit then maps the spinner's
 * position back into that same list, so the two must keep one order. The reply goes to an
 * anonymous listener: success clears only the question text, and failure either hands an expired
 * session to DialogManager or shows the server message in a toast.
 */
package com.bridetra.platform.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.network.NetworkServiceHolder;
import com.bridetra.platform.network.ResponseListener;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.ui.model.FeedbackType;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastHelper;

import java.util.ArrayList;

/**
 * The "submit a question" tab of customer service: the question's type, its text and a phone
 * number, sent to the platform server (tag 61). The server's answer is shown as a toast; an expired
 * session closes the pages and reports 1004.
 */
@SuppressLint("ValidFragment")
public class SubmitQuestionFragment extends BaseFragment {

	/**
	 * Feedback types in spinner order; index i here is the spinner's item i.
	 */
	private ArrayList<FeedbackType> types;

	private String headerTitle;

	private Spinner typeSpinner;

	private EditText questionText;

	private EditText phoneText;

	public SubmitQuestionFragment(Context context, ArrayList<FeedbackType> types, String headerTitle) {
		super(context);
		this.types = types;
		this.headerTitle = headerTitle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "dk_fragment_submit_question"),
				container, false);
		((TextView) layout.findViewById(ResourceUtil.getId(context, "dk_tv_submit_header"))).setText(headerTitle);
		typeSpinner = (Spinner) layout.findViewById(ResourceUtil.getId(context, "dk_spinner_question_type"));
		ArrayAdapter<String> names = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		// Names are added in list order, which is what lets submit read types.get(position) for
		// the chosen item.
		for (FeedbackType type : types) {
			names.add(type.getTypeName());
		}
		typeSpinner.setAdapter(names);
		questionText = (EditText) layout.findViewById(ResourceUtil.getId(context, "dk_et_question"));
		phoneText = (EditText) layout.findViewById(ResourceUtil.getId(context, "dk_et_phone"));
		layout.findViewById(ResourceUtil.getId(context, "dk_btn_question_submit")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						submit();
					}
				});
		// Called last, so a subclass override sees the header, spinner, fields and button already
		// bound.
		setupView(layout);
		return layout;
	}

	private void submit() {
		// The spinner position indexes types directly: picking the third name gives
		// types.get(2).getType().
		String type = types.get(typeSpinner.getSelectedItemPosition()).getType();
		String loginType = DkPlatformManager.getInstance().getUserTypeCode(
				k.a().g(context).getUserType());
		String body = ServiceRegistry.getRequests().buildQuestionRequest(type,
				questionText.getText().toString(), phoneText.getText().toString(), loginType);
		NetworkServiceHolder.getService().request(Constants.PAGES_URL, 61, body, new ResponseListener() {
			@Override
			public void onSuccess(int transactionId, ApiResponse response, int responseCode) {
				// Only the question is cleared; the phone number stays for the next question.
				questionText.setText("");
				ToastHelper.showToast(context, context.getString(
						ResourceUtil.getStringId(context, "dk_customer_submit_done")));
			}

			@Override
			public void onFailure(int transactionId, int status, int errorCode, String message) {
				// An expired session goes to DialogManager instead of a toast; any other error
				// shows the server's message through the dk_user_request_error format.
				if (errorCode == ResponseListener.SESSION_EXPIRED) {
					DialogManager.getInstance().notifySessionFailed();
				} else {
					ToastHelper.showToast(context, String.format(context.getString(
							ResourceUtil.getStringId(context, "dk_user_request_error")), message));
				}
			}

			@Override
			public void onProgress(long total, long current, int transactionId) {
			}

			@Override
			public void onStatus(ResponseStatus status, int transactionId) {
			}
		});
	}
}
