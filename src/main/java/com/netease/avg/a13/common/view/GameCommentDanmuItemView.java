/*
 * Shows a scrolling banner of barrage messages for one game inside the comment list and opens that
 * game's guard ranking page when a message is tapped. bindView sets the banner's click handler and
 * starts an asynchronous request for up to 100 messages. The response is posted to the view's
 * handler, checked against the most recently requested game id, stripped of blocked entries and
 * turned into display lines before being handed to the banner. The view registers with the default
 * EventBus while attached to a window.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.a14.bean.RoleDanmuBean;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.event.GameCommentLikeEvent;
import com.netease.avg.a13.fragment.rank.GuardRankFlutterFragment;
import com.netease.avg.a13.fragment.textbanner.ITextBannerItemClickListener;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GameCommentDanmuItemView extends RelativeLayout {

    public View mView;

    public GameCommentBean.DataBean mDataBean;

    public LayoutInflater mInflate;

    public Fragment mFragment;

    public Activity mActivity;
    private PageParamBean mPageParamBean;
    private Handler mHandler;

    private TextBannerView mTextBannerView;

    /**
     * Game id of the latest request; a response for an older id is dropped, so a view rebound to
     * another game never shows stale messages.
     */
    private int mDanmuGameId;

    /**
     * The context is cast to Activity, so a non-Activity context throws here; the Handler is bound
     * to the looper of the thread running this constructor.
     */
    public GameCommentDanmuItemView(Context context, boolean chooseActivity) {
        super(context);
        mActivity = (Activity) context;
        mView = inflate(context, R.layout.fragment_game_danmu_comment_layout, this);
        mInflate = LayoutInflater.from(context);
        mHandler = new Handler();
        mTextBannerView = (TextBannerView) mView.findViewById(R.id.tv_banner);
    }

    public GameCommentDanmuItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the game id before sending, so any reply from an earlier request no longer matches.
     * On failure nothing is done and the banner keeps its current messages.
     */
    private void getDanmuDatas(final int gameId) {
        mDanmuGameId = gameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        params.put("limit", String.valueOf(100));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/leading-role/0/barrage", params, new ResultCallback<RoleDanmuBean>() {
            @Override
            public void onResponse(final RoleDanmuBean response) {
                // A reply without a data list is ignored and the banner is left unchanged.
                if(mHandler == null || response == null || response.getData() == null ||
                        response.getData().getList() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compared on the handler thread, after the post, so a rebind that happens
                        // while the reply waits in the queue also wins.
                        if(gameId != mDanmuGameId) {
                            return;
                        }
                        List<String> datas = new ArrayList<>();
                        for(RoleDanmuBean.DanmuNode node : response.getData().getList()) {
                            if(node.getBlocked() == 1) {
                                continue;
                            }
                            String userName = node.getUserName();
                            if(!TextUtils.isEmpty(userName)) {
                                // Names over 10 characters are cut to the first 9 plus an
                                // ellipsis: a 12-character name becomes 9 characters and the
                                // ellipsis, 10 in all. A missing name becomes an empty string.
                                if(userName.length() > 10) {
                                    userName = userName.substring(0, 9) + "…";
                                }
                            } else {
                                userName = "";
                            }
                            // Each line is the name, a "said" marker and the message content; the
                            // banner receives the whole list at once.
                            datas.add(userName + "发: " + node.getContent());
                        }
                        mTextBannerView.setDanmuData(datas);
                    }
                });
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    public void bindView(final Fragment fragment, final GameCommentBean.DataBean dataBean, final int type,
                         int position, int total, OnClickListener onClickListener, String gameName,
                         String gameDesc, int commentCount, final int gameId) {
        if (dataBean == null) {
            return;
        }
        mFragment = fragment;
        mDataBean = dataBean;
        // Every banner item opens the same ranking page whichever message was tapped; the content
        // and position are not read.
        mTextBannerView.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String content, int position) {
                // The payload value is itself a JSON string, hence the double escaping: for game 7
                // the result is {"payload":"{\"roleId\":0,\"gameId\":7,\"pageType\":1}"}.
                String param = "{\"payload\":\"{\\\"roleId\\\":" + "0" + ",\\\"gameId\\\":" + gameId + ",\\\"pageType\\\":" + "1" + "}\"}";
                BaseFragment gameRankFragment = new GuardRankFlutterFragment(param, gameId);
                gameRankFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), gameRankFragment);
            }
        });
        getDanmuDatas(gameId);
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
     * Registration is paired with unregistration on detach, so the bus references the view only
     * while it is attached.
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
