package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.avg.a13.R;

/**
 * The bottom panel of web pages: share to WeChat (R.id.wx), moments (wxp), Qzone (qqzn), Weibo
 * (wb), QQ (qqhy), then copy the link (copy), refresh (refresh), open in the browser (open_other)
 * and cancel (cancel_share). All buttons report to the one listener.
 */
public class BottomShareWebView extends LinearLayout {

    public BottomShareWebView(Context context, OnClickListener onClickListener) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.bottom_share_web_layout, this);
        int[] ids = {R.id.wx, R.id.wxp, R.id.qqzn, R.id.wb, R.id.qqhy, R.id.copy, R.id.refresh, R.id.open_other, R.id.cancel_share};
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }
}
