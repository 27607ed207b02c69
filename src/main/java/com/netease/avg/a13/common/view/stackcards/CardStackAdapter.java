/*
 * Holds the card items in order and hands StackCardsView the view for a position by asking the
 * item itself. Once StackCardsView.setAdapter has linked the two, appending items makes the view
 * rebuild its visible cards.
 */
package com.netease.avg.a13.common.view.stackcards;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a StackCardsView, in order; the view asks it for the card view of a position.
 */
public class CardStackAdapter {
    public List<BaseCardItem> mItems = new ArrayList<>();
    private StackCardsView mStackCardsView;

    public CardStackAdapter() {
    }

    /**
     * Null or empty input is ignored, so the view is not rebuilt for nothing.
     */
    public void appendItems(List<BaseCardItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        mItems.addAll(items);
        if (mStackCardsView != null) {
            mStackCardsView.onItemsAppended();
        }
    }

    public int getCount() {
        return mItems.size();
    }

    public BaseCardItem getItem(int position) {
        return mItems.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return mItems.get(position).getView(convertView, parent, position);
    }

    void setStackCardsView(StackCardsView stackCardsView) {
        mStackCardsView = stackCardsView;
    }
}
