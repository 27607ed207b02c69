/*
 * Handles the server's reply to a request that publishes a new topic, reaching all screen state
 * through the held AddDynamicUtilTokenCallback and its util field. A 200000 code marks the publish
 * as done and resets the shared static theme and game selections. It then deletes the matching
 * draft, closes the top fragment and opens the new topic's detail page. Codes 522008, 522009 and
 * 533003 run the captcha on util's handler and, once it passes, call publishTopic again with the
 * callback's stored title, content and media strings. Any other reply that has a state deletes the
 * first captioned video's uploaded files and shows the server message.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.util.Iterator;

/**
 * Holds no state of its own; everything it reads or changes lives on the token callback and that
 * callback's util.
 */
class AddDynamicUtilNewTopicCallback extends ResultCallback<PublishTopicBean> {
    public final AddDynamicUtilTokenCallback tokenCallback;

    public AddDynamicUtilNewTopicCallback(AddDynamicUtilTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onFailure(String str) {
        ToastUtil.getInstance().toast(str);
        this.tokenCallback.util.disDialog();
        this.tokenCallback.util.disDialog1();
    }

    @Override
    public void onResponse(PublishTopicBean publishTopicBean) {
        // A null body or state matches no branch and falls straight through to the closing dialog
        // dismissal.
        if (publishTopicBean != null && publishTopicBean.getState() != null && publishTopicBean.getState().getCode() == 200000) {
            // The flag is set before the attached check, so the publish is recorded as done even
            // when the screen is already gone.
            this.tokenCallback.util.mPublishSuccess = true;
            // This return skips all cleanup, including the two dismissals at the end of the
            // method.
            if (this.tokenCallback.util.mActivity == null || !this.tokenCallback.util.isAdded()) {
                return;
            }
            ImageLoadManager.sFilePickerCache.clear();
            String str = "";
            // Builds a list of game ids from the chosen themes, each preceded by a comma, skipping
            // null entries and ids of 0 or less; ids 12 and 34 give ",12,34", and no qualifying
            // entry gives "".
            Iterator it = AddThemeFragment.mAddedList.iterator();
            while (it.hasNext()) {
                SearchTopicThemeBean.DataBean.ListBean listBean = (SearchTopicThemeBean.DataBean.ListBean) it.next();
                if (listBean != null && listBean.getGameId() > 0) {
                    str = str + "," + listBean.getGameId();
                }
            }
            EventBus.getDefault().post(new PublishTopicEvent(str));
            // The shared static selections and game id are reset so the next editor starts with
            // nothing chosen.
            AddThemeFragment.mAddedList.clear();
            CollectionEntryView.mTopicsAddedList.clear();
            AddThemeFragment.mGameId = 0;
            ToastUtil.getInstance().toast("发布成功");
            // A non-empty mDraftId wins; the draft id on mDataBean is used only when mDraftId is
            // empty and the bean exists.
            if (!TextUtils.isEmpty(this.tokenCallback.util.mDraftId)) {
                this.tokenCallback.util.mTopicDraftDaoUtils.deleteItem(this.tokenCallback.util.mDraftId);
            } else if (!(this.tokenCallback.util.mDataBean == null || TextUtils.isEmpty(this.tokenCallback.util.mDataBean.getDraftId()))) {
                this.tokenCallback.util.mTopicDraftDaoUtils.deleteItem(this.tokenCallback.util.mDataBean.getDraftId());
            }
            AddDynamicPopupView.mFromEdit = false;
            AddDynamicPopupView.mVideoPath = "";
            this.tokenCallback.util.disDialog();
            this.tokenCallback.util.disDialog1();
            ImageCatchUtil.clearVideoEdit();
            // The editor is popped first, and the detail page opens only when the reply carries
            // data holding the new topic's id.
            A13FragmentManager.getInstance().popTopFragment(this.tokenCallback.util.mActivity);
            if (publishTopicBean.getData() != null) {
                A13FragmentManager.getInstance().startShareActivity(this.tokenCallback.util.mActivity, new MainDynamicDetailFragment(publishTopicBean.getData().getId(), 4, false).setFromPageParamInfo(this.tokenCallback.util.mPageParamBean));
            }
        } else if (publishTopicBean != null && publishTopicBean.getState() != null && (publishTopicBean.getState().getCode() == 522008 || publishTopicBean.getState().getCode() == 522009 || publishTopicBean.getState().getCode() == 533003)) {
            // All three codes start the captcha, but 533003 does so without showing the server
            // message.
            if (publishTopicBean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(publishTopicBean.getState().getMessage());
            }
            // Only when UserInfo.doAddToken is at least 10 is the whole reply serialized to JSON
            // and logged.
            if (UserInfo.doAddToken >= 10) {
                A13SdkLogManager.getInstance().openLog(-1, 235674, new Gson().toJson(publishTopicBean));
            }
            // When run, this hides the dialog and, only if a captcha manager exists and the
            // fragment is still attached, registers a retry that repeats publishTopic with the
            // same arguments and then starts the captcha.
            this.tokenCallback.util.mShowCaptchaRunnable = new Runnable() {
                @Override
                public void run() {
                    tokenCallback.util.disDialog();
                    if (tokenCallback.util.mCaptchaManager != null && tokenCallback.util.isAdded()) {
                        tokenCallback.util.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                            @Override
                            public void doAgain() {
                                tokenCallback.util.publishTopic(tokenCallback.title, tokenCallback.content, tokenCallback.absContent, tokenCallback.imageInfo, tokenCallback.videoInfo, tokenCallback.audioInfo);
                            }
                        });
                        tokenCallback.util.mCaptchaManager.startCaptcha();
                    }
                }
            };
            // With no handler the runnable is stored but never posted, so no captcha appears.
            if (this.tokenCallback.util.mHandler != null) {
                this.tokenCallback.util.mHandler.post(this.tokenCallback.util.mShowCaptchaRunnable);
            }
        } else if (publishTopicBean != null && publishTopicBean.getState() != null) {
            // Any parse failure of videoInfo, such as a non-array or malformed string, is
            // swallowed so the message below is still shown.
            try {
                // only the first video entry with a thumbnail has its uploaded files removed
                for (JsonElement asJsonObject : new JsonParser().parse(this.tokenCallback.videoInfo).getAsJsonArray()) {
                    VideoInfoBean videoInfoBean = new Gson().fromJson(asJsonObject, VideoInfoBean.class);
                    if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                        // Cover and thumbnail are removed under TOPIC_IMAGE, the video resource
                        // under TOPIC_VIDEO.
                        this.tokenCallback.util.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getCover());
                        this.tokenCallback.util.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getThumbnail());
                        this.tokenCallback.util.deleteFpFile("TOPIC_VIDEO", videoInfoBean.getRes());
                        break;
                    }
                }
            } catch (Exception e) {
            }
            this.tokenCallback.util.disDialog();
            ToastUtil.getInstance().toast(publishTopicBean.getState().getMessage());
            if (UserInfo.doAddToken >= 10) {
                A13SdkLogManager.getInstance().openLog(-1, 235674, new Gson().toJson(publishTopicBean));
            }
        }
        // Reached by every path except the early return, so the dialogs close even after a null or
        // unrecognized reply.
        this.tokenCallback.util.disDialog();
        this.tokenCallback.util.disDialog1();
    }
}
