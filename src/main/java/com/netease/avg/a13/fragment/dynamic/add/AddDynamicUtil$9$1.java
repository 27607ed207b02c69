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
class AddDynamicUtil$9$1 extends ResultCallback<PublishTopicBean> {
    public final AddDynamicUtil$9 this$1;

    public AddDynamicUtil$9$1(AddDynamicUtil$9 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onFailure(String str) {
        ToastUtil.getInstance().toast(str);
        this.this$1.this$0.disDialog();
        this.this$1.this$0.disDialog1();
    }

    @Override
    public void onResponse(PublishTopicBean publishTopicBean) {
        if (publishTopicBean != null && publishTopicBean.getState() != null && publishTopicBean.getState().getCode() == 200000) {
            // Set before the attachment check, so a detached fragment still counts the topic as
            // published.
            this.this$1.this$0.mPublishSuccess = true;
            if (this.this$1.this$0.mActivity == null || !this.this$1.this$0.isAdded()) {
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
            if (!TextUtils.isEmpty(this.this$1.this$0.mDraftId)) {
                this.this$1.this$0.mTopicDraftDaoUtils.deleteItem(this.this$1.this$0.mDraftId);
            } else if (!(this.this$1.this$0.mDataBean == null || TextUtils.isEmpty(this.this$1.this$0.mDataBean.getDraftId()))) {
                this.this$1.this$0.mTopicDraftDaoUtils.deleteItem(this.this$1.this$0.mDataBean.getDraftId());
            }
            AddDynamicPopupView.mFromEdit = false;
            AddDynamicPopupView.mVideoPath = "";
            this.this$1.this$0.disDialog();
            this.this$1.this$0.disDialog1();
            ImageCatchUtil.clearVideoEdit();
            // The editor is popped first. The detail page then opens only if the response carries
            // data.
            A13FragmentManager.getInstance().popTopFragment(this.this$1.this$0.mActivity);
            if (publishTopicBean.getData() != null) {
                A13FragmentManager.getInstance().startShareActivity(this.this$1.this$0.mActivity, new MainDynamicDetailFragment(publishTopicBean.getData().getId(), 4, false).setFromPageParamInfo(this.this$1.this$0.mPageParamBean));
            }
        } else if (publishTopicBean != null && publishTopicBean.getState() != null && (publishTopicBean.getState().getCode() == 522008 || publishTopicBean.getState().getCode() == 522009 || publishTopicBean.getState().getCode() == 533003)) {
            if (publishTopicBean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(publishTopicBean.getState().getMessage());
            }
            if (UserInfo.doAddToken >= 10) {
                A13SdkLogManager.getInstance().openLog(-1, 235674, new Gson().toJson(publishTopicBean));
            }
            this.this$1.this$0.mShowCaptchaRunnable = new Runnable() {
                @Override
                public void run() {
                    this$1.this$0.disDialog();
                    if (this$1.this$0.mCaptchaManager != null && this$1.this$0.isAdded()) {
                        this$1.this$0.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                            @Override
                            public void doAgain() {
                                // After the captcha passes, publishTopic runs again with the same
                                // captured values.
                                this$1.this$0.publishTopic(this$1.val$title, this$1.val$content, this$1.val$absContent, this$1.val$imageInfo, this$1.val$videoInfo, this$1.val$audioInfo);
                            }
                        });
                        this$1.this$0.mCaptchaManager.startCaptcha();
                    }
                }
            };
            if (this.this$1.this$0.mHandler != null) {
                this.this$1.this$0.mHandler.post(this.this$1.this$0.mShowCaptchaRunnable);
            }
        } else if (publishTopicBean != null && publishTopicBean.getState() != null) {
            // Any parse or delete exception is swallowed, for example when videoInfo is empty or
            // not a JSON array. This keeps the toast and dialog dismissal below running.
            try {
                // only the first video entry with a thumbnail has its uploaded files removed
                for (JsonElement asJsonObject : new JsonParser().parse(this.this$1.val$videoInfo).getAsJsonArray()) {
                    VideoInfoBean videoInfoBean = new Gson().fromJson(asJsonObject, VideoInfoBean.class);
                    if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                        this.this$1.this$0.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getCover());
                        this.this$1.this$0.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getThumbnail());
                        this.this$1.this$0.deleteFpFile("TOPIC_VIDEO", videoInfoBean.getRes());
                        break;
                    }
                }
            } catch (Exception e) {
            }
            this.this$1.this$0.disDialog();
            ToastUtil.getInstance().toast(publishTopicBean.getState().getMessage());
            if (UserInfo.doAddToken >= 10) {
                A13SdkLogManager.getInstance().openLog(-1, 235674, new Gson().toJson(publishTopicBean));
            }
        }
        // Runs after every branch except success with a detached fragment. On success both dialogs
        // are dismissed twice.
        this.this$1.this$0.disDialog();
        this.this$1.this$0.disDialog1();
    }
}
