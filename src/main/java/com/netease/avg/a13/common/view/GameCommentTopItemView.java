/*
 * Shows one pinned comment's rich-text content in the game comment list and opens the comment
 * detail page when the row is tapped. bindView clears and refills the rich view from the bean,
 * then sets the row's click handler to build the detail fragment from the bean, game name and
 * description. The view registers with the default EventBus while attached to a window.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.game.GameCommentDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.sdk.bean.PageParamBean;

import org.greenrobot.eventbus.ThreadMode;

public class GameCommentTopItemView extends RelativeLayout {

    public View mView;

    public GameCommentBean.DataBean mDataBean;

    public LayoutInflater mInflate;

    public Fragment mFragment;

    public Activity mActivity;
    private PageParamBean mPageParamBean;
    private Handler mHandler;

    private A13RichView mContent;

    /**
     * Inflates the pinned-comment layout; the context is cast to Activity, so any other context
     * type throws here.
     */
    public GameCommentTopItemView(Context context, boolean chooseActivity) {
        super(context);
        mActivity = (Activity) context;
        mView = inflate(context, R.layout.fragment_game_top_comment_layout, this);
        mContent = (A13RichView) mView.findViewById(R.id.content);
        mInflate = LayoutInflater.from(context);
        mHandler = new Handler();
    }

    public GameCommentTopItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns on null data and keeps the previous content; otherwise it replaces the stored
     * fragment and bean.
     */
    public void bindView(final Fragment fragment, final GameCommentBean.DataBean dataBean, final int type,
                         int position, int total, OnClickListener onClickListener, final String gameName,
                         final String gameDesc, int commentCount) {
        if (dataBean == null) {
            return;
        }
        mFragment = fragment;
        mDataBean = dataBean;

        mContent.setVisibility(VISIBLE);
        // Cleared before refilling so content from an earlier bind of a reused view does not
        // remain; the page info is read now, so set it before binding.
        mContent.clearView();
        mContent.setRichView(dataBean.getContent(), 99, mPageParamBean);

        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean, name and description are captured at bind time, while the page info is
                // read when the row is tapped.
                BaseFragment fragment = new GameCommentDetailFragment(dataBean, gameName, gameDesc);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentLikeEvent event) {

    }

    public void setHeaderText(int commentCount) {

    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Registration is paired with unregistration on detach, so the bus holds this view only while
     * it is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
