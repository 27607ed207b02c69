/*
 * Shows the signed-in user's nickname and UID on a teen-mode page, with a back button that closes
 * it. The generated TeenFindPwFragment_ViewBinding assigns the three TextView fields and routes
 * the back view's click to click(). onViewCreated then reads the shared AppConfig.sUserBean to
 * fill the labels, and setPageParamInfo fills the inherited mPageParamBean.
 */
package com.netease.avg.a13.fragment.teen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

public class TeenFindPwFragment extends BaseFragment {
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.uid)
    public TextView mUid;

    @SuppressLint("ValidFragment")
    public TeenFindPwFragment() {

    }

    /**
     * Only the back view is wired, so the switch has a single case, which pops the top fragment
     * through the shared A13FragmentManager.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // When no user is cached, both labels keep whatever text the layout gives them. Otherwise
        // each label is a fixed Chinese prefix followed by the nickname or the UID.
        if (AppConfig.sUserBean != null) {
            mName.setText("您的账号昵称：" + AppConfig.sUserBean.getUserName());
            mUid.setText("您的UID：" + AppConfig.sUserBean.getId());
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // These four values are the same ones every teen page in this package sets on
        // mPageParamBean.
        mPageParamBean.setPageName("青少年模式设置");
        mPageParamBean.setPageUrl("/app/teen/setting");
        mPageParamBean.setPageDetailType("app_teen_setting");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teen_find_pw, container, false);
    }


    @Override
    public String setClassName() {
        // Returns the same fixed string as the other teen fragments here.
        return "http://app.example/app_about";
    }
}
