package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.avg.sdk.bean.PageParamBean;

/**
 * Rich text of a dynamic that is shown folded to its first block (showOne) or in full (showAll).
 */
public class ExpansionView extends A13RichView {

    public ExpansionView(Context context) {
        super(context);
    }

    public ExpansionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAll(String html, PageParamBean pageParamBean) {
        clearView();
        setRichView(html, 0, pageParamBean);
    }

    /**
     * Shows only the first block of the content.
     */
    public void showOne(String html, PageParamBean pageParamBean) {
        clearView();
        setRichView(html, 0, pageParamBean);
        if (mContentView != null) {
            for (int i = 1; i < mContentView.getChildCount(); i++) {
                mContentView.getChildAt(i).setVisibility(GONE);
            }
        }
    }
}
