/*
 * A dialog that shows a loading message, with its layout and text view looked up by name at
 * runtime through ResourceUtil. The constructor builds the view, then setMessage or showMessage
 * change the text.
 */
package com.bridetra.platform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridetra.platform.util.ResourceUtil;

public class LoadingDialog extends Dialog {
	private TextView messageView;
	private Context context;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void initView() {
		View view = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "dk_custom_progress"), null);
		messageView = (TextView) view.findViewById(ResourceUtil.getId(
				context, "dk_tv_loading_msg"));
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(view);

		// 设置透明背景
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setGravity(Gravity.CENTER_VERTICAL);
	}

	/**
	 * messageView is set in initView, which the constructor always calls, so this works on any
	 * constructed dialog.
	 */
	public void setMessage(String msg) {
		messageView.setText(msg);
	}

	/**
	 * Sets the text before show() so the dialog never appears with stale text.
	 */
	public void showMessage(String msg) {
		messageView.setText(msg);
		show();
	}
}
