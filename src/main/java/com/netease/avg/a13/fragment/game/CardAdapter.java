package com.netease.avg.a13.fragment.game;

import androidx.cardview.widget.CardView;

/**
 * A card pager's adapter as ShadowTransformer reads it: the cards' resting elevation, the card
 * at a page, and the page count.
 */
public interface CardAdapter {
    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
