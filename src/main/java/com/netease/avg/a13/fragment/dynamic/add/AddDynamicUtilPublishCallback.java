/*
 * Interprets the server's answer to a dynamic post, reading the page state and the text being sent
 * through the token callback it was built with. Success and other error codes close the dialogs on
 * the main thread. A captcha code stores a runnable in the publish util, both for onResume and to
 * run at once, and after the captcha it calls publishTopic again with the same stored texts, so a
 * new token is fetched but nothing is uploaded again.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the answer to posting a dynamic. On success the publish state is cleared, the draft is
 * removed and the new dynamic opens; codes 522008, 522009 and 533003 ask for a captcha, after
 * which the post is sent again; any other code shows the server's message.
 */
class AddDynamicUtilPublishCallback extends ResultCallback<PublishTopicBean> {
    /**
     * Carries the util and the exact title, content, abstract and media strings of this attempt,
     * which the captcha retry sends again unchanged.
     */
    final AddDynamicUtilTokenCallback tokenCallback;

    AddDynamicUtilPublishCallback(AddDynamicUtilTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onResponse(final PublishTopicBean publishTopicBean) {
        final AddDynamicUtil util = tokenCallback.util;
        // A null bean or null state falls to the last branch, which closes the dialogs and, with
        // no state, shows no message.
        if (publishTopicBean != null && publishTopicBean.getState() != null && publishTopicBean.getState().getCode() == 200000) {
            util.mPublishSuccess = true;
            util.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The page may have closed before the answer came; then the shared publish
                    // state is left as it is.
                    if (util.mActivity == null || !util.isAdded()) {
                        return;
                    }
                    ImageLoadManager.sFilePickerCache.clear();
                    String gameIds = "";
                    // Builds a list with a leading comma, e.g. games 3 and 7 give ",3,7"; with no
                    // game it stays "".
                    for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                        if (listBean != null && listBean.getGameId() > 0) {
                            gameIds = gameIds + "," + listBean.getGameId();
                        }
                    }
                    EventBus.getDefault().post(new PublishTopicEvent(gameIds));
                    AddThemeFragment.mAddedList.clear();
                    CollectionEntryView.mTopicsAddedList.clear();
                    AddThemeFragment.mGameId = 0;
                    ToastUtil.getInstance().toast("发布成功");
                    if (util.mTopicDraftDaoUtils != null) {
                        // The draft id held by the util is preferred; the bean's own draft id is
                        // used only when the util has none.
                        if (!TextUtils.isEmpty(util.mDraftId)) {
                            util.mTopicDraftDaoUtils.deleteItem(util.mDraftId);
                        } else if (util.mDataBean != null && !TextUtils.isEmpty(util.mDataBean.getDraftId())) {
                            util.mTopicDraftDaoUtils.deleteItem(util.mDataBean.getDraftId());
                        }
                    }
                    AddDynamicPopupView.mFromEdit = false;
                    AddDynamicPopupView.mVideoPath = "";
                    util.disDialog();
                    util.disDialog1();
                    ImageCatchUtil.clearVideoEdit();
                    // The publish page is closed before the new dynamic's detail page opens, and
                    // the detail opens only when the answer carries data.
                    A13FragmentManager.getInstance().popTopFragment(util.mActivity);
                    if (publishTopicBean.getData() != null) {
                        A13FragmentManager.getInstance().startShareActivity(util.mActivity,
                                new MainDynamicDetailFragment(publishTopicBean.getData().getId(), 4, false).setFromPageParamInfo(util.mPageParamBean));
                    }
                }
            });
        } else if (publishTopicBean != null && publishTopicBean.getState() != null
                && (publishTopicBean.getState().getCode() == 522008 || publishTopicBean.getState().getCode() == 522009
                || publishTopicBean.getState().getCode() == 533003)) {
            // 522008 and 522009 show the server's message before the captcha, while 533003 goes
            // straight to the captcha.
            if (publishTopicBean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(publishTopicBean.getState().getMessage());
            }
            // Kept in the util as well as posted now, so AddDynamicUtil.onResume can show the
            // captcha again if the app comes back while it is still set.
            util.mShowCaptchaRunnable = new Runnable() {
                @Override
                public void run() {
                    // Only the loading dialog is closed here; the captcha shows only while the
                    // page is still attached.
                    util.disDialog();
                    if (util.mCaptchaManager != null && util.isAdded()) {
                        util.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                            @Override
                            public void doAgain() {
                                util.publishTopic(tokenCallback.title, tokenCallback.content, tokenCallback.absContent,
                                        tokenCallback.imageInfo, tokenCallback.videoInfo, tokenCallback.audioInfo);
                            }
                        });
                        util.mCaptchaManager.startCaptcha();
                    }
                }
            };
            // Posted because onResponse may run off the main thread, and the captcha needs the UI
            // thread.
            util.mHandler.post(util.mShowCaptchaRunnable);
        } else {
            util.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    util.disDialog();
                    util.disDialog1();
                }
            });
            // Unlike the dialog closing, this toast is called directly from the callback thread.
            if (publishTopicBean != null && publishTopicBean.getState() != null) {
                ToastUtil.getInstance().toast(publishTopicBean.getState().getMessage());
            }
        }
    }

    @Override
    public void onFailure(String error) {
        final AddDynamicUtil util = tokenCallback.util;
        // Network failures show the error text and close both dialogs, with no retry.
        ToastUtil.getInstance().toast(error);
        util.mHandler.post(new Runnable() {
            @Override
            public void run() {
                util.disDialog();
                util.disDialog1();
            }
        });
    }
}
