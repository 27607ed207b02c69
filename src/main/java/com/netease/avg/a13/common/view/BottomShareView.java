package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.avg.a13.R;

/**
 * Bottom share panel: WeChat friends (R.id.wx), moments (wxp), Qzone (qqzn), Weibo (wb), QQ
 * (qqhy), copy link (copy_link) and cancel (cancel_share). All buttons report to the one listener,
 * which tells them apart by id. Only type 1 shows the copy-link button: its callers handle copy_link.
 */
public class BottomShareView extends LinearLayout {
    private OnClickListener mOnClickListener;

    public BottomShareView(Context context, OnClickListener onClickListener) {
        this(context, onClickListener, 0);
    }

    public BottomShareView(Context context, OnClickListener onClickListener, int type) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_bottom_share_layout, this);
        mOnClickListener = onClickListener;
        int[] ids = {R.id.wx, R.id.wxp, R.id.qqzn, R.id.wb, R.id.qqhy, R.id.copy_link, R.id.cancel_share};
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(mOnClickListener);
            }
        }
        View copyLink = findViewById(R.id.copy_link);
        if (copyLink != null && type != 1) {
            copyLink.setVisibility(GONE);
        }
    }
}
