/*
 * Shows one novel chapter taken from a JSON backup returned by
 * TextInfoUtil.getNovelPramMasterBackup and draws it in a NovelRichView. onViewCreated parses that
 * backup with Gson into a NovelChapterBackupBean and passes its content and title to mRichText, so
 * mRichText must already be bound when that method runs. The back button and the tips button both
 * send taps to click, and both end by popping this fragment.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.NovelChapterBackupBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.novel.views.NovelRichView;
import com.netease.avg.a13.util.CommonUtil;

public class NovelReadFragment extends BaseFragment {
    @SuppressLint("ValidFragment")
    public NovelReadFragment() {

    }

    @BindView(R.id.novel_read_text)
    public NovelRichView mRichText;

    /**
     * Both ids finish by popping the top fragment. The tips id first opens an address through
     * CommonUtil.openUrl and only then pops.
     */
    @OnClick({R.id.ic_back, R.id.ai_level_tips})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ai_level_tips:
                CommonUtil.openUrl(getActivity(), "https://app.example/m/noNavPage/school/course/911", 0, null);
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The try keeps an exception thrown by ImmersionBar from stopping the rest of onDestroy.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
        // The isRegistered check means unregister runs only while this fragment is still a
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // In the fragment lifecycle this runs before onDestroy, so the guarded check there
        // normally finds nothing left to unregister.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_novel_read_layout, container, false);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Gson gson = new Gson();
        // Gson returns null for null input, and the check below handles that case. A malformed
        // string throws JsonSyntaxException out of onViewCreated.
        NovelChapterBackupBean bean = gson.fromJson(TextInfoUtil.getNovelPramMasterBackup(), NovelChapterBackupBean.class);

        if (bean != null) {
            mRichText.setRichView(bean.getContent(), 55, null, bean.getTitle());
        }

    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * super runs first, so these four values replace any defaults the base class put into
     * mPageParamBean.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");

    }

    @Override
    public String setClassName() {
        return "";
    }
}
