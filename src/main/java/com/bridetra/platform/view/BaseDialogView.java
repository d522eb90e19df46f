package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;
import com.bridetra.platform.util.ResourceUtil;

/**
 * A page that DKContainerActivity hosts. The container calls the lifecycle hooks; the pages
 * override them under different names, so each default hands on to the next name.
 */
public abstract class BaseDialogView {

	protected Context context;

	/** The page's view, set by the page when it is created (rootView or contentView). */
	protected ViewGroup rootView;

	protected ViewGroup contentView;

	/** Names the page to the container; its requests and results are keyed by it. */
	protected ActionCode actionCode;

	/**
	 * Both hooks run from this constructor, before a subclass's field initialisers and constructor
	 * body. Overrides must not rely on the subclass's own fields.
	 */
	public BaseDialogView(Context context) {
		this.context = context;
		initActionCode();
		initStyle();
	}

	protected void initActionCode() {
	}

	protected void initStyle() {
	}

	/**
	 * Each default hands on to its alias: onCreate to onShow, onStart to onPrepareWindow, onResume
	 * to onVisible, onDestroy to onHide. An override that skips super cuts the chain.
	 */
	public void onCreate(Object data) {
		onShow(data);
	}

	public void onShow(Object data) {
	}

	public void onStart() {
		onPrepareWindow();
	}

	public void onPrepareWindow() {
	}

	public void onResume() {
		onVisible();
	}

	public void onVisible() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		onHide();
	}

	public void onHide() {
	}

	protected void onDestroyView() {
	}

	/** A result or an error of the page's request, under the name the page listens for. */
	public void onResult(ActionType type, Object data) {
		onStateChanged(type, data);
	}

	public void onStateChanged(ActionType type, Object data) {
	}

	protected void bindListeners() {
	}

	/**
	 * rootView wins when both are set. With neither set this is null, and findView throws a
	 * NullPointerException.
	 */
	public View getView() {
		return rootView != null ? rootView : contentView;
	}

	public ActionCode getActionCode() {
		return actionCode;
	}

	protected View findView(int id) {
		return getView().findViewById(id);
	}

	protected View findViewById(int id) {
		return findView(id);
	}

	public String getStringByName(String name) {
		// A name missing from the host's resources gives id 0, which getString rejects with
		// Resources.NotFoundException.
		return context.getString(ResourceUtil.getStringId(context, name));
	}

	public String getSdkVersion() {
		return DkPlatformManager.getInstance().getSdkVersion();
	}

	/** The page's id that its request carries: the code of its action. */
	public String getPageId() {
		// A code of 17 gives "17".
		return String.valueOf(getRequestCode());
	}

	/**
	 * Needs actionCode set by initActionCode; without it this throws a NullPointerException.
	 */
	public int getRequestCode() {
		return actionCode.getCode();
	}
}
