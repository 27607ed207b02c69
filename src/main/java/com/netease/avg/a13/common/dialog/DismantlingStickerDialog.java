/*
 * Runs the dialog where the user breaks down copies of a card for star sand, from choosing the
 * count through the server request to the success screen. The constructor takes the owned amount,
 * card kind and id from the card bean. onCreate reads the starting count from the layout and wires
 * the buttons; every count change runs showSign and then showStarNum. On a success reply,
 * dismantling posts a BadgeChangeEvent, queues mShowRunnable to open
 * DismantlingStickerSuccessDialog with the reward, and dismisses this dialog. onCreate must run
 * before a request is sent, because it creates mHandler and mShowRunnable, which the success path
 * uses.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.DismantlingStickerBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DismantlingStickerDialog extends Dialog {

    private ImageView mSub;
    private ImageView mNoSub;
    private ImageView mAdd;
    private ImageView mNoAdd;
    private ImageView mClose;
    private TextView mDismantling;
    private TextView mNum;
    private TextView mSetMaxNum;
    private TextView mHasNum;
    private TextView mGetSterNum;
    /**
     * Card kind that picks the unit price in showStarNum: 0 uses the normal price, 1 the flash
     * price, and any other value gives a reward of 0.
     */
    private int mProperty;
    /**
     * Number of copies owned, shown as "已拥有" and used as the upper bound of the count and as the
     * value the max button sets.
     */
    private int mMAxNum;
    /**
     * Last reward computed by showStarNum, read by mShowRunnable when it opens the success dialog.
     */
    private int mStarNums;
    private int mCardId;
    /**
     * Count to break down; the sub and add buttons are hidden at 1 and at mMAxNum, which keeps the
     * count in that range once it starts there.
     */
    private int mDismantlingNum;
    private Activity mActivity;
    /**
     * Both this and mShowRunnable are set only in onCreate; the success callback posts the
     * runnable through this handler.
     */
    private Handler mHandler;
    private Runnable mShowRunnable;

    public DismantlingStickerDialog(@NonNull Activity context, GameBoxBean.DataBean.BoxesBean.CardsBean cardBean) {
        super(context);
        mActivity = context;
        mMAxNum = cardBean.getAmount();
        mProperty = cardBean.getProperty();
        mCardId = cardBean.getId();
    }

    private void dismantling() {
        DismantlingStickerBean dismantlingStickerBean = new DismantlingStickerBean();
        dismantlingStickerBean.setCardId(mCardId);
        // Captured when the request is built, so the event and the success screen use the count
        // that was sent even if the user changes the count while the request is in flight.
        final int sentNum = mDismantlingNum;
        dismantlingStickerBean.setNum(sentNum);
        Gson gson = new Gson();
        List<DismantlingStickerBean> requestParams = new ArrayList<>();
        requestParams.add(dismantlingStickerBean);
        // The body is a JSON array holding one bean with the card id and count; onFailure ignores
        // network errors, so the dialog simply stays open.
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/card-box/card/breakdown", gson.toJson(requestParams), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean result) {
                if (result != null && result.getState() != null) {
                    // 200000 is the success code; any other code shows the server's message as a
                    // toast, and a null result or state does nothing.
                    if (result.getState().getCode() == 200000) {
                        // Restores the sent count so that the showStarNum call inside
                        // mShowRunnable computes the reward for the copies actually broken down.
                        mDismantlingNum = sentNum;
                        EventBus.getDefault().post(new BadgeChangeEvent(mCardId, sentNum));
                        // The handler was created on the main thread in onCreate, so the success
                        // dialog is built there even if this callback runs on another thread.
                        mHandler.post(mShowRunnable);
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            });
                        }
                    } else {
                        ToastUtil.getInstance().toast(result.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void showSign() {
        // With one copy owned, both controls show their disabled form; otherwise, with three
        // owned, a count of 1 hides sub, 2 shows both and 3 hides add.
        if (mMAxNum == 1) {
            mSub.setVisibility(View.GONE);
            mNoSub.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.GONE);
            mNoAdd.setVisibility(View.VISIBLE);
        } else {
            if (mDismantlingNum == 1) {
                mSub.setVisibility(View.GONE);
                mNoSub.setVisibility(View.VISIBLE);
                mAdd.setVisibility(View.VISIBLE);
                mNoAdd.setVisibility(View.GONE);
            } else if (mDismantlingNum == mMAxNum) {
                mSub.setVisibility(View.VISIBLE);
                mNoSub.setVisibility(View.GONE);
                mAdd.setVisibility(View.GONE);
                mNoAdd.setVisibility(View.VISIBLE);
            } else {
                mSub.setVisibility(View.VISIBLE);
                mNoSub.setVisibility(View.GONE);
                mAdd.setVisibility(View.VISIBLE);
                mNoAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reward is the unit price times the count, taking the price from AppConfig when the config
     * exists and its price is non-zero; e.g. 3 normal cards with no config give 20 × 3 = 60.
     */
    private void showStarNum(int property) {
        int nums = 0;
        switch (property) {
            case 0:
                if (AppConfig.sStarSandConfigBean == null
                        || AppConfig.sStarSandConfigBean.getNormalCardPrice() == 0) {
                    nums = 20 * mDismantlingNum;
                } else {
                    nums = AppConfig.sStarSandConfigBean.getNormalCardPrice() * mDismantlingNum;
                }
                break;
            case 1:
                if (AppConfig.sStarSandConfigBean == null
                        || AppConfig.sStarSandConfigBean.getFlashCardPrice() == 0) {
                    nums = 900 * mDismantlingNum;
                } else {
                    nums = AppConfig.sStarSandConfigBean.getFlashCardPrice() * mDismantlingNum;
                }
                break;
        }
        mStarNums = nums;
        SpannableString spannableString = SpannableString.valueOf("可获得" + CommonUtil.toWestNumFormat(nums) + "星砂");
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#FF7CC0"));
        // The span starts at index 3, just after the three-character "可获得" prefix, so it colours
        // the number and the "星砂" suffix.
        spannableString.setSpan(yellowSpan, 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGetSterNum.setText(spannableString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dismantling_sticker_dialog_layout);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mHandler = new Handler();
        mSub = findViewById(R.id.sub_num);
        mNoSub = findViewById(R.id.no_sub_num);
        mNoAdd = findViewById(R.id.no_add_num);
        mAdd = findViewById(R.id.add_num);
        mNum = findViewById(R.id.num);
        mHasNum = findViewById(R.id.sticker_num);
        mGetSterNum = findViewById(R.id.get_star_num);
        mClose = findViewById(R.id.close);
        mSetMaxNum = findViewById(R.id.max_num);
        mDismantling = findViewById(R.id.dismantling);

        // The layout's initial text for the count must parse as an integer, or parseInt throws; it
        // sets the starting count.
        mDismantlingNum = Integer.parseInt(mNum.getText().toString());
        mHasNum.setText("已拥有：" + mMAxNum);
        showStarNum(mProperty);

        showSign();

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bound check is done here; this relies on showSign having hidden mSub once the
                // count reaches 1.
                mDismantlingNum--;
                mNum.setText(String.valueOf(mDismantlingNum));
                showSign();
                showStarNum(mProperty);
            }
        });

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDismantlingNum++;
                mNum.setText(String.valueOf(mDismantlingNum));
                showSign();
                showStarNum(mProperty);
            }
        });

        mSetMaxNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the owned amount; showSign then hides the add button.
                mDismantlingNum = mMAxNum;
                mNum.setText(String.valueOf(mDismantlingNum));
                showSign();
                showStarNum(mProperty);
            }
        });

        mDismantling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismantling();
            }
        });

        // Recomputes the reward before opening the success dialog, and discards any exception
        // thrown while building or showing it.
        mShowRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    showStarNum(mProperty);
                    DismantlingStickerSuccessDialog dismantlingDialog = new DismantlingStickerSuccessDialog(mActivity, mStarNums);
                    dismantlingDialog.show();
                } catch (Exception e) {
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wManager = window.getAttributes();
        // Offsets the window 250 pixels on y from the position its gravity gives; this has to
        // happen after super.show() because the window attributes are set at that point.
        wManager.y = 250;
        window.setAttributes(wManager);
    }
}
