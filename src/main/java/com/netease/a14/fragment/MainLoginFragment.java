package com.netease.a14.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.netease.a13.fragment.BaseFragment;

/**
 * The SDK's first login page, hosted by A13SdkFragmentActivity through A13SdkFragmentManager. It
 * shows the shared SDK header titled 登录 on the base layout; the login itself runs through
 * BaseFragment.login once an account answer arrives.
 */
public class MainLoginFragment extends BaseFragment {

    @SuppressLint("ValidFragment")
    public MainLoginFragment() {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setTitle("登录");
    }
}
