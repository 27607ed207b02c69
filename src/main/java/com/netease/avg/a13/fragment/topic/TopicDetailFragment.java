/*
 * Shows one topic with its comments in a RecyclerView. Row 0 is a header holding the topic body
 * and author, then come the comment rows, then a load-more footer while more pages remain.
 * loadData starts the topic request and the first comment page together, and whichever finishes
 * second fills the list: the topic callback posts loadCompleteRunnable, while the comment callback
 * calls dataArrived. The header holder writes richView, headerView and noReplyView back into
 * fragment fields, which sharing, title fading and the empty-reply hint then use. A finished share
 * goes through requestShareCredit, which either asks the user to log in or calls
 * createShareCredit. shouldCredit keeps that credit order tied to a share that really happened.
 */
package com.netease.avg.a13.fragment.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.event.CommentCountEvent;
import com.netease.avg.a13.event.CommentDeleteEvent;
import com.netease.avg.a13.event.CommentStateEvent;
import com.netease.avg.a13.event.GameStateEvent;
import com.netease.avg.a13.event.LikeEvent;
import com.netease.avg.a13.event.LoginSuccessEvent;
import com.netease.avg.a13.event.TopicRefreshEvent;
import com.netease.avg.a13.event.UserStateEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CreateCreditBean;
import com.netease.avg.a13.bean.CreditRespBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CommentActionHandler;
import com.netease.avg.a13.common.dialog.ConfirmDialog;
import com.netease.avg.a13.common.bigpic.LoginPromptDialog;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.BottomShareView;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserCommentManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.mobsecurity.rjsb.watchman;
import com.netease.ntunisdk.base.OnShareListener;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the base paging fragment, it acts as the comment action listener and as the IUiListener
 * handed to CommonUtil.shareQQ. Its EventBus subscription is opened in initRecyclerView and closed
 * in onDestroyView.
 */
public class TopicDetailFragment extends BasePageRecyclerViewFragment<TopicCommentBean.DataBean> implements CommentActionHandler.CommentActionListener, IUiListener {

    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;

    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;
    @BindView(R.id.bottom_ic_comment)
    ImageView mIcComment;
    @BindView(R.id.ic_more)
    ImageView mIcMore;

    @BindView(R.id.comment_edit)
    EditText mCommentEdit;

    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;
    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;
    @BindView(R.id.bottom_comment_num)
    TextView mCommentNum;

    @BindView(R.id.song_img)
    View mSongImage;

    @BindView(R.id.bottom_collect_layout)
    RelativeLayout mCollectLayout;

    @BindView(R.id.bottom_like_layout)
    RelativeLayout mLikeLayout;

    @BindView(R.id.bottom_comment_layout)
    RelativeLayout mCommentLayout;

    /**
     * Created on the first ic_more click around moreView, then reused; each later click only
     * changes which menu items show and what they do.
     */
    private PopupWindow morePopup;
    private TextView menuReport;
    private TextView menuDelete;
    private TextView menuReEdit;
    private View line2;
    private View line1;
    private View moreView;
    private ConfirmDialog deleteDialog;
    private TopicCommentBean.DataBean selectedComment;
    /**
     * The last topic loaded from the server; null until the first success. The menu actions and
     * the share listener do nothing while it is null.
     */
    private TopicDetailBean.DataBean topicData;
    private PopupWindow sharePopup;
    private View headerView;
    /**
     * Running sum of every vertical scroll delta since creation, used as the distance scrolled
     * from the top when fading the title.
     */
    private int scrollOffset;
    /**
     * Starts at 1 so that the first onScrolled call replaces it with the measured header height,
     * and so the alpha division never runs with 0 before then. For example, with a 600 px header
     * and 300 px scrolled, the title alpha is 0.5.
     */
    private int headerHeight = 1;
    /**
     * Copied from the topic in TopicHeaderViewHolder.bind, so it is only up to date after the
     * header has been bound. click reads it to decide which items the more-menu shows.
     */
    private boolean canModify;

    /**
     * Posted only when the topic response completes both load flags, or when the topic turns out
     * to be missing; it hides the loading view, redraws every row and then performs any scroll
     * that was asked for.
     */
    private Runnable loadCompleteRunnable;
    /**
     * Scrolls by the height of the first visible child. At the top of the list that child is the
     * header, so the comments land at the top of the screen.
     */
    private Runnable scrollToCommentRunnable;

    /**
     * Kept in fields so that onDestroyView can remove them from mHandler if they are still queued
     * when the view goes away.
     */
    private Runnable likeRunnable;
    private Runnable collectRunnable;
    private Runnable creditRunnable;

    /**
     * Local copies of the favorite state and the counts. The collect click listener changes them
     * after each server success, so the bottom bar can update without a reload.
     */
    private boolean isCollected;
    private int collectCount;
    private int commentCount;

    private View.OnClickListener shareClickListener;

    /**
     * Time of the last accepted requestShareCredit call; any call within 1000 ms of it is ignored.
     */
    long lastShareTime;

    /**
     * Set only by the wx and wxp share cases; onResume then calls requestShareCredit once and
     * clears the flag.
     */
    private boolean pendingShareCredit = false;
    Bitmap shareBitmap = null;

    /**
     * True from an accepted requestShareCredit until a credit response arrives. createShareCredit
     * does nothing while it is false, so a login with no share before it places no credit order. A
     * failed request leaves it true, so a later login success sends the order again.
     */
    private boolean shouldCredit = false;

    /**
     * A new value comes from DeviceUtils.getShareSession on every share, so the share log and the
     * later credit log carry the same session.
     */
    private String shareSession = "";

    /**
     * Set when the topic request reports the missing-topic message; getItemCount then returns 0 so
     * that no rows are shown.
     */
    private boolean topicNotExist;

    /**
     * Set by TopicHeaderViewHolder. getItemCount shows it when the comment list is empty and hides
     * it otherwise.
     */
    private View noReplyView;

