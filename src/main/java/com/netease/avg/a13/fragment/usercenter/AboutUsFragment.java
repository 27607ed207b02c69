/*
 * Shows an about screen that puts the installed package's version name, prefixed with "v", into
 * one label and a checked site address into another, and handles taps on the back icon and the
 * home row. The generated binding fills the view fields and wires taps to click before
 * onViewCreated reads those fields, so the labels can only be set after binding.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import com.netease.avg.a13.util.CommonUtil;

public class AboutUsFragment extends BaseFragment {
    @BindView(R.id.loading_view)
    public View mLoadingView;
    @BindView(R.id.loading_image)
    public View mLoadingImg;
    @BindView(R.id.app_version)
    public TextView mAppVersion;
    @BindView(R.id.home_adrs)
    public TextView mHomeAdrs;
    @BindView(R.id.home_layout)
    public View mHomeLayout;
    @BindView(R.id.home_layout_line)
    public View mHomeLayoutLine;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_layout, container, false);
    }


    @OnClick({R.id.version_layout, R.id.ic_back, R.id.home_layout})
    public void click(View v) {
        // Only the back and home ids have cases, so a tap on the version row reaches click and
        // does nothing.
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.home_layout:
                // The address goes through CommonUtil.checkUrl with the same input that
                // onViewCreated uses for the label.
                Uri uri = Uri.parse(CommonUtil.checkUrl("http://avg.example"));
                // ACTION_VIEW with an http uri lets the system pick the app that opens the page.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }

    }


    @Override
    public String setClassName() {
        return "http://avg.example/app_about";
    }

    @SuppressLint("ValidFragment")
    public AboutUsFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Flags 0 fetch only basic info for this app's own package, which is enough for
        // versionName; a version name of 1.4.2 is shown as "v1.4.2".
        PackageManager manager = getActivity().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    getActivity().getPackageName(), 0);
            // If the lookup throws, the catch leaves the label with whatever text the layout gave
            // it.
            mAppVersion.setText("v" + info.versionName);
        } catch (Exception e) {

        }
        mHomeAdrs.setText(CommonUtil.checkUrl("http://avg.example"));
    }
}
