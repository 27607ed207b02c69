package com.netease.avg.a13.fragment.dynamic.detail;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import avg.events.EventDispatcher;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicDialog;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicHomeFragment;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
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
import java.util.Set;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {
    @BindView(R.id.author_img)
    public UserIconView mAuthorImg;
    @BindView(R.id.ic_share)
    public ImageView mIcShare;
    @BindView(R.id.title_text_layout)
    public View mTitleTextLayout;
    @BindView(R.id.title_text_1)
    public TextView mTitle1;
    @BindView(R.id.bottom_comment_layout_new)
    public View mBottomView;
    @BindView(R.id.bottom_comment_layout_material)
    public View mMaterialBottomView;
    @BindView(R.id.right_icon_text)
    public RightIconText mRightIconText;
    @BindView(R.id.left_icon_text)
    public LeftIconText mLeftIconText;
    @BindView(R.id.like_status)
    public TextView mLikeStatus;
    private int mTopicId;
    private TopicDetailBean.DataBean mTopicDetailBean;
    private View.OnClickListener mShareListener;
    private PopupWindow mSharePopView;
    private ImageView mTopArrow;
    private ImageView mBottomArrow;
    /**
     * -1 means the page was not opened from a game, and it is passed through to the share panel as
     * is.
     */
    private int mFromGameId = -1;

    /**
     * Ad and scroll callbacks may read this list, so it is wrapped as synchronized and the field
     * is volatile.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<>());
    private int mCanRemoveFrom;
    private PopupWindow mFeedbackWindow;
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonNotInterest;

    private TextView mReasonDirectClose;

    private TextView mReasonConfirm;

    private int mCloseReason;
    private String mCloseSource;
    private RewardFeedsAdInfo mRewardFeedsAdInfo;
    private AdSceneBuilder mAdSceneBuilder;
    public boolean mNeedYqAdBottomPlaceholderMap = false;

    /**
     * Requests the feed ad for the post bottom under place id "10001". The placeholder flag is
     * true only while the request is outstanding, and both callbacks clear it.
     */
    private void requestPostBottomFeedAd() {
        String adPlaceId = "10001";
        if(!TextUtils.isEmpty(adPlaceId)){
            HashMap<String, String> map = new HashMap<>();
            mAdSceneBuilder = new AdSceneBuilder.Builder("POSTBOTTOM", adPlaceId, AdStyle.POSTBOTTOM,0)
                    .setExtra(map)
                    .build();
            mNeedYqAdBottomPlaceholderMap = true;
            YQAdSdk.requestFeedAds(getActivity(), mAdSceneBuilder, new YQAdSdk.OnFeedAdFetchListener() {
                @Override
                public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> feedAdMap) {
                    mNeedYqAdBottomPlaceholderMap = false;
                    // A null map returns early and keeps whatever ad was held before, without
                    // refreshing the adapter.
                    if(feedAdMap == null){
                        AdLog.d("易次元信息流", "onAdLoaded: feedAdMap is null");
                        return;
                    }
                    // Dropped before scanning so a map without this place id leaves no stale ad.
                    // The adapter is refreshed only when a matching entry is found.
                    mRewardFeedsAdInfo = null;
                    Set<Map.Entry<String, RewardFeedsAdInfo>> entrySet = feedAdMap.entrySet();
                    for (Map.Entry<String, RewardFeedsAdInfo> entry : entrySet) {
                        AdLog.d("易次元信息流", "onAdLoaded:" + entry.getKey() + " " + entry.getValue() + " " + Thread.currentThread());
                        if (TextUtils.equals(adPlaceId, entry.getKey())) {
                            mRewardFeedsAdInfo = entry.getValue();
                            adapterNotifyData();
                        }
                    }
                }
                @Override
                public void onAdError(int error_code, String error_message) {
                    // On error the ad is cleared and the adapter refreshed, so the list no longer
                    // reserves room for it.
                    mNeedYqAdBottomPlaceholderMap = false;
                    mRewardFeedsAdInfo = null;
                    adapterNotifyData();
                    AdLog.d("易次元信息流", "onAdError:" + error_code + " " + error_message);
                }

            });
        }

    }

    /**
     * Scrolls so the comment header lands near the top bar. After 30 ms it checks where the header
     * ended up, and it retries at most once, because the retry passes needRetry=false.
     */
    private void scrollToComment(int duration, boolean needRetry) {
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int height = 0;
                        // An empty comment list scrolls with a larger offset (268 sp instead of 37
                        // sp), so the empty-comment area is what shows.
                        if(mCommentList != null && mCommentList.size() > 0){
                            height = CommonUtil.sp2px(getActivity(), 37);
                        }else{
                            height = CommonUtil.sp2px(getActivity(), 268);
                        }
                        ((StaggeredGridLayoutManager)mRecyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(1, height);

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // retry once when the comment header has not settled near its target position
                                    boolean reTry = false;
                                    if(mRecyclerView != null && mRecyclerView.getChildCount()>0 && mRecyclerView.getChildAt(0) != null
                                            && mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0)) != null){
                                        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                                        if(holder instanceof HeaderViewHolder){
                                            View commentLayout = ((HeaderViewHolder)holder).mCommentHeaderLayout;
                                            if(commentLayout != null){
                                                int[] location = new int[2];
                                                commentLayout.getLocationOnScreen(location);
                                                // The header should sit 88 sp from the screen top,
                                                // within 10 sp. With scaledDensity 3 the target is
                                                // 264 px and anything beyond 234 to 294 px retries.
                                                if(Math.abs(location[1] - CommonUtil.sp2px(getActivity(), 88)) > CommonUtil.sp2px(getActivity(), 10)){
                                                    reTry = true;
                                                }else{
                                                    reTry = false;
                                                }
                                            }else{
                                                reTry = false;
                                            }
                                        }else{
                                            // A first visible child that is not the header means
                                            // the list has scrolled past it, so this counts as not
                                            // settled.
                                            reTry = true;
                                        }

                                    }else{
                                        // With no laid-out children there is nothing to measure,
                                        // so no retry is made.
                                        reTry = false;
                                    }
                                    if(needRetry && reTry){
                                        scrollToComment(10, false);
                                    }
                                }catch(Exception e1){

                                }
                            }
                        }, 30);

                    }catch(Exception e){

                    }
                }
            }, duration);
        }

    }

    private void scrollToTop(int duration, boolean needRetry) {
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((StaggeredGridLayoutManager)mRecyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(0,  0);
                    }catch(Exception e){

                    }
                }
            }, duration);
        }

    }

    /**
     * Only the hide branch touches the bottom bars and like status. Showing again leaves them as
     * they were, apart from what changeStatus does.
     */
    private void showDetail(boolean show) {
        if (show) {
            mAuthorImg.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
            mTitleTextLayout.setVisibility(View.VISIBLE);
            mTitle1.setVisibility(View.GONE);
            changeStatus(mTopicDetailBean, mLikeStatus);
        } else {
            mAuthorImg.setVisibility(View.GONE);
            mIcShare.setVisibility(View.GONE);
            mTitleTextLayout.setVisibility(View.GONE);
            mTitle1.setVisibility(View.VISIBLE);
            CommonUtil.boldText(mTitle1);
            mBottomView.setVisibility(View.GONE);
            mMaterialBottomView.setVisibility(View.GONE);
            mRightIconText.setVisibility(View.GONE);
            mLeftIconText.setVisibility(View.GONE);
            mLikeStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the image list from the topic's JSON image info and drops null entries and ones with
     * an empty res. A parse failure keeps the entries already added, and the dialog is shown even
     * with an empty list.
     */
    private void showMaterialDynamicDialog() {
        List<ImageInfoBean> imageList = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(mTopicDetailBean.getImageInfo()).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                ImageInfoBean bean = gson.fromJson(jsonElement, ImageInfoBean.class);
                if(bean != null && !TextUtils.isEmpty(bean.getRes())){
                    imageList.add(bean);
                }
            }
        }catch(Exception e){

        }
        MaterialDynamicDialog dialog = null;
        // Game, category and catalog ids come from the static share bean when one is set;
        // otherwise all three are 0.
        if(MaterialDynamicHomeFragment.sOpenShareMaterialBean != null){
            int gameId = MaterialDynamicHomeFragment.sOpenShareMaterialBean.getGameId();
            int categoryId = MaterialDynamicHomeFragment.sOpenShareMaterialBean.getCategoryId();
            int catalogId = MaterialDynamicHomeFragment.sOpenShareMaterialBean.getCatalogId();
            dialog = new MaterialDynamicDialog(getActivity(), imageList, gameId, categoryId, catalogId);
        }else{
            dialog = new MaterialDynamicDialog(getActivity(), imageList, 0, 0, 0);
        }
        dialog.show();

    }


    private void showMore(TopicDetailBean.DataBean topicDetailBean) {
        boolean isOwner = false;
        if (topicDetailBean != null && topicDetailBean.isCanModify()) {
            isOwner = true;
        }
        boolean isDeleted = false;
        if (topicDetailBean != null) {
            // A topic counts as deleted if either it is flagged deleted (1) or its review status
            // is -1.
            isDeleted = topicDetailBean.getIsDelete() == 1 || topicDetailBean.getReviewStatus() == -1;
        }
        int isHandle = 0;
        int isHasEssential = 0;
        int isEssential = 0;
        int canTop = 0;
        int isTop = 0;
        int isNoSee = 0;
        int isBlock = 0;
        int gameId = 0;
        // Moderation flags are trusted only when the source page refers to this same topic;
        // otherwise every flag stays 0.
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            isHasEssential = mFromPageInfo.getCanAddEssential();
            isEssential = mFromPageInfo.getIsEssential();
            isNoSee = mFromPageInfo.getIsNoSee();
            isBlock = mFromPageInfo.getIsBlock();
            canTop = mFromPageInfo.getCanTop();
            isTop = mFromPageInfo.getIsTop();
            isHandle = mCanRemoveFrom;
            gameId = mFromPageInfo.getGameId();
        }
        int authorId = 0;
        if (topicDetailBean != null) {
            authorId = topicDetailBean.getAuthorId();
        }
        TopicShareView topicShareView = new TopicShareView(getContext(), mShareListener,
                isOwner ? 1 : 0, isDeleted, isHandle, isHasEssential, isEssential, mTopicId, canTop,
                isTop, isNoSee, isBlock, gameId, authorId, mFromGameId, topicDetailBean);
        mSharePopView = CommonUtil.getSharePopupView(getActivity(), topicShareView);
        if (mSharePopView != null) {
            // The activity background is dimmed to 30% alpha before the share panel is shown at
            // the bottom.
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Shows the ad feedback popup. Reason buttons pass codes 0 to 4 to refreshFeedBack, and
     * confirm submits the stored reason and source.
     */
    private void showPopWindow(View anchorView, View bottomLayout) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout_pictext, null);
        mReasonSame = contentView.findViewById(R.id.close_reason_same);
        mReasonShit = contentView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = contentView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = contentView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = contentView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = contentView.findViewById(R.id.close_reason_confirm);
        mTopArrow = contentView.findViewById(R.id.top_arrow);
        mBottomArrow = contentView.findViewById(R.id.bottom_arrow);
        mReasonSame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(0);
            }
        });
        mReasonShit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(1);
            }
        });
        mReasonUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(2);
            }
        });
        mReasonDirectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(3);
            }
        });
        mReasonNotInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(4);
            }
        });
        mReasonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFeedback(mCloseReason, mCloseSource);
                // The ad layout is hidden before the popup closes, so the dismiss listener only
                // has the dim left to undo.
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });
        // Passing focusable=true makes touches outside the popup go to it first, so they can
        // dismiss it.
        mFeedbackWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置背景透明色和点击外部区域自动消失
        mFeedbackWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dim is added to the root overlay here and removed only by the dismiss listener, so
        // every way of closing must go through dismiss().
        applyDim(0.6f);
        // 计算弹窗和anchor 距离屏幕距离
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int y = location[1];
        int screenHeight = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // show below the anchor when there is enough room beneath it, otherwise above it
        if (screenHeight - y > UIUtils.dp2Px(190)) {
            mTopArrow.setVisibility(View.VISIBLE);
            mBottomArrow.setVisibility(View.INVISIBLE);
            mFeedbackWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        } else {
            mTopArrow.setVisibility(View.INVISIBLE);
            mBottomArrow.setVisibility(View.VISIBLE);
            // The popup is shifted up 220 dp from the anchor so it sits above it, with the bottom
            // arrow pointing at the anchor.
            mFeedbackWindow.showAsDropDown(anchorView, 0, -UIUtils.dp2Px(220), Gravity.TOP);
        }
    }

    /**
     * Expects the share popup to exist, since it is dismissed without a null check.
     */
    private void supperBlock() {
        mSharePopView.dismiss();
        int gameId = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            gameId = mFromPageInfo.getGameId();
        }
        int authorId = 0;
        if (mTopicDetailBean != null) {
            authorId = mTopicDetailBean.getAuthorId();
        }
        int isBlock = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            isBlock = mFromPageInfo.getIsBlock();
        }
        // An author not yet blocked gets a confirmation dialog. Otherwise userBlock is called
        // directly with 0 and false, and no dialog is shown.
        if (isBlock == 0) {

            UserLikeManager.UserLikeManagerListener listener = new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {

                }

                @Override
                public void fail(String msg) {

                }
            };
            SuperMuteDialog dialog = new SuperMuteDialog(getActivity(), authorId, gameId, "屏蔽", listener);
            dialog.show();
        } else {
            UserLikeManager.getInstance().userBlock(authorId, gameId, 0, false, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {

                }

                @Override
                public void fail(String msg) {

                }
            });
        }

    }

    /**
     * Expects the share popup to exist. The delete request uses type 3 with this topic id.
     */
    private void supperDelete() {
        mSharePopView.dismiss();
        UserLikeManager.getInstance().userDel(3, mTopicId, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                ToastUtil.getInstance().toast("操作成功！");
                // Theme game ids above 0 are joined with a leading comma; for example, ids 12 and
                // 34 give ",12,34", and no ids give "".
                String themes = "";
                if(mTopicDetailBean != null && mTopicDetailBean.getThemes() != null){
                    for(ThemeTopicBean.DataBean tmpBean : mTopicDetailBean.getThemes()){
                        if(tmpBean == null){
                            continue;
                        }
                        if(tmpBean.getGameId() > 0){
                            themes = themes + "," + tmpBean.getGameId();
                        }
                    }
                }
                // The delete event is posted only when topic details were loaded. The page is
                // popped either way.
                if(mTopicDetailBean != null){
                    DeleteDynamicEvent deleteDynamicEvent = new DeleteDynamicEvent(themes);
                    EventDispatcher.getInstance().post(deleteDynamicEvent);
                }

                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    private void supperEditTopic() {
        // The network is checked first, so editing never opens offline. Nothing happens while the
        // topic detail is not loaded.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mTopicDetailBean != null) {

            AddThemeFragment addFragment = new AddThemeFragment(mTopicDetailBean.getId(), mTopicDetailBean.getThemes());
            A13FragmentManager.getInstance().startActivity(getActivity(), addFragment.setFromPageParamInfo(mPageParamBean));
        }

    }

    /**
     * Expects the share popup to be showing with a TopicShareView as its content view. The cast
     * fails otherwise.
     */
    private void toTop() {
        TopicShareView shareView = (TopicShareView) mSharePopView.getContentView();
        shareView.toTop();
        mSharePopView.dismiss();

    }

    /**
     * The black drawable covers the root view at its current size and gets alpha 255 × dimAmount,
     * truncated; 0.6 gives 153. A root view not yet laid out has size 0, so nothing visibly dims.
     */
    public void applyDim(float dimAmount) {
        ViewGroup rootView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = rootView.getOverlay();
        overlay.add(dim);
    }

    /**
     * This clears the whole root overlay, including any other drawable added to it, not just the
     * dim.
     */
    public void clearDim() {
        ViewGroup rootView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = rootView.getOverlay();
        overlay.clear();
    }

}
