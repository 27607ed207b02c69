/*
 * Renders one feed entry (a "topic" or dynamic post) as a self-inflating card and wires every tap
 * on it: author, follow button, like, theme tags, collection, and the card body, which opens the
 * post's detail screen. A caller constructs the view, optionally sets the from-type, page
 * parameters, source game id and header listener, then calls the public bindView for each list
 * item. bindView parses the item's image, video or audio JSON, picks one of six layouts, fills
 * text, counters and author badges, and starts an asynchronous game-detail request. The view
 * registers with EventBus while attached, so follow, like and voice-playback events raised
 * elsewhere update the card in place.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.FansTitleView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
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
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A RelativeLayout that inflates its own layout into itself in init. All mutable state (mListBean,
 * mLikeStatus, mLikeCount, mGameDetail) describes the item bound most recently, so the class can
 * be rebound to a new item.
 */
public class MaterialGameTopicItem extends RelativeLayout {

    public View mView;
    public View mMainView;
    public View mBottomLine;
    public Activity mActivity;
    public View mOneImgView;
    public TextView mFooter;
    public ImageView mAuthorLv;
    public ImageView mAuthorTag;
    public View mAuthorNameView;
    public View mVideoTag;
    public TextView mAuthorJob;
    public View mManyImgView;
    public TextView mAuthorName;
    public UserIconView mAuthorImg;
    public ImageView mGameTopicTop;
    public View mGameHeaderMore;
    public LayoutInflater mInflater;
    public TextView mPageView;
    public RoundImageView mOneImage1;
    public RoundImageView mOneImage16;
    public RoundImageView mOneImage3;
    public TextView mTopicTitle;
    public TextView mLikeNum;
    public TextView mCommentNum;
    /**
     * Mirrors the bound item's like flag and like count. bindView seeds them from the list bean;
     * the like click and LikeNumChangeEvent change them. The like click reads mLikeStatus to
     * decide whether the next request likes or unlikes.
     */
    boolean mLikeStatus;
    int mLikeCount;
    public View mLikeLayout;
    public View mCommentLayout;
    public ImageView mLikeImg;
    public ImageView mCommentImg;
    public ExpandTextView mTopicInfo;
    public TextView mGameHeaderTitle;
    public View mGameHeaderLayout;
    public View mTopicLine;
    public RoundImageView mImage1;
    public RoundImageView mImage2;
    public RoundImageView mImage3;
    public View mTextContainer;
    public RelativeLayout mAuthorLayout;
    /**
     * Passed to every fragment this card opens, as that fragment's from-page parameters.
     */
    private PageParamBean mPageParamBean;
    public HorizontalScrollView mScrollLayout;
    public LinearLayout mThemeLayout;
    public ImageView mThemeMask;
    public TextView mFocusStatus;
    public View mWarningLayout;
    private Fragment mFragment;
    /**
     * The item last given to bindView. The event handlers and the delayed like runnable read it,
     * so they always act on the current item even after rebinding.
     */
    private TopicListBean.DataBean.ListBean mListBean;
    Handler mHandler;
    /**
     * Created lazily on the first like tap, then reused. It is posted on mHandler after a like
     * request succeeds and is removed in onDetachedFromWindow.
     */
    Runnable mLikeAnimationRunnable;
    public View mCollectionLayout;
    public TextView mCollectionName;
    public ImageView mCollectionIcon;
    /**
     * Id of the bound item. LikeNumChangeEvent uses it to decide whether an event belongs to this
     * card.
     */
    private int mDynamicId;
    private FansTitleView mFansTitle;
    public VoicePlayLineView1 mVoiceLine;
    private View.OnClickListener mListener;
    private AlertDialog mPlayMobileNetDialog;
    /**
     * Context code that switches layout details in bindView. The values checked are 0, 3, 4, 5, 8,
     * 60 and MY_PUBLISH_DYNAMIC. It also selects the detail-screen type in clickItem.
     */
    private int mFromType = 0;
    /**
     * Starts as an empty FromPageInfo, so clickItem always has a value to pass on even when
     * setFromPageInfo is never called.
     */
    private FromPageInfo mFromPageInfo = new FromPageInfo();
    /**
     * Defaults to -1 until setFromGameId is called. bindView uses it as the id for loadGameDetail,
     * and clickItem forwards it to the detail fragment.
     */
    private int mFromGameId = -1;
    private int mGameId;
    private int mCanRemoveFrom;

    /**
     * Leaves mFromType at 0 and the removal fields at 0, so bindView applies the type-0 padding
     * rule to the first row.
     */
    public MaterialGameTopicItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * init runs first, so the views exist before the fields are set. The from-type given here
     * controls the layout and navigation choices in bindView and clickItem.
     */
    public MaterialGameTopicItem(Context context, int fromType, int gameId, int canRemoveFrom, int removeFromId) {
        super(context);
        init(context);
        mFromType = fromType;
        mGameId = gameId;
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
    }

    /**
     * Passed unchanged, together with mCanRemoveFrom, to every MainDynamicDetailFragment that
     * clickItem creates.
     */
    private int mRemoveFromId;

    /**
     * From-type that turns on the review warning and the last-row footer, and makes clickItem open
     * the detail screen with type 4 instead of 3.
     */
    public static final int MY_PUBLISH_DYNAMIC = 6;

    /**
     * Replaces mCanRemoveFrom with the value carried by info. If setCanRemove or the constructor
     * set it earlier, that value is overwritten. info must not be null, because getCanRemoveFrom
     * is called on it directly.
     */
    public void setFromPageInfo(FromPageInfo info) {
        mCanRemoveFrom = info.getCanRemoveFrom();
        mFromPageInfo = info;
    }

    /**
     * Sets both removal values that clickItem later hands to the detail fragment.
     */
    public void setCanRemove(int canRemoveFrom, int removeFromId) {
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
    }

