/*
 * Receives the token result for a new topic. On code 200 it builds an AddTopicParam from the
 * captured strings plus fragment and static theme state, then POSTs it to the topic endpoint with
 * a PublishResultCallback. The captured strings stay on this object so a captcha retry can resend
 * them. Unlike the edit path, it strips newlines from the content, adds the game id and posts
 * without a topic id.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicParam;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.util.ArrayList;
import java.util.List;

class PublishTokenCallback implements GetTokenCallback {
    /**
     * The editor that supplies the type, collection, page info, word count, mentions and captcha
     * manager.
     */
    public final AddDynamicUtil fragment;
    public final String title;
    public final String content;
    public final String absContent;
    public final String imageInfo;
    public final String videoInfo;
    public final String audioInfo;

    public PublishTokenCallback(AddDynamicUtil fragment, String title, String content, String absContent, String imageInfo, String videoInfo, String audioInfo) {
        this.fragment = fragment;
        this.title = title;
        this.content = content;
        this.absContent = absContent;
        this.imageInfo = imageInfo;
        this.videoInfo = videoInfo;
        this.audioInfo = audioInfo;
    }

    @Override
    public void onResult(AntiCheatResult result) {
        // Nothing is sent and no dialog is closed on a null result or any code other than 200.
        if (result != null && result.code == 200) {
            String token = result.token;

            // With HTML escaping off, characters like < and & stay literal in the JSON body.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            AddTopicParam param = new AddTopicParam();
            param.setTitle(title);
            if (fragment.mCollectionBean != null) {
                param.setTopicCollectionId(fragment.mCollectionBean.getId());
            }
            param.setType(fragment.mDynamicType);
            if (fragment.mPageParamBean != null) {
                param.setPageType(fragment.mPageParamBean.getPageType());
                param.setPageDetailType(fragment.mPageParamBean.getPageDetailType());
                if (fragment.mPageParamBean.getFromPage() != null) {
                    param.setFromPageType(fragment.mPageParamBean.getFromPage().getPageType());
                    param.setFromPageDetailType(fragment.mPageParamBean.getFromPage().getPageDetailType());
                }
            }
            param.setSessionId(A13LogManager.TOPIC_SESSION_ID);
            // Empty content leaves the field unset. Otherwise newline characters are removed, so
            // "a" and "b" on two lines become "ab".
            if (!TextUtils.isEmpty(content)) {
                param.setContent(content.replaceAll("\\n", "").replaceAll("\n", ""));
            }
            param.setContentAbstract(absContent);
            param.setImageInfo(imageInfo);
            param.setVideoInfo(videoInfo);
            param.setAudioInfo(audioInfo);
            // Only positive counts are sent.
            if (fragment.mWordCount > 0) {
                param.setWordCount(fragment.mWordCount);
            }
            if (fragment.mAtUserName != null && fragment.mAtUserName.size() > 0) {
                List<AddTopicParam.AtUserBean> list = new ArrayList<>();
                for (String name : fragment.mAtUserName) {
                    // Empty names are skipped, so if every name is empty the list is still set,
                    // but empty.
                    if (!TextUtils.isEmpty(name)) {
                        AddTopicParam.AtUserBean atUserBean = new AddTopicParam.AtUserBean();
                        atUserBean.setUserName(name);
                        list.add(atUserBean);
                    }
                }
                param.setAtUsers(list);
            }
            // A game id of 0 counts as none and is omitted.
            if (AddThemeFragment.mGameId > 0) {
                param.setGameId(AddThemeFragment.mGameId);
            }
            // Theme ids come from AddThemeFragment's static list, which PublishResultCallback
            // clears after a success.
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<AddTopicParam.ThemeBean> list = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean bean : AddThemeFragment.mAddedList) {
                    AddTopicParam.ThemeBean themeBean = new AddTopicParam.ThemeBean();
                    themeBean.setId(bean.getId());
                    list.add(themeBean);
                }
                param.setThemes(list);
            }
            param.setIriskToken(token);
            if (fragment.mCaptchaManager != null) {
                param.setValidate(fragment.mCaptchaManager.getmValidate());
            }
            String json = gson.toJson(param);
            // Checked last, so a late or repeated token result after success does not post the
            // topic again.
            if (fragment.mPublishSuccess) {
                return;
            }
            OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/topic", json, new PublishResultCallback(this));
        }
    }
}
