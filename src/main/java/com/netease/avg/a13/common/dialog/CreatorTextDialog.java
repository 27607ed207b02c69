/*
 * A text pop-up shows a title and a block of text split into one row per line, with an optional
 * detail button that opens a link. The static sHasShow is true until onCreate runs, false while
 * the dialog exists, and true again after dismiss. Every dismiss also calls
 * OpenDialogUtils.showDialog with the same activity.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.CreatorDialogBean;
import com.netease.avg.a13.event.ShowAcCommonDialogEvent;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.bean.PageParamBean;

public class CreatorTextDialog extends Dialog {

    /**
     * Shared by all instances: it is false between onCreate and dismiss, and true otherwise.
     */
    public static boolean sHasShow = true;
    // 关闭
    private ImageView mClose;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private LinearLayout mContainer;
    private ImageView mDetailBtn;
    private RelativeLayout mPanelLayout;
    private TextView mTitleTv;

    public CreatorTextDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Back-key cancel also goes through dismiss. That path resets sHasShow and calls
     * OpenDialogUtils, but skips the close button's extra steps.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        sHasShow = true;
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.creator_text_dialog_layout);

        // Only the close button, the detail button or back closes it, because outside touches are
        // ignored; the transparent, full-width window leaves the look to the layout.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        mClose = (ImageView) findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the home page's showing flag and posts ShowAcCommonDialogEvent before
                // dismissing.
                MainHomePageFragment.mDialogShowing = 0;
                EventBus.getDefault().post(new ShowAcCommonDialogEvent());
                dismiss();
            }
        });

        mTitleTv = (TextView) findViewById(R.id.title);
        mDetailBtn = (ImageView) findViewById(R.id.detai_btn);
        mContainer = (LinearLayout) findViewById(R.id.container);
        mPanelLayout = (RelativeLayout) findViewById(R.id.panel_layout);

        sHasShow = false;

    }

    /**
     * A null bean returns without showing; otherwise show() comes first so onCreate has bound the
     * views.
     */
    public void showDialog(final CreatorDialogBean.ListBean bean, final PageParamBean pageParamBean) {
        if (bean == null) {
            return;
        }
        try {
            show();
            if (!TextUtils.isEmpty(bean.getTextPop().getContent())) {
                // Each line of the content becomes its own inflated row, added to the end of the
                // container; "a\nb" gives two rows.
                String[] column = bean.getTextPop().getContent().split("\n");
                for (String text : column) {
                    View item = mInflater.inflate(R.layout.creator_text_item_layout, null, false);
                    TextView textTv = (TextView) item.findViewById(R.id.text_tv);
                    textTv.setText(text);

                    mContainer.addView(item);
                }
            }

            mTitleTv.setText(bean.getTextPop().getTitle());

            // With no URL the button becomes invisible but keeps its space in the layout; the
            // click handler checks the URL again anyway.
            if (TextUtils.isEmpty(bean.getUrl())) {
                mDetailBtn.setVisibility(View.INVISIBLE);
            }
            mDetailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = bean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            CommonUtil.openUrl(mActivity, url, pageParamBean);
                        } catch (Exception e) {

                        }
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

}
