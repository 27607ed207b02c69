/*
 * Renders one post from a topic list as a row: author and follow button, title and abstract,
 * images, video thumbnail or audio line, theme tags, like, comment and view counts, collection
 * link and role guard bubble. init inflates the layout once and caches every child, and bindView
 * fills them from a TopicListBean.DataBean.ListBean and installs the click handlers. Callers
 * should set the from type, listener and from game id before bindView, because bindView reads them
 * while binding. Click handlers read mPageParamBean and the remove settings only when clicked.
 * While attached, the view listens on EventBus so like, follow and voice changes made elsewhere
 * reach the bound post and its views.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.dialog.LikeShineAnimDialog;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.event.LikeNumChangeEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameTopicItem extends RelativeLayout {
    /**
     * A value of mFromType, shared with clickItem. It shows the warning layout for posts whose
     * reviewStatus is -1, hides the bottom line and shows the footer on the last row, and makes
     * clickItem pass source 4 to the detail page instead of 3.
     */
    public static final int MY_PUBLISH_DYNAMIC = 6;
    /**
     * Set by init through a cast of the constructor context, so a context that is not an Activity
     * fails with ClassCastException at construction.
     */
    public Activity mActivity;
    public UserIconView mAuthorImg;
    public TextView mAuthorName;
    public TextView mAuthorJob;
    public TextView mFocusStatus;
    public RoundImageView mOneImage1;
    public RoundImageView mOneImage16;
    public RoundImageView mOneImage3;
    public RoundImageView mImage1;
    public RoundImageView mImage2;
    public RoundImageView mImage3;
    public TextView mLikeNum;
    public View mLikeLayout;
    public ImageView mLikeImg;
    public ImageView mCommentImg;
    public TextView mCommentNum;
    public TextView mTopicTitle;
    public ExpandTextView mTopicInfo;
    public VoicePlayLineView1 mVoiceLine;
    public View mBottomLine;
    public TextView mFooter;
    public ImageView mGameTopicTop;
    public View mMainView;
    public View mVideoTag;
    public View mGameHeaderLayout;
    public TextView mGameHeaderTitle;
    public View mGameHeaderMore;
    public LinearLayout mThemeLayout;
    public HorizontalScrollView mScrollLayout;
    public TextView mPageView;
    public View mOneImgView;
    public View mManyImgView;
    public View mTopicLine;
    public ImageView mAuthorLv;
    public ImageView mAuthorTag;
    public LayoutInflater mInflater;
    public View mView;
    public View mCollectionLayout;
    public TextView mCollectionName;
    public ImageView mCollectionIcon;
    public View mTextContainer;
    public View mWarningLayout;
    public ImageView mThemeMask;
    public View mAuthorNameView;
    public RelativeLayout mAuthorLayout;

    public ImageView mBubbleTopMask;
    public ImageView mBubbleBottomMask;
    public ImageView mBubbleCenterMask;

    public RelativeLayout mBubbleLayoutLong;
    public ImageView mBubbleAvatar;
    public ImageView mBubbleBg;
    public TextView mBubbleName;

    public RelativeLayout mBubbleLayoutShort;
    public ImageView mBubbleAvatarShort;
    public ImageView mBubbleBgShort;
    public TextView mBubbleNameShort;

    /**
     * Id of the bound post. A LikeNumChangeEvent is applied only when its id equals this value.
     */
    private int mDynamicId;

    /**
     * Passed to every page opened from this row. Click handlers read it when clicked, so
     * setPageParamBean may come before or after bindView.
     */
    private PageParamBean mPageParamBean;
    /**
     * Which list hosts the row. The values 0, 3, 4, 5, 6, 8 and 60 are tested in bindView for
     * padding, lines, footer, header, theme filtering, comment click and bubble. clickItem also
     * uses it to pick the detail page source.
     */
    private int mFromType = 0;
    /**
     * Forwarded unchanged, together with mRemoveFromId, to MainDynamicDetailFragment in clickItem.
     * setFromPageInfo overwrites it.
     */
    private int mCanRemoveFrom = 0;
    /**
     * Starts as an empty instance, so clickItem passes a non-null value unless setFromPageInfo is
     * used. That setter dereferences its argument first, so it cannot take null.
     */
    private FromPageInfo mFromPageInfo = new FromPageInfo();
    /**
     * Defaults to -1. bindView passes it to loadGameDetail, and clickItem forwards it to the
     * detail page. Set it before bindView so the right game is loaded.
     */
    private int mFromGameId = -1;
    private int mGameId;

    /**
     * Local copy of the like state. bindView, the like click and LikeNumChangeEvent update it. The
     * like click toggles from it, and the delayed like runnable reads it when it runs.
     */
    boolean mLikeStatus;
    /**
     * Local like count. Each successful like or unlike changes it by one, and LikeNumChangeEvent
     * overwrites it.
     */
    int mLikeCount;

    private int mRemoveFromId;

    /**
     * Confirm dialog shown before opening a video post on a mobile network. It is rebuilt on each
     * such click.
     */
    private AlertDialog mPlayMobileNetDialog;
    private FansTitleView mFansTitle;

    /**
     * Passed to ImageLoadManager and UserIconView for every image load. Only the public bindView
     * overload sets it, so it holds whatever fragment, possibly null, the last bind supplied.
     */
    private Fragment mFragment;
    /**
     * The bound bean. Event handlers and click callbacks change it in place, so a later rebind
     * from the same list object shows the updated like and follow state.
     */
    private TopicListBean.DataBean.ListBean mListBean;

    /**
     * init runs before the fields are stored, so the layout exists while the values are still
     * defaults. Nothing in init depends on them.
     */
    public GameTopicItem(Context context, int fromType, int gameId, int canRemoveFrom, int removeFromId) {
        super(context);
        init(context);
        mFromType = fromType;
        mGameId = gameId;
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
    }

    /**
     * Leaves mFromType 0 and the remove values 0, so this row gets the list-0 layout rules and
     * clickItem uses source 3.
     */
    public GameTopicItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * The only public way to bind. It stores the fragment for image loads, then delegates.
     * setFromGameId and setListener must be called earlier, because the private bindView reads
     * both immediately.
     */
    public void bindView(Fragment fragment, TopicListBean.DataBean.ListBean dataBean, final int position, final int listCount, int isTop, int listBottom) {
        mFragment = fragment;
        bindView(dataBean, position, listCount, isTop, listBottom);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Besides unregistering, any pending like runnable is removed, so a delayed post does not
     * change the views after detach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
    }

    /**
     * Syncs a like changed elsewhere into this row when the event id matches mDynamicId. Both the
     * bean and the local fields are updated. Unlike bindView, the count is always shown through
     * buildNum, so zero appears as a number rather than the placeholder label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeNumChangeEvent messageEvent) {
        if (messageEvent != null && mLikeImg != null && mLikeNum != null && mListBean != null) {
            if (messageEvent.getId() == mDynamicId) {
                mListBean.setLike(messageEvent.getIsLike());
                mListBean.setLikeCount(messageEvent.getLikeNum());
                if (messageEvent.getIsLike()) {
                    mLikeImg.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mLikeImg.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                mLikeStatus = messageEvent.getIsLike();
                mLikeCount = messageEvent.getLikeNum();
                mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
            }
        }
    }


    /**
     * Replaces the removal values that clickItem forwards. They are read when clicked, so calling
     * this after bindView still takes effect.
     */
    public void setCanRemove(int canRemoveFrom, int removeFromId) {
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
    }

    /**
     * Takes the removal source from the page info and keeps the info object itself for clickItem.
     * mRemoveFromId is left unchanged.
     */
    public void setFromPageInfo(FromPageInfo fromPageInfo) {
        this.mCanRemoveFrom = fromPageInfo.getCanRemoveFrom();
        this.mFromPageInfo = fromPageInfo;
    }

    /**
     * Filled asynchronously by loadGameDetail. Only the comment click check for from type 3 reads
     * it, and that check is skipped while it is null, for example before the response arrives.
     */
    private GameDetailBean mGameDetail;

    /**
     * Requests the detail of the given game with showStaff=1, adding isTeenMode=1 when
     * AVG.sTeenStatus is positive. A response is kept only if it has data, and failures are
     * ignored, so the last good mGameDetail stays in place. bindView calls it on every bind with
     * mFromGameId, which is -1 unless set.
     */
    private void loadGameDetail(int gameId) {
        String url = "http://app.example/avg-portal-api/game" + "/" + gameId + "/detail";
        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(GameDetailBean response) {
                if (response != null && response.getData() != null) {
                    mGameDetail = response;
                }
            }

            @Override
            public void onFailure(final String error) {

            }
        });
    }

    /**
     * Created in init on the thread that builds the view. It posts mLikeAnimationRunnable after a
     * like request succeeds.
     */
    Handler mHandler;

    public void setFromGameId(int fromGameId) {
        mFromGameId = fromGameId;
    }


    /**
     * Built lazily on the first like click and reused afterwards. It reads mLikeStatus when it
     * runs, not when it is posted, so it reflects the newest state.
     */
    Runnable mLikeAnimationRunnable;

    /**
     * Inflates the layout with this view as its parent and caches each child. bindView only
     * changes contents and visibility. mCommentLayout is assigned here as well, although it is
     * declared further down.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        View view = View.inflate(context, R.layout.game_detail_topic_item_layout, this);
        mHandler = new Handler();
        mView = view;
        mMainView = view.findViewById(R.id.main);
        mGameTopicTop = (ImageView) view.findViewById(R.id.game_topic_top);
        mInflater = LayoutInflater.from(context);
        mOneImage1 = (RoundImageView) view.findViewById(R.id.one_image1);
        mOneImage16 = (RoundImageView) view.findViewById(R.id.one_image16);
        mOneImage3 = (RoundImageView) view.findViewById(R.id.one_image3);
        mOneImgView = view.findViewById(R.id.one_pic_layout);
        mManyImgView = view.findViewById(R.id.many_pic_layout);
        mTopicTitle = (TextView) view.findViewById(R.id.topic_title);
        mGameHeaderLayout = view.findViewById(R.id.game_topic_header_layout);
        mTopicLine = view.findViewById(R.id.topic_line);
        mGameHeaderTitle = (TextView) view.findViewById(R.id.game_topic_header_text);
        mGameHeaderMore = view.findViewById(R.id.show_more_comment);
        mTopicInfo = (ExpandTextView) view.findViewById(R.id.topic_info);
        mImage1 = (RoundImageView) view.findViewById(R.id.many_pic_1);
        mImage2 = (RoundImageView) view.findViewById(R.id.many_pic_2);
        mImage3 = (RoundImageView) view.findViewById(R.id.many_pic_3);
        mAuthorName = (TextView) view.findViewById(R.id.author_name);
        mAuthorJob = (TextView) view.findViewById(R.id.job);
        mAuthorImg = (UserIconView) view.findViewById(R.id.author_img);
        mVideoTag = view.findViewById(R.id.video_tag);
        mLikeNum = (TextView) view.findViewById(R.id.like_num);
        mLikeLayout = view.findViewById(R.id.like_layout);
        mLikeImg = (ImageView) view.findViewById(R.id.like_img);

        mCommentImg = (ImageView) view.findViewById(R.id.comment_img);
        mCommentLayout = view.findViewById(R.id.comment_layout);
        mCommentNum = (TextView) view.findViewById(R.id.comment_num);
        mVoiceLine = (VoicePlayLineView1) view.findViewById(R.id.voice_line);
        mBottomLine = view.findViewById(R.id.line);
        mFooter = (TextView) view.findViewById(R.id.list_bottom);
        mThemeLayout = (LinearLayout) view.findViewById(R.id.theme_layout);
        mScrollLayout = (HorizontalScrollView) view.findViewById(R.id.scroll_layout);
        mThemeMask = (ImageView) view.findViewById(R.id.theme_mask);
        mFocusStatus = (TextView) view.findViewById(R.id.focus_status);
        mAuthorLv = (ImageView) view.findViewById(R.id.author_lv);
        mAuthorTag = (ImageView) view.findViewById(R.id.author_tag);
        mAuthorNameView = view.findViewById(R.id.author_name_layout);
        mCollectionLayout = view.findViewById(R.id.collection_layout);
        mCollectionName = (TextView) view.findViewById(R.id.collection_name);
        mCollectionIcon = (ImageView) view.findViewById(R.id.collection_icon);
        mTextContainer = view.findViewById(R.id.text_container);
        mPageView = (TextView) view.findViewById(R.id.page_view_num);
        mAuthorLayout = (RelativeLayout) view.findViewById(R.id.author_layout);
        mWarningLayout = view.findViewById(R.id.warning_layout);
        mFansTitle = (FansTitleView) view.findViewById(R.id.fans_title);

        mBubbleTopMask = (ImageView) view.findViewById(R.id.bubble_top_mask);
        mBubbleBottomMask = (ImageView) view.findViewById(R.id.bubble_bottom_mask);
        mBubbleCenterMask = (ImageView) view.findViewById(R.id.bubble_center_mask);

        mBubbleLayoutLong = (RelativeLayout) view.findViewById(R.id.role_bubble_layout_long);
        mBubbleAvatar = (ImageView) view.findViewById(R.id.role_avatar);
        mBubbleBg = (ImageView) view.findViewById(R.id.role_bg);
        mBubbleName = (TextView) view.findViewById(R.id.role_name);

        mBubbleLayoutShort = (RelativeLayout) view.findViewById(R.id.role_bubble_layout_short);
        mBubbleAvatarShort = (ImageView) view.findViewById(R.id.role_avatar_short);
        mBubbleBgShort = (ImageView) view.findViewById(R.id.role_bg_short);
        mBubbleNameShort = (TextView) view.findViewById(R.id.role_name_short);

    }

    /**
     * Fills every part of the row from one post in a fixed order: guards, state copy, header and
     * footer, fans title, padding by list type, warning, collection, title, follow button, media
     * classification and display, abstract text, author badges, counts, themes, listeners, then
     * the role bubble. Each optional view is set explicitly in both branches, so rebinding with a
     * different post leaves nothing from the previous one.
     */
    private void bindView(final TopicListBean.DataBean.ListBean dataBean, final int position, final int listCount, int isTop, final int listBottom) {
        // Returns without changing anything if the bean is null or init did not produce the views.
        // In that case the row keeps its previous content.
        if (dataBean == null || mView == null) {
            return;
        }

        if (mGameHeaderTitle == null) {
            return;
        }

        if (mManyImgView == null) {
            return;
        }

        if (mActivity == null) {
            return;
        }
        // The bean is stored before anything else, so events arriving later can find and update
        // it.
        mListBean = dataBean;
        // Reloads the game detail on every bind. mGameDetail may therefore still hold the previous
        // game until the new response arrives.
        loadGameDetail(mFromGameId);
        mDynamicId = dataBean.getId();
        mLikeCount = dataBean.getLikeCount();
        mLikeStatus = dataBean.isLike();
        CommonUtil.boldText(mGameHeaderTitle);
        mGameHeaderLayout.setVisibility(GONE);
        mTopicLine.setVisibility(GONE);
        // The top tag needs both the post flag and the caller's isTop argument to be 1. Otherwise
        // the drawable is cleared as well as hidden.
        if (dataBean.getIsTop() == 1 && isTop == 1) {
            mGameTopicTop.setVisibility(VISIBLE);
            mGameTopicTop.setImageResource(R.drawable.game_topic_top_tag);
        } else {
            mGameTopicTop.setVisibility(GONE);
            mGameTopicTop.setImageDrawable(null);
        }
        // The footer text is chosen here from listBottom (1 selects the blocked variant). Whether
        // the footer is shown is decided below from the list type and position.
        mBottomLine.setVisibility(VISIBLE);
        mFooter.setVisibility(GONE);
        if (listBottom == 1) {
            mFooter.setText(R.string.list_bottom_text_block);
        } else {
            mFooter.setText(R.string.list_bottom_text);
        }


        // The fans title appears only when the author has a non-negative fan level and a non-empty
        // title. Its game id comes from the static GameDetailFragment.sCurrentGameDetailBean when
        // set, else from the post.
        if (dataBean.getAuthor() != null && dataBean.getAuthor().getFanLevel() >= 0 && !TextUtils.isEmpty(dataBean.getAuthor().getFanTitle())) {
            mFansTitle.setVisibility(VISIBLE);
            if (GameDetailFragment.sCurrentGameDetailBean != null) {
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(), mPageParamBean, GameDetailFragment.sCurrentGameDetailBean.getId());
            } else {
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(), mPageParamBean, dataBean.getGameId());
            }
        } else {
            mFansTitle.setVisibility(GONE);
        }


        if (mFromType == 5 && position == 0) {
            mGameHeaderLayout.setVisibility(GONE);
        }
        if (mFromType == 8 && position == 0) {
            mTopicLine.setVisibility(VISIBLE);
        }

        // Top padding in sp: 13 for the first row of lists 0 and 5, 0 for the first row of list 8,
        // and 17 otherwise. For example, row 3 of list 8 gets 17.
        if ((mFromType == 5 || mFromType == 0) && position == 0) {
            mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 13f), 0, 0);
        } else if (mFromType == 8 && position == 0) {
            mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 0f), 0, 0);
        } else {
            mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 17f), 0, 0);
        }
        // On the last row, when position + 1 equals listCount (for example position 9 of 10),
        // lists 4, 5, 6 and 60 drop the bottom line. The next check shows the footer there for
        // lists 3, 6 and 60.
        if ((mFromType == 4 || mFromType == 5 || mFromType == MY_PUBLISH_DYNAMIC || mFromType == 60) && position + 1 == listCount) {
            mBottomLine.setVisibility(GONE);
        }
        if (((mFromType == 3 || mFromType == MY_PUBLISH_DYNAMIC
                || mFromType == 60)) && position + 1 == listCount) {
            mFooter.setVisibility(VISIBLE);
        }
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The game header stays hidden by default and appears only on the first row of list 4.
        if (mFromType == 4 && position == 0) {
            mGameHeaderLayout.setVisibility(VISIBLE);
        }

        // A review status of -1 shows the warning only in the user's own published list.
        if (mFromType == MY_PUBLISH_DYNAMIC && dataBean.getReviewStatus() == -1) {
            mWarningLayout.setVisibility(VISIBLE);
        } else {
            mWarningLayout.setVisibility(GONE);
        }

        mCollectionLayout.setVisibility(GONE);
        // The collection block is hidden first and shown only for a collection with an id above
        // zero. Its cover loads through the fragment.
        if (dataBean.getCollection() != null && dataBean.getCollection().getIdX() > 0) {
            mCollectionLayout.setVisibility(VISIBLE);
            mCollectionName.setText(dataBean.getCollection().getName());
            CommonUtil.boldText(mCollectionName);
            CommonUtil.setGradientBackground(mCollectionLayout, mActivity, 4.0f, "#F6F7F9");
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment,
                    dataBean.getCollection().getCover(),
                    mCollectionIcon);
            mCollectionLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collection id is read from the bean at click time, so later in-place
                    // changes to the bean are used.
                    BaseFragment fragment = new CollectionDetailFragment(dataBean.getCollection().getIdX(), false);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);

                }
            });
        }

        // With a title, the abstract gets 11.7sp top padding to separate the two. Without one, the
        // abstract sits flush at the top.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            mTopicTitle.setVisibility(VISIBLE);
            mTopicTitle.setText(dataBean.getTitle());
            CommonUtil.boldText(mTopicTitle);
            mTopicInfo.setPadding(0, CommonUtil.sp2px(mActivity, 11.7f), 0, 0);
        } else {
            mTopicTitle.setVisibility(GONE);
            mTopicInfo.setPadding(0, 0, 0, 0);
        }


        // Uses whatever listener was set before this bind. setListener ignores null, so once a
        // listener is set, it cannot be removed through it.
        mGameHeaderMore.setOnClickListener(mListener);


        // State 0 hides the button for authors already followed, so the initial bind shows it only
        // for authors not yet followed.
        changeStatus(dataBean, mFocusStatus, 0);

        // Both lists receive the same items. They feed the layout type chosen below and the
        // thumbnail loads.
        List<ImageInfoBean> mImages = new ArrayList<>();
        List<ImageInfoBean> imageInfoBeans = new ArrayList<>();
        int type;// 0 多图  1 单张图  2 单张宽图  3 单张高图  4 音频  5 无图
        // Image posts (types 1 and 2) parse imageInfo as a JSON array and skip entries without
        // res. A parse error stops the loop but keeps the entries already added.
        if (dataBean.getType() == 2 || dataBean.getType() == 1) {
            if (!TextUtils.isEmpty(dataBean.getImageInfo())) {
                Gson gson = new Gson();

                try {
                    JsonArray array = new JsonParser().parse(dataBean.getImageInfo()).getAsJsonArray();
                    for (JsonElement jsonElement : array) {
                        ImageInfoBean imgBean = gson.fromJson(jsonElement, ImageInfoBean.class);
                        if (imgBean != null && !TextUtils.isEmpty(imgBean.getRes())) {
                            imageInfoBeans.add(imgBean);
                            mImages.add(imgBean);
                        }
                    }
                } catch (Exception e) {

                }
            }
        } else if (dataBean.getType() == 3) {
            // Video posts take only the first entry with res. The image used is its thumbnail, or
            // its cover when the thumbnail is empty. The break keeps the list at one item at most.
            if (!TextUtils.isEmpty(dataBean.getVideoInfo())) {
                Gson gson = new Gson();

                try {
                    JsonArray array = new JsonParser().parse(dataBean.getVideoInfo()).getAsJsonArray();
                    for (JsonElement jsonElement : array) {
                        VideoInfoBean imgBean = gson.fromJson(jsonElement, VideoInfoBean.class);
                        if (imgBean != null && !TextUtils.isEmpty(imgBean.getRes())) {
                            ImageInfoBean imageInfoBean = new ImageInfoBean();
                            imageInfoBean.setH(imgBean.getH());
                            imageInfoBean.setW(imgBean.getW());
                            if (!TextUtils.isEmpty(imgBean.getThumbnail())) {
                                imageInfoBean.setRes(imgBean.getThumbnail());
                            } else {
                                imageInfoBean.setRes(imgBean.getCover());
                            }
                            mImages.add(imageInfoBean);
                            imageInfoBeans.add(imageInfoBean);
                            break;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        // Audio posts (type 4) always use the voice line. Otherwise zero images gives 5 and two or
        // more give 0. A single image is split by its W/H ratio against 512/400 = 1.28 and 6/7 ≈
        // 0.857: W=1080, H=720 gives 1.5 and type 2; W=600, H=800 gives 0.75 and type 3; W=800,
        // H=800 gives 1.0 and type 1. A missing or non-positive side falls back to type 2.
        if (dataBean.getType() == 4) {
            type = 4;
        } else if (mImages.size() == 0) {
            type = 5;
        } else if (mImages.size() == 1) {
            if (imageInfoBeans.get(0) != null && imageInfoBeans.get(0).getH() > 0 && imageInfoBeans.get(0).getW() > 0) {
                float whRatio = (float) imageInfoBeans.get(0).getW() / imageInfoBeans.get(0).getH();
                if (whRatio > (512f / 400f)) {
                    type = 2;
                } else if (whRatio < (6f / 7f)) {
                    type = 3;
                } else {
                    type = 1;
                }
            } else {
                type = 2;
            }
        } else {
            type = 0;
        }

        if (dataBean.getType() == 3) {
            mVideoTag.setVisibility(VISIBLE);
        } else {
            mVideoTag.setVisibility(GONE);
        }
        // All media views are hidden first, so each case below only needs to show what it uses.
        mVoiceLine.setVisibility(GONE);
        mImage1.setVisibility(INVISIBLE);
        mImage2.setVisibility(INVISIBLE);
        mImage3.setVisibility(INVISIBLE);
        mOneImgView.setVisibility(GONE);
        mOneImage1.setVisibility(GONE);
        mOneImage16.setVisibility(GONE);
        mOneImage3.setVisibility(GONE);
        mManyImgView.setVisibility(GONE);
        switch (type) {
            case 5: {
                break;
            }
            case 0: {
                // Fills at most three grid slots in order and ignores further images. Unused slots
                // stay INVISIBLE rather than GONE: with two images, mImage3 still takes its space.
                for (int i = 0; i < mImages.size() && i < 3; i++) {
                    if (i == 0) {
                        mImage1.setVisibility(VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, mImages.get(i).getRes(), mImage1, mImages.get(i).getW(), mImages.get(i).getH());
                    } else if (i == 1) {
                        mImage2.setVisibility(VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, mImages.get(i).getRes(), mImage2, mImages.get(i).getW(), mImages.get(i).getH());
                    } else {
                        mImage3.setVisibility(VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, mImages.get(i).getRes(), mImage3, mImages.get(i).getW(), mImages.get(i).getH());
                    }
                }
                mManyImgView.setVisibility(VISIBLE);
                break;
            }
            case 1: {
                // Single images load with mode 0, while grid thumbnails use 2. Each shape has its
                // own view: 1, 16 and 3.
                for (int i = 0; i < mImages.size() && i < 1; i++) {
                    if (i == 0) {
                        mOneImgView.setVisibility(VISIBLE);
                        mOneImage1.setVisibility(VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, mImages.get(i).getRes(), mOneImage1, mImages.get(i).getW(), mImages.get(i).getH());
                    }
                }
                break;
            }
            case 2: {
                for (int i = 0; i < mImages.size() && i < 1; i++) {
                    if (i == 0) {
                        mOneImgView.setVisibility(VISIBLE);
                        mOneImage16.setVisibility(VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, mImages.get(i).getRes(), mOneImage16, mImages.get(i).getW(), mImages.get(i).getH());
                    }
                }
                mOneImgView.setVisibility(VISIBLE);
                break;
            }
            case 3: {
                for (int i = 0; i < mImages.size() && i < 1; i++) {
                    if (i == 0) {
                        mOneImgView.setVisibility(VISIBLE);
                        mOneImage3.setVisibility(VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, mImages.get(i).getRes(), mOneImage3, mImages.get(i).getW(), mImages.get(i).getH());
                    }
                }
                mOneImgView.setVisibility(VISIBLE);
                break;
            }
            case 4: {
                // Binds the first audio entry with a res to the voice line, using the post id. If
                // none parses, the line stays hidden from the reset above.
                if (!TextUtils.isEmpty(dataBean.getAudioInfo())) {
                    Gson gson = new Gson();
                    try {
                        JsonArray array = new JsonParser().parse(dataBean.getAudioInfo()).getAsJsonArray();
                        for (JsonElement jsonElement : array) {
                            AudioInfoBean imgBean = gson.fromJson(jsonElement, AudioInfoBean.class);
                            if (imgBean != null && !TextUtils.isEmpty(imgBean.getRes())) {
                                mVoiceLine.setVisibility(VISIBLE);
                                mVoiceLine.bindData(dataBean.getId(), imgBean.getRes(), imgBean.getDuration());
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            }
        }
        // The abstract is converted from HTML, then passed through changePicString, before it is
        // checked for emptiness.
        String content = CommonUtil.fromHtml(dataBean.getContentAbstract());
        content = CommonUtil.changePicString(content);

        // Text-only posts (type 5) keep their line breaks and use the expandable view with up to
        // 10 lines. All other types strip newlines and cap the text at two lines.
        if (!TextUtils.isEmpty(content)) {
            String originContent = content;
            content = content.replace("\n", "");
            mTopicInfo.setVisibility(VISIBLE);
            if (type == 5) {
                // The expandable text needs an explicit width: the screen width minus 48sp, for
                // example 1080 - 144 = 936 px at a scale of 3.
                int width = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 48f);
                mTopicInfo.initWidth(width);
                mTopicInfo.setMaxLines(10);
                mTopicInfo.setCloseTextBreakLine(originContent, "查看更多");
            } else {
                mTopicInfo.setMaxLines(2);
                mTopicInfo.setText(content);
            }
        } else {
            mTopicInfo.setVisibility(GONE);
        }

        // The cast requires the text container and author layout to sit in a LinearLayout. When no
        // params exist yet, fresh ones are created so the margins below can be applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mAuthorLayout.getLayoutParams();
        if (layoutParams1 == null) {
            layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Text-only posts are drawn as a card: 12sp side margins, 11.7sp vertical padding, a card
        // background, a 12.7sp gap under the author and a 17sp title. Other posts drop the card
        // and use a 16sp title.
        if (type == 5) {
            layoutParams.setMargins(CommonUtil.sp2px(mActivity, 12f), 0, CommonUtil.sp2px(mActivity, 12f), 0);
            mTextContainer.setPadding(0, CommonUtil.sp2px(mActivity, 11.7f), 0, CommonUtil.sp2px(mActivity, 11.7f));
            mTextContainer.setLayoutParams(layoutParams);
            mTextContainer.setBackgroundResource(R.drawable.pure_text_bg);
            layoutParams1.bottomMargin = CommonUtil.sp2px(mActivity, 12.7f);
            mAuthorLayout.setLayoutParams(layoutParams1);
            mTopicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        } else {
            // The top gap appears only when title or abstract is visible, so a post with media and
            // no text gets no gap.
            int topMargin = (mTopicInfo.getVisibility() == VISIBLE || mTopicTitle.getVisibility() == VISIBLE) ? CommonUtil.sp2px(mActivity, 11.7f) : 0;
            layoutParams.setMargins(0, topMargin, 0, 0);
            mTextContainer.setLayoutParams(layoutParams);
            mTextContainer.setBackgroundResource(R.color.main_fragment_background_color);
            mTextContainer.setPadding(0, 0, 0, 0);
            layoutParams1.bottomMargin = CommonUtil.sp2px(mActivity, 0f);
            mAuthorLayout.setLayoutParams(layoutParams1);
            mTopicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        }

        // Hidden when neither title nor abstract is visible, so an empty container takes no space.
        if (mTopicInfo.getVisibility() == VISIBLE || mTopicTitle.getVisibility() == VISIBLE) {
            mTextContainer.setVisibility(VISIBLE);
        } else {
            mTextContainer.setVisibility(GONE);
        }


        CommonUtil.boldText(mAuthorName);
        mAuthorName.setText(dataBean.getAuthorName());

        if (TextUtils.isEmpty(dataBean.getAuthorName())) {
            mAuthorName.setText("");
        }
        mAuthorLv.setVisibility(GONE);
        mAuthorTag.setVisibility(GONE);

        // Shows exactly one badge, in order of priority: game author tag, then assistant tag when
        // the author id is in the assistant list, then the level icon when author data exists.
        // With none of these, both stay hidden.
        if (dataBean.getIsGameAuthor() == 1) {
            mAuthorTag.setVisibility(VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_author_tag);
        } else if (dataBean.getGameAssistants() != null && dataBean.getGameAssistants().contains(dataBean.getAuthorId())) {
            mAuthorTag.setVisibility(VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
        } else if (dataBean.getAuthor() != null) {
            mAuthorLv.setVisibility(VISIBLE);
            CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
        }

        if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
            mAuthorJob.setVisibility(VISIBLE);
            mAuthorJob.setText(dataBean.getAuthor().getUserTitle());
        } else {
            mAuthorJob.setVisibility(GONE);
        }

        if (dataBean.isLike()) {
            mLikeImg.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mLikeImg.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        // Zero likes, or zero comments below, show a word label instead of a number. Views show a
        // literal 0.
        if (dataBean.getLikeCount() > 0) {
            mLikeNum.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
        } else {
            mLikeNum.setText("点赞");
        }

        if (dataBean.getCommentCount() > 0) {
            mCommentNum.setText(CommonUtil.buildNum(dataBean.getCommentCount()));
        } else {
            mCommentNum.setText("评论");
        }
        if (dataBean.getViewCount() > 0) {
            mPageView.setText(CommonUtil.buildNum(dataBean.getViewCount()));
        } else {
            mPageView.setText("0");
        }
        // A missing author gives vip 0 for the avatar frame.
        int vip = (dataBean.getAuthor() != null) ? dataBean.getAuthor().getVip() : 0;
        mAuthorImg.bindView(2, mFragment, dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), vip);

        // Theme tags are rebuilt on every bind after removing the old ones. In list 3 only tags
        // without a game, those with gameId <= 0, are added. The icon choice and click wiring
        // still run for the others.
        if (dataBean.getThemes() != null && dataBean.getThemes().size() > 0 && mThemeLayout != null) {


            mThemeLayout.removeAllViews();
            mThemeLayout.setVisibility(VISIBLE);

            for (final TopicListBean.DataBean.ListBean.TopThemeBean topThemeBean : dataBean.getThemes()) {

                if (topThemeBean != null) {
                    View view = mInflater.inflate(R.layout.topic_theme_tag_item_layout, mThemeLayout, false);
                    TextView title = (TextView) view.findViewById(R.id.theme_name);
                    ImageView imageView = (ImageView) view.findViewById(R.id.image);
                    if (topThemeBean.getGameId() <= 0) {
                        imageView.setImageResource(R.drawable.blue_topic_tag);
                    } else {
                        imageView.setImageResource(R.drawable.blue_game_tag);
                    }
                    if (mFromType == 3) {
                        if (topThemeBean.getGameId() <= 0) {
                            mThemeLayout.addView(view);
                        }
                    } else {
                        mThemeLayout.addView(view);
                    }
                    if (!TextUtils.isEmpty(topThemeBean.getName())) {
                        title.setText(topThemeBean.getName());
                    }
                    // Every tag opens its topic detail. A tag tied to a game has that listener
                    // replaced by one that jumps to the game detail.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment fragment = new TopicDetailFragment(topThemeBean.getId(), false);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);

                        }
                    });
                    if (topThemeBean.getGameId() > 0) {
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameDetailHelper.jumpToGameDetail(mActivity, topThemeBean.getGameId(), "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                    @Override
                                    public void onFragment(final BaseFragment fragment) {

                                    }
                                });
                            }
                        });
                    }
                }
            }
            // The fade mask starts visible whenever tags exist. On API 23 and later, the scroll
            // listener hides it once the row cannot scroll further right and restores it when it
            // can. Earlier versions keep it as set here.
            mThemeMask.setVisibility(VISIBLE);
        } else {
            mThemeLayout.removeAllViews();
            mThemeLayout.setVisibility(GONE);
            mThemeMask.setVisibility(GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            mScrollLayout.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (mScrollLayout.canScrollHorizontally(1)) {
                        mThemeMask.setVisibility(VISIBLE);
                    } else {
                        mThemeMask.setVisibility(GONE);
                    }
                }
            });
        }


        // Clicking your own post does nothing. Otherwise the request is the opposite of the bean's
        // current flag. On success, the flag flips on the UI thread and the button is redrawn with
        // state 1, so a just-followed author keeps a visible followed label.
        mFocusStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == dataBean.getAuthorId()) {
                    return;
                }
                boolean isFocus = dataBean.getIsAuthorFocus() == 0 ? false : true;

                UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isFocus, dataBean.getAuthorId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String result) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dataBean != null) {
                                        if (!isFocus) {
                                            dataBean.setIsAuthorFocus(1);
                                        } else {
                                            dataBean.setIsAuthorFocus(0);
                                        }
                                        changeStatus(dataBean, mFocusStatus, 1);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(String error) {
                        ToastUtil.getInstance().toast(error);
                    }
                });

            }
        });

        // The request asks for the opposite of mLikeStatus. On success, both the bean and the
        // local count move by one: a like at 0 shows 1, and an unlike from 1 falls to 0 and shows
        // the label. The like also bumps the GuideWordsUtil like counter and resets its browse
        // counter. Failures only toast the error.
        mLikeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isLike = !mLikeStatus;
                if (mLikeAnimationRunnable == null) {
                    mLikeAnimationRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Applies the selected look from mLikeStatus. A like also opens
                            // LikeShineAnimDialog.
                            boolean like = mLikeStatus;
                            if (mLikeImg == null || mLikeNum == null || mActivity == null) {
                                return;
                            }
                            if (like) {
                                mLikeImg.setSelected(true);
                                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                new LikeShineAnimDialog(mActivity);
                            } else {
                                mLikeImg.setSelected(false);
                                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                            }
                        }
                    };
                }
                UserLikeManager.getInstance().userLike("game_detail", mActivity, 1, isLike, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String result) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (mLikeImg == null || mLikeNum == null || mActivity == null) {
                                            return;
                                        }
                                        if (isLike) {
                                            mLikeImg.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.like_animation_show)); // 开始动画

                                            dataBean.setLike(true);
                                            dataBean.setLikeCount(dataBean.getLikeCount() + 1);

                                            mLikeStatus = true;
                                            mLikeCount = mLikeCount + 1;
                                            mLikeNum.setText(CommonUtil.buildNum(mLikeCount));


                                            GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
                                            GuideWordsUtil.setBrowse(0);

                                        } else {

                                            dataBean.setLike(false);
                                            dataBean.setLikeCount(dataBean.getLikeCount() - 1);

                                            mLikeStatus = false;
                                            mLikeCount = mLikeCount - 1;
                                            if (mLikeCount > 0) {
                                                mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
                                            } else {
                                                mLikeNum.setText("点赞");
                                            }

                                        }
                                        // An unlike restyles immediately. A like waits 200 ms, so
                                        // the styling and the shine dialog follow the start of the
                                        // like animation.
                                        if (mHandler != null && mLikeAnimationRunnable != null) {
                                            if (!isLike) {
                                                mHandler.postDelayed(mLikeAnimationRunnable, 0);
                                            } else {
                                                mHandler.postDelayed(mLikeAnimationRunnable, 200);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(String error) {
                        ToastUtil.getInstance().toast(error);
                    }
                });

            }
        });

        // A video post opened on a mobile network, before mobile playback is allowed, asks for
        // confirmation first. Continue sets the global AppConfig flag, so later video clicks skip
        // the dialog, and then opens the post. Cancel only dismisses the dialog. Every other case
        // opens the post directly.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConfig.mCanPlayVideoIn4G && mActivity != null && dataBean.getType() == 3 && NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.MOBILE) {
                    mPlayMobileNetDialog = new AlertDialog.Builder(mActivity)
                            .setTitle("网络提示")
                            .setMessage("非Wi-Fi网络，请注意流量")
                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {//添加"继续"按钮
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppConfig.mCanPlayVideoIn4G = true;
                                    clickItem(dataBean);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();//创建对话框
                    mPlayMobileNetDialog.show();
                    // The button colors are set after show(), because the dialog buttons can be
                    // found only once it is shown. Any failure leaves the default colors.
                    try {
                        ((Button) mPlayMobileNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                        ((Button) mPlayMobileNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));

                    } catch (final Exception ee) {
                    }

                } else {
                    clickItem(dataBean);
                }
            }
        });

        // The avatar and the name area share one handler that opens the author's profile.
        OnClickListener authorClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    BaseFragment fragment = new PersonInfoFragment(dataBean.getAuthorId());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startPersonActivity(mActivity, fragment);

                }
            }
        };
        mAuthorImg.setOnClickListener(authorClick);
        mAuthorNameView.setOnClickListener(authorClick);
        // The comment area gets a handler only in list 3. For a logged-in user, it toasts and
        // stops when the loaded game detail has comments closed, unless the user is a super
        // manager, the game is taken over, or the user is the game's author.
        if (mFromType == 3) {
            mCommentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppTokenUtil.hasLogin()) {
                        if (mGameDetail != null && mGameDetail.getData().getCloseComment() == 1 && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver(mGameDetail) && CommonUtil.getUserId() != mGameDetail.getData().getAuthorId()) {
                            ToastUtil.getInstance().toast("暂时无法发布内容~");
                            return;
                        }

                    }


                }
            });
        }


        // The role guard bubble shows only in lists 3 and 4, and only when it has a role.
        if ((mFromType == 3 || mFromType == 4) && dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
            // The same painting loads into both the long and the short bubble, and the name goes
            // to both. Only one of them is then shown.
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatar);
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment, dataBean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatarShort);
            mBubbleName.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());
            mBubbleNameShort.setText(dataBean.getRoleGuardBubble().getRole().getRoleName());

            // Names longer than two characters use the long bubble, and names of two or fewer the
            // short one. For example, a three-character name shows the long layout.
            if (dataBean.getRoleGuardBubble().getRole().getRoleName().length() > 2) {
                mBubbleLayoutLong.setVisibility(VISIBLE);
                mBubbleLayoutShort.setVisibility(GONE);
            } else {
                mBubbleLayoutLong.setVisibility(GONE);
                mBubbleLayoutShort.setVisibility(VISIBLE);
            }

            // Each decoration image loads only when its value is non-empty. The color is given
            // without a leading '#' and is prefixed here, so Color.parseColor throws on a value it
            // cannot parse.
            if (dataBean.getRoleGuardBubble().getConfig() != null && dataBean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                TopicListBean.DataBean.ListBean.AppWear appWear = dataBean.getRoleGuardBubble().getConfig().getAppWear();
                if (!TextUtils.isEmpty(appWear.getTop())) {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getTop(), mBubbleTopMask);
                }
                if (!TextUtils.isEmpty(appWear.getBottom())) {
                    ImageLoadManager.getInstance().loadRealImg(mActivity, appWear.getBottom(), mBubbleBottomMask);
                }
                if (!TextUtils.isEmpty(appWear.getCenter())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mFragment, appWear.getCenter(), mBubbleCenterMask);
                }
                if (!TextUtils.isEmpty(appWear.getDecorationLong())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mFragment, appWear.getDecorationLong(), mBubbleBg);
                }
                if (!TextUtils.isEmpty(appWear.getDecorationShort())) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mFragment, appWear.getDecorationShort(), mBubbleBgShort);
                }
                if (!TextUtils.isEmpty(appWear.getColor())) {
                    mBubbleName.setTextColor(Color.parseColor("#" + appWear.getColor()));
                    mBubbleNameShort.setTextColor(Color.parseColor("#" + appWear.getColor()));

                }
            }

            // Guard types 1 and 2 show the top mask, remove the text container background and hide
            // the bottom line. The bottom mask is decided in a post(), because the row height is
            // known only after layout: above 258dp it shows. Other types hide both masks and show
            // the line.
            if (dataBean.getRoleGuardBubble().getGuardType() == 2 || dataBean.getRoleGuardBubble().getGuardType() == 1) {
                mBubbleTopMask.setVisibility(VISIBLE);
                mBubbleTopMask.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getHeight() > UIUtils.dp2Px(258)) {
                            mBubbleBottomMask.setVisibility(VISIBLE);
                        } else {
                            mBubbleBottomMask.setVisibility(GONE);
                        }
                    }
                });

                mTextContainer.setBackground(null);
                mBottomLine.setVisibility(GONE);
            } else {
                mBubbleTopMask.setVisibility(GONE);
                mBubbleBottomMask.setVisibility(GONE);
                mBottomLine.setVisibility(VISIBLE);
            }
            // Whenever the bubble is bound, the follow button is hidden, overriding the earlier
            // changeStatus call.
            mFocusStatus.setVisibility(GONE);


            // Opens the bubble selection web page for the role's game. The game name is
            // URI-encoded, and both values are read from the bean at click time.
            OnClickListener bubbleClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getRoleGuardBubble() != null && dataBean.getRoleGuardBubble().getRole() != null) {
                        String url = "http://app.example/cp/guardRole/bubbleSelectPage?gameId=" + dataBean.getRoleGuardBubble().getRole().getGameId() +
                                "&gameName=" + Uri.encode(dataBean.getRoleGuardBubble().getRole().getGameName()) + "&tab=2&a13htb=1";
                        CommonUtil.openUrl(mActivity, url, mPageParamBean);
                    }
                }
            };

            mBubbleLayoutLong.setOnClickListener(bubbleClick);
            mBubbleLayoutShort.setOnClickListener(bubbleClick);

        } else {
            // Without a bubble, all four bubble views are hidden, so a row rebound from a bubble
            // post loses it.
            mBubbleTopMask.setVisibility(GONE);
            mBubbleBottomMask.setVisibility(GONE);
            mBubbleLayoutLong.setVisibility(GONE);
            mBubbleLayoutShort.setVisibility(GONE);


        }
    }

    /**
     * Own posts hide the button. A followed author gets the grey followed label, which state 0
     * hides. Any other author gets the pink follow label. For example, the initial bind uses 0, so
     * a followed author's button is hidden, while after a follow click state 1 keeps the label
     * shown.
     */
    final void changeStatus(TopicListBean.DataBean.ListBean dataBean, TextView textView, int normalState) {
        if (dataBean == null || textView == null) {
            return;
        }
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == dataBean.getAuthorId()) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            if (dataBean.getIsAuthorFocus() == 1) {
                CommonUtil.setGradientBackground(textView, mActivity, 12f, "#F5F5F5");
                textView.setTextColor(Color.parseColor("#CCCCCC"));
                textView.setText("已关注");
                if (normalState == 0) {
                    textView.setVisibility(GONE);
                }
            } else {
                CommonUtil.setGradientBackground(textView, mActivity, 12f, "#FFF3F9");
                textView.setTextColor(Color.parseColor("#FF7CC0"));
                textView.setText(mActivity.getString(R.string.focus));
            }
        }
    }


    /**
     * Installed on the header "more" view during bindView. Only setListener changes it.
     */
    private OnClickListener mListener;
    /**
     * Assigned in init. A click handler is added only for list 3.
     */
    public View mCommentLayout;

    /**
     * A null argument is ignored, so the previous listener stays.
     */
    public void setListener(OnClickListener listener) {
        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * Matches by author rather than by post, so every attached row by the same author updates. Ids
     * of zero or below are ignored. State 1 keeps a followed label visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FoucsUserEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.mId > 0) {
                if (mFocusStatus != null && mListBean != null) {
                    if (mListBean.getAuthorId() == messageEvent.mId) {
                        mListBean.setIsAuthorFocus(messageEvent.mStatus);
                        changeStatus(mListBean, mFocusStatus, 1);
                    }
                }
            }
        }
    }

    /**
     * Any such event resets the voice line when it is visible, regardless of the event's content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final VoiceLineNotifyEvent messageEvent) {
        if (messageEvent != null) {
            if (mVoiceLine != null) {
                if (mVoiceLine.getVisibility() == VISIBLE) {
                    mVoiceLine.resetStatus();
                }
            }
        }
    }

    /**
     * Turns the list bean into a detail bean through a Gson round trip and copies the collection
     * id into it. If the conversion gives null, the detail page is built from the post id alone.
     * Source 13 is used for list 5, 4 for the user's own list and 3 otherwise. noSession is true
     * when no topic session id is set.
     */
    private void clickItem(TopicListBean.DataBean.ListBean dataBean) {
        if (dataBean == null || mActivity == null) {
            return;
        }

        boolean noSession = TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID);
        if (mFromType == 5) {
            MainDynamicDetailFragment fragment;
            TopicDetailBean.DataBean bean = CommonUtil.getJsonObject(TopicDetailBean.DataBean.class, new Gson().toJson(dataBean));
            if (bean != null && dataBean.getCollection() != null) {
                bean.setTopicCollectionId(dataBean.getCollection().getIdX());
            }

            if (bean != null) {
                fragment = new MainDynamicDetailFragment(bean, 13, noSession, mCanRemoveFrom, mRemoveFromId);
            } else {
                fragment = new MainDynamicDetailFragment(dataBean.getId(), 13, noSession, mCanRemoveFrom, mRemoveFromId);
            }
            fragment.setFromGameId(mFromGameId);
            fragment.setFromPageParamInfo(mPageParamBean);
            fragment.setFromPageInfo(mFromPageInfo);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);

        } else {
            TopicDetailBean.DataBean bean = CommonUtil.getJsonObject(TopicDetailBean.DataBean.class, new Gson().toJson(dataBean));
            if (bean != null && dataBean.getCollection() != null) {
                bean.setTopicCollectionId(dataBean.getCollection().getIdX());
            }
            int from = (mFromType == MY_PUBLISH_DYNAMIC) ? 4 : 3;
            MainDynamicDetailFragment fragment;
            if (bean != null) {
                fragment = new MainDynamicDetailFragment(bean, from, noSession, mCanRemoveFrom, mRemoveFromId);
            } else {
                fragment = new MainDynamicDetailFragment(dataBean.getId(), from, noSession, mCanRemoveFrom, mRemoveFromId);
            }
            fragment.setFromGameId(mFromGameId);
            fragment.setFromPageInfo(mFromPageInfo);
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
        }
    }

    /**
     * Read by the click handlers at click time, so it can be called before or after bindView.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }
}
