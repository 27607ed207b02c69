/*
 * Shows a borderless popup image from a NewActivityBean.DataBean, with a close button. onCreate
 * builds the views and listeners, then calls showDialog to load the picture and wire the image
 * tap. Every dismissal posts DismissNewActivityEvent. The bean's toast text is either shown at
 * once or handed to the activity.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.BaseActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NewActivityBean;
import com.netease.avg.a13.event.DismissNewActivityEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class NewActivityDialog extends Dialog {
    private Activity mActivity;
    private NewActivityBean.DataBean mDataBean;
    private ImageView mImage;
    private ImageView mClose;

    public NewActivityDialog(Activity context, NewActivityBean.DataBean dataBean) {
        super(context);
        mActivity = context;
        mDataBean = dataBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_activity_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mImage = findViewById(R.id.img);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getToastContent())) {
                    ToastUtil.getInstance().toast(mDataBean.getToastContent());
                }
            }
        });
        // Fires for back presses and outside touches too, not only for the two click paths, so the
        // event is posted once per dismissal.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new DismissNewActivityEvent());
            }
        });
        showDialog(mDataBean);
    }

    public void showDialog(final NewActivityBean.DataBean dataBean) {
        // Before onCreate has run, mImage is null, so calling this early does nothing.
        if(dataBean == null || mImage == null || mActivity == null){
            return;
        }
        ImageLoadManager.getInstance().loadUrlImage3(mActivity,dataBean.getPopPicUrl(),mImage);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link comes from the dataBean argument, while the toast text comes from
                // mDataBean; they are the same object when this is called from onCreate.
                final String url = dataBean.getPopBtnUrl();
                if(!TextUtils.isEmpty(url)) {
                    CommonUtil.openUrl(mActivity, url, null);
                    // When there is a link, the toast is not shown now; it is stored in the
                    // activity's mToastString, and only when the activity is a BaseActivity.
                    if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getToastContent()) && mActivity != null && mActivity instanceof BaseActivity) {
                        ((BaseActivity) mActivity).mToastString = mDataBean.getToastContent();
                    }
                }else {
                    if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getToastContent())) {
                        ToastUtil.getInstance().toast(mDataBean.getToastContent());
                    }
                }
                dismiss();
            }
        });
    }
}
