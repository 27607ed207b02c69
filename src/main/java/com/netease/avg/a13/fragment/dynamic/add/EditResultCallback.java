/*
 * Handles the server reply to a topic edit sent by EditTokenCallback. State code 200000 marks the
 * fragment as published, clears caches, the draft and the static theme selection, opens the detail
 * page and pops the editor. Codes 522008, 522009 and 533003 post an EditCaptchaRunnable, whose
 * retry goes through EditDoAgainListener. Any other state shows the server message.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;

class EditResultCallback extends ResultCallback<PublishTopicBean> {
    /**
     * Reached by EditCaptchaRunnable and EditDoAgainListener to get the fragment and the captured
     * strings.
     */
    public final EditTokenCallback tokenCallback;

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
            // Set before anything else, so a later token result for this fragment skips its PUT
            // instead of sending the edit twice.
            tokenCallback.fragment.mPublishSuccess = true;
            ImageLoadManager.sFilePickerCache.clear();
            // A detached fragment ends processing here, which also skips the dialog dismissal at
            // the end of the method.
            if (tokenCallback.fragment.getActivity() == null || !tokenCallback.fragment.isAdded()) {
                return;
            }
            // Runs only for type 3 with mDelVideoInfoBean set. It deletes that bean's cover,
            // thumbnail and video file.
            if (tokenCallback.fragment.mDynamicType == 3 && tokenCallback.fragment.mDelVideoInfoBean != null) {
                tokenCallback.fragment.deleteFpFile("TOPIC_IMAGE", tokenCallback.fragment.mDelVideoInfoBean.getCover());
                tokenCallback.fragment.deleteFpFile("TOPIC_IMAGE", tokenCallback.fragment.mDelVideoInfoBean.getThumbnail());
                tokenCallback.fragment.deleteFpFile("TOPIC_VIDEO", tokenCallback.fragment.mDelVideoInfoBean.getRes());
            }
            ToastUtil.getInstance().toast("修改成功");
            // The fragment's own mDraftId takes priority; mDataBean's draft id is used only when
            // mDraftId is empty.
            if (!TextUtils.isEmpty(tokenCallback.fragment.mDraftId)) {
                tokenCallback.fragment.mTopicDraftDaoUtils.deleteItem(tokenCallback.fragment.mDraftId);
            } else if (tokenCallback.fragment.mDataBean != null && !TextUtils.isEmpty(tokenCallback.fragment.mDataBean.getDraftId())) {
                tokenCallback.fragment.mTopicDraftDaoUtils.deleteItem(tokenCallback.fragment.mDataBean.getDraftId());
            }
            // The theme list and game id are static, so they are reset here or they would carry
            // into the next editor.
            AddThemeFragment.mAddedList.clear();
            AddThemeFragment.mGameId = 0;
            tokenCallback.fragment.disDialog();
            CommonUtil.hideSoftInput(tokenCallback.fragment.mRichTextEditor, tokenCallback.fragment.getActivity());
            ImageCatchUtil.clearVideoEdit();
            // The detail id comes from mDataBean if it is present. Otherwise mTopicId is used, but
            // only when mVideoInfoBean is set and the id is positive. With neither, no page opens.
            if (tokenCallback.fragment.mDataBean != null) {
                int id = tokenCallback.fragment.mDataBean.getId();
                MainDynamicDetailFragment fragment = new MainDynamicDetailFragment(id, 4, false);
                A13FragmentManager.getInstance().startShareActivity(tokenCallback.fragment.getContext(), fragment.setFromPageParamInfo(tokenCallback.fragment.mPageParamBean));
            } else if (tokenCallback.fragment.mVideoInfoBean != null && tokenCallback.fragment.mTopicId > 0) {
                int id = tokenCallback.fragment.mTopicId;
                MainDynamicDetailFragment fragment = new MainDynamicDetailFragment(id, 4, false);
                A13FragmentManager.getInstance().startShareActivity(tokenCallback.fragment.getContext(), fragment.setFromPageParamInfo(tokenCallback.fragment.mPageParamBean));
            }
            // Unlike publishing, the event carries mTopicId, and the editor is popped after the
            // detail page has started.
            EventBus.getDefault().post(new PublishTopicEvent(tokenCallback.fragment.mTopicId));
            A13FragmentManager.getInstance().popTopFragment(tokenCallback.fragment.getActivity());
        } else if (bean != null && bean.getState() != null
                && (bean.getState().getCode() == 522008 || bean.getState().getCode() == 522009 || bean.getState().getCode() == 533003)) {
            // Code 533003 goes straight to the captcha; 522008 and 522009 show the server message
            // first.
            if (bean.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(bean.getState().getMessage());
            }
            tokenCallback.fragment.mShowCaptchaRunnable = new EditCaptchaRunnable(this);
            if (tokenCallback.fragment.mHandler != null) {
                tokenCallback.fragment.mHandler.post(tokenCallback.fragment.mShowCaptchaRunnable);
            }
        } else if (bean != null && bean.getState() != null) {
            tokenCallback.fragment.disDialog();
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }
        // Runs on every path except the detached-success return, so both dialogs close even for
        // null or unrecognised replies.
        tokenCallback.fragment.disDialog();
        tokenCallback.fragment.disDialog1();
    }

    public EditResultCallback(EditTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }
}
