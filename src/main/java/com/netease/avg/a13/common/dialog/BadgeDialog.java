/*
 * Shows one badge's picture, name and progress in a window four fifths of the screen wide. The two
 * constructors copy the same five values from two different bean types, so onCreate works only
 * from these fields. A null bean leaves the defaults: null texts, zero counts and not owned. The
 * picture is loaded only when the context is an Activity.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.CardBoxDetailBean;
import com.netease.avg.a13.manager.ImageLoadManager;

/**
 * Shows one badge: its picture and name, and how many of the box's cards are owned of those
 * needed.
 */
public class BadgeDialog extends Dialog {
    private Context mContext;
    private String mIconUrl;
    private String mName;
    private int mOwnCardNum;
    private int mTaskCardNum;
    /**
     * True only when the bean's isOwned value equals 1; any other value counts as not owned.
     */
    private boolean mOwned;

    public BadgeDialog(Context context, BadgeItemBean bean) {
        super(context, R.style.dialog);
        mContext = context;
        if (bean != null) {
            mIconUrl = bean.getIconUrl();
            mName = bean.getName();
            mOwnCardNum = bean.getOwnCardNum();
            mTaskCardNum = bean.getTaskCardNum();
            mOwned = bean.getIsOwned() == 1;
        }
    }

    public BadgeDialog(Context context, CardBoxDetailBean.DataBean.BadgeBean bean) {
        super(context, R.style.dialog);
        mContext = context;
        if (bean != null) {
            mIconUrl = bean.getIconUrl();
            mName = bean.getName();
            mOwnCardNum = bean.getOwnCardNum();
            mTaskCardNum = bean.getTaskCardNum();
            mOwned = bean.getIsOwned() == 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.badge_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        ImageView image = findViewById(R.id.image);
        TextView name = findViewById(R.id.name);
        TextView progress = findViewById(R.id.progress);
        // The image loader takes an Activity, so with any other context the image view keeps what
        // the layout gives it.
        if (mContext instanceof Activity) {
            ImageLoadManager.getInstance().loadGameBadge((Activity) mContext, mIconUrl, image);
        }
        // Badges not yet owned are drawn at 40% opacity; owned ones are fully opaque.
        image.setAlpha(mOwned ? 1f : 0.4f);
        name.setText(mName);
        // Owned badges read "已获得"; others show the counts, e.g. 2 owned of 5 needed gives "集齐卡片
        // 2/5".
        progress.setText(mOwned ? "已获得" : "集齐卡片 " + mOwnCardNum + "/" + mTaskCardNum);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
