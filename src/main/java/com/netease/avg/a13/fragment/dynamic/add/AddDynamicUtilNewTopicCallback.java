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
 * Handles the server reply for a new topic's publish request. Unlike an edit, the new topic's id
 * comes from the response data.
 */
class AddDynamicUtilNewTopicCallback extends ResultCallback<PublishTopicBean> {
    public final AddDynamicUtilTokenCallback this$1;

    public AddDynamicUtilNewTopicCallback(AddDynamicUtilTokenCallback outer) {
        this.this$1 = outer;
    }

    @Override
    public void onFailure(String str) {
        ToastUtil.getInstance().toast(str);
        this.this$1.util.disDialog();
        this.this$1.util.disDialog1();
    }

    @Override
    public void onResponse(PublishTopicBean publishTopicBean) {
        if (publishTopicBean != null && publishTopicBean.getState() != null && publishTopicBean.getState().getCode() == 200000) {
            // Set before the attachment check, so a detached fragment still counts the topic as
            // published.
            this.this$1.util.mPublishSuccess = true;
            if (this.this$1.util.mActivity == null || !this.this$1.util.isAdded()) {
                return;
            }
            ImageLoadManager.sFilePickerCache.clear();
            // Joins theme game ids above 0 with a leading comma. For example, ids 5, 0 and 7 give
            // ",5,7". The event is posted before mAddedList is cleared because it is built from
            // that list.
            String str = "";
            Iterator it = AddThemeFragment.mAddedList.iterator();
            while (it.hasNext()) {
                SearchTopicThemeBean.DataBean.ListBean listBean = (SearchTopicThemeBean.DataBean.ListBean) it.next();
                if (listBean != null && listBean.getGameId() > 0) {
                    str = str + "," + listBean.getGameId();
                }
            }
            EventBus.getDefault().post(new PublishTopicEvent(str));
            AddThemeFragment.mAddedList.clear();
            CollectionEntryView.mTopicsAddedList.clear();
            AddThemeFragment.mGameId = 0;
            ToastUtil.getInstance().toast("发布成功");
            if (!TextUtils.isEmpty(this.this$1.util.mDraftId)) {
                this.this$1.util.mTopicDraftDaoUtils.deleteItem(this.this$1.util.mDraftId);
            } else if (!(this.this$1.util.mDataBean == null || TextUtils.isEmpty(this.this$1.util.mDataBean.getDraftId()))) {
                this.this$1.util.mTopicDraftDaoUtils.deleteItem(this.this$1.util.mDataBean.getDraftId());
            }
            AddDynamicPopupView.mFromEdit = false;
            AddDynamicPopupView.mVideoPath = "";
            this.this$1.util.disDialog();
            this.this$1.util.disDialog1();
            ImageCatchUtil.clearVideoEdit();
            // The editor is popped first. The detail page then opens only if the response carries
            // data.
            A13FragmentManager.getInstance().popTopFragment(this.this$1.util.mActivity);
            if (publishTopicBean.getData() != null) {
                A13FragmentManager.getInstance().startShareActivity(this.this$1.util.mActivity, new MainDynamicDetailFragment(publishTopicBean.getData().getId(), 4, false).setFromPageParamInfo(this.this$1.util.mPageParamBean));
            }
        } else if (publishTopicBean != null && publishTopicBean.getState() != null && (publishTopicBean.getState().getCode() == 522008 || publishTopicBean.getState().getCode() == 522009 || publishTopicBean.getState().getCode() == 533003)) {
            if (publishTopicBean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(publishTopicBean.getState().getMessage());
            }
            if (UserInfo.doAddToken >= 10) {
                A13SdkLogManager.getInstance().openLog(-1, 235674, new Gson().toJson(publishTopicBean));
            }
            this.this$1.util.mShowCaptchaRunnable = new Runnable() {
                @Override
                public void run() {
                    this$1.util.disDialog();
                    if (this$1.util.mCaptchaManager != null && this$1.util.isAdded()) {
                        this$1.util.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                            @Override
                            public void doAgain() {
                                // After the captcha passes, publishTopic runs again with the same
                                // captured values.
                                this$1.util.publishTopic(this$1.title, this$1.content, this$1.absContent, this$1.imageInfo, this$1.videoInfo, this$1.audioInfo);
                            }
                        });
                        this$1.util.mCaptchaManager.startCaptcha();
                    }
                }
            };
            if (this.this$1.util.mHandler != null) {
                this.this$1.util.mHandler.post(this.this$1.util.mShowCaptchaRunnable);
            }
        } else if (publishTopicBean != null && publishTopicBean.getState() != null) {
            // Any parse or delete exception is swallowed, for example when videoInfo is empty or
            // not a JSON array. This keeps the toast and dialog dismissal below running.
            try {
                // only the first video entry with a thumbnail has its uploaded files removed
                for (JsonElement asJsonObject : new JsonParser().parse(this.this$1.videoInfo).getAsJsonArray()) {
                    VideoInfoBean videoInfoBean = new Gson().fromJson(asJsonObject, VideoInfoBean.class);
                    if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                        this.this$1.util.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getCover());
                        this.this$1.util.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getThumbnail());
                        this.this$1.util.deleteFpFile("TOPIC_VIDEO", videoInfoBean.getRes());
                        break;
                    }
                }
            } catch (Exception e) {
            }
            this.this$1.util.disDialog();
            ToastUtil.getInstance().toast(publishTopicBean.getState().getMessage());
            if (UserInfo.doAddToken >= 10) {
                A13SdkLogManager.getInstance().openLog(-1, 235674, new Gson().toJson(publishTopicBean));
            }
        }
        // Runs after every branch except success with a detached fragment. On success both dialogs
        // are dismissed twice.
        this.this$1.util.disDialog();
        this.this$1.util.disDialog1();
    }
}
