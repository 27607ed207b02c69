/*
 * Shows a shareable card for one game comment: it fetches the game's detail by id, fills a
 * scrollable layout with the cover, name, score, comment text, author and cards, then pads that
 * layout to the screen height. About a second after the view is created it opens a bottom share
 * popup. The first share choice that needs a picture renders the layout to a bitmap in
 * BuildImagesTask, stores the tapped view in mClickView, and replays the tap once the bitmap is
 * ready, so the picture is built at most once per successful build. Shares to WeChat, QQ and Weibo
 * are logged when started, and logged again on success through the Tencent callbacks or on resume
 * after WeChat, with a 500 ms debounce. The picture file named from imageName is deleted when the
 * view is destroyed.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.BottomShareView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ShareGameCommentFragment extends BaseFragment implements IUiListener {
    /**
     * Holds a timestamp set in onViewCreated; the share listener, BuildImagesTask and
     * onDestroyView all name the picture from it, so they must see the same value.
     */
    private String imageName = "";
    /**
     * Stays null until BuildImagesTask finishes; while it is null, every share choice except copy
     * link starts a build instead of sharing.
     */
    public Bitmap bitmap;
    @BindView(R.id.grid_view)
    public GridView mGridView;
    @BindView(R.id.down_text)
    public TextView mDownText;
    private LayoutInflater mInflate;
    @BindView(R.id.bg)
    public ImageView mViewBg;
    @BindView(R.id.bg1)
    public View mViewBg1;
    @BindView(R.id.ic_share)
    public View mIcShare;
    @BindView(R.id.img_share_watermark)
    public View mIcShareWaterMark;
    @BindView(R.id.view_layout)
    public View mViewLayout;
    @BindView(R.id.share_layout)
    public ScrollView mPicLayout;
    private Runnable mShowDialogRunnable;
    private Runnable mBindViewRunnable;
    private Runnable mShowShareRunnable;
    private Handler mHandler;

    @BindView(R.id.simpleRatingBar)
    public ScaleRatingBar mRatingBar;
    private ProgressDialog mMakePicProgress;
    /**
     * Extra top margin for the watermark that makes the share picture reach the screen height; it
     * is 0 until the first delayed layout check computes it.
     */
    private int mNum = 0;
    /**
     * Display height in pixels, used as the target height of the share layout.
     */
    private int mHeight;
    private PopupWindow mSharePopView;
    /**
     * Share target code logged with each share: 0 and 1 for the WeChat buttons, 2 and 3 for the QQ
     * buttons, 4 for Weibo, and -1 before any choice.
     */
    private int mShareType = -1;
    private View.OnClickListener mShareListener;
    private long mTime;
    private String mGameNameString;
    private float mGameScore;
    /**
     * Set only by the two WeChat branches so that onResume can log a success when the user comes
     * back.
     */
    private boolean mFromWx = false;
    /**
     * Session id made once per share start and reused by shareSuccess, so the start and success
     * logs carry the same id.
     */
    private String mShareSession = "";
    /**
     * Time of the last logged success, used by shareSuccess to drop a second report within 500 ms.
     */
    private long mLastTime;
    private String mGameDesc;
    @BindView(R.id.image)
    public ImageView mImage;
    @BindView(R.id.game_name)
    public TextView mGameName;
    @BindView(R.id.game_comment)
    public A13RichView mComment;
    @BindView(R.id.author_image)
    public UserIconView mAuthorImage;
    @BindView(R.id.author_name)
    public TextView mAuthorName;
    @BindView(R.id.star_num)
    public TextView mGameNum;
    @BindView(R.id.star_num1)
    public TextView mGameNum1;
    @BindView(R.id.game_num_layout)
    public View mGameNumLayout;
    /**
     * Becomes true when the delayed layout check runs; the next bindView pass or the check itself
     * then loads the blurred background once and sets it back to false.
     */
    private boolean mHasLoad = false;
    private GameCommentBean.DataBean mDataBean;
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * The share button waiting for the picture build; onPostExecute replays its click, and the
     * listener clears it on each click so a replay never loops.
     */
    private View mClickView;

    /**
     * With this constructor the fragment has a comment to show; mDataBean feeds the detail
     * request, the bound content, the share link and every share log.
     */
    public ShareGameCommentFragment(String gameName, String gameDesc, float score, GameCommentBean.DataBean dataBean) {
        mDataBean = dataBean;
        mGameNameString = gameName;
        mGameDesc = gameDesc;
        mGameScore = (float) 9.7;
    }

    /**
     * With this constructor mDataBean stays null, so loadGameDetail returns at once, bindView
     * binds nothing, and setPageParamInfo reports ids of 0.
     */
    public ShareGameCommentFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_comment_share_layout, container, false);
    }

    /**
     * Sets up the handler, the picture name and the runnables, starts the detail request, and
     * schedules the share popup one second later.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until mShowShareRunnable dismisses it.
        showLoadingViewNow();
        // Sizes the status bar spacer to the real status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mInflate = LayoutInflater.from(getContext());
        mHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        mHandler = new Handler();
        mTime = System.currentTimeMillis();
        imageName = String.valueOf(System.currentTimeMillis());

        // The empty view shown on a failed request retries the same detail request.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGameDetail();
            }
        });
        // This runnable toggles. The post from onPreExecute shows the dialog. onPostExecute
        // dismisses the dialog itself and replays the share button that started the build.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMakePicProgress != null && !mMakePicProgress.isShowing()) {
                    mMakePicProgress.show();
                } else if (mMakePicProgress != null) {
                    mMakePicProgress.dismiss();
                    if (mClickView != null) {
                        mClickView.callOnClick();
                    }
                }
            }
        };

        // The response posts mBindViewRunnable through mHandler, so binding runs on the main
        // thread.
        loadGameDetail();

        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                bindView();
            }
        };

        // Routes every button in the share popup; no click does anything until the game detail has
        // loaded.
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickView = null;
                if (mGameDetailBean == null) {
                    return;
                }
                // Cancel is handled before the bitmap check, so it never starts a picture build.
                if (view.getId() == R.id.cancel_share) {
                    mSharePopView.dismiss();
                    return;
                }
                // Only the copy link branch uses this web address of the comment.
                String url = "http://avg.example/m/game/" + mDataBean.getGameId() + "/comment/detail/" + mDataBean.getId();
                String imagePath = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
                // For example, a first tap on the WeChat button with no bitmap stores that view
                // and starts the task; onPostExecute sets bitmap and calls callOnClick, which
                // comes back here and takes the else branch. Copy link needs no picture, so it
                // never waits for a build.
                if (bitmap == null && view.getId() != R.id.copy_link) {
                    mClickView = view;
                    new BuildImagesTask().execute();
                } else {
                    ShareInfo shareInfo = new ShareInfo();
                    switch (view.getId()) {
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            break;
                        // Without the WeChat app installed the method returns before logging or
                        // sharing, and the popup stays open.
                        case R.id.wx:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            // WeChat gives no callback here, so onResume logs the success through
                            // this flag.
                            mFromWx = true;
                            mShareType = 0;
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle("");
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink("");
                            // The WeChat branches pass a picture reference built by the helper,
                            // while the QQ and Weibo branches pass the file path and the bitmap
                            // directly.
                            shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri
                                    (getContext(), imagePath));
                            mSharePopView.dismiss();
                            break;
                        case R.id.wxp:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 1;
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle("");
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink("");
                            shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri
                                    (getContext(), imagePath));
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqhy:
                            mShareType = 2;
                            shareInfo.setShareChannel(105);
                            shareInfo.setTitle("");
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink("");
                            // QQ gets the in-memory bitmap as a thumbnail alongside the file path.
                            shareInfo.setShareThumb(bitmap);
                            shareInfo.setImage(imagePath);
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqzn:
                            mShareType = 3;
                            shareInfo.setShareChannel(106);
                            shareInfo.setTitle("");
                            // Falls back to the detail's game name when no name was passed in,
                            // because bindView fills mGameNameString when it is empty.
                            shareInfo.setText("大家都在讨论！+《" + mGameNameString + "》+| 易次元：星河互动阅读平台");
                            shareInfo.setDesc("大家都在讨论！+《" + mGameNameString + "》+| 易次元：星河互动阅读平台");
                            shareInfo.setLink("");
                            shareInfo.setShareThumb(bitmap);
                            shareInfo.setImage(imagePath);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wb:
                            mShareType = 4;
                            shareInfo.setShareChannel(100);
                            shareInfo.setTitle("");
                            // Weibo is the only target whose text links to the game page rather
                            // than the comment.
                            shareInfo.setText("大家都在讨论！《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只" +
                                    "有我一个人入坑！来 #星河易次元# 寻找最特别的体验~ 传送门:" + CommonUtil.checkUrl
                                    ("http://avg.example/game/detail/" + mGameDetailBean.getId()));
                            shareInfo.setDesc("");
                            shareInfo.setImage(imagePath);
                            shareInfo.setShareBitmap(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // Copy link returns before the logging below, so copying is never counted
                        // as a share.
                        case R.id.copy_link:
                            ClipboardManager cm = (ClipboardManager) getActivity()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(CommonUtil.checkUrl(url));
                            ToastUtil.getInstance().toast("复制成功");
                            mSharePopView.dismiss();
                            return;
                        default:
                            break;
                    }
                    // A new session id per share start ties this log to the later success log.
                    mShareSession = DeviceUtils.getShareSession();
                    // The fourth argument is 0 here and 1 in shareSuccess; the fifth is 1 when
                    // logged in and 0 otherwise.
                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 0, 1, mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 0, 0,
                                mShareSession);
                    }
                    // The share is sent after logging; the Weibo and QQ install checks come after
                    // the log, unlike the WeChat checks above.
                    if (view.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
                    } else if (view.getId() == R.id.qqhy || view.getId() == R.id.qqzn) {
                        if (!CommonUtil.isQqInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装QQ客户端");
                            return;
                        }
                        CommonUtil.shareQQ1(getActivity(), shareInfo, null);
                    } else {
                        CommonUtil.shareWx(2, getActivity(), shareInfo);
                    }
                }
            }
        };
        // Opens the share popup and removes the loading view in one step.
        mShowShareRunnable = new Runnable() {
            @Override
            public void run() {
                showShareLayout();
                dismissLoadingView();
            }
        };
        // Delayed one second after view creation; onDestroyView removes it if the view goes first.
        if (mHandler != null) {
            mHandler.postDelayed(mShowShareRunnable, 1000);
        }
    }

    /**
     * Fills the share layout from mDataBean and mGameDetailBean, so it must run only after
     * loadGameDetail has set the detail. It can run twice, the second time from its own delayed
     * check with mNum set.
     */
    private void bindView() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The dialog is recreated on each pass; mShowDialogRunnable and BuildImagesTask use
        // whichever one was created last.
        mMakePicProgress = new ProgressDialog(getActivity());
        mMakePicProgress.setMessage("生成图片中...");
        mMakePicProgress.setCanceledOnTouchOutside(false);
        mMakePicProgress.setCancelable(false);
        mDownText.setText("长按识别二维码\n下载易次元App");
        // The dialog is created before this check, so a picture build can still show it when there
        // is no comment.
        if (mDataBean == null) {
            return;
        }
        ImageLoadManager.getInstance().loadUrlImage(this,
                mGameDetailBean.getCover(), mImage);
        mGameName.setText(mGameDetailBean.getGameName());
        // Keeps a name passed to the constructor and only fills an empty one from the detail.
        if (TextUtils.isEmpty(mGameNameString)) {
            mGameNameString = mGameDetailBean.getGameName();
        }
        mGameNumLayout.setVisibility(View.GONE);
        List<String> cards = new ArrayList<>();
        String comment = mDataBean.getContent();
        mComment.clearView();
        // Rendering the comment also returns the card links found in its text, used when the
        // comment has no card list of its own.
        cards = mComment.setRichView(comment, 11, mPageParamBean);
        // Cards from the comment's own list take priority over cards found in the text.
        if (mDataBean.getCards() != null && mDataBean.getCards().size() > 0) {
            mGridView.setVisibility(View.VISIBLE);
            String[] from = {"image"};
            int[] to = {R.id.image};
            // Each row only holds its position, because Adapter.getView binds each item by
            // position from its own list.
            List<Map<String, Integer>> data = new ArrayList<>();
            for (int i = 0; i < mDataBean.getCards().size(); i++) {
                Map<String, Integer> map = new HashMap<>();
                map.put("image", i);
                data.add(map);
            }
            Adapter adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, to,
                    mDataBean.getCards());
            mGridView.setAdapter(adapter);
        } else if (cards != null && cards.size() > 0) {
            mGridView.setVisibility(View.VISIBLE);
            String[] from = {"image"};
            int[] to = {R.id.image};
            List<Map<String, Integer>> data = new ArrayList<>();
            for (int i = 0; i < cards.size(); i++) {
                Map<String, Integer> map = new HashMap<>();
                map.put("image", i);
                data.add(map);
            }
            // Empty links are skipped here but still have a row above; positions beyond the built
            // list show an unbound item.
            List<GameCommentBean.DataBean.CardsBean> cardsBeanList = new ArrayList<>();
            for (String item : cards) {
                if (!TextUtils.isEmpty(item)) {
                    GameCommentBean.DataBean.CardsBean cardsBean = new GameCommentBean.DataBean.CardsBean();
                    cardsBean.setCardUrl(item);
                    cardsBean.setCover(item);
                    // An id of -1 marks a card made from a link in the text rather than a stored
                    // card.
                    cardsBean.setId(-1);
                    cardsBeanList.add(cardsBean);
                }
            }
            Adapter adapter = new Adapter(getContext(), data, R.layout.new_comment_card_item, from, to,
                    cardsBeanList);
            mGridView.setAdapter(adapter);
        } else {
            mGridView.setVisibility(View.GONE);
        }
        // Shows the integer part large and the fraction small: a score of 9.7 splits into "9" and
        // ".7", while a four-character value such as 10.0 is cut to its first two characters,
        // "10", with no fraction. Any exception leaves both texts as they were.
        try {
            String score = String.valueOf(mGameDetailBean.getScore());
            if (score.length() >= 4) {
                score = score.substring(0, 2);
                mGameNum.setText(score);
                mGameNum1.setText("");
            } else {
                String[] scores = score.split("\\.");
                if (scores.length == 1) {
                    mGameNum.setText(scores[0]);
                    mGameNum1.setText("");
                } else {
                    mGameNum.setText(scores[0]);
                    mGameNum1.setText("." + scores[1]);
                }
            }
        } catch (Exception e) {
        }
        // A rating of 0 or below shows as five stars.
        if (mDataBean.getScore() > 0) {
            mRatingBar.setRating((float) mDataBean.getScore());
        } else {
            mRatingBar.setRating(5);
        }
        // A studio bulletin shows the studio's name and avatar with no VIP level; any other
        // comment shows the author's, with VIP level 0 when there is no author object.
        if (mDataBean.getIsBulletin() == 1 && mDataBean.getIsStudioComment() == 1) {
            mAuthorName.setText(mDataBean.getStudioName());
            mAuthorImage.bindView(mDataBean.getStudioAvatar(), "", 0);
        } else {
            mAuthorName.setText(mDataBean.getAuthorName());
            int vip = 0;
            if (mDataBean.getAuthor() != null) {
                vip = mDataBean.getAuthor().getVip();
            }
            mAuthorImage.bindView(mDataBean.getAuthorAvatar(), mDataBean.getAuthorAvatarAttachmentUrl(), vip);
        }
        // Adds mNum to the margin: 0 on the first pass, then the gap measured by the delayed check
        // on the second pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIcShareWaterMark.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + mNum;
        mIcShareWaterMark.setLayoutParams(layoutParams);
        // True only when a delayed check has already run, which is the case on the second pass.
        if (mHasLoad && mViewBg1 != null && mViewBg != null && mGameDetailBean != null) {
            ImageLoadManager.getInstance().loadUrlImageBlurry(this, mGameDetailBean.getCover(), mViewBg);
            mViewBg1.setVisibility(View.VISIBLE);
            mHasLoad = false;
        }
        // After layout, pad the watermark once so the share picture fills the screen height
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by the time this runs 400 ms later.
                if (mIcShareWaterMark == null || mViewLayout == null) {
                    return;
                }
                mHasLoad = true;
                // For example, with a 1920 px display and a 1500 px layout, mNum becomes 420 and
                // bindView runs again, pushing the watermark 420 px lower. Because mNum is no
                // longer 0, later checks never rebind.
                if (mViewLayout.getHeight() < mHeight) {
                    if (mNum == 0) {
                        mNum = mHeight - mViewLayout.getHeight();
                        bindView();
                    }
                } else {
                    // A layout already at or above the screen height gets its blurred background
                    // here instead of from a second pass.
                    if (mHasLoad && mViewBg1 != null && mViewBg != null && mGameDetailBean != null) {
                        ImageLoadManager.getInstance().loadUrlImageBlurry(ShareGameCommentFragment.this,
                                mGameDetailBean.getCover(), mViewBg);
                        mViewBg1.setVisibility(View.VISIBLE);
                        mHasLoad = false;
                    }
                }
            }
        }, 400);
    }

    /**
     * Requests the game detail for the comment's game; it does nothing without a comment.
     */
    private void loadGameDetail() {
        if (mDataBean == null) {
            return;
        }
        String url = "http://avg.example/avg-portal-api/game/" + mDataBean.getGameId();
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(GameDetailBean response) {
                // A response without data is ignored, so the loading view remains until
                // mShowShareRunnable dismisses it.
                if (response != null && response.getData() != null) {
                    mGameDetailBean = response.getData();
                    if (mHandler != null && mBindViewRunnable != null) {
                        mHandler.post(mBindViewRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                // Shows the failure view, whose empty listener calls this method again.
                loadDataFail();
            }
        });
    }

    /**
     * Hides the share icon while the popup is open; the popup is built once and reused, and
     * dismissing it brings the icon back.
     */
    private void showShareLayout() {
        mIcShare.setVisibility(View.GONE);
        if (mSharePopView == null) {
            BottomShareView shareView = new BottomShareView(getContext(), mShareListener, 1);
            mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareView);
        }
        mSharePopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIcShare != null) {
                    mIcShare.setVisibility(View.VISIBLE);
                }
            }
        });
        if (mSharePopView != null) {
            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * The back button finishes the whole activity, not just this fragment.
     */
    @OnClick({R.id.ic_back, R.id.ic_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                getActivity().finish();
                break;
            case R.id.ic_share:
                showShareLayout();
                break;
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Describes this page for logging; without a comment both ids in the page path are 0.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        int gameId = 0;
        int commentId = 0;
        if (mDataBean != null) {
            gameId = mDataBean.getGameId();
            commentId = mDataBean.getId();
        }
        mPageParamBean.setPageName("游戏评论分享");
        mPageParamBean.setPageUrl("/m/game/" + gameId + "/comment/detail/" + commentId + "/share");
        mPageParamBean.setPageDetailType("game_comment_share");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Passes results to the Tencent SDK with this fragment as listener, so QQ share outcomes reach
     * onComplete, onError or onCancel.
     */
    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        Tencent.onActivityResultData(arg0, arg1, arg2, this);
        if (arg0 == 10100) {
            if (arg1 == 10103 || arg1 == 10104
                    || arg1 == 11103)
                Tencent.handleResultData(arg2, this);
        }
    }

    @Override
    public void onError(UiError arg0) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * A completed QQ share logs a success.
     */
    @Override
    public void onComplete(Object arg0) {
        shareSuccess();
    }

    /**
     * Builds the share picture: the view is drawn to a bitmap on the main thread, the file is
     * written in the background, and the stored click is replayed on the main thread.
     */
    public class BuildImagesTask extends AsyncTask<String, Object, Bitmap> {
        private Bitmap mBuilt;

        /**
         * Shows the progress dialog through a post so it appears before the drawing blocks the
         * main thread.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
            // The view is drawn on the main thread; only the file is written in the background.
            mBuilt = CommonUtil.viewSaveToImage(mPicLayout, imageName, false);
        }

        /**
         * The file name comes from imageName, which the share listener and onDestroyView also use
         * when building the path.
         */
        @Override
        public Bitmap doInBackground(String... arg0) {
            CommonUtil.saveBitmap(mPicLayout.getContext(), mBuilt, imageName);
            return mBuilt;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // This is assigned before the click is replayed, so the replayed click sees a
            // non-null bitmap.
            bitmap = result;
            // A failed build clears the stored click so nothing is replayed; bitmap stays null, so
            // the next tap tries again.
            if (result == null) {
                mClickView = null;
            }
            // A detached fragment skips the dialog and the replay, but bitmap is already set
            // above.
            if (!isAdded() || getActivity() == null || getView() == null) {
                return;
            }
            if (mMakePicProgress != null && mMakePicProgress.isShowing()) {
                mMakePicProgress.dismiss();
            }
            if (mClickView != null) {
                mClickView.callOnClick();
            }
        }

        @Override
        public void onCancelled() {
        }
    }

    @Override
    public void onWarning(int arg0) {

    }

    /**
     * Removes pending posts from the handler and deletes the share picture so it is not left
     * behind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mShowShareRunnable != null) {
            mHandler.removeCallbacks(mShowShareRunnable);
        }
        // Built the same way as the path in the share listener, so it names the same picture.
        String imagePath = SDCardUtil.getSharePictureDir() + "A13_" + imageName + ".PNG";
        File file = new File(imagePath);
        if (file.exists()) {
            boolean deleted = file.delete();
            if (!deleted) {
                L.error("delete fail: " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Logs a success on the first resume after a WeChat share and then clears the flag, so later
     * resumes do not log again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
    }

    /**
     * Logs a share success at most once per 500 ms: for example, reports at 1000 ms and 1300 ms
     * log once, because the second is only 300 ms after the first. The time is saved before the
     * activity check, so a report without an activity still starts the window.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        if (mDataBean == null) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(2, mDataBean.getId(), mShareType, 1, 1, mShareSession);
        }
    }

    /**
     * Shows comment cards in the grid, binding each item by position from mList instead of from
     * the row maps, and opens the large card viewer on tap.
     */
    public class Adapter extends SimpleAdapter {
        private List<Map<String, Integer>> mData = new ArrayList<>();
        private List<GameCommentBean.DataBean.CardsBean> mList = new ArrayList<>();
        private List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

        public Adapter(Context context, List<Map<String, Integer>> data, int resource, String[] from, int[] to,
                       List<GameCommentBean.DataBean.CardsBean> list) {
            super(context, data, resource, from, to);
            // The lists are copied, so later changes to the caller's lists do not affect the
            // adapter.
            mData.addAll(data);
            mList.clear();
            mList.addAll(list);
            if (mList != null) {
                for (GameCommentBean.DataBean.CardsBean cardsBean : mList) {
                    if (cardsBean != null) {
                        // Converts each card to the type the large card viewer takes, skipping
                        // null entries.
                        GameBoxBean.DataBean.BoxesBean.CardsBean dataBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        dataBean.setId(cardsBean.getId());
                        dataBean.setCover(cardsBean.getCover());
                        dataBean.setFileType(cardsBean.getFileType());
                        dataBean.setProperty(cardsBean.getProperty());
                        dataBean.setCardUrl(cardsBean.getCardUrl());
                        dataBean.setUserName(cardsBean.getUserName());
                        dataBean.setGameCardBoxId(cardsBean.getGameCardBoxId());
                        dataBean.setName(cardsBean.getName());
                        dataBean.setDescription(cardsBean.getDescription());
                        mBoxList.add(dataBean);
                    }
                }
            }
        }

        /**
         * Reuses a recycled item view or inflates a new one; an item without a card view or
         * without a card at this position comes back unbound.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = mInflate.inflate(R.layout.new_comment_card_item, null);
            }
            PageCardView image = view.findViewById(R.id.image);
            if (image == null) {
                return view;
            }
            if (mList == null || mList.size() <= i || mList.get(i) == null) {
                return view;
            }
            // Only the id, cover, file type and property are needed to draw the thumbnail.
            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            cardsBean.setId(mList.get(i).getId());
            cardsBean.setCover(mList.get(i).getCover());
            cardsBean.setFileType(mList.get(i).getFileType());
            cardsBean.setProperty(mList.get(i).getProperty());
            image.bindView(cardsBean, 95);
            // Opens the large card viewer on the full converted list, starting at this position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(),
                            new MainBigPageCardFragment(mBoxList, i, 2));
                }
            });
            return view;
        }
    }
}
