/*
 * Shows a title and a body text in a centred card that is about 84% of the screen width. The body
 * is rendered either as rich content or as plain text, depending on the type passed in. A mask
 * view is shown while the scroll view can still scroll down and hidden once it reaches the bottom.
 * That check runs on every scroll and once shortly after creation. Tapping the close button or the
 * surrounding area dismisses the dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;

public class RichInfoDialog extends Dialog {

    private Activity mActivity;
    private String mTopicTitle;
    private String mTopicInfo;
    private View mLayout;
    private TextView mTitle;
    private A13RichView mInfo;
    private PageParamBean mPageParamBean;
    /**
     * A value of 1 renders the info as rich content. Any other value renders it as plain text with
     * no links or highlights.
     */
    private int mType;
    private View mMask;
    private MyScrollView mScrollView;

    public RichInfoDialog(Activity activity, String title, String info, PageParamBean pageParamBean, int type) {
        super(activity);
        mActivity = activity;
        mTopicTitle = title;
        mTopicInfo = info;
        mPageParamBean = pageParamBean;
        mType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rich_info_dialog_layout);
        setCanceledOnTouchOutside(true);
        getWindow().setDimAmount(0.6f);

        mLayout = findViewById(R.id.layout);
        mTitle = (TextView) findViewById(R.id.title);
        mInfo = (A13RichView) findViewById(R.id.info);
        mMask = findViewById(R.id.mask_view);
        mScrollView = (MyScrollView) findViewById(R.id.scroll_view);

        CommonUtil.boldText(mTitle);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The area outside the card is a view of its own, so this handler and
        // `setCanceledOnTouchOutside` both close on an outside tap.
        findViewById(R.id.other_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTitle.setText(mTopicTitle);
        if (mType == 1) {
            mInfo.setRichView(mTopicInfo, 100, mPageParamBean);
        } else {
            // The empty lists mean the plain-text path adds no link spans and no highlighted
            // ranges.
            ArrayList<A13RichView.UrlNode> urlInfoList = new ArrayList<>();
            ArrayList<Integer> highLightIndexList = new ArrayList<>();
            mInfo.addTextView(mTopicInfo, 100, urlInfoList, highLightIndexList);
        }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The window spans the full screen width so that the card's width can be set as a fraction
        // of it.
        p.width = d.getWidth(); // 宽度设置
        getWindow().setAttributes(p);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
        // For example, a 1080 px wide display gives (int)(1080 × 0.84444) = 911 px.
        layoutParams.width = (int) (d.getWidth() * 0.84444);
        mLayout.setLayoutParams(layoutParams);
        CommonUtil.setGradientBackground(mLayout, mActivity, 12, "#FFFFFF");
        mScrollView.setScrollViewListener(new MyScrollView.IScrollChangedListener() {
            @Override
            public void onScrolled(int y) {
                // A direction of 1 checks for remaining content below. The mask is visible only
                // while more text lies further down.
                if (mScrollView.canScrollVertically(1)) {
                    mMask.setVisibility(View.VISIBLE);
                } else {
                    mMask.setVisibility(View.GONE);
                }
            }
        });
        // The delayed check sets the mask's first state after layout has measured the text, before
        // the user scrolls. Running it right away could see an unmeasured scroll view.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mScrollView.canScrollVertically(1)) {
                    mMask.setVisibility(View.VISIBLE);
                } else {
                    mMask.setVisibility(View.GONE);
                }
            }
        }, 200);
    }


    @Override
    public void show() {
        super.show();
    }
}
