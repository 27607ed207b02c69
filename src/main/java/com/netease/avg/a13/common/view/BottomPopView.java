package com.netease.avg.a13.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;

/**
 * The bottom action sheet shown in a popup (see CommonUtil.getSharePopupView). Its buttons are
 * R.id.save_pic, R.id.save_pic_1, R.id.move_group and R.id.cancel, all reported to the listener
 * passed in; a button given an empty text is hidden. The variant with a person id adds
 * R.id.not_look_ta and, for a super manager, the moderator buttons R.id.supper_1 to R.id.supper_6.
 */
public class BottomPopView extends LinearLayout {
    public TextView mTitle;
    public TextView mSavePic;
    public TextView mSavePic1;
    public TextView mMoveGroup;
    public TextView mCancel;
    public int mPersonId;

    /**
     * A sheet with "保存图片" and cancel.
     */
    public BottomPopView(Context context, View.OnClickListener listener) {
        this(context, listener, "保存图片", "", "");
    }

    /**
     * @param text  text of R.id.save_pic
     * @param text1 text of R.id.save_pic_1
     * @param text2 text of R.id.move_group
     */
    public BottomPopView(Context context, View.OnClickListener listener, String text, String text1, String text2) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.bottom_pop_layout, this);
        bindViews(listener);
        setButton(mSavePic, text);
        setButton(mSavePic1, text1);
        setButton(mMoveGroup, text2);
    }

    /**
     * The sheet on a user's page: report, 不看TA (or 取消不看TA) and the moderator actions for that user.
     */
    public BottomPopView(Context context, int personId, View.OnClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        mPersonId = personId;
        LayoutInflater.from(context).inflate(R.layout.bottom_pop_super_layout, this);
        bindViews(listener);
        int[] ids = {R.id.supper_1, R.id.supper_2, R.id.supper_3, R.id.supper_4, R.id.supper_5,
                R.id.supper_6, R.id.not_look_ta};
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
        findViewById(R.id.supper_layout).setVisibility(AVG.sIsSuperManager == 1 ? VISIBLE : GONE);
        loadNotLookInfo((TextView) findViewById(R.id.not_look_ta));
    }

    /**
     * Asks whether the current user already hides this user: hide 1 offers 取消不看TA, anything
     * else keeps 不看TA; a failure leaves the text as it was.
     */
    private void loadNotLookInfo(final TextView notLook) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mPersonId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/hide/verify", params,
                new ResultCallback<SuperInfoBean>() {
                    @Override
                    public void onResponse(final SuperInfoBean response) {
                        notLook.post(new Runnable() {
                            @Override
                            public void run() {
                                boolean hidden = response != null && response.getData() != null
                                        && response.getData().getHide() == 1;
                                notLook.setText(hidden ? "取消不看TA" : "不看TA");
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void bindViews(View.OnClickListener listener) {
        mTitle = findViewById(R.id.title);
        mSavePic = findViewById(R.id.save_pic);
        mSavePic1 = findViewById(R.id.save_pic_1);
        mMoveGroup = findViewById(R.id.move_group);
        mCancel = findViewById(R.id.cancel);
        if (mTitle != null) {
            mTitle.setVisibility(GONE);
        }
        View[] views = {mSavePic, mSavePic1, mMoveGroup, mCancel};
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    private static void setButton(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Names the sheet's first row, R.id.save_pic, the one the callers' listeners act on.
     */
    public void setTitle(String title) {
        setButton(mSavePic, title);
    }
}
