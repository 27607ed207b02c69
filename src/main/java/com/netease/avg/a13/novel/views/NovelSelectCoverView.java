/*
 * Bottom sheet that inflates the cover-selection layout and forwards taps on its select panel to
 * the listener passed in. Only that panel is wired, so any other tappable view in the layout gets
 * no listener from this class.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.avg.a13.R;

public class NovelSelectCoverView extends LinearLayout {

    private View mCancel;
    private RelativeLayout mSelectPanel;

    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public NovelSelectCoverView(Context context, View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_novel_select_cover_layout, this);
        mContext = context;
        mSelectPanel = (RelativeLayout) findViewById(R.id.select_panel);
        mOnClickListener = onClickListener;
        // Must run after mOnClickListener is assigned, because the panel takes whatever the field
        // holds at this moment.
        initClickListener();
    }

    private void initClickListener() {
        mSelectPanel.setOnClickListener(mOnClickListener);
    }

}
