/*
 * Receives the anti-cheat token for editing an existing topic and builds an AddTopicParam from the
 * stored arguments and from util's screen state. It sends that as JSON in an asynchronous PUT to
 * the topic path ending in util.mTopicId. Nothing is sent when the result is null, its code is not
 * 200, or util.mPublishSuccess is already set. The inline reply handler mirrors the new-topic
 * flow. On code 200000 it deletes replaced video files and the draft, resets the shared static
 * selections and opens the topic's detail page. On 522008, 522009 or 533003 it runs the captcha
 * and retries through reEditTopic with the same six strings.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicParam;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialAddPicsFragment;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The six strings are fixed at construction, so the request and any captcha retry both use exactly
 * the same title, content and media values.
 */
class AddDynamicUtilReEditTokenCallback implements GetTokenCallback {
    public final AddDynamicUtil util;
    public final String audioInfo;
    public final String content;
    public final String imageInfo;
    public final String title;
    public final String videoInfo;
    public final String absContent;

    @Override
    public void onResult(AntiCheatResult antiCheatResult) {
        // A null result or any code other than 200 is ignored: no request is sent and no dialog is
        // closed here.
        if (antiCheatResult != null) {
            if (antiCheatResult.code == 200) {
                String token = antiCheatResult.token;
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();

                AddTopicParam param = new AddTopicParam();
                param.setTitle(title);
                param.setType(this.util.mDynamicType);
                // Page type fields are copied only when a page param exists, and the from-page
                // pair only when that param also has a from page.
                if (this.util.mPageParamBean != null) {
                    param.setPageType(this.util.mPageParamBean.getPageType());
                    param.setPageDetailType(this.util.mPageParamBean.getPageDetailType());
                    if (this.util.mPageParamBean.getFromPage() != null) {
                        param.setFromPageType(this.util.mPageParamBean.getFromPage().getPageType());
                        param.setFromPageDetailType(this.util.mPageParamBean.getFromPage().getPageDetailType());
                    }
                }
                param.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                param.setContent(content);
                // The abstract is always sent as null. absContent is kept only so a captcha
                // retry can hand it back to reEditTopic.
                param.setContentAbstract(null);
                param.setImageInfo(imageInfo);
                param.setVideoInfo(videoInfo);
                param.setAudioInfo(audioInfo);
                // Word count and game id are set only when positive, so a value of 0 leaves that
                // field unset.
                if (this.util.mWordCount > 0) {
                    param.setWordCount(this.util.mWordCount);
                }
                if (AddThemeFragment.mReEditGameId > 0) {
                    param.setFromGameId(AddThemeFragment.mReEditGameId);
                }

                if (this.util.mCollectionBean != null) {
                    param.setTopicCollectionId(this.util.mCollectionBean.getId());
                }
                // Null or empty names are skipped; if every name is empty, an empty list is still
                // set.
                if (this.util.mAtUserName != null && this.util.mAtUserName.size() > 0) {
                    List<AddTopicParam.AtUserBean> atUsers = new ArrayList();
                    Iterator it = this.util.mAtUserName.iterator();
                    while (it.hasNext()) {
                        String userName = (String)it.next();
                        if (!TextUtils.isEmpty(userName)) {
                            AddTopicParam.AtUserBean atUserBean = new AddTopicParam.AtUserBean();
                            atUserBean.setUserName(userName);
                            atUsers.add(atUserBean);
                        }
                    }
                    param.setAtUsers(atUsers);
                }
                // If the collection list has an entry, at most two themes are sent: the first of
                // mAddedList (when present) and the first of mTopicsAddedList, and any others are dropped.
                // Otherwise every entry of mAddedList is sent, in order.
                if (AddThemeFragment.mAddedList.size() > 0 || CollectionEntryView.mTopicsAddedList.size() > 0) {
                    List<AddTopicParam.ThemeBean> themes = new ArrayList();
                    // Example: with mAddedList [A, B] and mTopicsAddedList [C, D] the themes are
                    // [A, C]; with mAddedList empty and mTopicsAddedList [C] they are just [C].
                    if (CollectionEntryView.mTopicsAddedList.size() > 0) {
                        if (AddThemeFragment.mAddedList.size() > 0) {
                            SearchTopicThemeBean.DataBean.ListBean part1 = AddThemeFragment.mAddedList.get(0);
                            AddTopicParam.ThemeBean themeBean1 = new AddTopicParam.ThemeBean();
                            themeBean1.setId(part1.getId());
                            themes.add(themeBean1);
                        }
                        SearchTopicThemeBean.DataBean.ListBean part2 = CollectionEntryView.mTopicsAddedList.get(0);
                        AddTopicParam.ThemeBean themeBean2 = new AddTopicParam.ThemeBean();
                        themeBean2.setId(part2.getId());
                        themes.add(themeBean2);
                    } else {
                        Iterator it = AddThemeFragment.mAddedList.iterator();
                        while (it.hasNext()) {
                            SearchTopicThemeBean.DataBean.ListBean listBean = (SearchTopicThemeBean.DataBean.ListBean)it.next();
                            AddTopicParam.ThemeBean themeBean = new AddTopicParam.ThemeBean();
                            themeBean.setId(listBean.getId());
                            themes.add(themeBean);
                        }
                    }
                    param.setThemes(themes);
                }

                // The token is set on every request, while the validate value is read from the
                // captcha manager only when one exists.
                param.setIriskToken(token);
                if (this.util.mCaptchaManager != null) {
                    param.setValidate(this.util.mCaptchaManager.getmValidate());
                }
                // The AI description is sent only when mAiDesOpen is 1 and the text is non-empty;
                // otherwise an empty string, not null, is sent.
                if (this.util.mAiDesOpen == 1 && !TextUtils.isEmpty(this.util.mAiDesString)) {
                    param.setAiDesc(this.util.mAiDesString);
                } else {
                    param.setAiDesc("");
                }

                // Requests coming from MaterialAddPicsFragment carry special theme type 2; all
                // others leave it unset.
                if(this.util.mFragment instanceof MaterialAddPicsFragment){
                    param.setSpecialThemeType(2);
                }

                String json = gson.toJson(param);
                StringBuilder sb = new StringBuilder();
                sb.append("http://portal.example/avg-portal-api/topic").append("/").
                        append(this.util.mTopicId);
                // The check comes after the body is built but before sending, so once an edit has
                // succeeded, later token results send nothing.
                if (this.util.mPublishSuccess) {
                    return;
                }
                OkHttpManager.getInstance().putAsyn(sb.toString(), json, new ResultCallback<PublishTopicBean>() {
                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.getInstance().toast(msg);
                        util.disDialog();
                        util.disDialog1();
                    }

                    @Override
                    public void onResponse(PublishTopicBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            // Set before the attached check, so a later token result for this
                            // utility stops at the send guard even if the screen has gone.
                            util.mPublishSuccess = true;
                            if (util.mActivity == null || !util.isAdded()) {
                                return;
                            }
                            ImageLoadManager.sFilePickerCache.clear();
                            // Only for dynamic type 3 with a recorded replaced video are that
                            // video's cover, thumbnail and resource files removed.
                            if (util.mDynamicType == 3 && util.mDelVideoInfoBean != null) {
                                util.deleteFpFile("TOPIC_IMAGE", util.mDelVideoInfoBean.getCover());
                                util.deleteFpFile("TOPIC_IMAGE", util.mDelVideoInfoBean.getThumbnail());
                                util.deleteFpFile("TOPIC_VIDEO", util.mDelVideoInfoBean.getRes());
                            }
                            ToastUtil.getInstance().toast("修改成功");
                            // A non-empty mDraftId wins; the draft id on mDataBean is used only
                            // when mDraftId is empty.
                            if (!TextUtils.isEmpty(util.mDraftId)) {
                                util.mTopicDraftDaoUtils.deleteItem(util.mDraftId);
                            } else if (util.mDataBean != null && !TextUtils.isEmpty(util.mDataBean.getDraftId())) {
                                util.mTopicDraftDaoUtils.deleteItem(util.mDataBean.getDraftId());
                            }
                            AddThemeFragment.mAddedList.clear();
                            CollectionEntryView.mTopicsAddedList.clear();
                            AddThemeFragment.mGameId = 0;
                            // Unlike the new-topic flow, the re-edit game id is also reset here.
                            AddThemeFragment.mReEditGameId = 0;
                            util.disDialog();
                            ImageCatchUtil.clearVideoEdit();
                            // The detail page opens for mDataBean's id when that bean exists,
                            // otherwise for mTopicId when a video bean is set and the id is
                            // positive; with neither, no page opens, yet the event below still
                            // posts and the editor still closes.
                            if (util.mDataBean != null) {
                                int topicId = util.mDataBean.getId();
                                A13FragmentManager.getInstance().startShareActivity(util.mActivity,
                                        new MainDynamicDetailFragment(topicId, 4, false).setFromPageParamInfo(util.mPageParamBean));
                            } else if (util.mVideoInfoBean != null && util.mTopicId > 0) {
                                int topicId = util.mTopicId;
                                A13FragmentManager.getInstance().startShareActivity(util.mActivity,
                                        new MainDynamicDetailFragment(topicId, 4, false).setFromPageParamInfo(util.mPageParamBean));
                            }
                            // Here the event carries the topic id rather than a game id string,
                            // and it is posted after the detail page starts and before the editor
                            // is popped.
                            EventBus.getDefault().post(new PublishTopicEvent(util.mTopicId));
                            A13FragmentManager.getInstance().popTopFragment(util.mActivity);
                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 522008 || response.getState().getCode() == 522009 || response.getState().getCode() == 533003)) {
                            // All three codes start the captcha, but 533003 does so without
                            // showing the server message.
                            if (response.getState().getCode() != 533003) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            // Only when UserInfo.doAddToken is at least 10 is the whole reply
                            // serialized to JSON and logged.
                            if (UserInfo.doAddToken >= 10) {
                                A13SdkLogManager.getInstance().openLog(-1, 235673, new Gson().toJson(response));
                            }
                            // When run, this hides the dialog and, only if a captcha manager
                            // exists and the fragment is attached, registers a retry through
                            // reEditTopic with the same arguments, then starts the captcha.
                            util.mShowCaptchaRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    util.disDialog();
                                    if (util.mCaptchaManager != null && util.isAdded()) {
                                        util.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {

                                            @Override
                                            public void doAgain() {
                                                // reEditTopic takes absContent third, while this
                                                // class's constructor takes it last, so the order
                                                // changes between the two calls.
                                                util.reEditTopic(title, content, absContent, imageInfo, videoInfo, audioInfo);
                                            }
                                        });
                                        util.mCaptchaManager.startCaptcha();
                                    }
                                }
                            };
                            // With no handler the runnable is stored but never posted, so no
                            // captcha appears.
                            if (util.mHandler != null) {
                                util.mHandler.post(util.mShowCaptchaRunnable);
                            }
                        } else if (response != null && response.getState() != null) {
                            util.disDialog();
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                            if (UserInfo.doAddToken >= 10) {
                                A13SdkLogManager.getInstance().openLog(-1, 235673, new Gson().toJson(response));
                            }
                        }
                        // Reached by every path except the early success return, so the dialogs
                        // close even after a null or unrecognized reply.
                        util.disDialog();
                        util.disDialog1();
                    }
                });
            }
        }
    }


    /**
     * The parameter order differs from the field order: absContent comes last, after audioInfo.
     */
    public AddDynamicUtilReEditTokenCallback(AddDynamicUtil util, String title, String content, String imageInfo, String videoInfo, String audioInfo, String absContent) {
        this.util = util;
        this.title = title;
        this.content = content;
        this.imageInfo = imageInfo;
        this.videoInfo = videoInfo;
        this.audioInfo = audioInfo;
        this.absContent = absContent;
    }
}
