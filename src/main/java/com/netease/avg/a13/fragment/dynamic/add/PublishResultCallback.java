/*
 * Handles the server reply to a new topic posted by PublishTokenCallback. Code 200000 marks the
 * fragment as published, resets shared statics and the draft, pops the editor, then opens the new
 * topic using the id returned in the body. Codes 522008, 522009 and 533003 post a
 * ShowCaptchaRunnable, whose retry goes through PublishDoAgainListener. Any other state deletes
 * the uploaded video files named in videoInfo and shows the server message.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;

class PublishResultCallback extends ResultCallback<PublishTopicBean> {
    /**
     * Gives access to the fragment and to the videoInfo string used for cleanup.
     */
    public final PublishTokenCallback tokenCallback;

    @Override
    public void onFailure(String error) {
        ToastUtil.getInstance().toast(error);
        tokenCallback.fragment.disDialog();
        tokenCallback.fragment.disDialog1();
    }

    @Override
    public void onResponse(PublishTopicBean bean) {
        if (bean != null && bean.getState() != null
                && bean.getState().getCode() == 200000) {
            // Set first, so pending token results stop before sending a second POST.
            tokenCallback.fragment.mPublishSuccess = true;
            ImageLoadManager.sFilePickerCache.clear();
            // A detached fragment stops here, skipping the toast, navigation and the dialog
            // dismissal at the end.
            if (tokenCallback.fragment.getActivity() == null || !tokenCallback.fragment.isAdded()) {
                return;
            }
            AddThemeFragment.mAddedList.clear();
            AddThemeFragment.mGameId = 0;
            ToastUtil.getInstance().toast("发布成功");
            // Draft removal prefers mDraftId over mDataBean's draft id.
            if (!TextUtils.isEmpty(tokenCallback.fragment.mDraftId)) {
                tokenCallback.fragment.mTopicDraftDaoUtils.deleteItem(tokenCallback.fragment.mDraftId);
            } else if (tokenCallback.fragment.mDataBean != null && !TextUtils.isEmpty(tokenCallback.fragment.mDataBean.getDraftId())) {
                tokenCallback.fragment.mTopicDraftDaoUtils.deleteItem(tokenCallback.fragment.mDataBean.getDraftId());
            }
            // The static state of AddDynamicPopupView is reset so it does not carry into the next
            // editor.
            AddDynamicPopupView.mFromEdit = false;
            AddDynamicPopupView.mVideoPath = "";
            tokenCallback.fragment.disDialog();
            tokenCallback.fragment.disDialog1();
            CommonUtil.hideSoftInput(tokenCallback.fragment.mRichTextEditor, tokenCallback.fragment.getActivity());
            ImageCatchUtil.clearVideoEdit();
            EventBus.getDefault().post(new PublishTopicEvent());
            // Unlike editing, the editor is popped before the detail page starts, and the event
            // carries no topic id.
            A13FragmentManager.getInstance().popTopFragment(tokenCallback.fragment.getActivity());
            // With no data in the reply, no detail page opens, even though the post succeeded.
            if (bean.getData() != null) {
                MainDynamicDetailFragment fragment = new MainDynamicDetailFragment(bean.getData().getId(), 4, false);
                A13FragmentManager.getInstance().startShareActivity(tokenCallback.fragment.getContext(), fragment.setFromPageParamInfo(tokenCallback.fragment.mPageParamBean));
            }
        } else if (bean != null && bean.getState() != null
                && (bean.getState().getCode() == 522008 || bean.getState().getCode() == 522009 || bean.getState().getCode() == 533003)) {
            // Code 533003 skips the toast; 522008 and 522009 show the server message before the
            // captcha.
            if (bean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(bean.getState().getMessage());
            }
            // Stored on the fragment and posted to its handler; without a handler the captcha
            // never starts.
            tokenCallback.fragment.mShowCaptchaRunnable = new ShowCaptchaRunnable(this);
            if (tokenCallback.fragment.mHandler != null) {
                tokenCallback.fragment.mHandler.post(tokenCallback.fragment.mShowCaptchaRunnable);
            }
        } else if (bean != null && bean.getState() != null) {
            // Remove the uploaded files of the first video entry that has a thumbnail
            try {
                JsonParser parse = new JsonParser();  //创建json解析器
                // A null or non-array videoInfo throws here, and the empty catch swallows it, so
                // the message below still shows.
                JsonArray json = parse.parse(tokenCallback.videoInfo).getAsJsonArray();
                Gson gson = new Gson();
                for (JsonElement jsonElement : json) {
                    VideoInfoBean videoInfoBean = gson.fromJson(jsonElement, VideoInfoBean.class);
                    if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                        tokenCallback.fragment.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getCover());
                        tokenCallback.fragment.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getThumbnail());
                        tokenCallback.fragment.deleteFpFile("TOPIC_VIDEO", videoInfoBean.getRes());
                        // Stops at the first match, so later entries keep their files.
                        break;
                    }
                }
            } catch (Exception e) {

            }
            tokenCallback.fragment.disDialog();
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }
        // Reached on every path except the detached-success return, so both dialogs close even for
        // null replies.
        tokenCallback.fragment.disDialog();
        tokenCallback.fragment.disDialog1();
    }

    public PublishResultCallback(PublishTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }
}