    /**
     * Holds 0 to 4 for the wx, wxp, qqhy, qqzn and wb cases, and -1 once the credit step has been
     * logged or cancelled.
     */
    private int shareChannel = -1;
    private int topicId;
    private String source;
    /**
     * The two flags track which of the two first requests has come back. The first request to
     * return finds the other flag still false and does not mark loading as complete.
     */
    private boolean topicLoaded = false;
    private boolean commentsLoaded = false;
    /**
     * Keeps loadMore from starting a second page request before loadMoreDone clears it.
     */
    private boolean loadingMore = false;
    /**
     * The header's rich content view. The share cases take the thumbnail bitmap and the image
     * string from it, so sharing waits until the header has been created.
     */
    private A13RichView richView;
    private String title = "";
    /**
     * Created once by requestShareCredit and reused; it cannot be cancelled with the back key, and
     * a LoginSuccessEvent dismisses it.
     */
    private LoginPromptDialog loginDialog;
    /**
     * Set by the constructor. It is cleared only when scrollToCommentRunnable finds laid-out
     * children, so later reloads do not scroll again.
     */
    private boolean scrollToComment = false;


    @SuppressLint("ValidFragment")
    public TopicDetailFragment(int topicId, String source, String title, boolean scrollToComment) {
        // Stores the arguments in fields, not in a Bundle. The no-argument constructor leaves
        // topicId at 0, source null and title empty.
        this.topicId = topicId;
        this.source = source;
        this.title = title;
        this.scrollToComment = scrollToComment;
    }

    @SuppressLint("ValidFragment")
    public TopicDetailFragment() {

    }

