/*
 * Draws a horizontal strip of text tabs, one per page of a ViewPager's adapter, and colours the
 * selected tab apart from the rest. setViewPager takes over the pager's page-change listener, so
 * any other listener must be registered here, and every event is forwarded to it.
 */
package com.bridetra.platform.view.page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of tabs above a ViewPager: one tab a page, titled by the adapter's page title. A tap on
 * a tab shows its page; the shown page's tab is marked.
 */
public class DKTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager pager;

	private ViewPager.OnPageChangeListener listener;

	public DKTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		// This replaces whatever listener the pager had; setOnPageChangeListener is the way to
		// keep receiving page events.
		pager.setOnPageChangeListener(this);
		// Clearing first lets a second call rebuild the tabs for a new adapter instead of
		// appending to the old ones.
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives each tab an equal share; with 4 pages each tab gets a
			// quarter of the row.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		markTab(pager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		listener = pageChangeListener;
	}

	private void markTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			// The cast holds because setViewPager adds only TextViews as children.
			TextView tab = (TextView) getChildAt(i);
			tab.setTextColor(i == position ? 0xFFFFFFFF : 0xFF212121);
			tab.setBackgroundColor(i == position ? 0xFF1565C0 : 0xFFE0E0E0);
		}
	}

	@Override
	public void onPageSelected(int position) {
		markTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
