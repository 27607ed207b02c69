package com.netease.avg.a13.fragment.dynamic.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Detail page for a picture-and-text topic. It implements IUiListener so it can be passed to
 * CommonUtil.shareQQ and receive the QQ share result.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {
    private TopicDetailBean.DataBean mTopicDetailBean;
    private String mImgCover;
    private PopupWindow mSharePopView;
    private View.OnClickListener mShareListener;
    /**
     * Last share target: 0 WeChat chat, 1 WeChat Moments, 2 QQ friend, 3 QQ Zone, 4 Weibo. It
     * stays -1 until a share button is pressed, and the value is sent with logShare.
     */
    private int mShareType = -1;
    private boolean mFromWx = false;
    /**
     * Holds the thumbnail built by the most recent WeChat or Weibo click. QQ shares do not change
     * it.
     */
    public Bitmap bitmap = null;
    private String mShareSession = "";
    private int mFromGameId = -1;
    private boolean mHasBrowse = false;
    private A13RichView mRichView;
    private RelativeLayout.LayoutParams layoutParams = null;
    private int mTopicId;

    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.left_icon_text)
    public LeftIconText mLeftIconText;
    @BindView(R.id.cover_img)
    public ImageView mImgCoverImg;

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dynamic_pic_text_layout, container, false);
        return view;
    }



    /**
     * Empty, so a refresh request leaves the page unchanged.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    private void getLikeTips() {
        // Runs after 200 ms so the like icon has been laid out before its window position is read.
        mHandler.postDelayed(new Runnable()
        {
            public void run()
            {
                try {
                    int[] location = new int[2];
                    mIcLike.getLocationInWindow(location);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLeftIconText.getLayoutParams();
                    // Puts the tip's right edge 46 sp to the left of the icon. For example, with a
                    // width of 1080, an icon x of 900 and 46 sp equal to 138 px, the margin is
                    // 1080 - 900 - 138 = 42.
                    params.rightMargin = A13LogManager.mWidth - location[0] - CommonUtil.sp2px(getActivity(), 46.0F);
                    mLeftIconText.setLayoutParams(params);
                    // A tip that is already showing is left alone, so the browse counter is not
                    // checked or reset again.
                    if (mLeftIconText.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The tip appears only once the browse count reaches 9. The count is reset to
                    // 0 when it shows, so the next tip needs another 9 browses.
                    if (GuideWordsUtil.getBrowse() >= 9) {
                        mLeftIconText.setVisibility(View.VISIBLE);
                        GuideWordsUtil.setBrowse(0);
                    } else {
                        mLeftIconText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

            }
        }, 200);
    }

    public void setFromGameId(int fromGameId) {
        mFromGameId = fromGameId;
    }

    @Override
    public void dismissLoadingView() {
        // The loading view is always hidden 600 ms late rather than at once.
        dismissLoadingViewDelay(600);
    }

    private void initShare() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo shareInfo = new ShareInfo();
                TopicDetailBean.DataBean mDynamicItem = mTopicDetailBean;
                // With no topic data or rich view, the click does nothing at all. Even cancel does
                // not dismiss the popup, and nothing is logged.
                if (mDynamicItem == null || mRichView == null) {
                    return;
                }

                String contentSt = mDynamicItem.getContent();
                String title = "我在易次元社区发现一篇不错的内容，分享给你";
                StringBuilder summarySt = new StringBuilder("");

                switch (v.getId()) {
                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        return;
                    case R.id.wx:
                        // 微信
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        // mFromWx and mShareType are set only once WeChat is known to be
                        // installed.
                        mFromWx = true;
                        mShareType = 0;
                        // Thumbnail source by topic type: type 2 uses the cover image, type 4 uses
                        // the voice bitmap, and every other type uses the rich view's image.
                        if (mTopicDetailBean.getType() == 2) {
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mImgCoverImg);
                        } else if (mTopicDetailBean.getType() == 4) {
                            bitmap = CommonUtil.buildVoiceBitmap(getActivity());
                        } else {
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mRichView.mImageView);
                        }

                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            title = mTopicDetailBean.getTitle();
                        }
                        // A failure while building the summary keeps whatever was appended before
                        // it.
                        try {
                            String[] summaryArray = null;
                            if (!TextUtils.isEmpty(contentSt)) {
                                // The summary uses at most the first five lines of content, each
                                // rendered from HTML. Lines that render to just U+FFFC, the object
                                // placeholder, are dropped. Newlines inside a line become spaces,
                                // and lines are joined with no separator, so "a\nb" gives "ab".
                                summaryArray = contentSt.split("\\n");
                            }
                            if (summaryArray != null && summaryArray.length != 0) {
                                for (int i = 0; i < summaryArray.length; i++) {
                                    if (i >= 5) break;
                                    String oneParagraph = CommonUtil.fromHtml(summaryArray[i]).toString();
                                    if (!oneParagraph.equals("\uFFFC")) {
                                        summarySt.append(oneParagraph.replaceAll("\\n", " "));
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                        String resultSummary = summarySt.toString();
                        // Summaries over 100 characters are cut to 98. A summary of 99 or 100
                        // characters is kept whole, and 150 characters becomes 98.
                        if (!TextUtils.isEmpty(resultSummary) && resultSummary.length() > 100) {
                            resultSummary = resultSummary.substring(0, 98);
                        }

                        shareInfo.setShareChannel(101);
                        shareInfo.setTitle(title);
                        shareInfo.setText(
                                CommonUtil.changePicString(resultSummary.toString()));
                        shareInfo.setDesc("");
                        shareInfo.setLink(
                                CommonUtil.checkUrl("http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WX_TAG));
                        shareInfo.setShareThumb(bitmap);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    case R.id.wxp:
                        // 微信朋友圈
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        mFromWx = true;
                        mShareType = 1;
                        if (mTopicDetailBean.getType() == 2) {
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mImgCoverImg);
                        } else if (mTopicDetailBean.getType() == 4) {
                            bitmap = CommonUtil.buildVoiceBitmap(getActivity());
                        } else {
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mRichView.mImageView);
                        }
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            title = mTopicDetailBean.getTitle();
                        }

                        shareInfo.setShareChannel(102);
                        shareInfo.setTitle(title);
                        // Moments gets only a title, a link and a thumbnail, with no body text.
                        shareInfo.setText("");
                        shareInfo.setDesc("");
                        shareInfo.setLink(
                                CommonUtil.checkUrl("http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WXP_TAG));
                        shareInfo.setShareThumb(bitmap);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    case R.id.wb:
                        // 微博
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        // Unlike WeChat, the Weibo install check comes after logging, so a Weibo
                        // click is logged even when the app is missing.
                        mShareType = 4;
                        if (mTopicDetailBean.getType() == 2) {
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mImgCoverImg);
                        } else {
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mRichView.mImageView);
                        }

                        String sharePageUrl = "http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WB_TAG;
                        // Weibo has no separate link field. The title, or this lead-in, is
                        // followed directly by the link inside the text.
                        String transferFrontStr = "我在易次元社区发现一篇不错的内容，分享给你传送门：";
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            transferFrontStr = mTopicDetailBean.getTitle();
                        }
                        String shareText =
                                transferFrontStr + CommonUtil.checkUrl(sharePageUrl);
                        shareInfo.setShareChannel(100);
                        shareInfo.setText(shareText);
                        shareInfo.setTitle("");
                        shareInfo.setDesc("");
                        shareInfo.setShareThumb(bitmap);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    // QQ空间
                    case R.id.qqzn:
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        mShareType = 3;
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            title = mTopicDetailBean.getTitle();
                        }

                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle(title);
                        // QQ Zone sends the whole HTML-rendered content rather than the five-line,
                        // 98-character summary used for QQ friends.
                        shareInfo.setText(CommonUtil.changePicString(CommonUtil.fromHtml(mTopicDetailBean.getContent())));
                        shareInfo.setDesc("");
                        // QQ shares pass an image URL and a null thumbnail. An empty cover falls
                        // back to the app image, and a rich view with no image URL falls back to
                        // the fixed CDN image.
                        if (mTopicDetailBean.getType() == 2) {
                            if (TextUtils.isEmpty(mImgCover)) {
                                shareInfo.setImage(
                                        CommonUtil.getAppImg(getActivity()));
                            } else {
                                shareInfo.setImage(mImgCover);
                            }
                        } else if (mTopicDetailBean.getType() == 4) {
                            shareInfo.setImage(
                                    CommonUtil.getVoiceImg(getActivity()));
                        } else {
                            if (TextUtils.isEmpty(mRichView.mImageViewString)) {
                                shareInfo.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                shareInfo.setImage(mRichView.mImageViewString);
                            }
                        }
                        shareInfo.setLink(CommonUtil.checkUrl(
                                "http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQP_TAG));
                        shareInfo.setShareThumb(null);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    // QQ好友
                    case R.id.qqhy:
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        mShareType = 2;
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            title = mTopicDetailBean.getTitle();
                        }
                        try {
                            String[] summaryArray = null;
                            if (!TextUtils.isEmpty(contentSt)) {
                                summaryArray = contentSt.split("\\n");
                            }
                            if (summaryArray != null && summaryArray.length != 0) {
                                for (int i = 0; i < summaryArray.length; i++) {
                                    if (i >= 5) break;
                                    String oneParagraph = CommonUtil.fromHtml(summaryArray[i]);
                                    if (!oneParagraph.equals("\uFFFC")) {
                                        summarySt.append(oneParagraph.replaceAll("\\n", " "));
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                        String resultSummaryQQ = summarySt.toString();
                        if (!TextUtils.isEmpty(resultSummaryQQ) && resultSummaryQQ.length() > 100) {
                            resultSummaryQQ = resultSummaryQQ.substring(0, 98);
                        }

                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle(title);
                        shareInfo.setText(
                                CommonUtil.changePicString(resultSummaryQQ));
                        shareInfo.setDesc("");
                        if (mTopicDetailBean.getType() == 2) {
                            if (TextUtils.isEmpty(mImgCover)) {
                                shareInfo.setImage(
                                        CommonUtil.getAppImg(getActivity()));
                            } else {
                                shareInfo.setImage(mImgCover);
                            }
                        } else if (mTopicDetailBean.getType() == 4) {
                            shareInfo.setImage(
                                    CommonUtil.getVoiceImg(getActivity()));
                        } else {
                            if (TextUtils.isEmpty(mRichView.mImageViewString)) {
                                shareInfo.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                shareInfo.setImage(mRichView.mImageViewString);
                            }
                        }
                        shareInfo.setLink(CommonUtil.checkUrl(
                                "http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQ_TAG));
                        shareInfo.setShareThumb(null);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    case R.id.report_1:
                    case R.id.report_2:
                    case R.id.report_3:
                    case R.id.report_4:
                    case R.id.report_5:
                    case R.id.report_6:
                    case R.id.report_7:
                    case R.id.report_8:
                    case R.id.report_9: {
                        // Report buttons go to itemClick and return before any logging or sharing.
                        itemClick(v);
                        return;
                    }
                    // Any other id still reaches the logging and the WeChat call below with the
                    // ShareInfo as built so far.
                    default:
                        break;
                }

                // Each share gets a fresh session id. The fifth logShare argument is 1 when logged
                // in and 0 otherwise.
                mShareSession = DeviceUtils.getShareSession();
                if (AppTokenUtil.hasLogin()) {
                    A13LogManager.getInstance()
                            .logShare(1, mTopicId, mShareType, 0, 1, mShareSession);
                } else {
                    A13LogManager.getInstance()
                            .logShare(1, mTopicId, mShareType, 0, 0, mShareSession);
                }
                // Dispatch: Weibo goes through shareWB, both QQ targets pass this fragment as the
                // listener, and both WeChat targets use shareWx.
                if (v.getId() == R.id.wb) {
                    if (!CommonUtil.isWbInstall(
                            getContext().getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    CommonUtil.shareQQ(getActivity() , shareInfo, PicTextDynamicDetailFragment.this);
                } else {
                    CommonUtil.shareWx(1, getActivity(), shareInfo);
                }
            }
        };
    }

    @Override
    public void onWarning(int code) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object arg) {
        // Only a completed QQ share reaches shareSuccess. Cancel, error and warning are ignored.
        shareSuccess();
    }

    @Override
    public void onError(UiError arg0) {

    }
}