    /**
     * Styles the follow button from listBean's author-follow flag. With style 0, which bindView
     * uses, an author already followed hides the button entirely. With style 1, used after a
     * follow tap or a follow event, the greyed followed state stays visible. Nothing changes when
     * either argument is null.
     */
    final void changeStatus(TopicListBean.DataBean.ListBean listBean, TextView focusStatus, int style) {
        if (listBean == null || focusStatus == null) {
            return;
        }
        // The signed-in user cannot follow their own post, so the button is hidden and no styling
        // is applied.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == listBean.getAuthorId()) {
            focusStatus.setVisibility(View.GONE);
            return;
        } else {
            focusStatus.setVisibility(View.VISIBLE);
        }
        // 1 means the author is followed. Any other value is styled as not followed and shows the
        // follow label from resources.
        if (listBean.getIsAuthorFocus() == 1) {
            CommonUtil.setGradientBackground(focusStatus, mActivity, 12.0F, "#F5F5F5");
            focusStatus.setTextColor(Color.parseColor("#CCCCCC"));
            focusStatus.setText("已关注");
            if (style == 0) {
                focusStatus.setVisibility(View.GONE);
            }
        } else {
            CommonUtil.setGradientBackground(focusStatus, mActivity, 12.0F, "#FFF3F9");
            focusStatus.setTextColor(Color.parseColor("#FF7CC0"));
            focusStatus.setText(mActivity.getString(R.string.focus));
        }
    }

    /**
     * Public entry point. It stores the fragment first, because the image loaders in the private
     * bindView receive mFragment, and then delegates.
     */
    public void bindView(Fragment fragment, TopicListBean.DataBean.ListBean listBean, int position, int listSize, int openTop, int openForbidden) {
        mFragment = fragment;
        bindView(listBean, position, listSize, openTop, openForbidden);
    }

    /**
     * Fills every part of the card from listBean. Each branch sets visibility both ways, so a
     * rebound card does not keep state from its previous item. Returns without doing anything if
     * the item is null or init has not produced the key views.
     */
    private void bindView(TopicListBean.DataBean.ListBean listBean, int position, int listSize, int openTop, int openForbidden) {
        if (listBean == null || mView == null || mGameHeaderTitle == null || mManyImgView == null || mActivity == null) {
            return;
        }
        // Stored before anything else, because the like runnable and the event handlers read
        // mListBean rather than the parameter.
        this.mListBean = listBean;
        // Starts the asynchronous game-detail request. Its result lands in mGameDetail later and
        // is read only by the comment tap wired at the end of this method.
        loadGameDetail(mFromGameId);

        // Snapshot of the counters the like button changes. Later like taps and LikeNumChangeEvent
        // update these copies and the bean together.
        mDynamicId = listBean.getId();
        mLikeCount = listBean.getLikeCount();
        mLikeStatus = listBean.isLike();

        CommonUtil.boldText(mGameHeaderTitle);
        mGameHeaderLayout.setVisibility(View.GONE);
        mTopicLine.setVisibility(View.GONE);

        // The pin tag shows only when the item is pinned and the caller allowed pinning with
        // openTop == 1. Otherwise the drawable is cleared too.
        if (listBean.getIsTop() == 1 && openTop == 1) {
            mGameTopicTop.setVisibility(View.VISIBLE);
            mGameTopicTop.setImageResource(R.drawable.game_topic_top_tag);
        } else {
            mGameTopicTop.setVisibility(View.GONE);
            mGameTopicTop.setImageDrawable(null);
        }
        // Footer starts hidden. Its text depends on openForbidden, and it is shown below only on
        // the last row for some from-types.
        mBottomLine.setVisibility(View.VISIBLE);
        mFooter.setVisibility(View.GONE);
        if (openForbidden == 1) {
            mFooter.setText(R.string.list_bottom_text_block);
        } else {
            mFooter.setText(R.string.list_bottom_text);
        }
        // The fan title needs an author with a fan level of 0 or more and a non-empty title. The
        // game id passed along comes from the static current game detail when one exists, and
        // otherwise from the item.
        if (listBean.getAuthor() != null && listBean.getAuthor().getFanLevel() >= 0 && !TextUtils.isEmpty(listBean.getAuthor().getFanTitle())) {
            mFansTitle.setVisibility(View.VISIBLE);
            if (GameDetailFragment.sCurrentGameDetailBean != null) {
                mFansTitle.bindView(listBean.getAuthor().getFanLevel(), listBean.getAuthor().getFanTitle(), mPageParamBean, GameDetailFragment.sCurrentGameDetailBean.getId());
            } else {
                mFansTitle.bindView(listBean.getAuthor().getFanLevel(), listBean.getAuthor().getFanTitle(), mPageParamBean, listBean.getGameId());
            }
        } else {
            mFansTitle.setVisibility(View.GONE);
        }


        if (mFromType == 5 && position == 0) {
            mGameHeaderLayout.setVisibility(View.GONE);
        }
        if (mFromType == 8 && position == 0) {
            mTopicLine.setVisibility(View.VISIBLE);
        }
        // Top padding of the card: 13sp for the first row when from-type is 5 or 0, 0 for the
        // first row when from-type is 8, and 17sp in every other case.
        if ((mFromType == 5 || mFromType == 0) && position == 0) {
            mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 13.0F), 0, 0);
        } else {
            if (mFromType == 8 && position == 0) {
                mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 0.0F), 0, 0);
            } else {
                mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 17.0F), 0, 0);
            }
        }


        // Hides the divider under the last row (position + 1 == listSize) for from-types 4, 5,
        // MY_PUBLISH_DYNAMIC and 60. With 10 items, that is position 9.
        if ((mFromType == 4 || mFromType == 5 || mFromType == MY_PUBLISH_DYNAMIC || mFromType == 60) && position + 1 == listSize) {
            mBottomLine.setVisibility(View.GONE);
        }
        // The end-of-list footer appears only on the last row, and only for from-types 3,
        // MY_PUBLISH_DYNAMIC and 60.
        if ((mFromType == 3 || mFromType == MY_PUBLISH_DYNAMIC || mFromType == 60) && position + 1 == listSize) {
            //显示底部
            mFooter.setVisibility(View.VISIBLE);
        }
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //无功能
            }
        });
        // The game header, hidden earlier in this method, is shown again only on the first row
        // when the from-type is 4.
        if (mFromType == 4 && position == 0) {
            mGameHeaderLayout.setVisibility(View.VISIBLE);
        }
        // The warning strip appears only on the user's own published posts whose review status is
        // -1.
        if (mFromType == MY_PUBLISH_DYNAMIC) {
            if (listBean.getReviewStatus() == -1) {
                mWarningLayout.setVisibility(View.VISIBLE);
            } else {
                mWarningLayout.setVisibility(View.GONE);
            }
        } else {
            mWarningLayout.setVisibility(View.GONE);
        }
        // Shown only when the item has a collection with a positive id. A tap opens that
        // collection's detail screen with the current page parameters.
        mCollectionLayout.setVisibility(View.GONE);
        if (listBean.getCollection() != null && listBean.getCollection().getIdX() > 0) {
            mCollectionLayout.setVisibility(View.VISIBLE);
            mCollectionName.setText(listBean.getCollection().getName());
            CommonUtil.boldText(mCollectionName);
            CommonUtil.setGradientBackground(mCollectionLayout, mActivity, 4.0F, "#F6F7F9");
            ImageLoadManager.getInstance().loadBoxCover(2, mFragment, listBean.getCollection().getCover(), mCollectionIcon);
            mCollectionLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseFragment collectionDetailFragment = new CollectionDetailFragment(listBean.getCollection().getIdX(), false);
                    collectionDetailFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), collectionDetailFragment);
                }
            });
        }
        // When a title is present, the abstract gets 11.7sp of top padding to separate it from the
        // title. Without a title, that padding is reset to 0.
        if (!TextUtils.isEmpty(listBean.getTitle())) {
            mTopicTitle.setVisibility(View.VISIBLE);
            mTopicTitle.setText(listBean.getTitle());
            CommonUtil.boldText(mTopicTitle);
            mTopicInfo.setPadding(0, CommonUtil.sp2px(mActivity, 11.7f), 0, 0);
        } else {
            mTopicTitle.setVisibility(View.GONE);
            mTopicInfo.setPadding(0, 0, 0, 0);
        }
        mGameHeaderMore.setOnClickListener(mListener);
        changeStatus(listBean, mFocusStatus, 0);
        // images feeds the loaders and drawImages feeds the aspect-ratio test. Both receive the
        // same entries, and only entries with a non-empty res are kept.
        List<ImageInfoBean> images = new ArrayList<>();
        List<ImageInfoBean> drawImages = new ArrayList<>();
        // Types 1 and 2 carry a JSON array of images. Malformed JSON is swallowed by the empty
        // catch, which leaves the lists with whatever had parsed before the error, possibly empty,
        // and the card falls back to pure-text mode.
        if (listBean.getType() == 2 || listBean.getType() == 1) {
            if (!TextUtils.isEmpty(listBean.getImageInfo())) {
                Gson gson = new Gson();
                try {
                    // Each array element is mapped to ImageInfoBean with Gson, so the entries keep
                    // their original order.
                    JsonArray images1 = new JsonParser().parse(listBean.getImageInfo()).getAsJsonArray();
                    for (JsonElement image1 : images1) {
                        ImageInfoBean imageInfoBean = gson.fromJson(image1, ImageInfoBean.class);
                        if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                            drawImages.add(imageInfoBean);
                            images.add(imageInfoBean);
                        }
                    }

                } catch (Exception e) {

                }
            }
        } else if (listBean.getType() == 3) {
            // Type 3 is a video. Its thumbnail, or its cover when no thumbnail is set, is turned
            // into a single ImageInfoBean carrying the video's width and height, so the video is
            // laid out like a single image.
            if (!TextUtils.isEmpty(listBean.getVideoInfo())) {
                Gson gson = new Gson();
                try {
                    JsonArray videos = new JsonParser().parse(listBean.getVideoInfo()).getAsJsonArray();
                    for (JsonElement video : videos) {
                        VideoInfoBean imageInfoBean = gson.fromJson(video, VideoInfoBean.class);
                        if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                            ImageInfoBean imageInfoBean1 = new ImageInfoBean();
                            imageInfoBean1.setH(imageInfoBean.getH());
                            imageInfoBean1.setW(imageInfoBean.getW());
                            if (!TextUtils.isEmpty(imageInfoBean.getThumbnail())) {
                                imageInfoBean1.setRes(imageInfoBean.getThumbnail());
                            } else {
                                imageInfoBean1.setRes(imageInfoBean.getCover());
                            }
                            images.add(imageInfoBean1);
                            drawImages.add(imageInfoBean1);
                            // Only the first video with a non-empty res is used, so a video item
                            // yields at most one image and can never use the three-picture layout.
                            break;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        //0：多张图模式
        //1：1张普通图
        //2：1张16:9图
        //3：1张3:4图
        //4：语音模式
        //5:纯文字模式
        int imageType = 0;
        // Audio posts (type 4) always use voice mode. Otherwise the number of parsed images
        // decides: none gives pure text, one goes through the ratio test below, and two or more
        // keep multi-image mode 0.
        if (listBean.getType() == 4) {
            imageType = 4;
        } else if (images.size() == 0) {
            imageType = 5;
        } else if (images.size() == 1) {
            // For a single image, a missing or non-positive size counts as wide. Examples:
            // 1920x1080 gives 1.78, above 1.28, so 16:9 mode. 600x800 gives 0.75, below 6/7 ≈
            // 0.857, so 3:4 mode. 1000x1000 gives 1.0, so the square mode.
            if (drawImages.get(0) == null || drawImages.get(0).getH() <= 0 || drawImages.get(0).getW() <= 0) {
                imageType = 2;
            } else if ((float) drawImages.get(0).getW() / (float) drawImages.get(0).getH() > 1.28) {
                //16:9
                imageType = 2;
            } else if ((float) drawImages.get(0).getW() / (float) drawImages.get(0).getH() < 6f / 7f) {
                //3:4
                imageType = 3;
            } else {
                //1:1
                imageType = 1;
            }
        }
        // The video badge depends only on the item type, not on the layout mode chosen above.
        if (listBean.getType() == 3) {
            mVideoTag.setVisibility(View.VISIBLE);
        } else {
            mVideoTag.setVisibility(View.GONE);
        }
        // Every media view is reset before the switch, so only the views for the chosen mode
        // become visible. The grid images use INVISIBLE rather than GONE, so they still take up
        // space when fewer than three images exist.
        mVoiceLine.setVisibility(View.GONE);
        mImage1.setVisibility(View.INVISIBLE);
        mImage2.setVisibility(View.INVISIBLE);
        mImage3.setVisibility(View.INVISIBLE);
        mOneImgView.setVisibility(View.GONE);
        mOneImage1.setVisibility(View.GONE);
        mOneImage16.setVisibility(View.GONE);
        mOneImage3.setVisibility(View.GONE);
        mManyImgView.setVisibility(View.GONE);
        switch (imageType) {
            case 4:
                // Binds the voice line to the first audio entry with a non-empty res. If the audio
                // JSON is empty or malformed, the voice line stays hidden.
                if (!TextUtils.isEmpty(listBean.getAudioInfo())) {
                    Gson gson = new Gson();
                    try {
                        JsonArray audios = new JsonParser().parse(listBean.getAudioInfo()).getAsJsonArray();
                        for (JsonElement audio : audios) {
                            AudioInfoBean audioInfoBean = gson.fromJson(audio, AudioInfoBean.class);
                            if (audioInfoBean != null && !TextUtils.isEmpty(audioInfoBean.getRes())) {
                                mVoiceLine.setVisibility(View.VISIBLE);
                                mVoiceLine.bindData(listBean.getId(), audioInfoBean.getRes(), audioInfoBean.getDuration());
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case 2:
                // The loop runs at most once, for index 0, so only the first image loads into the
                // 16:9 view.
                for (int i = 0; i < images.size() && i < 1; i++) {
                    if (i == 0) {
                        mOneImgView.setVisibility(View.VISIBLE);
                        mOneImage16.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, images.get(i).getRes(), mOneImage16, images.get(i).getW(), images.get(i).getH());
                    }
                }
                mOneImgView.setVisibility(View.VISIBLE);
                break;
            case 1:
                for (int i = 0; i < images.size() && i < 1; i++) {
                    if (i == 0) {
                        mOneImgView.setVisibility(View.VISIBLE);
                        mOneImage1.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, images.get(i).getRes(), mOneImage1, images.get(i).getW(), images.get(i).getH());
                    }
                }
                break;
            case 3:
                for (int i = 0; i < images.size() && i < 1; i++) {
                    if (i == 0) {
                        mOneImgView.setVisibility(View.VISIBLE);
                        mOneImage3.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, images.get(i).getRes(), mOneImage3, images.get(i).getW(), images.get(i).getH());
                    }
                }
                mOneImgView.setVisibility(View.VISIBLE);
                break;
            case 0:
                // Loads up to three images into the grid slots in order. Example: with five
                // images, only indexes 0 to 2 are shown. With two images, the third slot stays
                // INVISIBLE.
                for (int i = 0; i < images.size() && i < 3; i++) {
                    if (i == 0) {
                        mImage1.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, images.get(i).getRes(), mImage1, images.get(i).getW(), images.get(i).getH());
                    } else if (i == 1) {
                        mImage2.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, images.get(i).getRes(), mImage2, images.get(i).getW(), images.get(i).getH());
                    } else {
                        mImage3.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, images.get(i).getRes(), mImage3, images.get(i).getW(), images.get(i).getH());
                    }
                }

                mManyImgView.setVisibility(View.VISIBLE);
                break;
        }

        // The abstract is converted from HTML and then passed through changePicString. An empty
        // result hides the abstract view.
        String contentAbstract = CommonUtil.changePicString(CommonUtil.fromHtml(listBean.getContentAbstract()));
        if (!TextUtils.isEmpty(contentAbstract)) {
            String singleLine = contentAbstract.replace("\n", "");
            mTopicInfo.setVisibility(View.VISIBLE);
            // In pure-text mode, the expandable text is measured against the screen width minus
            // 48sp and allows up to 10 lines plus an expand label. For example, with 3px per sp, a
            // 1080px screen gives 1080 - 144 = 936px. Other modes show at most 2 lines, with
            // newlines removed.
            if (imageType == 5) {
                int maxWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 48.0F);
                mTopicInfo.initWidth(maxWidth);
                mTopicInfo.setMaxLines(10);
                mTopicInfo.setCloseTextBreakLine(contentAbstract, "查看更多");
            } else {
                mTopicInfo.setMaxLines(2);
                mTopicInfo.setText(singleLine);
            }
        } else {
            mTopicInfo.setVisibility(View.GONE);
        }
        // The existing layout params are reused when present. If the view has none, fresh params
        // are created, so the setMargins and bottomMargin calls below always have an object to
        // write to.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTextContainer.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mAuthorLayout.getLayoutParams();
        if (params2 == null) {
            params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Pure-text mode draws the text on a background box with 12sp side margins and 11.7sp
        // vertical padding, adds 12.7sp under the author row, and uses a 17sp title.
        if (imageType == 5) {
            params.setMargins(CommonUtil.sp2px(mActivity, 12.0F), 0, CommonUtil.sp2px(mActivity, 12.0F), 0);
            mTextContainer.setPadding(0, CommonUtil.sp2px(mActivity, 11.7f), 0, CommonUtil.sp2px(mActivity, 11.7f));
            mTextContainer.setLayoutParams(params);
            mTextContainer.setBackgroundResource(R.drawable.pure_text_bg);
            params2.bottomMargin = CommonUtil.sp2px(mActivity, 12.7f);
            mAuthorLayout.setLayoutParams(params2);
            mTopicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            // In media modes, the text block gets an 11.7sp top margin only when the title or the
            // abstract is visible. This relies on the visibilities set just above.
            params.setMargins(0, (mTopicInfo.getVisibility() == View.VISIBLE || mTopicTitle.getVisibility() == View.VISIBLE) ? CommonUtil.sp2px(mActivity, 11.7f) : 0, 0, 0);
            mTextContainer.setLayoutParams(params);
            mTextContainer.setPadding(0, 0, 0, 0);
            params2.bottomMargin = CommonUtil.sp2px(mActivity, 0.0F);
            mAuthorLayout.setLayoutParams(params2);
            mTopicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // The container collapses when neither the title nor the abstract is shown, as with a
        // media-only post.
        if (mTopicInfo.getVisibility() == View.VISIBLE || mTopicTitle.getVisibility() == View.VISIBLE) {
            mTextContainer.setVisibility(View.VISIBLE);
        } else {
            mTextContainer.setVisibility(View.GONE);
        }
        CommonUtil.boldText(mAuthorName);
        mAuthorName.setText(listBean.getAuthorName());
        if (TextUtils.isEmpty(listBean.getAuthorName())) {
            mAuthorName.setText("");
        }
        mAuthorLv.setVisibility(View.GONE);
        mAuthorTag.setVisibility(View.GONE);
        // Badge priority: game author first, then game assistant (the author id is found in the
        // assistants list), and otherwise the author's level icon when author data exists. At most
        // one of the tag and the level icon is visible.
        if (listBean.getIsGameAuthor() == 1) {
            mAuthorTag.setVisibility(View.VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_author_tag);
        } else if (listBean.getGameAssistants() != null && listBean.getGameAssistants().contains(listBean.getAuthorId())) {
            mAuthorTag.setVisibility(View.VISIBLE);
            mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
        } else if (listBean.getAuthor() != null) {
            mAuthorLv.setVisibility(View.VISIBLE);
            CommonUtil.bindAuthorLv(mAuthorLv, listBean.getAuthor().getLv());
        }
        if (listBean.getAuthor() != null && !TextUtils.isEmpty(listBean.getAuthor().getUserTitle())) {
            mAuthorJob.setVisibility(View.VISIBLE);
            mAuthorJob.setText(listBean.getAuthor().getUserTitle());
        } else {
            mAuthorJob.setVisibility(View.GONE);
        }
        // The like button's selected state and colour come from the bean here. Later changes go
        // through mLikeStatus and the posted runnable.
        if (listBean.isLike()) {
            mLikeImg.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mLikeImg.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        // A zero like or comment count shows a text placeholder instead of a number. A zero view
        // count shows "0".
        if (listBean.getLikeCount() > 0) {
            mLikeNum.setText(CommonUtil.buildNum(listBean.getLikeCount()));
        } else {
            mLikeNum.setText("点赞");
        }
        if (listBean.getCommentCount() > 0) {
            mCommentNum.setText(CommonUtil.buildNum(listBean.getCommentCount()));
        } else {
            mCommentNum.setText("评论");
        }
        if (listBean.getViewCount() > 0) {
            mPageView.setText(CommonUtil.buildNum(listBean.getViewCount()));
        } else {
            mPageView.setText("0");
        }
        // VIP status defaults to 0 when the item has no author object.
        int vipStatus = 0;
        if (listBean.getAuthor() != null) {
            vipStatus = listBean.getAuthor().getVip();
        }
        mAuthorImg.bindView(2, mFragment, listBean.getAuthorAvatar(), listBean.getAuthorAvatarAttachmentUrl(), vipStatus);
        // Rebuilds the theme tag row from scratch. Null entries are skipped. Game-linked themes
        // (game id > 0) get the game-tag background, and the others get the topic-tag background.
        if (listBean.getThemes() != null && listBean.getThemes().size() > 0 && mThemeLayout != null) {
            mThemeLayout.removeAllViews();
            mThemeLayout.setVisibility(View.VISIBLE);
            for (final TopicListBean.DataBean.ListBean.TopThemeBean topThemeBean : listBean.getThemes()) {
                if (topThemeBean == null) {
                    continue;
                }
                View tagView = mInflater.inflate(R.layout.topic_theme_tag_item_layout, mThemeLayout, false);
                TextView textView = tagView.findViewById(R.id.theme_name);
                ImageView bg = tagView.findViewById(R.id.image);
                if (topThemeBean.getGameId() <= 0) {
                    bg.setImageResource(R.drawable.blue_topic_tag);
                } else {
                    bg.setImageResource(R.drawable.blue_game_tag);
                }

                // With from-type 3, game-linked themes are not added to the row. Only plain topic
                // tags appear.
                if (mFromType == 3) {
                    if (topThemeBean.getGameId() > 0) {
                        //过滤掉相关游戏
                    } else {
                        mThemeLayout.addView(tagView);
                    }
                } else {
                    mThemeLayout.addView(tagView);
                }
                if (!TextUtils.isEmpty(topThemeBean.getName())) {
                    textView.setText(topThemeBean.getName());
                }
                // By default, a tag opens its topic detail. For game-linked tags, the listener set
                // below replaces this one and opens the game detail instead.
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment topicDetailFragment = new TopicDetailFragment(topThemeBean.getId(), false);
                        topicDetailFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(mActivity, topicDetailFragment);
                    }
                });
                if (topThemeBean.getGameId() > 0) {
                    tagView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailHelper.jumpToGameDetail(mActivity, topThemeBean.getGameId(), "", mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {

                                }
                            });
                        }
                    });
                }
            }
            mThemeMask.setVisibility(View.GONE);
        } else {
            mThemeLayout.removeAllViews();
            mThemeLayout.setVisibility(View.GONE);
            mThemeMask.setVisibility(View.GONE);
        }
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices never get
        // this listener. Any scroll hides the theme mask.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollLayout.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    mThemeMask.setVisibility(View.GONE);
                }
            });
        }
        // The follow tap is ignored for the user's own post. Otherwise it sends the opposite of
        // the current follow flag and flips the flag only after the server reports success.
        mFocusStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == listBean.getAuthorId()) {
                    return;
                }
                boolean status;
                // 0 means not followed. Every other value is treated as followed, matching
                // changeStatus.
                if (listBean.getIsAuthorFocus() == 0) {
                    status = false;
                } else {
                    status = true;
                }
                // getContext() is cast to Activity for the request, which relies on init having
                // already required an Activity context.
                UserLikeManager.getInstance().userFoucs((Activity) getContext(), !status, listBean.getAuthorId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String result) {
                        final boolean isFocus = status;
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listBean != null) {
                                        // The success callback can arrive off the UI thread, so
                                        // the flip runs through runOnUiThread. It re-renders with
                                        // style 1, so a newly followed author keeps a visible
                                        // followed button.
                                        if (!isFocus) {
                                            listBean.setIsAuthorFocus(1);
                                        } else {
                                            listBean.setIsAuthorFocus(0);
                                        }
                                        changeStatus(listBean, mFocusStatus, 1);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
            }
        });
        // Like tap: sends the toggled like state and, on success, updates the bean, the local
        // counters and the label, then posts the shared runnable to restyle the icon.
        mLikeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured when tapped, so the success callback applies the direction that was
                // actually requested even if the state changes meanwhile.
                final boolean isLike = !mLikeStatus;
                // The runnable restyles the icon from mListBean at the time it runs, so it follows
                // whatever item is bound then. It is created only once per view.
                if (mLikeAnimationRunnable == null) {
                    mLikeAnimationRunnable = new Runnable() {
                        @Override
                        public void run() {
                            final boolean status = mListBean.isLike();
                            if (mLikeImg != null && mLikeNum != null && mActivity != null) {
                                if (status) {
                                    mLikeImg.setSelected(true);
                                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                } else {
                                    mLikeImg.setSelected(false);
                                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                }
                            }
                        }
                    };
                }
                // Failures only show a toast. Bean, counters and icon stay as they were.
                UserLikeManager.getInstance().userLike("game_detail", mActivity, 1, isLike, listBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String result) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (mLikeImg != null && mLikeNum != null && mActivity != null) {
                                            // Liking plays the show animation and adds one to both
                                            // counts. Unliking subtracts one. Example: a count of
                                            // 1 unliked becomes 0, so the label reverts to the
                                            // placeholder instead of showing 0.
                                            if (isLike) {
                                                mLikeImg.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.like_animation_show));
                                                listBean.setLike(true);
                                                listBean.setLikeCount(listBean.getLikeCount() + 1);
                                                mLikeStatus = true;
                                                mLikeCount++;
                                                mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
                                                // A successful like also increments the guide-word
                                                // like tally and resets its browse tally to 0.
                                                GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
                                                GuideWordsUtil.setBrowse(0);
                                            } else {
                                                listBean.setLike(false);
                                                listBean.setLikeCount(listBean.getLikeCount() - 1);
                                                mLikeStatus = false;
                                                mLikeCount--;
                                                if (mLikeCount > 0) {
                                                    mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
                                                } else {
                                                    mLikeNum.setText("点赞");
                                                }
                                            }
                                            // After an unlike, the icon restyles immediately (0
                                            // ms). After a like, it restyles 200 ms later, after
                                            // the show animation has started.
                                            if (mHandler != null && mLikeAnimationRunnable != null) {
                                                if (!isLike) {
                                                    mHandler.postDelayed(mLikeAnimationRunnable, 0);
                                                } else {
                                                    mHandler.postDelayed(mLikeAnimationRunnable, 200);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
            }
        });
        // A tap on the card opens the detail screen. For video items on a mobile network, it first
        // asks for confirmation, unless the user has already agreed during this process.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog appears only when all of these hold: the global 4G flag is unset, an
                // activity exists, the item is a video (type 3), and the network type is MOBILE.
                if (!AppConfig.mCanPlayVideoIn4G && mActivity != null && listBean.getType() == 3 && NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.MOBILE) {
                    mPlayMobileNetDialog = new AlertDialog.Builder(mActivity).setTitle("网络提示").setMessage("非Wi-Fi网络，请注意流量").setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Setting the static flag means later video taps on any card skip the
                            // dialog.
                            AppConfig.mCanPlayVideoIn4G = true;
                            clickItem(listBean);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    mPlayMobileNetDialog.show();
                    // The dialog's button views exist only once it has been shown, so the colours
                    // are applied after show(). Any lookup failure is swallowed and the default
                    // colours stay.
                    try {
                        Button positive = mPlayMobileNetDialog.findViewById(android.R.id.button1);
                        positive.setTextColor(Color.parseColor("#FF7CC0"));
                        Button negative = mPlayMobileNetDialog.findViewById(android.R.id.button2);
                        negative.setTextColor(Color.parseColor("#999999"));
                    } catch (Exception e) {

                    }
                } else {
                    clickItem(listBean);
                }
            }
        });
        // One listener is shared by the avatar and the name area. Both open the author's profile.
        View.OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity != null) {
                    BaseFragment personInfoFragment = new PersonInfoFragment(listBean.getAuthorId());
                    personInfoFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startPersonActivity(mActivity, personInfoFragment);
                }
            }
        };
        mAuthorImg.setOnClickListener(onClickListener);
        mAuthorNameView.setOnClickListener(onClickListener);
        // A comment-area listener is set only when the from-type is 3. It does not navigate. It
        // only shows a toast when comments are closed for the game.
        if (mFromType == 3) {
            mCommentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast needs all of these: a logged-in user, a game detail already
                    // fetched, comments closed (1), the user not a super manager, the game not
                    // taken over, and the user not the game's author. If the detail request has
                    // not returned yet, mGameDetail is null and nothing happens.
                    if (AppTokenUtil.hasLogin() && mGameDetail != null && mGameDetail.getData().getCloseComment() == 1 && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver(mGameDetail) && CommonUtil.getUserId() != mGameDetail.getData().getAuthorId()) {
                        ToastUtil.getInstance().toast("暂时无法发布内容~");
                    }
                }
            });
        }

    }

    /**
     * Opens MainDynamicDetailFragment for the item, with the source game id, from-page info, page
     * parameters and removal settings attached. Does nothing for a null item or without an
     * activity.
     */
    private void clickItem(TopicListBean.DataBean.ListBean listBean) {
        if (listBean == null) {
            return;
        }
        if (mActivity != null) {
            //动态详情
            final boolean isNewCome = TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID);
            // From-type 5 opens the detail with type 13. Every other from-type uses 3, or 4 for
            // MY_PUBLISH_DYNAMIC.
            if (mFromType == 5) {
                // The list bean is round-tripped through Gson JSON into the detail bean type, so
                // the detail screen starts with the data already loaded. The collection id is
                // copied across separately from getIdX.
                TopicDetailBean.DataBean jsonBean = CommonUtil.getJsonObject(TopicDetailBean.DataBean.class, new Gson().toJson(listBean));
                if (jsonBean != null && listBean.getCollection() != null) {
                    jsonBean.setTopicCollectionId(listBean.getCollection().getIdX());
                }
                MainDynamicDetailFragment mainDynamicDetailFragment;
                if (jsonBean != null) {
                    mainDynamicDetailFragment = new MainDynamicDetailFragment(jsonBean, 13, isNewCome, mCanRemoveFrom, mRemoveFromId);
                } else {
                    // When the conversion yields null, the fragment is built from the item id
                    // alone.
                    mainDynamicDetailFragment = new MainDynamicDetailFragment(listBean.getId(), 13, isNewCome, mCanRemoveFrom, mRemoveFromId);
                }
                mainDynamicDetailFragment.setFromGameId(mFromGameId);
                mainDynamicDetailFragment.setFromPageParamInfo(mPageParamBean);
                mainDynamicDetailFragment.setFromPageInfo(mFromPageInfo);
                A13FragmentManager.getInstance().startShareActivity(getContext(), mainDynamicDetailFragment);
            } else {
                TopicDetailBean.DataBean jsonBean = CommonUtil.getJsonObject(TopicDetailBean.DataBean.class, new Gson().toJson(listBean));
                if (jsonBean != null && listBean.getCollection() != null) {
                    jsonBean.setTopicCollectionId(listBean.getCollection().getIdX());
                }
                MainDynamicDetailFragment mainDynamicDetailFragment;
                // Default detail type for posts. Own published posts switch to 4 below.
                int fromType = 3;//动态
                if (mFromType == MY_PUBLISH_DYNAMIC) {
                    fromType = 4;
                }
                if (jsonBean != null) {
                    mainDynamicDetailFragment = new MainDynamicDetailFragment(jsonBean, fromType, isNewCome, mCanRemoveFrom, mRemoveFromId);
                } else {
                    mainDynamicDetailFragment = new MainDynamicDetailFragment(listBean.getId(), fromType, isNewCome, mCanRemoveFrom, mRemoveFromId);
                }
                mainDynamicDetailFragment.setFromGameId(mFromGameId);
                mainDynamicDetailFragment.setFromPageInfo(mFromPageInfo);
                mainDynamicDetailFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), mainDynamicDetailFragment);
            }
        }
    }

    /**
     * Must run before any bindView call. It inflates the layout and caches every child view that
     * bindView touches.
     */
    private void init(Context context) {
        // The context must be an Activity. Any other context makes this cast throw.
        mActivity = (Activity) context;
        // Passing this as the root attaches the inflated layout directly under this RelativeLayout
        // and returns it, so mView is the card itself.
        mView = View.inflate(context, R.layout.game_detail_topic_item_layout, this);
        // Bound to the looper of the constructing thread. It runs the delayed like-icon updates.
        mHandler = new Handler();
        mMainView = mView.findViewById(R.id.main);
        mGameTopicTop = (ImageView) mView.findViewById(R.id.game_topic_top);
        mInflater = LayoutInflater.from(context);
        mOneImage1 = (RoundImageView) mView.findViewById(R.id.one_image1);
        mOneImage16 = (RoundImageView) mView.findViewById(R.id.one_image16);
        mOneImage3 = (RoundImageView) mView.findViewById(R.id.one_image3);
        mOneImgView = mView.findViewById(R.id.one_pic_layout);
        mManyImgView = mView.findViewById(R.id.many_pic_layout);
        mTopicTitle = (TextView) mView.findViewById(R.id.topic_title);
        mGameHeaderLayout = (View) mView.findViewById(R.id.game_topic_header_layout);
        mTopicLine = mView.findViewById(R.id.topic_line);
        mGameHeaderTitle = (TextView) mView.findViewById(R.id.game_topic_header_text);
        mGameHeaderMore = mView.findViewById(R.id.show_more_comment);
        mTopicInfo = (ExpandTextView) mView.findViewById(R.id.topic_info);
        mImage1 = (RoundImageView) mView.findViewById(R.id.many_pic_1);
        mImage2 = (RoundImageView) mView.findViewById(R.id.many_pic_2);
        mImage3 = (RoundImageView) mView.findViewById(R.id.many_pic_3);
        mAuthorName = (TextView) mView.findViewById(R.id.author_name);
        mAuthorJob = (TextView) mView.findViewById(R.id.job);
        mAuthorImg = (UserIconView) mView.findViewById(R.id.author_img);
        mVideoTag = (View) mView.findViewById(R.id.video_tag);
        mLikeNum = (TextView) mView.findViewById(R.id.like_num);
        mLikeLayout = mView.findViewById(R.id.like_layout);
        mLikeImg = (ImageView) mView.findViewById(R.id.like_img);
        mCommentImg = (ImageView) mView.findViewById(R.id.comment_img);
        mCommentLayout = mView.findViewById(R.id.comment_layout);
        mCommentNum = (TextView) mView.findViewById(R.id.comment_num);
        mVoiceLine = (VoicePlayLineView1) mView.findViewById(R.id.voice_line);
        mBottomLine = (View) mView.findViewById(R.id.line);
        mFooter = (TextView) mView.findViewById(R.id.list_bottom);
        mThemeLayout = (LinearLayout) mView.findViewById(R.id.theme_layout);
        mScrollLayout = (HorizontalScrollView) mView.findViewById(R.id.scroll_layout);
        mThemeMask = (ImageView) mView.findViewById(R.id.theme_mask);
        mFocusStatus = (TextView) mView.findViewById(R.id.focus_status);
        mAuthorLv = (ImageView) mView.findViewById(R.id.author_lv);
        mAuthorTag = (ImageView) mView.findViewById(R.id.author_tag);
        mAuthorNameView = mView.findViewById(R.id.author_name_layout);
        mCollectionLayout = mView.findViewById(R.id.collection_layout);
        mCollectionName = (TextView) mView.findViewById(R.id.collection_name);
        mCollectionIcon = (ImageView) mView.findViewById(R.id.collection_icon);
        mTextContainer = mView.findViewById(R.id.text_container);
        mPageView = mView.findViewById(R.id.page_view_num);
        mAuthorLayout = mView.findViewById(R.id.author_layout);
        mWarningLayout = mView.findViewById(R.id.warning_layout);
        mFansTitle = (FansTitleView) mView.findViewById(R.id.fans_title);
    }

    /**
     * EventBus registration follows attachment, so only cards on screen receive follow, like and
     * voice events.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus and drops any pending like-icon update, so no callback reaches a
     * detached card.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Both checks are needed, because the runnable exists only after the first like tap.
        if (mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
    }

    /**
     * Applies a follow change made elsewhere. It only matches when the event carries a positive
     * user id equal to the bound item's author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsUserEvent event) {
        if (event == null || event.mId <= 0 || mFocusStatus == null) {
            return;
        }
        // Writes the new follow flag into the bean and restyles with style 1, so the button stays
        // visible in the followed state.
        if (mListBean != null && mListBean.getAuthorId() == event.mId) {
            mListBean.setIsAuthorFocus(event.mStatus);
            changeStatus(mListBean, mFocusStatus, 1);
        }
    }

    /**
     * Any voice notification resets the voice line, but only while it is visible, that is, when
     * the card is in voice mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event == null) {
            return;
        }
        // The event's contents are not read. Its arrival alone triggers the reset.
        if (mVoiceLine != null && mVoiceLine.getVisibility() == View.VISIBLE) {
            mVoiceLine.resetStatus();
        }
    }

    /**
     * Syncs the like state and count from another screen when the event id equals mDynamicId.
     * Bean, local counters, icon and label are all overwritten with the event's values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeNumChangeEvent event) {
        if (event == null || mLikeImg == null || mLikeNum == null || mListBean == null) {
            return;
        }
        // Events for other posts are ignored, so each card reacts only to its own item.
        if (event.getId() == mDynamicId) {
            mListBean.setLike(event.getIsLike());
            mListBean.setLikeCount(event.getLikeNum());
            if (event.getIsLike()) {
                mLikeImg.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mLikeImg.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            mLikeStatus = event.getIsLike();
            mLikeCount = event.getLikeNum();
            mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
        }
    }

    /**
     * A null listener is ignored, so an earlier listener stays. bindView attaches mListener to the
     * header's more button on every bind.
     */
    public void setListener(OnClickListener listener) {
        if (listener != null) {
            mListener = listener;
        }
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        this.mPageParamBean = pageParamBean;
    }

    /**
     * Must be called before bindView to take effect: bindView reads the value for loadGameDetail,
     * and clickItem forwards it.
     */
    public void setFromGameId(int fromGameId) {
        mFromGameId = fromGameId;
    }

    /**
     * Asynchronously fetches the detail of game gameId and keeps the response in mGameDetail only
     * when it has data. Failures are ignored, so mGameDetail keeps its previous value, possibly
     * null.
     */
    private void loadGameDetail(int gameId) {
        StringBuilder url = new StringBuilder("http://portal.example/portal-api/game").append("/").append(gameId).append("/detail");
        HashMap<String, String> params = new HashMap<>();
        // showStaff is always 1. Teen mode sets it to 1 again and adds isTeenMode=1.
        params.put("showStaff", String.valueOf(1));
        // When the teen status is above 0, the request asks for the teen-mode version of the
        // detail.
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(GameDetailBean response) {
                // A response without data does not overwrite an earlier detail.
                if (response != null && response.getData() != null) {
                    mGameDetail = response;
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Written only by loadGameDetail's callback and read only by the comment-area tap. It stays
     * null until the first request with data succeeds.
     */
    private GameDetailBean mGameDetail;
}
