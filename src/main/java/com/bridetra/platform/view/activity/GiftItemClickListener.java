/*
 * Click handler for a gift row's content area that flips the expanded flag of the GiftEntry at a
 * fixed position and redraws the list, so GiftAdapter.getView applies the new line limit and
 * arrow.
 */
package com.bridetra.platform.view.activity;

import android.view.View;

class GiftItemClickListener implements View.OnClickListener {
    final GiftAdapter giftAdapter;
    private final int position;

    GiftItemClickListener(GiftAdapter giftAdapter, int position) {
        this.giftAdapter = giftAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (!giftAdapter.giftView.gifts.get(position).isExpanded()) {
            giftAdapter.giftView.gifts.get(position).setExpanded(true);
        } else {
            giftAdapter.giftView.gifts.get(position).setExpanded(false);
        }
        // giftView.adapter is the GiftAdapter that created this listener, so every visible row is
        // rebound.
        giftAdapter.giftView.adapter.notifyDataSetChanged();
    }
}
