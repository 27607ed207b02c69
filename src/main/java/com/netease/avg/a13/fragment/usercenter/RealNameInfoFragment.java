/*
 * Shows one user's real-name record (full name, certificate type, certificate number and a status
 * hint) from a data bean handed to the constructor, and lets the user ask to change it. The
 * binding class fills the view fields before onViewCreated runs, and onViewCreated calls setInfo
 * to copy the bean into them. Tapping the change button checks the bean's modify flag, opens an
 * authentication dialog, and on dialog status 1 fetches the record again over HTTP. The reply may
 * replace the bean, and setInfo is then posted through the inherited handler to refresh the views.
 * The back icon pops this fragment off the fragment manager's stack.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.view.RealNameAuthDialog;

import java.util.HashMap;

public class RealNameInfoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_real_name_info, container, false);
        return rootView;
    }

    @Override
    public String setClassName() {
        return "http://app.example/app_set";
    }

    /**
     * Record shown on screen. It is null when the empty constructor is used; setInfo then shows
     * nothing and the change button only shows a toast. Only a re-fetch that returns a certificate
     * number replaces it.
     */
    private RealNameAuthInfo.DataBean mRealNameAuthInfo;

    @BindView(R.id.name)
    public TextView mName;

    @BindView(R.id.type)
    public TextView mType;

    @BindView(R.id.num)
    public TextView mNum;

    @BindView(R.id.auth_status)
    public TextView mAuth;

    /**
     * The bean is kept only in a field, not in fragment arguments, so an instance rebuilt by the
     * system through the empty constructor starts with no record.
     */
    @SuppressLint("ValidFragment")
    public RealNameInfoFragment(RealNameAuthInfo.DataBean dataBean) {
        mRealNameAuthInfo = dataBean;
    }

    @SuppressLint("ValidFragment")
    public RealNameInfoFragment() {
    }

    /**
     * Receives taps from both views wired in the binding class and tells them apart by view id.
     */
    @OnClick({R.id.ic_back, R.id.apply_change})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.apply_change:
                // Returns early when CommonUtil reports a quick repeat tap, so the dialog and
                // request are not started twice.
                if(CommonUtil.isClickQuickly()) {
                    return;
                }
                // Only a modify flag of exactly 1 allows a change. A null bean, a null flag or any
                // other value (0, for example) ends with the toast.
                if(mRealNameAuthInfo == null || mRealNameAuthInfo.getCanModify() == null || mRealNameAuthInfo.getCanModify() != 1) {
                    ToastUtil.getInstance().toast("您已经修改过了");
                    return;
                }
                RealNameAuthDialog realNameAuthDialog = new RealNameAuthDialog(getActivity(), 3,"", new RealNameAuthDialog.Listener() {
                    @Override
                    public void result(int status) {
                        // Any dialog status other than 1 leaves the screen unchanged.
                        if (status == 1) {
                            HashMap<String, String> params = new HashMap<>();
                            OkHttpManager.getInstance().getAsyn(
                                    "http://app.example/avg-portal-api/user/real-name/authentication", params,
                                    new ResultCallback<RealNameAuthInfo>() {
                                        @Override
                                        public void onResponse(final RealNameAuthInfo response) {
                                            // A reply without a certificate number keeps the old
                                            // bean, but setInfo still runs below and redraws it.
                                            if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getCertNum())) {
                                                mRealNameAuthInfo = response.getData();
                                            }
                                            // If the handler is null, the new bean is stored but
                                            // not shown until setInfo runs again.
                                            if (mHandler != null) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setInfo();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFailure(String message) {

                                        }
                                    });
                        }
                    }
                });
                realNameAuthDialog.show();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInfo();
    }

    private void setInfo() {
        // Posted callbacks can arrive after the fragment has left its activity, so nothing is
        // written once it is no longer added or is detached.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mRealNameAuthInfo != null) {
            // Empty values are skipped, so the text already in that view stays.
            if (!TextUtils.isEmpty(mRealNameAuthInfo.getFullName())) {
                if (mName != null) {
                    mName.setText(mRealNameAuthInfo.getFullName());
                }
            }
            if (!TextUtils.isEmpty(mRealNameAuthInfo.getCertTypeCn())) {
                if (mType != null) {
                    mType.setText(mRealNameAuthInfo.getCertTypeCn());
                }
            }
            if (!TextUtils.isEmpty(mRealNameAuthInfo.getCertNum())) {
                if (mNum != null) {
                    mNum.setText(mRealNameAuthInfo.getCertNum());
                }
            }
            // Unlike the other fields, the hint is cleared when it is null, and an empty string is
            // written as is.
            if (mRealNameAuthInfo.getHint() != null) {
                if (mAuth != null) {
                    mAuth.setText(mRealNameAuthInfo.getHint());
                }
            } else {
                if (mAuth != null) {
                    mAuth.setText("");
                }
            }
        }
    }

    /**
     * Fills the inherited page bean with this screen's name, path, detail type and page type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("实名认证");
        mPageParamBean.setPageUrl("/app/realNameInfo");
        mPageParamBean.setPageDetailType("app_real_name_info");
        mPageParamBean.setPageType("WEBSITE");
    }
}
