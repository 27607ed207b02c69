/*
 * Shows a notice picture that opens a link when tapped. Callers use showDialog rather than show:
 * it shows the dialog, which runs onCreate to find the views, then loads the picture and sets the
 * tap action. Close paths go through dismiss, which sets CreatorTextDialog's shown flag and asks
 * OpenDialogUtils for the next dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.CreatorDialogBean;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

/**
 * The creator-centre notice shown as a picture (the picture counterpart of CreatorTextDialog): a
 * tap on the picture opens the notice's link, the close button only closes.
 */
public class CreatorImageDialog extends Dialog {
    private Activity mActivity;
    private ImageView mImage;
    private ImageView mClose;

    public CreatorImageDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Set back to true once closed; onCreate set it to false when the dialog was built.
        CreatorTextDialog.sHasShow = true;
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.creator_image_dialog_layout);
        // Outside taps don't close it; the close button, a tap on the picture or back do.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
        mImage = findViewById(R.id.image);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Cleared while the dialog is up; dismiss sets it again.
        CreatorTextDialog.sHasShow = false;
    }

    /**
     * Shows the dialog with the notice's picture, the content of its pop-up.
     */
    public void showDialog(final CreatorDialogBean.ListBean bean, final PageParamBean pageParamBean) {
        // A null bean shows nothing, so dismiss never runs and no next dialog is requested.
        if (bean == null) {
            return;
        }
        try {
            // show() comes first because it runs onCreate, which assigns mImage; loading before
            // that would target a null view.
            show();
            // The picture URL is the text pop-up's content, trimmed; without it the picture stays
            // empty but still reacts to taps.
            if (bean.getTextPop() != null && !TextUtils.isEmpty(bean.getTextPop().getContent())) {
                ImageLoadManager.getInstance().loadUrlImage(mActivity, bean.getTextPop().getContent().trim(), mImage);
            }
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty URL just closes; a failing openUrl is ignored so the dialog still
                    // closes.
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        try {
                            CommonUtil.openUrl(mActivity, bean.getUrl(), pageParamBean);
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
