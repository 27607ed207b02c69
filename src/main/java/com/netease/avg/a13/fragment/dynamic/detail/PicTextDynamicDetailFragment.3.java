package com.netease.avg.a13.fragment.dynamic.detail;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import avg.event.EventDispatcher;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail page of a picture/text topic. It loads the topic detail, its comments (hot or new order,
 * paged) and related topics, and mixes feed ads into the first comment page.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements
        IUiListener {
    private int mTopicId;
    private int mRemoveFromId;
    private PopupWindow mSharePopView;
    private TopicDetailBean.DataBean mTopicDetailBean;
    private AlertDialog mRemoveDialog;

    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;

    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;

    private int mCloseReason;

    private int mFromGameId = -1;

    /**
     * Comments are appended from network callbacks and read by the adapter, hence the synchronized
     * list.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());
    private volatile List<TopicListBean.DataBean.ListBean> mRecommendFirstPage = new ArrayList<TopicListBean.DataBean.ListBean>();
    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<TopicCommentBean.DataBean>();
    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<TopicCommentBean.DataBean>();

    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;

    private int mHadBlockItem;//有没有被屏蔽内容 hadBlockItem
    private int mNoComments;//尾部无评论的情况 noComments
    private int mTopNoComments;//无评论  topNoComments
    private int mRecommendBlock;//相关推荐是否有被屏蔽的内容  recommendBlock

    private int mSort = 2;//1 热门 2 最新

    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();
    /**
     * 1-based positions of the two ad slots in the first comment page.
     */
    private int mIndexSt = 3;
    private int mIndexNd = 9;
    public boolean mNeedYqAdCommentPlaceholderMap = false;
    private List<Integer> mRemoveEdList = new ArrayList<>();

    private boolean mHadLoadCommentAll = false;

    private void loadTopicCommentList(final long offset, long limit, final boolean isRefresh) {
        String url = "https://avg.163.com/avg-portal-api/topic/" + mTopicId + "/comment/new/v2";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("childrenLimit", String.valueOf(3));
        params.put("sort", String.valueOf(mSort));
        // mFromGameId starts at -1, so the parameter is sent unless it was set to 0.
        if (mFromGameId != 0) {
            params.put("fromGameId", String.valueOf(mFromGameId));
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicCommentBean>() {
            @Override
            public void onFailure(String errMsg) {
                mHadLoadCommentList = true;
                if (offset == 0) {
                    commentDataArrived((int) offset, null,0,0);
                }
            }

            @Override
            public void onResponse(final TopicCommentBean response) {
                mHadLoadCommentList = true;
                // A first page starts the footer and blocking counters over. Later pages only add
                // to them.
                if (offset == 0) {
                    mNoComments = 0;
                    mTopNoComments = 0;
                    mHadBlockItem = 0;
                }
                // A null payload stops here, after the counters were reset, without notifying the
                // adapter or calling commentDataArrived.
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    return;
                }

                int blocked = response.getData().getBlocked();
                // Set only when comments were blocked, nothing was loaded before and nothing came
                // back, so the top of the list shows the empty state.
                if (blocked != 0 && mCommentList.size() == 0 && response.getData().getList().size() == 0) {
                    mTopNoComments = 1;
                }else{
                    mTopNoComments = 0;
                }

                if (blocked != 0) {
                    mHadBlockItem = 1;
                }

                if (offset != 0) {
                    // This can only hold on a later page if nothing was loaded before it, since
                    // mCommentList is not cleared for offset != 0.
                    if (blocked == 0 && mCommentList.size() == 0 && response.getData().getList().size() == 0) {
                        //等于0，没有被屏蔽，追加size也是0，list也是0，表示没有评论了
                        mNoComments = 1;
                    }
                }
                // An empty page with nothing blocked marks the end of the comments. A blocked,
                // empty page does not.
                if (response.getData().getList().size() == 0 && blocked == 0) {
                    mHadLoadCommentAll = true;
                }
                if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0) {
                    // insert ad placeholders into the first page
                    int adNum = 0;
                    // Ad placeholders go only into the first page. mIndexSt and mIndexNd are
                    // 1-based slots, so the first placeholder lands at index 2. With 10 comments
                    // the list grows to 11, and since 11 - 1 >= 9 a second one goes in at index 8.
                    // That leaves seven real comments ahead of it, because the first placeholder
                    // is counted in the index. With 2 comments nothing is inserted.
                    if (response.getData().getList().size() >= mIndexSt) {
                        TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                        dataBean.innerToponType = 1;
                        response.getData().getList().add(mIndexSt - 1, dataBean);
                        adNum += 1;
                    }
                    // Subtracting adNum compares the count of real comments, not the list grown by
                    // the first placeholder, against mIndexNd.
                    if (response.getData().getList().size() - adNum >= mIndexNd) {
                        TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                        dataBean.innerToponType = 1;
                        response.getData().getList().add(mIndexNd - 1, dataBean);
                    }
                }
                if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0) {
                    // The size passed here already includes the placeholders inserted above.
                    // requestCommentFeedAd decides between one and two ad ids from that count.
                    requestCommentFeedAd(response.getData().getList().size());
                }

                try {
                    if (offset == 0) {
                        mCommentList.clear();
                    }
                    mCommentList.addAll(response.getData().getList());
                    if (offset == 0) {
                        // The first page is cached separately per sort order (1 hot, 2 new).
                        if (mSort == 1)  {
                            mCommentListHot.clear();
                            mCommentListHot.addAll(response.getData().getList());
                        } else {
                            mCommentListNew.clear();
                            mCommentListNew.addAll(response.getData().getList());
                        }
                    }
                } catch (Exception e) {
                    L.error("PicTextDynamicToponAd", "Exception : " + e);
                }
                // A refresh redraws in place and scrolls to the comments, while a first normal
                // load goes through commentDataArrived together with the recommend result.
                if (isRefresh) {
                    adapterNotifyData();
                    scrollToComment(100, true);
                } else {
                    if (offset == 0) {
                        commentDataArrived((int) offset, null, blocked, 0);
                    } else {
                        adapterNotifyData();
                    }
                }
            }
        });
    }

    private void loadTopicDetail(int topicId) {
        String url = "https://avg.163.com/avg-portal-api/topic/" + mTopicId;
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.getInstance().toast(errMsg);
            }

            @Override
            public void onResponse(final TopicDetailBean response) {
                // The result is applied on the handler thread, and only while the fragment is
                // attached. A null response falls back to the detail already held.
                if (null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if (response == null || response.getData() == null) {
                                    showMore(mTopicDetailBean);
                                } else {
                                    showMore(response.getData());
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    private void loadTopicRecommend(final long offset, long limit) {
        String url = "https://avg.163.com/avg-portal-api/topic/" + mTopicId + "/related";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("childrenLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errMsg) {
                mHadLoadRecommentd = true;
                mRecommendBlock = 0;
                commentDataArrived((int) offset, null, 0, 1);
            }

            @Override
            public void onResponse(final TopicListBean response) {
                mHadLoadRecommentd = true;
                mRecommendBlock = 0;
                List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mRecommendBlock = response.getData().getBlocked();
                    list.addAll(response.getData().getList());
                }
                // The first recommend page is kept apart so it can be shown again without a
                // request.
                if (offset == 0 && mRecommendFirstPage != null) {
                    mRecommendFirstPage.clear();
                    mRecommendFirstPage.addAll(list);
                }
                commentDataArrived((int) offset, list, 0, 1);
            }
        });
    }

    private void noSee() {
        mSharePopView.dismiss();
        // Without loaded detail the call goes out with user id 0.
        int userId = 0;
        if(mTopicDetailBean != null) {
            userId = mTopicDetailBean.getAuthorId();
        }
        int noSee = 0;
        // The "not look" state is read from the page info only when it refers to this topic.
        // Otherwise the action always adds the author to the not-look list.
        if(mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            noSee = mFromPageInfo.getIsNoSee();
        }
        if(noSee == 1) {
            UserLikeManager.getInstance().delNotLook(userId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String str) {

                }

                @Override
                public void fail(String str) {

                }
            });
        } else {
            UserLikeManager.getInstance().putNotLook(getActivity(), userId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String str) {

                }

                @Override
                public void fail(String str) {

                }
            });
        }
    }

    /**
     * All five reasons are reset to unselected and confirm is disabled first. Then the tapped one
     * is toggled, so at most one reason is ever selected. Selecting sets mCloseReason to position
     * + 1 (1..5) and enables confirm. Deselecting leaves confirm disabled, but mCloseReason keeps
     * its last value. A position outside 0..4 only clears the styling.
     */
    private void refreshFeedBack(int position) {
        mReasonSame.setTextColor(Color.parseColor("#000000"));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonShit.setTextColor(Color.parseColor("#000000"));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonUnlike.setTextColor(Color.parseColor("#000000"));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonDirectClose.setTextColor(Color.parseColor("#000000"));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonNotInterest.setTextColor(Color.parseColor("#000000"));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonConfirm.setTextColor(Color.parseColor("#D3D3D3"));
        mReasonConfirm.setText("确定");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);
        switch (position) {
            case 0:
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor("#F9627D"));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 1;
                }
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 1:
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor("#F9627D"));
                    mReasonShit.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 2;
                }
                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 2:
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor("#F9627D"));
                    mReasonUnlike.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 3;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 3:
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor("#F9627D"));
                    mReasonDirectClose.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 4;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            case 4:
                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor("#F9627D"));
                    mReasonNotInterest.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 5;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;
        }

    }

    private void removeTopic() {
        mRemoveDialog = new AlertDialog.Builder(getContext()).setTitle("移除动态").setMessage("确定将此动态从作品下移除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        UserDeleteManager.getInstance().remove(getActivity(), mTopicId, mRemoveFromId, new UserDeleteManager.UserDeleteListener() {
                            @Override
                            public void success(String msg) {
                                // After a successful removal, other screens are told through
                                // RemoveTopicEvent, and this page is closed.
                                ToastUtil.getInstance().toast("移除成功");
                                EventDispatcher.getDefault().post(new RemoveTopicEvent(mTopicId));
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
                dialog.dismiss();
            }
        }).create();
        // Only the two buttons close the dialog.
        mRemoveDialog.setCanceledOnTouchOutside(false);
        mRemoveDialog.show();

        // The dialog's views exist only after show(), so recolouring has to follow it. A missing
        // view throws and the styling is skipped.
        try {
            Button btn1 = (Button) mRemoveDialog.findViewById(android.R.id.button1);
            btn1.setTextColor(Color.parseColor("#FF7CC0"));
            Button btn2 = (Button) mRemoveDialog.findViewById(android.R.id.button2);
            btn2.setTextColor(Color.parseColor("#999999"));
            TextView textView = (TextView) mRemoveDialog.findViewById(android.R.id.message);
            textView.setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {
        }
        mSharePopView.dismiss();
    }
    private void requestCommentFeedAd(int orgListSize) {
        // Fewer items than mIndexSt means no placeholder was inserted, so no ad is requested. From
        // mIndexNd items up, both ad ids are asked for in one request.
        if (orgListSize < mIndexSt) {
            return;
        }
        String adId;
        if (orgListSize < mIndexNd) {
            adId = "20001";
        } else {
            adId = "20001,20002";
        }
        if (!TextUtils.isEmpty(adId)) {
            HashMap<String, String> extra = new HashMap<>();
            final AdSceneBuilder adSceneBuilder = new AdSceneBuilder.Builder("COMMENT", adId, AdStyle.COMMENT, 0).setExtra(extra).build();
            // Stays true only while a request is in flight. Both callbacks clear it.
            mNeedYqAdCommentPlaceholderMap = true;
            YQAdSdk.requestFeedAds(getActivity(), adSceneBuilder, new YQAdSdk.OnFeedAdFetchListener() {
                @Override
                public void onAdError(int code, String message) {
                    // On failure all ad state is dropped and the list is redrawn.
                    mNeedYqAdCommentPlaceholderMap = false;
                    mRemoveEdList.clear();
                    mFlowAdList.clear();
                    adapterNotifyData();
                    AdLog.d("易次元信息流", "onAdError:" + code + " " + message);
                }

                @Override
                public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> feedAdMap) {
                    mNeedYqAdCommentPlaceholderMap = false;
                    // A null map clears the flag but keeps any ads from an earlier load in
                    // mFlowAdList.
                    if (null == feedAdMap) {
                        AdLog.d("易次元信息流", "onAdLoaded: feedAdMap is null");
                        return;
                    }
                    mFlowAdList.clear();
                    mRemoveEdList.clear();
                    for (Map.Entry<String, RewardFeedsAdInfo> entry : feedAdMap.entrySet()) {
                        AdLog.d("易次元信息流", "onAdLoaded:" + entry.getKey() + " " + entry.getValue() + " " + Thread.currentThread());
                        mFlowAdList.add(new YqSdkFlowAdBean(entry.getKey(), entry.getValue(), adSceneBuilder));
                    }
                    // The list is sorted before the adapter reads it, because the map's iteration
                    // order is not fixed.
                    CommonUtil.sortYqFlowAdList(mFlowAdList);
                    adapterNotifyData();
                }
            });
        }

    }
}
