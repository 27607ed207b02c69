/*
 * Shows one badge's detail page: its name, its icon, how it is obtained, and a button whose label
 * decides what a tap does. The badge fields are copied from a BadgeItemBean when the fragment is
 * built. onResume redraws the text, the image and the button from those fields each time the page
 * comes back. A tap either opens the badge's card box page or sends a PUT to wear or take off the
 * badge. The label and mIsEquipped flip before the reply arrives, and restoreEquipped puts both
 * back if the server refuses or the request fails.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.EquipBadgeBean;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class ShowBadgePicFragment extends BaseFragment {

    @BindView(R.id.title_text)
    public TextView mBadgeName;
    @BindView(R.id.badge_img)
    public ImageView mBadgeImg;
    @BindView(R.id.badge_detail)
    public TextView mBadgeDetail;
    @BindView(R.id.badge_status)
    public TextView mBadgeStatus;
    @BindView(R.id.badge_wear)
    public TextView mBadgeWear;

    private String mName;
    private String mBadgeUrl;
    private String mGameName;
    private String mGameCardBoxName;
    /**
     * initButton reads mIsOwned and mIsEquipped as 0 or 1, and for any other value it leaves the
     * labels as they were.
     */
    private int mIsOwned;
    private int mIsEquipped;
    private int mGameCardBoxId;
    private int mTaskCardNum;
    private int mOwnCardNum;
    /**
     * The bean is kept because wearBadge sends its id with the request.
     */
    private BadgeItemBean mBadgeEquipmentsBean;

    @SuppressLint("ValidFragment")
    public ShowBadgePicFragment() {
    }

    @Override
    public void onResume() {
        // The page is redrawn on every resume, so it shows the current mIsEquipped, which a failed
        // request may have rolled back.
        super.onResume();
        setText();
        Glide.with(getContext()).load(mBadgeUrl).into(mBadgeImg);
        initButton();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mStatusBar != null) {
            // Sets the status bar spacer to the device's status bar height.
            mStatusBar.getLayoutParams().height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(mStatusBar.getLayoutParams());
        }
    }

    @SuppressLint("ValidFragment")
    public ShowBadgePicFragment(BadgeItemBean equipmentsBean) {
        // With a null bean every field keeps its default, so the page shows no detail text, an
        // empty name and a progress of 0/0.
        mBadgeEquipmentsBean = equipmentsBean;
        if (mBadgeEquipmentsBean != null) {
            mName = mBadgeEquipmentsBean.getName();
            mBadgeUrl = mBadgeEquipmentsBean.getIconUrl();
            mGameName = mBadgeEquipmentsBean.getGameName();
            mGameCardBoxName = mBadgeEquipmentsBean.getGameCardBoxName();
            mIsOwned = mBadgeEquipmentsBean.getIsOwned();
            mIsEquipped = mBadgeEquipmentsBean.getIsEquipped();
            mGameCardBoxId = mBadgeEquipmentsBean.getGameCardBoxId();
            mTaskCardNum = mBadgeEquipmentsBean.getTaskCardNum();
            mOwnCardNum = mBadgeEquipmentsBean.getOwnCardNum();
        }
    }

    private void initButton() {
        if (mIsOwned == 1) {
            mBadgeStatus.setText("已获得");
            if (mIsEquipped == 0) {
                mBadgeWear.setText("佩戴徽章");
            } else if (mIsEquipped == 1) {
                mBadgeWear.setText("取消佩戴");
            }
        } else if (mIsOwned == 0) {
            // For example, 3 of 5 stickers owned gives "贴纸收集进度：3/5".
            mBadgeStatus.setText("贴纸收集进度：" + mOwnCardNum + "/" + mTaskCardNum);
            mBadgeWear.setText("获取贴纸");
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.show_badge_pic_layout, container, false);
    }

    /**
     * A null mGameName or mGameCardBoxName counts as empty. Repeat calls give the same text,
     * because a 12-char truncated name is cut back to the same 10 chars plus "……".
     */
    private void setText() {
        // Each name counts as at most 12 characters after truncation, and the span offsets below
        // rely on that count.
        int payNameLength = mGameName == null ? 0 : mGameName.length();
        int recommendNameLength = mGameCardBoxName == null ? 0 : mGameCardBoxName.length();
        if (payNameLength > 10) {
            mGameName = mGameName.substring(0, 10) + "……";
            payNameLength = 12;
        }
        if (recommendNameLength > 10) {
            mGameCardBoxName = mGameCardBoxName.substring(0, 10) + "……";
            recommendNameLength = 12;
        }
        // The detail text is set only when both names are non-empty; otherwise mBadgeDetail keeps
        // whatever it already shows.
        if (payNameLength > 0 && recommendNameLength > 0) {
            // The name offsets follow from the fixed text: the first 《 is at index 5, so a 3-char
            // game name and a 4-char box name give spans 5–10 and 13–19.
            SpannableString spanText = SpannableString.valueOf("可通过作品《" + mGameName + "》的福袋《" + mGameCardBoxName + "》的一套贴纸合成");
            ForegroundColorSpan payNameSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            ForegroundColorSpan recommendNameSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            StyleSpan payNameBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            StyleSpan recommendNameBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            // Each span covers a name together with its surrounding 《》 brackets
            spanText.setSpan(payNameSpan, 5, payNameLength + 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanText.setSpan(payNameBoldSpan, 5, payNameLength + 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanText.setSpan(recommendNameSpan, payNameLength + 10,
                    payNameLength + 12 + recommendNameLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanText.setSpan(recommendNameBoldSpan, payNameLength + 10,
                    payNameLength + 12 + recommendNameLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mBadgeDetail.setText(spanText);
        }
        // The title is set even when the detail text is skipped.
        mBadgeName.setText(mName);
        CommonUtil.boldText(mBadgeName);
    }

    @OnClick({R.id.ic_back, R.id.badge_wear})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.badge_wear:
                // The current label picks the action, not mIsOwned or mIsEquipped, so a tap on any
                // other label does nothing.
                if ("佩戴徽章".equals(mBadgeWear.getText().toString())) {
                    // wearBadge runs before mIsEquipped changes, because it saves the old value
                    // for the rollback.
                    wearBadge(1);
                    // The request names the badge and whether to wear it. The label flips right
                    // away, and is restored if the request is refused or fails.
                    mIsEquipped = 1;
                    mBadgeWear.setText("取消佩戴");
                } else if ("取消佩戴".equals(mBadgeWear.getText().toString())) {
                    wearBadge(0);
                    mIsEquipped = 0;
                    mBadgeWear.setText("佩戴徽章");
                } else if ("获取贴纸".equals(mBadgeWear.getText().toString())) {
                    // Opens the card box page for mGameCardBoxId, where the stickers for this
                    // badge can be collected.
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(this.mGameCardBoxId));
                }
                break;
            default:
                break;
        }
    }

    /**
     * isEquipped is 1 to wear the badge and 0 to take it off. The body is the badge id plus that
     * flag, sent as JSON.
     */
    private void wearBadge(int isEquipped) {
        String uploadUrl = "http://portal.example/avg-portal-api/card-box/badge/equipment";
        // The value is saved before the click handler overwrites mIsEquipped, so a failed reply
        // can restore it.
        final int previousEquipped = mIsEquipped;
        EquipBadgeBean bean = new EquipBadgeBean();
        bean.setId(mBadgeEquipmentsBean.getId());
        bean.setIsEquipped(isEquipped);

        OkHttpManager.getInstance().putAsyn(uploadUrl, new Gson().toJson(bean), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                // Only a reply whose state code is 200000 keeps the new label. A null body, a null
                // state or any other code rolls back, and the server message is shown when there
                // is one.
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                } else {
                    restoreEquipped(previousEquipped);
                    if (baseBean != null && baseBean.getState() != null && baseBean.getState().getMessage() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // A network failure rolls back without a toast.
                restoreEquipped(previousEquipped);
            }
        });
    }

    private void restoreEquipped(int equipped) {
        mIsEquipped = equipped;
        // The reply comes on the network thread, so the label is restored on the main thread.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // mBadgeWear is null once the bindings are cleared, so a reply that arrives
                    // after the view is gone changes nothing.
                    if (mBadgeWear != null) {
                        initButton();
                    }
                }
            });
        }
    }

}
