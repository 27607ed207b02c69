/*
 * Shows a user's avatar at full size next to a small user icon view, with a back button and a
 * bottom area that opens the avatar page. The five-argument constructor stores the user id, icon
 * URL, avatar string, VIP flag and avatar id. onViewCreated reads them once the bound views exist.
 * setPageParamInfo builds page-tracking info from the user id, and click dispatches on the clicked
 * view's id. Opening the avatar page runs at once when logged in; otherwise the action is handed
 * to the login flow.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

public class PersonIconFragment extends BaseFragment {
    private int mPersonId;
    private String mIcon;  //图标url
    private String mAvaterString;
    private int mIsVip;     //是否展示vip
    private int mAvaterId;

    @BindView(R.id.icon)
    public RoundImageView mUserIcon;
    @BindView(R.id.icon1)
    public RoundImageView mUserIcon1;
    @BindView(R.id.person_icon)
    public UserIconView mSmallUserIcon;

    @SuppressLint("ValidFragment")
    public PersonIconFragment(int personId, String icon, String avaterString, int isVip, int avaterId) {
        this.mPersonId = personId;
        this.mIcon = icon;
        this.mAvaterString = avaterString;
        this.mIsVip = isVip;
        this.mAvaterId = avaterId;
    }

    /**
     * With this constructor every field keeps its default, id 0 and a null icon URL, so
     * onViewCreated takes the default-image branch.
     */
    @SuppressLint("ValidFragment")
    public PersonIconFragment() {
        super();
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_big_icon_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler = new Handler();
        // A null or empty URL falls back to the bundled default image and shows the second icon
        // view immediately.
        if (TextUtils.isEmpty(mIcon)) {
            mUserIcon.setImageResource(R.drawable.default_user_icon);
            mUserIcon1.setVisibility(View.VISIBLE);
        } else {
            ImageLoadManager.getInstance().loadUrlImage3(this, mIcon, mUserIcon);
            // With a URL, the second icon view appears only 200 ms later. If the view was already
            // unbound and mUserIcon1 is null by then, the try/catch swallows the resulting
            // exception.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mUserIcon1.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }

                }
            }, 200);
        }

        mSmallUserIcon.bindView(mIcon, mAvaterString, mIsVip);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("用户头像大图页");
        // For person id 42 this yields /user/42/big/icon.
        mPageParamBean.setPageUrl("/user/" + mPersonId + "/big/icon");
        mPageParamBean.setPageDetailType("user_big_icon");
        mPageParamBean.setPageType("WEBSITE");
    }

    @OnClick({R.id.ic_back, R.id.user_icon_bottom})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.user_icon_bottom:
                // The action is wrapped in a Runnable so it can run right away or be passed, with
                // the activity, to LoginManager.loginIn.
                Runnable work = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.openPersonAvatarFragment(getActivity(), mAvaterId, mPageParamBean);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    work.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), work);
                }
                break;
            default:
                break;
        }
    }
}