    @Override
    public void initRecyclerView() {
        // Registered here and not in onCreate, to pair with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mAdapter = new TopicAdapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum falls back toward 0 as the header
                // comes back into view.
                scrollOffset = scrollOffset + dy;
                // Reapplies the current title on each scroll, because handleTopicResponse may have
                // replaced it after setTitle ran.
                mTitle.setText(title);
                if (headerHeight == 1) {
                    // Reads the height of headerView, which TopicHeaderViewHolder sets when the
                    // first header row is created.
                    headerHeight = headerView.getHeight();
                }
                // Fade the title in as the topic header scrolls away
                float alpha = 1.0f * scrollOffset / headerHeight;
                if (mTitle != null) {
                    mTitle.setAlpha(alpha);
                }
            }
        });
        // The empty view doubles as a retry button: a tap hides it, shows the loading view and
        // reloads both topic and comments.
        setEmptyText("Oops，该话题被删除了~");
        setEmptyImg(R.drawable.empty_1);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView();
                refreshData();
            }
        });
    }

    @Override
    public void loadData() {
        // Both requests start at once; neither waits for the other, and the load flags sort out
        // which one finishes the display.
        loadTopicDetail();
        loadComments(0, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_detail_fragment, container, false);
    }

    @Override
    public String setClassName() {
        return "page_topic_detail";
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // wx and wxp shares set this flag before handing off, so coming back to this fragment asks
        // for the credit. The throttle in requestShareCredit drops a second call that arrives
        // within a second from the SDK listener.
        if (pendingShareCredit) {
            requestShareCredit();
            pendingShareCredit = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated without a parent because it becomes the content of morePopup. The five menu
        // views found below are kept, and click reconfigures them.
        moreView = LayoutInflater.from(getContext()).inflate(R.layout.topic_ic_more_layout, null);
        setTitle(title,true);

        menuReport = moreView.findViewById(R.id.menu_report);
        menuDelete = moreView.findViewById(R.id.menu_delete);
        menuReEdit = moreView.findViewById(R.id.menu_re_edit);
        line2 = moreView.findViewById(R.id.line2);
        line1 = moreView.findViewById(R.id.line1);

        loadCompleteRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                scrollToCommentIfNeeded();
            }
        };

        scrollToCommentRunnable = new Runnable() {
            @Override
            public void run() {
                if(mRecyclerView != null && mRecyclerView.getChildCount() > 0){
                    int height = mRecyclerView.getChildAt(0).getHeight();
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(0).getHeight());
                    scrollToComment = false;
                }
            }
        };

        setTitle(title,true);
        setupMenuListeners();

        // Hides mSongImage when today's share status list already has a type-1 entry with shared
        // set to 1. creditRunnable marks such entries and hides the view in the same way.
        if(UiConstants.sUserInfo != null
                && UiConstants.sUserInfo.getTodayCreditShareStatusList() != null){
            List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> todayCreditShareStatusList = UiConstants.sUserInfo.getTodayCreditShareStatusList();
            if(todayCreditShareStatusList != null){
                for(UserInfoBean.DataBean.TodayCreditShareStatusListBean bean : todayCreditShareStatusList){
                    if(bean != null && bean.getType() == 1 && bean.getShared() == 1){
                        if (mSongImage != null) {
                            mSongImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built up by the chosen case below and then dispatched; cancel_share returns
                // before any logging or sending.
                ShareInfo mInfo = new ShareInfo();
                // All three are required: sharePopup to dismiss, richView for the image and
                // topicData for the text and link. Without them the tap does nothing.
                if (sharePopup != null && richView != null && topicData != null) {
                    switch (v.getId()) {
                        case R.id.wx:
                            pendingShareCredit = true;
                            shareChannel = 0;

                            // The thumbnail comes from the header's rich image view. In this case
                            // it is also saved under the topic id as the file name.
                            shareBitmap = CommonUtil.buildWxBitmap(getActivity(), richView.mImageView);
                            CommonUtil.saveBitmap(getContext(), shareBitmap, String.valueOf(topicId));
                            // The title uses the author name when the topic has no title;
                            // otherwise it quotes the title and adds a #game# tag if there is a
                            // game name. For example, title "A" with game "B" gives the quoted A,
                            // the fixed phrase, then #B#.
                            String title = "";
                            if (TextUtils.isEmpty(topicData.getTitle())) {
                                title = "“" + topicData.getAuthorName() + "”大神妙语连珠！贼有意思，围观中!";
                            } else {
                                if (TextUtils.isEmpty(topicData.getGameName())) {
                                    title = "“" + topicData.getTitle() + "”很多人围观啊~";
                                } else {
                                    title = "“" + topicData.getTitle() + "”很多人围观啊~#" + topicData.getGameName() + "#";
                                }
                            }

                            String content = topicData.getContent();
                            String[] strings;
                            StringBuilder contentBuilder = new StringBuilder("");

                            try {
                                if (!TextUtils.isEmpty(content)) {
                                    // Only the first five newline-separated lines are used. Each
                                    // is converted from HTML; lines that render to just the U+FFFC
                                    // object replacement character are dropped, and remaining
                                    // inner newlines become spaces. The pieces are joined with no
                                    // separator.
                                    strings = content.split("\\n");
                                } else {
                                    strings = null;
                                }

                                if (strings != null && strings.length != 0) {
                                    for (int i = 0; i < strings.length; i++) {
                                        if (i >= 5) {
                                            break;
                                        }
                                        String contentStr = CommonUtil.fromHtml(strings[i]).toString();
                                        if (!contentStr.equals("\ufffc")) {
                                            contentBuilder.append(contentStr.replaceAll("\\n", " "));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                            String text = contentBuilder.toString();
                            // Text over 100 characters is cut to its first 98. A 150-character
                            // text becomes 98 characters, while a text of exactly 100 stays whole.
                            if (!TextUtils.isEmpty(text) && text.length() > 100) {
                                text = text.substring(0, 98);
                            }

                            mInfo.setShareChannel(101);
                            mInfo.setTitle(title);
                            mInfo.setText(text);
                            mInfo.setDesc("");
                            mInfo.setLink(CommonUtil.checkUrl("http://portal.example/forums/detail/" + topicData.getId() + UiConstants.WX_SHARE_SUFFIX));
                            mInfo.setShareThumb(shareBitmap);
                            sharePopup.dismiss();
                            break;
                        case R.id.wxp:
                            pendingShareCredit = true;
                            shareChannel = 1;
                            // Uses the same title rule as the wx case, but sends no body text and
                            // saves no bitmap file.
                            shareBitmap = CommonUtil.buildWxBitmap(getActivity(), richView.mImageView);
                            String pyqTitle = "";
                            if (TextUtils.isEmpty(topicData.getTitle())) {
                                pyqTitle = "“" + topicData.getAuthorName() + "”大神妙语连珠！贼有意思，围观中!";
                            } else {
                                if (TextUtils.isEmpty(topicData.getGameName())) {
                                    pyqTitle = "“" + topicData.getTitle() + "”很多人围观啊~";
                                } else {
                                    pyqTitle = "“" + topicData.getTitle() + "”很多人围观啊~#" + topicData.getGameName() + "#";
                                }
                            }

                            mInfo.setShareChannel(102);
                            mInfo.setTitle(pyqTitle);
                            mInfo.setText("");
                            mInfo.setDesc("");
                            mInfo.setLink(CommonUtil.checkUrl("http://portal.example/forums/detail/" + topicData.getId() + UiConstants.WXP_SHARE_SUFFIX));
                            mInfo.setShareThumb(shareBitmap);
                            sharePopup.dismiss();
                            break;
                        case R.id.qqhy:
                            // This case and qqzn set no pendingShareCredit. Their credit request
                            // comes through onComplete, because this fragment is the listener
                            // given to CommonUtil.shareQQ.
                            shareChannel = 2;

                            String qqTitle = "";
                            if (TextUtils.isEmpty(topicData.getTitle())) {
                                qqTitle = "“" + topicData.getAuthorName() + "”大神妙语连珠！贼有意思，围观中!";
                            } else {
                                if (TextUtils.isEmpty(topicData.getGameName())) {
                                    qqTitle = "“" + topicData.getTitle() + "”很多人围观啊~";
                                } else {
                                    qqTitle = "“" + topicData.getTitle() + "”很多人围观啊~#" + topicData.getGameName() + "#";
                                }
                            }

                            mInfo.setShareChannel(105);
                            mInfo.setTitle(qqTitle);
                            // Sends the whole content converted from HTML, not a trimmed text.
                            mInfo.setText(CommonUtil.fromHtml(topicData.getContent()).toString());
                            mInfo.setDesc("");
                            // When the header holds no image string, the image from
                            // CommonUtil.getAppImg is used instead.
                            if (TextUtils.isEmpty(richView.mImageViewString)) {
                                mInfo.setImage(CommonUtil.getAppImg(getActivity()));
                            } else {
                                mInfo.setImage(richView.mImageViewString);
                            }
                            mInfo.setLink(CommonUtil.checkUrl("http://portal.example/forums/detail/" + topicData.getId() + UiConstants.QQ_SHARE_SUFFIX));
                            mInfo.setShareThumb(null);

                            sharePopup.dismiss();
                            break;
                        case R.id.qqzn:
                            shareChannel = 3;

                            String qzoneTitle = "";
                            if (TextUtils.isEmpty(topicData.getTitle())) {
                                qzoneTitle = "“" + topicData.getAuthorName() + "”大神妙语连珠！贼有意思，围观中!";
                            } else {
                                if (TextUtils.isEmpty(topicData.getGameName())) {
                                    qzoneTitle = "“" + topicData.getTitle() + "”很多人围观啊~";
                                } else {
                                    qzoneTitle = "“" + topicData.getTitle() + "”很多人围观啊~#" + topicData.getGameName() + "#";
                                }
                            }

                            mInfo.setShareChannel(106);
                            mInfo.setTitle(qzoneTitle);
                            mInfo.setText(CommonUtil.fromHtml(topicData.getContent()).toString());
                            mInfo.setDesc("");
                            if (TextUtils.isEmpty(richView.mImageViewString)) {
                                mInfo.setImage(CommonUtil.getAppImg(getActivity()));
                            } else {
                                mInfo.setImage(richView.mImageViewString);
                            }
                            mInfo.setLink(CommonUtil.checkUrl("http://portal.example/forums/detail/" + topicData.getId() + UiConstants.QZONE_SHARE_SUFFIX));
                            mInfo.setShareThumb(null);
                            sharePopup.dismiss();
                            break;
                        case R.id.wb:
                            shareChannel = 4;

                            // The wb case reads up to ten lines rather than five, and then puts
                            // title, tag, trimmed text and link into a single text field with an
                            // empty title.
                            shareBitmap = CommonUtil.buildSinaBitmap(getActivity(), richView.mImageView);
                            String wbTitle = topicData.getTitle();
                            String wbContent = topicData.getContent();
                            StringBuilder wbContentBuilder = new StringBuilder("");
                            String[] wbStrings;
                            try {
                                if (!TextUtils.isEmpty(wbContent)) {
                                    wbStrings = wbContent.split("\\n");
                                } else {
                                    wbStrings = null;
                                }
                                if (wbStrings != null && wbStrings.length != 0) {
                                    int maxLength = 10;
                                    for (int i = 0; i < wbStrings.length; i++) {
                                        if (i >= maxLength) {
                                            break;
                                        }
                                        String contentStr = CommonUtil.fromHtml(wbStrings[i]).toString();
                                        if (!contentStr.equals("\ufffc")) {
                                            wbContentBuilder.append(contentStr.replaceAll("\\n", " "));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            String wbText = wbContentBuilder.toString();
                            if (!TextUtils.isEmpty(wbText) && wbText.length() > 100) {
                                wbText = wbText.substring(0, 98);
                            }
                            String wbShareContent = "";
                            if (TextUtils.isEmpty(wbTitle)) {
                                if (TextUtils.isEmpty(topicData.getGameName())) {
                                    wbShareContent = "“" + topicData.getAuthorName() + "”大神妙语连珠！贼有意思，围观中!| #星海社区# \n" + wbText + "传送门：" +
                                            CommonUtil.checkUrl("http://portal.example/forums/detail/" + topicData.getId() + UiConstants.WB_SHARE_SUFFIX);
                                } else {
                                    wbShareContent = "“" + topicData.getAuthorName() + "”大神妙语连珠！贼有意思，围观中!| #星海社区##" + topicData.getGameName() + "# \n" + wbText + "传送门：" +
                                            CommonUtil.checkUrl("http://portal.example/forums/detail/" + topicData.getId() + UiConstants.WB_SHARE_SUFFIX);
                                }
                            } else {
                                if (TextUtils.isEmpty(topicData.getGameName())) {
                                    wbShareContent = "《" + wbTitle + "》很多人围观啊~ | #星海社区#\n" + wbText + "传送门：" +
                                            CommonUtil.checkUrl("http://portal.example/forums/detail/" + topicData.getId() + UiConstants.WB_SHARE_SUFFIX);
                                } else {
                                    wbShareContent = "《" + wbTitle + "》很多人围观啊~ | #星海社区##" + topicData.getGameName() + "# \n" + wbText + "传送门：" +
                                            CommonUtil.checkUrl("http://portal.example/forums/detail/" + topicData.getId() + UiConstants.WB_SHARE_SUFFIX);
                                }
                            }

                            mInfo.setShareChannel(100);
                            mInfo.setText(wbShareContent);
                            mInfo.setTitle("");
                            mInfo.setDesc("");
                            mInfo.setShareThumb(shareBitmap);
                            sharePopup.dismiss();
                            break;
                        case R.id.cancel_share:
                            sharePopup.dismiss();
                            return;
                            default:
                                break;
                    }

                    // Logged for every case that reaches here. The fifth logShare argument is 1
                    // when logged in and 0 otherwise.
                    shareSession = DeviceUtils.getShareSession();
                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(1,topicId, shareChannel, 0, 1, shareSession);
                    } else {
                        A13LogManager.getInstance().logShare(1,topicId, shareChannel, 0, 0, shareSession);
                    }

                    // wb goes through CommonUtil.shareWB and shows a toast if that client is
                    // missing. qqhy and qqzn go through CommonUtil.shareQQ. wx, wxp and any other
                    // id go through the SDK, with a listener that asks for credit on success.
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                        } else {
                            CommonUtil.shareWB(getActivity(), mInfo.getText(), mInfo.getShareThumb());
                        }
                    } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                        CommonUtil.shareQQ(getActivity(), mInfo, TopicDetailFragment.this);
                    } else {
                        SdkMgr.getInst().setShareListener(new OnShareListener() {
                            @Override
                            public void onShareFinished(boolean b) {
                                Log.e("www", "wwwwwww");
                                if (b) {
                                    requestShareCredit();
                                }
                            }
                        }, 1);
                        SdkMgr.getInst().ntShare(mInfo);
                    }
                }
            }
        };
    }

    /**
     * Loads the topic and its first comment page again; the comments replace the old ones.
     */
    private void refreshData() {
        reLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserStateEvent event) {
        if (event != null) {
            refreshData();
        }
    }

    private void setupMenuListeners() {

        // Both buttons of the confirm dialog close the more-menu. Only confirm deletes; on success
        // it closes this page and posts CommentStateEvent with the topic id.
        menuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicData != null) {
                    deleteDialog = new ConfirmDialog(getContext(), "删除话题", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            if (morePopup != null) {
                                morePopup.dismiss();
                            }
                        }

                        @Override
                        public void onConfirm() {
                            if (morePopup != null) {
                                morePopup.dismiss();
                            }
                            UserDeleteManager.getInstance().delete(getActivity(), 1, topicId, 0, new UserDeleteManager.UserDeleteListener() {
                                @Override
                                public void success(String type) {
                                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    EventBus.getDefault().post(new CommentStateEvent(topicId));
                                }

                                @Override
                                public void fail(String type) {
                                    ToastUtil.getInstance().toast(type);
                                }
                            });
                        }
                    });
                    deleteDialog.setCanceledOnTouchOutside(false);
                    deleteDialog.show();
                }
            }
        });

        // click replaces this listener with a share action once the more-menu is opened by a user
        // who can modify the topic.
        menuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicData != null) {
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(), new ReportFragment(4,
                            topicId, topicData.getContent()));
                }
            }
        });

        // Passes the topic to the edit screen through the static AddTopicActivity.sDataBean, not
        // through the intent. The intent carries only the re_write flag, and request code 1000 is
        // matched in onActivityResult.
        menuReEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicData != null) {
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    AddTopicActivity.sDataBean = topicData;
                    A13LogManager.getInstance().logPageShow(2,"page_topic_detail", "page_edit_topic", AddTopicActivity.sDataBean.getId());
                    getActivity().finish();
                    System.gc();
                    Intent intent = new Intent();
                    intent.putExtra("re_write", true);
                    intent.setClass(getActivity(), AddTopicActivity.class);
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is first handed to the Tencent SDK along with this listener, before the
        // request-code checks below.
        Tencent.onActivityResultData(requestCode,resultCode,intent,this);
        // QQ share results
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(intent, this);
            }
        }
        // The edit screen started from menuReEdit returning 1001 closes this page as well.
        if (requestCode == 1000 && resultCode == 1001) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicRefreshEvent event) {
        if (event != null) {
            refreshData();
        }
    }


    /**
     * This subscriber also fires after this page's own like succeeds, because likeRunnable posts
     * GameStateEvent, so a like reloads the topic and its comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(GameStateEvent event) {
        if (event != null) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginSuccessEvent event) {
        if (event != null) {
            // Reloads first, then dismisses the login prompt if it is showing. createShareCredit
            // only sends an order if a share set shouldCredit before this login.
            refreshData();
            if (isAdded()) {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
            }
            createShareCredit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread2(CommentDeleteEvent event) {
        if (event != null && mAdapter != null) {
            List<TopicCommentBean.DataBean> data = mAdapter.getData();
            if (data != null) {
                int i = 0;
                // i counts data positions. The adapter row is one higher because of the header, so
                // a match at data index 2 removes adapter row 3.
                for (TopicCommentBean.DataBean commentBean : data) {
                    if (commentBean != null && commentBean.getId() == event.id) {
                        try {
                            // the header occupies position 0
                            if (i + 1 < mAdapter.getItemCount()) {
                                mAdapter.getData().remove(i);
                                mAdapter.notifyItemRemoved(i + 1);
                            }
                        } catch (Exception e) {
                        }
                        // Stops at the first match, so if the same comment id appears twice, only
                        // the first copy is removed.
                        break;
                    }
                    i++;
                }
            }
        }
    }

    @OnClick({R.id.ic_back, R.id.ic_share, R.id.ic_more, R.id.bottom_comment_layout, R.id.comment_edit_mask})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_more:
                // Authors see re-edit, delete and report, with report relabeled to share. Others
                // see re-edit relabeled to share plus report, with delete and its separator
                // hidden. The swapped listener lasts for the rest of the fragment's life.
                if (canModify) {
                    menuReEdit.setVisibility(View.VISIBLE);
                    menuDelete.setVisibility(View.VISIBLE);
                    menuReport.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    menuReport.setText("分享");
                    menuReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (morePopup != null) {
                                morePopup.dismiss();
                            }
                            if (sharePopup == null) {
                                BottomShareView shareView = new BottomShareView(getContext(), shareClickListener);
                                sharePopup = CommonUtil.getSharePopupView(getActivity(), shareView);
                            }
                            if (sharePopup != null) {
                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                sharePopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    });


                } else {
                    menuReEdit.setVisibility(View.VISIBLE);
                    menuDelete.setVisibility(View.GONE);
                    menuReport.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    menuReEdit.setText("分享");
                    menuReEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (morePopup != null) {
                                morePopup.dismiss();
                            }
                            if (sharePopup == null) {
                                BottomShareView shareView = new BottomShareView(getContext(), shareClickListener);
                                sharePopup = CommonUtil.getSharePopupView(getActivity(), shareView);
                            }
                            if (sharePopup != null) {
                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                sharePopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    });

                }

                // The popup is focusable and given a transparent background drawable, so a tap
                // outside it closes it.
                if (morePopup == null) {
                    morePopup = new PopupWindow(moreView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                int width = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int marginRight = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                // Shifts the popup left by its width less half the margin, so its right edge sits
                // near the icon. Where the dimens resolve to 360 and 48 px, xOff is -(360 - 24) =
                // -336 and yOff is 48.
                int xOff = -(width - marginRight / 2);
                int yOff = marginRight;
                morePopup.showAsDropDown(mIcMore, xOff, yOff);
                break;
            case R.id.ic_share:
                if (sharePopup == null) {
                    BottomShareView shareView = new BottomShareView(getContext(), shareClickListener);
                    sharePopup = CommonUtil.getSharePopupView(getActivity(), shareView);
                }
                // Dims the window to 0.3 alpha while the share sheet is open; restoring the alpha
                // on dismiss is handled inside CommonUtil's popup.
                if (sharePopup != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    sharePopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.bottom_comment_layout:
                if(mHandler != null && scrollToCommentRunnable != null){
                    // Posted right away with no delay, and it scrolls only if rows are laid out.
                    mHandler.post(scrollToCommentRunnable);
                }
                break;
            case R.id.comment_edit_mask:
                Intent intent = new Intent();
                // Writing a comment happens in a separate activity keyed by topic id; this page
                // does not wait for its result.
                intent.putExtra("topic_id", topicId);
                intent.setClass(getActivity(), AddTopicCommentActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void loadTopicDetail() {
        String url = "https://portal.example/avg-portal-api/topic/" + topicId;
        HttpClient.getInstance().get(url, null, new HttpCallback<TopicDetailBean>() {
            @Override
            public void onResponse(TopicDetailBean response) {
                handleTopicResponse(response);
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            // On success this stores the topic and its title and, if comments are already in,
            // posts loadCompleteRunnable. The response with the exact missing-topic state message
            // marks both loads done and the topic as gone. Any other empty or null response counts
            // as a load failure.
            public void handleTopicResponse(TopicDetailBean result) {
                if (result != null && result.getData() != null) {
                    topicData = result.getData();
                    topicLoaded = true;
                    title = result.getData().getTitle();
                    if (topicLoaded && commentsLoaded) {
                        if (mHandler != null && loadCompleteRunnable != null) {
                            mHandler.post(loadCompleteRunnable);
                        }
                    }
                }else {
                    if (result != null && result.getState() != null
                            && "话题不存在".equals(result.getState().getMessage())) {
                        topicLoaded = true;
                        commentsLoaded = true;
                        topicNotExist = true;
                        if (topicLoaded && commentsLoaded) {
                            if (mHandler != null && loadCompleteRunnable != null) {
                                mHandler.post(loadCompleteRunnable);
                            }
                        }
                    } else {
                        loadDataFail();
                    }
                }
            }
        });
    }


    public void requestShareCredit() {
        // Accepts at most one call per second. Math.abs lets a call through even when the clock
        // has moved back by a second or more since the last one.
        if (Math.abs(System.currentTimeMillis() - lastShareTime) >= 1000) {
            lastShareTime = System.currentTimeMillis();
            shouldCredit = true;
            if (getActivity() != null) {
                // Made again on each accepted call and run only after a credit response. It marks
                // today's type-1 share entries as shared and hides mSongImage, as onViewCreated
                // does on startup.
                creditRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if(UiConstants.sUserInfo != null
                                && UiConstants.sUserInfo.getTodayCreditShareStatusList() != null){
                            List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> todayCreditShareStatusList = UiConstants.sUserInfo.getTodayCreditShareStatusList();
                            if(todayCreditShareStatusList != null){
                                for(UserInfoBean.DataBean.TodayCreditShareStatusListBean bean : todayCreditShareStatusList){
                                    if(bean != null && bean.getType() == 1){
                                        bean.setShared(1);
                                    }
                                }
                            }
                        }

                        if (mSongImage != null) {
                            mSongImage.setVisibility(View.GONE);
                        }
                    }
                };
                if (loginDialog == null) {
                    loginDialog = new LoginPromptDialog(getActivity(),
                            "每日首次分享可得次元券！登录马上查收~", new LoginPromptDialog.LoginPromptListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling logs the credit step with fourth argument 1 and fifth
                            // argument 0, then resets the channel. shouldCredit stays true, so a
                            // later login success can still place the order.
                            A13LogManager.getInstance().logShare(1,topicId, shareChannel, 1, 0, shareSession);
                            shareChannel = -1;
                        }

                        @Override
                        public void onConfirm() {
                            // Starting the login goes through the SDK. The credit order only
                            // follows if a LoginSuccessEvent then reaches this fragment.
                            SdkMgr.getInst().ntLogin();
                        }
                    }, "登录", false);
                    loginDialog.setCancelable(false);
                }
                // Logged-out users get the prompt; logged-in users get the credit order at once.
                if (!AppTokenUtil.hasLogin()) {
                    if (loginDialog != null && !loginDialog.isShowing()) {
                        loginDialog.show();
                    }
                }else{
                    createShareCredit();
                }
            }
        }
    }

    private void createShareCredit() {
        // Does nothing unless a share set shouldCredit, so LoginSuccessEvent can call this without
        // creating stray orders.
        if(shouldCredit){
            A13LogManager.getInstance().logShare(1,topicId, shareChannel, 1, 1, shareSession);
            shareChannel = -1;
            // The request body is a CreateCreditBean with type 1 and the token from watchman for
            // the configured business id, serialised to JSON with Gson.
            CreateCreditBean postBean = new CreateCreditBean(1, watchman.getToken(UiConstants.WATCHMAN_BUSINESS_ID));
            Gson gson = new Gson();
            String postStr = gson.toJson(postBean);
            String url = "https://portal.example/avg-portal-api/credit/order/create";
            HttpClient.getInstance().post(url, postStr, new HttpCallback<CreditRespBean>() {
                @Override
                public void onResponse(CreditRespBean response) {
                    handleCreditResponse(response);
                }

                @Override
                public void onFailure(String errorMsg) {

                }

                public void handleCreditResponse(CreditRespBean result) {
                    // Any response, whatever its code, clears the flag and posts creditRunnable.
                    // The credit toast appears only for code 200000 with a positive credit amount.
                    shouldCredit = false;
                    if (mHandler != null && creditRunnable != null) {
                        mHandler.post(creditRunnable);
                    }
                    if(result!= null
                            && result.getState() != null
                            && result.getState().getCode() == 200000 && result.getData() != null && result.getData().getCredit() > 0){
                        ToastUtil.getInstance().toastJifen(result.getData().getCredit());
                    }
                }
            });
        }
    }

    private void loadComments(long offset, long limit) {
        String url = "https://portal.example/avg-portal-api/topic/" + topicId + "/comment/new";
        HashMap<String, String> params = new HashMap<>();
        // offset and limit are sent as decimal strings. The first page always uses offset 0, and
        // later pages use the value loadMore has already advanced mOffset to.
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        HttpClient.getInstance().get(url, params, new HttpCallback<TopicCommentBean>() {
            @Override
            public void onResponse(TopicCommentBean response) {
                handleCommentsResponse(response);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed first page fails the whole page load. A failed later page only undoes
                // its offset step.
                if (offset == 0) {
                    loadDataFail();
                } else {
                    loadMoreDone(offset, false);
                }
            }

            public void handleCommentsResponse(TopicCommentBean result) {
                // For later pages the paging state is settled before the list is checked; a null
                // body or null data counts as a failure and is rolled back.
                if (offset != 0) {
                    loadMoreDone(offset, result != null && result.getData() != null);
                }
                if (result != null && result.getData() != null) {
                    // The page is copied into a new list before it is handed to the base class.
                    List<TopicCommentBean.DataBean> list = new ArrayList<>();
                    for (TopicCommentBean.DataBean dataBean : result.getData().getList()) {
                        list.add(dataBean);
                    }

                    commentsLoaded = true;

                    // Once the topic is in, the page goes straight to dataArrived with its offset.
                    // Before that, the first page is stored with updateData and shown when the
                    // topic response posts loadCompleteRunnable.
                    if (topicLoaded) {
                        dataArrived(offset, list);
                        scrollToCommentIfNeeded();
                    } else {
                        updateData(list, false);
                        if (topicLoaded && commentsLoaded) {
                            if (mHandler != null && loadCompleteRunnable != null) {
                                mHandler.post(loadCompleteRunnable);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the subscription opened in initRecyclerView. Removing the queued runnables keeps
        // them from touching views or the adapter after the view is gone.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && loadCompleteRunnable != null) {
            mHandler.removeCallbacks(loadCompleteRunnable);
        }
        if (mHandler != null && creditRunnable != null) {
            mHandler.removeCallbacks(creditRunnable);
        }
        if (mHandler != null && likeRunnable != null) {
            mHandler.removeCallbacks(likeRunnable);
        }
        if (mHandler != null && collectRunnable != null) {
            mHandler.removeCallbacks(collectRunnable);
        }
        if(mHandler != null && scrollToCommentRunnable != null){
            mHandler.removeCallbacks(scrollToCommentRunnable);
        }
    }

    private void scrollToCommentIfNeeded() {
        if (scrollToComment) {
            if(mHandler != null && scrollToCommentRunnable != null){
                // The 100 ms delay lets the rows from the current update lay out, so the scroll
                // can measure the header.
                mHandler.postDelayed(scrollToCommentRunnable, 100);
            }
        }
    }

    private void loadMoreDone(long offset, boolean ok) {
        loadingMore = false;
        // Only undoes the step if no newer page has moved mOffset since. For example, mOffset 40
        // with a failed offset 40 goes back to 20, while a failed 20 after mOffset has reached 40
        // leaves it alone.
        if (!ok && mOffset == offset) {
            mOffset -= mLimit;
        }
    }

    /**
     * Row 0 is always the header, rows 1 to n are comments and the last row is the load-more
     * footer while mHasMore is true.
     */
    class TopicAdapter extends BasePageRecyclerViewAdapter<TopicCommentBean.DataBean> {

        /**
         * The comments; the same list as mAdapterData.
         */
        final List<TopicCommentBean.DataBean> mData = mAdapterData;

        public TopicAdapter(Context context) {
            super(context);
        }

        /**
         * Each call advances the offset by one page unless a page request is still pending, and a
         * failed page moves it back. With mLimit 20, successive requests use offsets 20, 40 and 60.
         */
        public void loadMore() {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            mOffset = mOffset + mLimit;
            loadComments(mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            // mHasMore is kept by the base paging class; while it is true, a footer row follows
            // the comments.
            return mHasMore;
        }

        /**
         * The load-more row is the footer of this list.
         */
        @Override
        public boolean hasMore() {
            return hasFooter();
        }

        public boolean hasEmptyView() {
            return false;
        }

        /**
         * Apart from counting rows, this also shows or hides the no-reply hint whenever the list
         * is measured.
         */
        @Override
        public int getItemCount() {
            if (topicNotExist) {
                return 0;
            } else {
                // With 5 comments and more pages the count is 7; with 5 comments and no more pages
                // it is 6. With no comments it is 1 once comments have loaded, showing just the
                // header, and 0 before that.
                if (mData.size() == 0) {
                    if (noReplyView != null) {
                        noReplyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (noReplyView != null) {
                        noReplyView.setVisibility(View.GONE);
                    }
                }
                // one extra row for the topic header and one for the load-more footer
                if (mData.size() != 0 && hasHeader() && hasFooter()) {
                    return mData.size() + 2;
                } else if (mData.size() != 0 && hasFooter()) {
                    return mData.size() + 1;
                } else if (hasHeader()) {
                    if (mData.size() == 0) {
                        if (commentsLoaded) {
                            return mData.size() + 1;
                        } else {
                            return mData.size();
                        }
                    } else {
                        return mData.size() + 1;
                    }
                } else {
                    return mData.size();
                }
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            // viewType 0 makes the header, 2 the load-more footer, and 1 or any other value a
            // comment row.
            switch (viewType) {
                case 0:
                    View topicHeaderView = mInflater.inflate(R.layout.fragment_topic_detail_header_layout, parent, false);
                    viewHolder = new TopicHeaderViewHolder(topicHeaderView);
                    break;
                case 1:
                default:
                    // Comment rows are built in code as TopicCommentItemView rather than inflated,
                    // and the second constructor argument is true.
                    TopicCommentItemView topicCommentItemView = new TopicCommentItemView(getContext(), true);
                    viewHolder = new TopicCommentViewHolder(topicCommentItemView);
                    break;

                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(loadMoreView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof TopicCommentViewHolder) {
                TopicCommentBean.DataBean topicCommentBean = mData.get(position - 1);
                ((TopicCommentViewHolder) holder).bind(topicCommentBean, position - 1);
            } else if (holder instanceof TopicHeaderViewHolder) {
                ((TopicHeaderViewHolder) holder).bind(topicData, position);
            } else if(holder instanceof LoadMoreViewHolder){
                // Binding the footer is what triggers the next page, so it loads as soon as the
                // footer scrolls into view. loadingMore stops repeated binds from sending
                // duplicate requests.
                loadMore();
            }
        }
    }

    class TopicCommentViewHolder extends BaseRecyclerViewHolder {

        public TopicCommentViewHolder(View view) {
            super(view);
        }

        /**
         * position is the index in the comment list, not the adapter row. The total comment count
         * is read again from topicData on every bind.
         */
        public void bind(TopicCommentBean.DataBean data, int position) {
            if (topicData != null) {
                commentCount = topicData.getCommentCount();
            }
            ((TopicCommentItemView) mView).bindView(data, position, commentCount, null, 0);
        }
    }

    class TopicHeaderViewHolder extends BaseRecyclerViewHolder {

        ImageView userIcon;
        TextView userName;
        TextView titleView;
        A13RichView contentView;
        TextView createTimeView;
        TextView gameTagView;
        View headerLayout;
        View noReplyView;
        View iconLayout;

        public TopicHeaderViewHolder(View view) {
            super(view);
            userIcon = view.findViewById(R.id.user_icon);
            userName = view.findViewById(R.id.user_name);
            titleView = view.findViewById(R.id.topic_title);
            contentView = view.findViewById(R.id.topic_detail);
            // Each header created writes its views into the fragment's richView, noReplyView and
            // headerView, so the fragment always points at the latest header.
            richView = contentView;
            createTimeView = view.findViewById(R.id.create_time);

            gameTagView = view.findViewById(R.id.game_tag);
            headerLayout = view.findViewById(R.id.topic_header);
            noReplyView = view.findViewById(R.id.no_reply);
            iconLayout = view.findViewById(R.id.icon_layout);
            TopicDetailFragment.this.noReplyView = noReplyView;
            headerView = headerLayout;
        }

        public void bind(final TopicDetailBean.DataBean data, int position) {
            if (data != null) {
                // canModify is refreshed on every header bind, so the more-menu reflects the topic
                // most recently bound.
                canModify = data.isCanModify();

                String content = data.getContent();
                // The rich content is cleared before new content is set, on every bind.
                contentView.clearView();
                contentView.setRichView(content.toString(), 1, mPageParamBean);

                if (TextUtils.isEmpty(data.getAuthorAvatar())) {
                    ImageLoadManager.getInstance().loadLocalImage(TopicDetailFragment.this, R.drawable.default_user_icon, userIcon);
                } else {
                    ImageLoadManager.getInstance().loadUserUrlImage(TopicDetailFragment.this, data.getAuthorAvatar(), userIcon);
                }
                // A CommentCountEvent with the topic id and its comment count is posted each time
                // the header binds.
                EventBus.getDefault().post(new CommentCountEvent(data.getId(), data.getCommentCount()));

                createTimeView.setText(CommonUtil.longTimeToDate(data.getCreateTime()));
                userName.setText(data.getAuthorName());
                titleView.setText(data.getTitle());

                Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
                titleView.setTypeface(typeface);
                // Drawing the glyphs with fill and stroke at BOLD_STROKE_WIDTH thickens the plain
                // sans-serif title without switching to a bold font.
                titleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                titleView.getPaint().setStrokeWidth(UiConstants.BOLD_STROKE_WIDTH);
                if (TextUtils.isEmpty(data.getTitle())) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(data.getGameName())) {
                    gameTagView.setVisibility(View.GONE);
                } else {
                    String gameName = data.getGameName();
                    gameTagView.setText("#" + gameName + "#");
                    gameTagView.setVisibility(View.VISIBLE);
                }
                //设置底部栏状态
                if (data.isIsLike()) {
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                if (data.isIsFavorite()) {
                    mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                mLikeNum.setText(String.valueOf(data.getLikeCount()));
                mCollectNum.setText(String.valueOf(data.getFavoriteCount()));
                mCommentNum.setText(String.valueOf(data.getCommentCount()));

                mIcLike.setSelected(data.isIsLike());
                mIcCollect.setSelected(data.isIsFavorite());

                iconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data != null){
                            CommonUtil.openPersonInfo(getContext(), data.getAuthorId(), "page_topic_detail");
                        }
                    }
                });

                // These seed the fields that the collect listener changes on each toggle, so
                // repeated taps go on from the server values.
                isCollected = data.isIsFavorite();
                collectCount = data.getFavoriteCount();
                commentCount = data.getCommentCount();

                mCollectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target is fixed when tapped. On success the count moves by one in
                        // that direction on the main thread; for example, 7 favorites and not
                        // collected gives 8 and collected. Nothing changes if the fragment is
                        // detached.
                        final boolean target = !isCollected;
                        UserCollectManager.getInstance().userCollect("", getActivity(), 1, target, topicId, new UserCollectManager.UserFavoriteListener() {
                            @Override
                            public void success(String msg) {
                                collectRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIcCollect != null && mCollectNum != null && !isDetached()) {
                                            if (!target) {
                                                collectCount -= 1;
                                                mIcCollect.setSelected(false);
                                                mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                            } else {
                                                collectCount += 1;
                                                mIcCollect.setSelected(true);
                                                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                            }
                                            isCollected = target;
                                            mCollectNum.setText(String.valueOf(collectCount));
                                        }
                                    }
                                };
                                if (mHandler != null) {
                                    mHandler.post(collectRunnable);
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                if (target) {
                                    ToastUtil.getInstance().toast("收藏失败");
                                } else {
                                    ToastUtil.getInstance().toast("取消收藏失败");
                                }
                            }
                        });
                    }
                });
                mLikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a topic not yet liked sends a request; there is no unlike path
                        // here.
                        if (!data.isIsLike()) {
                            UserLikeManager.getInstance().userLike("", getActivity(), 1, true, topicId,
                                    new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String flag) {
                                            likeRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mIcLike != null && data != null && mLikeNum != null) {
                                                        EventBus.getDefault().post(new GameStateEvent());
                                                        mIcLike.setSelected(true);
                                                        data.setIsLike(true);
                                                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                                        // Shows the server count plus one without changing
                                                        // likeCount; only isLike is updated on the data. The
                                                        // GameStateEvent posted above also sends this
                                                        // fragment through refreshData.
                                                        mLikeNum.setText(String.valueOf(data.getLikeCount() + 1));
                                                        EventBus.getDefault().post(new LikeEvent(data.getId()));
                                                    }
                                                }
                                            };
                                            if (mHandler != null && likeRunnable != null) {
                                                mHandler.post(likeRunnable);
                                            }
                                        }

                                        @Override
                                        public void fail(String flag) {
                                            ToastUtil.getInstance().toast("点赞失败");
                                        }
                                    });
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onDelete() {
        // Removes selectedComment on the server using its topic and comment ids, then shows a
        // success or failure toast. The list itself is not changed here.
        UserCommentManager.getInstance().deleteComment(1, selectedComment.getTopicId(), selectedComment.getId(), new UserCommentManager.UserCommentListener() {
            @Override
            public void success(String msg, int commentCount) {
                ToastUtil.getInstance().toast("成功");
            }

            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast("失败");
            }
        });
    }

    @Override
    public void onReport() {

    }

    @Override
    public void onCopy() {

    }

    @Override
    public void onReply() {

    }

    @Override
    public void onComplete(Object o) {
        // The Tencent SDK reports a finished qqhy or qqzn share here, and the credit request then
        // follows the same throttle as the other channels.
        requestShareCredit();
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
