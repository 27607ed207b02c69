/*
 * Shows one announcement: the fragment is built with a possibly partial data bean and fills the
 * title, publish time, rich-text body and header from it as soon as its view exists. It then
 * requests the full record by that bean's id and fills the views again from the response. The
 * network callback does not touch views itself; it posts a bind runnable on the inherited
 * mHandler, and onDestroyView removes that runnable. A response whose state code is not 200000 and
 * carries a message shows that message in the empty view, and tapping the empty view sends the
 * request again.
 */
package com.netease.avg.a13.fragment.topic;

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
import com.netease.avg.a13.bean.AnnouncementDetailBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

public class AnnouncementDetailFragment extends BaseFragment {

    @BindView(R.id.title)
    public TextView mAnnouncementTitle;
    @BindView(R.id.time)
    public TextView mPublishTime;
    @BindView(R.id.detail)
    public A13RichView mDetail;

    /**
     * Announcement on screen, set by the constructor and replaced by each response's data; if a
     * response has no data this becomes null and the next bind shows the missing-announcement
     * empty view.
     */
    private AnnouncementDetailBean.DataBean mDetailBean;

    /**
     * Latest bind task posted to mHandler, kept so onDestroyView can cancel it.
     */
    private Runnable mBindViewRunnable;

    @SuppressLint("ValidFragment")
    public AnnouncementDetailFragment(AnnouncementDetailBean.DataBean dataBean) {
        mDetailBean = dataBean;
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_announcement_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mAnnouncementTitle);
        // The empty image and text are set before bindView so a null bean already shows the right
        // empty state.
        setEmptyImg(R.drawable.empty_1);
        setEmptyText(getString(R.string.announcement_missed));
        // Binding the passed bean first shows content before the request returns; loadDetail then
        // binds again with the server copy.
        bindView();
        loadDetail();
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
    }

    private void bindView() {
        if (mDetailBean == null) {
            setEmptyText(getString(R.string.announcement_missed));
            showEmptyView(true);
            return;
        }
        // bindView also runs later from the posted runnable, when the fragment may be gone or
        // unbind may have set these fields to null.
        if (!isAdded() || isDetached() || mAnnouncementTitle == null || mDetail == null || mPublishTime == null) {
            return;
        }
        if (!TextUtils.isEmpty(mDetailBean.getTitle())) {
            mAnnouncementTitle.setVisibility(View.VISIBLE);
            mAnnouncementTitle.setText(mDetailBean.getTitle());
        } else {
            mAnnouncementTitle.setVisibility(View.GONE);
        }
        mDetail.setRichView(mDetailBean.getContent(), 101, mPageParamBean);
        // The creation time goes through CommonUtil.longTimeToYear2 and is inserted into the
        // publish_time format string.
        mPublishTime.setText(getString(R.string.publish_time, CommonUtil.longTimeToYear2(mDetailBean.getCreateTime())));
        // With an empty category name the inherited header keeps whatever text it already had.
        if (!TextUtils.isEmpty(mDetailBean.getCategoryName())) {
            mHeaderTitle.setText(mDetailBean.getCategoryName());
        }
    }

    private void loadDetail() {
        // Without a bean there is no id to ask for, so retries from the empty view then do
        // nothing.
        if (mDetailBean == null) {
            return;
        }
        // The id comes from the current bean, so after a response a retry uses the id of the
        // returned data.
        final int id = mDetailBean.getId();
        String url = "http://editor.example/avg-editor-api/editor/notice/" + id;
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<AnnouncementDetailBean>() {
            @Override
            public void onFailure(String request) {
                loadDataFail();
            }

            @Override
            public void onResponse(AnnouncementDetailBean response) {
                if (response != null) {
                    // The bean is replaced before the state is checked, so even an error response
                    // swaps in its data, possibly null.
                    mDetailBean = response.getData();
                }
                // For example, code 200000 binds; code 400 with an empty message also binds; code
                // 400 with a message shows that message in the empty view.
                if (response != null && response.getState() != null && response.getState().getCode() != 200000
                        && !TextUtils.isEmpty(response.getState().getMessage())) {
                    setEmptyText(response.getState().getMessage());
                    showEmptyView(true);
                } else {
                    mBindViewRunnable = new Runnable() {
                        @Override
                        public void run() {
                            bindView();
                        }
                    };
                    // With no handler the response data is stored but not shown.
                    if (mHandler != null) {
                        mHandler.post(mBindViewRunnable);
                    }
                }
            }
        });
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void loadDataFail() {
        // Base failure handling runs only when a bean exists with empty content; with a null bean,
        // or with content already shown, nothing changes here.
        if (mDetailBean != null && TextUtils.isEmpty(mDetailBean.getContent())) {
            super.loadDataFail();
        }
    }

    @SuppressLint("ValidFragment")
    public AnnouncementDetailFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a bind still queued on the handler so it cannot run once the view is gone.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("\u5e73\u53f0\u516c\u544a\u8be6\u60c5\u9875");
        if (mDetailBean != null) {
            // The page URL carries the announcement id only when a bean exists; otherwise it keeps
            // what super.setPageParamInfo set.
            mPageParamBean.setPageUrl("/creator/announcement/detail/" + mDetailBean.getId());
        }
        mPageParamBean.setPageDetailType("announcement_detail");
        mPageParamBean.setPageType("WEBSITE");
    }
}
