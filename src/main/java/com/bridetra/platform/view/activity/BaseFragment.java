package com.bridetra.platform.view.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A tab of the customer service page. The fragments are built with the container's context and
 * inflate their layouts through the inflater kept here.
 */
public class BaseFragment extends Fragment {

	protected Context context;

	protected LayoutInflater inflater;

	public BaseFragment(Context context) {
		this.context = context;
		// The inflater comes from the given context, not from the activity the fragment is later
		// attached to.
		this.inflater = LayoutInflater.from(context);
	}

	/** Called with the fragment's inflated view; a tab that needs more set-up overrides it. */
	protected void setupView(View view) {
	}

	protected void bindViews(View view) {
	}
}
