/*
 * Builds a panel item from a layout that holds an image, a text and an overlay, and shows focus by
 * toggling the overlay.
 */
package com.netease.avg.a13.fragment.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.avg.a13.R;

public class PanelItemView extends FrameLayout implements ItemView {

    public ImageView mImg;
    public TextView mText;
    private View overlay;


    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById lookups below search those children.
        FrameLayout.inflate(context, R.layout.view_panel_item, this);
        overlay = findViewById(R.id.overlay);
        mImg = findViewById(R.id.item_img1);
        mText = findViewById(R.id.item_text);
    }

    @Override
    public void setFocus(boolean focus) {
        // The overlay stays null if the layout lacks that id, and focus is then ignored; INVISIBLE
        // keeps the overlay's space in the layout.
        if (overlay != null) {
            overlay.setVisibility(focus ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
