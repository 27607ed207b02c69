/*
 * Draws one row of a list of recommended users: name, avatar, an info line, a follow button and a
 * horizontal strip of that user's topics. The caller passes the row's position and the row count,
 * and these decide whether the shared header and list bottom are shown. Taps on the row, the name
 * or the avatar open the person page. The close button posts a DeleteRecomUserEvent, and the
 * follow button goes through UserLikeManager. When that call succeeds, the bean's isFocus flag is
 * flipped and changeStatus redraws the button. bindView stores the user bean, and each topic cell
 * needs it before it will draw. A cell's cover comes from the first video thumbnail, else the
 * first image, else one of three default images chosen from the topic id.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsRecomUserBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.DeleteRecomUserEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

public class HorizontalScrollUserItem extends RelativeLayout {

    public Activity mActivity;
    public Fragment mFragment;
    public View mView;
    public HorizontalRecyclerView mRecyclerView;

    public Adapter mAdapter;
    /**
     * Set in bindView just before the topics are added; until then ItemViewHolder.bindView draws
     * no topic cell.
     */
    public FoucsRecomUserBean.DataBean.ListBean mRecommendGroupBean;

    private View baseView;

    public int mShowPosition = 0;

    private int mChoosePos = 0;
    public View mListBottom;
    public TextView mHeader;
    public UserIconView mIcon;
    public TextView mTitle;
    public TextView mInfo;
    public View mClose;
    public TextView mStatus;
    public LinearLayoutManager mLinearLayoutManager;
    private int mPageType;

    private long mLastClickTime = 0;

    /**
     * A plain, non-paging adapter over the bound user's topics; a position is used directly as the
     * data index.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<FoucsRecomUserBean.DataBean
            .ListBean.TopicsBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            final FoucsRecomUserBean.DataBean.ListBean.TopicsBean item = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(item);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = mInflater.inflate(R.layout.home_more_user_item,
                    parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * Inflates nothing, so the views and the adapter that bindView uses are never created here.
     */
    public HorizontalScrollUserItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollUserItem(Activity activity,
                                    Fragment mFragment, int pageType) {
        super(activity);
        mActivity = activity;
        this.mFragment = mFragment;

        mPageType = pageType;

        View view = inflate(activity, R.layout.home_more_item_user_layout, this);
        baseView = view.findViewById(R.id.base_view);
        mView = view;
        mHeader = (TextView) view.findViewById(R.id.header);
        mRecyclerView = (HorizontalRecyclerView)
                view.findViewById(R.id.list_recycler);
        mIcon = (UserIconView) view.findViewById(R.id.icon);
        mListBottom = view.findViewById(R.id.list_bottom);
        mTitle = (TextView) view.findViewById(R.id.user_name);

        mInfo = (TextView) view.findViewById(R.id.info);

        mClose = view.findViewById(R.id.close);
        mStatus = (TextView) view.findViewById(R.id.like_status);

        // The topics are laid out as one horizontal row inside the vertically listed user item.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);

        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Only getIsFocus() == 1 gives the grey, already-followed look; any other value gives the pink
     * style with the R.string.focus text. Both styles pass 12 with their colour to
     * setGradientBackground.
     */
    final void changeStatus(FoucsRecomUserBean.DataBean.ListBean data,
                            TextView textView) {
        if (data == null || textView == null) {
            return;
        }
        if (data.getIsFocus() == 1) {
            CommonUtil.setGradientBackground(textView,
                    mActivity, 12, "#F5F5F5");
            textView.setTextColor(Color.parseColor("#CCCCCC"));
            textView.setText("已关注");
        } else {
            CommonUtil.setGradientBackground(textView,
                    mActivity, 12, "#FFF3F9");
            textView.setTextColor(Color.parseColor("#FF7CC0"));
            textView.setText(mActivity.getString(R.string.focus));
        }
    }

    public void bindView(FoucsRecomUserBean.DataBean.ListBean recommendGroupBean, int position,
                         int count) {
        if (recommendGroupBean == null || mHeader == null) {
            return;
        }
        // Example with count 3: position 0 shows the header, position 2 shows list_bottom, and
        // position 1 shows neither. With count 1, the single row shows both.
        if (position == 0) {
            mHeader.setVisibility(VISIBLE);
        } else {
            mHeader.setVisibility(GONE);
        }

        if (position == count - 1) {
            mListBottom.setVisibility(VISIBLE);
        } else {
            mListBottom.setVisibility(GONE);
        }

        mTitle.setText(recommendGroupBean.getUserName());
        CommonUtil.boldText(mTitle);
        // Row, name and avatar all open the same PersonInfoFragment for the bound user id. Each
        // listener captures the bean given to this call.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startPersonActivity(mActivity,
                        new PersonInfoFragment(recommendGroupBean.getId()));
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startPersonActivity(mActivity,
                        new PersonInfoFragment(recommendGroupBean.getId()));
            }
        });
        mIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startPersonActivity(mActivity,
                        new PersonInfoFragment(recommendGroupBean.getId()));
            }
        });
        // A non-empty introduction always wins. Otherwise the counts are shown only when the user
        // has at least 20 followers and at least 10 topics. Example: 25 followers and 12 topics
        // give the topic count, then a dot, then the follower count, each passed through buildNum.
        // With 25 followers and 5 topics, the fixed fallback text is shown instead.
        if (!TextUtils.isEmpty(recommendGroupBean.getAuthorIntroduction())) {
            mInfo.setText(recommendGroupBean.getAuthorIntroduction());
        } else {
            if (recommendGroupBean.getFollowerCount() >= 20
                    && recommendGroupBean.getTopicCount() >= 10) {
                mInfo.setText(CommonUtil.buildNum(recommendGroupBean.getTopicCount()) +
                        "动态" + " · " +
                        CommonUtil.buildNum(recommendGroupBean.getFollowerCount()) + "粉丝");
            } else {
                mInfo.setText("你可能感兴趣");
            }
        }

        changeStatus(recommendGroupBean, mStatus);
        mIcon.bindView(recommendGroupBean.getAvatar(),
                recommendGroupBean.getAvatarAttachmentUrl(),
                recommendGroupBean.getVip());
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the row is left to whoever subscribes to DeleteRecomUserEvent; this
                // view only reports the user id.
                DeleteRecomUserEvent event = new DeleteRecomUserEvent(recommendGroupBean.getId());
                EventBus.getDefault().post(event);
            }
        });
        mStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLike is true unless isFocus is exactly 0, and !isLike is sent as the requested
                // follow state: a user not yet followed is followed, and any other user is
                // unfollowed.
                boolean isLike = true;
                if (recommendGroupBean.getIsFocus() == 0) {
                    isLike = false;
                }
                final boolean finalIsLike = isLike;
                // The cast works for views built with the Activity constructor, whose context is
                // that activity.
                UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isLike,
                        recommendGroupBean.getId(),
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String s) {
                                if (mActivity != null) {
                                    // The bean update and the redraw are posted to the UI thread
                                    // whatever thread success is called on. Nothing happens if
                                    // mActivity is null.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mStatus == null || mAdapter == null) {
                                                return;
                                            }
                                            // The flip uses the state captured at click time, so a
                                            // followed user (isFocus 1) becomes 0, and any user
                                            // who was at 0 becomes 1.
                                            if (finalIsLike) {
                                                recommendGroupBean.setIsFocus(0);
                                            } else {
                                                recommendGroupBean.setIsFocus(1);
                                            }
                                            changeStatus(recommendGroupBean, mStatus);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void fail(String s) {
                                // On failure the bean and the button stay unchanged, and the
                                // message from the manager is shown as a toast.
                                ToastUtil.getInstance().toast(s);
                            }
                        });
            }
        });
        // The old topics are cleared before the bean is stored, and the new ones are added only
        // after it. The cells bound from addData therefore pass the mRecommendGroupBean check, and
        // a user with no topics list leaves the strip empty.
        mAdapter.clearData();
        mRecommendGroupBean = recommendGroupBean;
        if (recommendGroupBean.getTopics() != null) {
            mAdapter.addData(recommendGroupBean.getTopics());
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mGameImage;
        public TextView mGameName;
        public View mVideoTag;

        public View mView;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mVideoTag = view.findViewById(R.id.video_tag);
            mView = view;
        }

        public void bindView(FoucsRecomUserBean.DataBean.ListBean.TopicsBean finalItem) {
            if (finalItem == null || mGameImage == null) {
                return;
            }

            if (mAdapter == null || mRecommendGroupBean == null) {
                return;
            }
            final FoucsRecomUserBean.DataBean.ListBean.TopicsBean bean = finalItem;
            // If videoInfo is non-empty, only video thumbnails are searched, and imageInfo is not
            // read even when no thumbnail is found. In both cases the first entry with a non-empty
            // URL is used.
            String coverUrl = "";
            try {
                if (!TextUtils.isEmpty(bean.getVideoInfo())) {
                    // The text must be a JSON array. Malformed JSON or a non-array value throws,
                    // the catch below swallows it, and coverUrl stays empty, which leads to a
                    // default image.
                    JsonArray inputTags = new JsonParser().parse(bean.getVideoInfo()).getAsJsonArray();
                    Gson gson = new Gson();
                    for (JsonElement jsonElement : inputTags) {
                        VideoInfoBean videoInfoBean = gson.fromJson(jsonElement, VideoInfoBean.class);
                        if(videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                            coverUrl = videoInfoBean.getThumbnail();
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(bean.getImageInfo())) {
                    JsonArray inputTags = new JsonParser().parse(bean.getImageInfo()).getAsJsonArray();
                    Gson gson = new Gson();
                    for (JsonElement jsonElement : inputTags) {
                        ImageInfoBean imageInfoBean = gson.fromJson(jsonElement, ImageInfoBean.class);
                        if(imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                            coverUrl = imageInfoBean.getRes();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // The click target is the topic id, and it does not depend on which cover was found.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(mActivity,
                            new MainDynamicDetailFragment(bean.getId(), 1, false));
                }
            });

            // No cover found: pick one of three default images by topic id
            if(TextUtils.isEmpty(coverUrl)) {
                // Example: topic id 7 gives 7 % 3 = 1, which selects the second image. A negative
                // id gives a negative remainder, so no branch matches and coverUrl stays empty.
                int temp = bean.getId() % 3;
                if (temp == 0) {
                    coverUrl = "https://files.example/file/" +
                            "5d1c2dd18b74272035ab6153Cvt3TqZA02";
                } else if (temp == 1) {
                    coverUrl = "https://files.example/file/" +
                            "5d1c2dd18b74272035ab61542WtyYKJV02";
                } else if (temp == 2) {
                    coverUrl = "https://files.example/file/" +
                            "5d1c2dd18b74270e56e32074YRPgsQil02";
                }
            }

            ImageLoadManager.getInstance().loadBoxCover(0,
                    mFragment, coverUrl,
                    mGameImage);

            // The title is used if present, else the content abstract, else empty text. This
            // replaces whatever a recycled cell showed before.
            mGameName.setText(bean.getTitle());
            if(TextUtils.isEmpty(bean.getTitle())) {
                mGameName.setText(bean.getContentAbstract());
                if(TextUtils.isEmpty(bean.getContentAbstract())) {
                    mGameName.setText("");
                }
            }
        }
    }
}
