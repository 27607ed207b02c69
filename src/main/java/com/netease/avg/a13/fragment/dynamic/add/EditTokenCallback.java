/*
 * Receives the token result for a topic edit. On code 200 it builds an AddTopicParam from the
 * captured strings and the fragment's current state, then sends it as an asynchronous PUT to the
 * topic path ending in mTopicId. The reply goes to an EditResultCallback built on this object, so
 * the strings kept here are reused if a captcha forces a retry. A null or non-200 result sends
 * nothing.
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

class EditTokenCallback implements GetTokenCallback {
    /**
     * The editor whose fields supply the type, page info, word count, collection, mentions,
     * captcha manager and topic id.
     */
    public final AddDynamicUtil fragment;
    public final String title;
    public final String content;
    public final String absContent;
    public final String imageInfo;
    public final String videoInfo;
    public final String audioInfo;

    public EditTokenCallback(AddDynamicUtil fragment, String title, String content, String absContent, String imageInfo, String videoInfo, String audioInfo) {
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
        // Any other code, or a null result, drops the edit silently; no dialog is closed here.
        if (result != null && result.code == 200) {
            String token = result.token;

            // HTML escaping is off, so characters such as < and > in the title or content reach
            // the server as written, not as unicode escapes.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            AddTopicParam param = new AddTopicParam();
            param.setTitle(title);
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
            param.setContent(content);
            param.setContentAbstract(absContent);
            param.setImageInfo(imageInfo);
            param.setVideoInfo(videoInfo);
            param.setAudioInfo(audioInfo);
            // A zero or negative count leaves the field unset.
            if (fragment.mWordCount > 0) {
                param.setWordCount(fragment.mWordCount);
            }
            if (fragment.mCollectionBean != null) {
                param.setTopicCollectionId(fragment.mCollectionBean.getId());
            }
            if (fragment.mAtUserName != null && fragment.mAtUserName.size() > 0) {
                List<AddTopicParam.AtUserBean> list = new ArrayList<>();
                for (String name : fragment.mAtUserName) {
                    // Blank names are dropped: mentions "a", "" and "b" give two AtUserBean
                    // entries.
                    if (!TextUtils.isEmpty(name)) {
                        AddTopicParam.AtUserBean atUserBean = new AddTopicParam.AtUserBean();
                        atUserBean.setUserName(name);
                        list.add(atUserBean);
                    }
                }
                param.setAtUsers(list);
            }
            // Themes come from AddThemeFragment's static selection, and only their ids are sent.
            // Unlike publishing, no game id is added.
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
                // Attaches whatever validate value the captcha manager currently holds, alongside
                // the token.
                param.setValidate(fragment.mCaptchaManager.getmValidate());
            }
            String json = gson.toJson(param);
            String url = "http://portal.example/avg-portal-api/topic" + "/" + fragment.mTopicId;
            // Checked after the body is built: once a result callback has set mPublishSuccess, any
            // late token result sends nothing.
            if (fragment.mPublishSuccess) {
                return;
            }
            OkHttpManager.getInstance().putAsyn(url, json, new EditResultCallback(this));
        }
    }
}
