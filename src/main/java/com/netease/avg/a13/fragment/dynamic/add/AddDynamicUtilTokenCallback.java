/*
 * Builds the publish request for a new post once the anti-cheat SDK returns a token, then sends
 * it. The constructor captures the post's text and media strings. onResult combines them with
 * draft state read from the AddDynamicUtil instance and with static lists and ids held by
 * AddThemeFragment, CollectionEntryView and AddDynamicPopupView. The request is serialized with
 * Gson and posted asynchronously, and an AddDynamicUtilPublishCallback that wraps this object
 * receives the reply. Nothing is sent for a null result, for a code other than 200, or when the
 * util already records a successful publish.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicParam;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialAddPicsFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.util.ArrayList;
import java.util.List;

class AddDynamicUtilTokenCallback implements GetTokenCallback {

    /**
     * Values captured at construction; onResult copies title and the three media info strings into
     * the request as they are.
     */
    public final String title;
    public final String content;
    public final String imageInfo;
    public final String videoInfo;
    public final String audioInfo;
    public final String absContent;
    /**
     * Source of the mutable draft state read when the token arrives: collection, page info, word
     * count, @ users, AI description, captcha, hosting fragment and publish flag.
     */
    public final AddDynamicUtil util;

    public AddDynamicUtilTokenCallback(final AddDynamicUtil util, final String title, final String content,
                                final String imageInfo, final String videoInfo,
                                final String audioInfo,final String absContent) {
        this.util = util;
        this.title = title;
        this.content = content;
        this.imageInfo = imageInfo;
        this.videoInfo = videoInfo;
        this.audioInfo = audioInfo;
        this.absContent = absContent;
    }

    @Override
    public void onResult(final AntiCheatResult result) {
        if (result == null) {
            return;
        }
        if (result.code == 200) {
            String token = result.token;
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            AddTopicParam addTopicParam = new AddTopicParam();
            addTopicParam.setTitle(title);

            // The collection id is set only when a collection was picked; otherwise the field
            // keeps its AddTopicParam default.
            if (util.mCollectionBean != null) {
                addTopicParam.setTopicCollectionId(util.mCollectionBean.getId());
            }

            addTopicParam.setType(util.mDynamicType);
            // Page types are reported only when page info exists, and the source-page pair is also
            // skipped when there is no from-page.
            if (util.mPageParamBean != null) {
                addTopicParam.setPageType(util.mPageParamBean.getPageType());
                addTopicParam.setPageDetailType(util.mPageParamBean.getPageDetailType());
                if (util.mPageParamBean.getFromPage() != null) {
                    addTopicParam.setFromPageType(
                            util.mPageParamBean.getFromPage().getPageType());
                    addTopicParam.setFromPageDetailType(
                            util.mPageParamBean.getFromPage().getPageDetailType());
                }
            }
            addTopicParam.setSessionId(A13LogManager.TOPIC_SESSION_ID);

            // Line breaks are stripped before sending, so "a\nb" goes out as "ab". Null or empty
            // content leaves the field unset.
            if (!TextUtils.isEmpty(content)) {
                addTopicParam.setContent(content.replaceAll("\\n", "")
                        .replaceAll("\n", ""));
            }
            addTopicParam.setContentAbstract(null);
            addTopicParam.setImageInfo(imageInfo);
            addTopicParam.setVideoInfo(videoInfo);
            addTopicParam.setAudioInfo(audioInfo);
            // A word count of zero or less is not sent.
            if (util.mWordCount > 0) {
                addTopicParam.setWordCount(util.mWordCount);
            }
            // One AtUserBean is built for each non-empty name. Null or empty entries are dropped,
            // so ["a", "", "b"] yields two beans. If every name is empty, an empty list is still
            // set.
            if (util.mAtUserName != null && util.mAtUserName.size() > 0) {
                List<AddTopicParam.AtUserBean> atUserBeans = new ArrayList<>();
                for (String s : util.mAtUserName) {
                    if (!TextUtils.isEmpty(s)) {
                        AddTopicParam.AtUserBean atUserBean = new AddTopicParam
                                .AtUserBean();
                        atUserBean.setUserName(s);
                        atUserBeans.add(atUserBean);
                    }
                }
                addTopicParam.setAtUsers(atUserBeans);
            }
            // The static game id fills both gameId and fromGameId. fromGameId can be overwritten
            // further down by the popup's source game id.
            if (AddThemeFragment.mGameId > 0) {
                addTopicParam.setGameId(AddThemeFragment.mGameId);
                addTopicParam.setFromGameId(AddThemeFragment.mGameId);
            }
            // Themes come from two static lists. When the collection entry list has items, only
            // the first element of each list is used: with three themes picked in AddThemeFragment
            // and one in the collection view, two ThemeBeans are sent, AddThemeFragment's first
            // and then the collection's first. Otherwise every entry of
            // AddThemeFragment.mAddedList is sent, in order.
            if (AddThemeFragment.mAddedList.size() > 0 || CollectionEntryView.mTopicsAddedList
                    .size() > 0) {
                List<AddTopicParam.ThemeBean> themes = new ArrayList<>();
                if (CollectionEntryView.mTopicsAddedList.size() > 0) {
                    SearchTopicThemeBean.DataBean.ListBean listBean = AddThemeFragment.mAddedList
                            .size() > 0 ? AddThemeFragment.mAddedList.get(0) : null;
                    SearchTopicThemeBean.DataBean.ListBean listBean2 =
                            CollectionEntryView.mTopicsAddedList.get(0);
                    AddTopicParam.ThemeBean themeBean = new AddTopicParam.ThemeBean();
                    AddTopicParam.ThemeBean themeBean2 = new AddTopicParam.ThemeBean();
                    if (listBean != null) {
                        themeBean.setId(listBean.getId());
                        themes.add(themeBean);
                    }
                    themeBean2.setId(listBean2.getId());
                    themes.add(themeBean2);
                } else {
                    for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment
                            .mAddedList) {
                        AddTopicParam.ThemeBean themeBean = new AddTopicParam.ThemeBean();
                        themeBean.setId(listBean.getId());
                        themes.add(themeBean);
                    }
                }
                addTopicParam.setThemes(themes);
            }
            // The AI description is sent only when the switch is 1 and the text is non-empty. In
            // every other case an empty string is sent instead of null.
            if (util.mAiDesOpen == 1 && !TextUtils.isEmpty(util.mAiDesString)) {
                addTopicParam.setAiDesc(util.mAiDesString);
            } else {
                addTopicParam.setAiDesc("");
            }
            // The anti-cheat token goes out with the request. When a captcha manager exists, its
            // validate value is added as well.
            addTopicParam.setIriskToken(token);
            if (util.mCaptchaManager != null) {
                addTopicParam.setValidate(util.mCaptchaManager.getmValidate());
            }
            // A positive source game id from the popup takes precedence over the fromGameId set
            // from AddThemeFragment above.
            if (AddDynamicPopupView.sFromGameId > 0) {
                addTopicParam.setFromGameId(AddDynamicPopupView.sFromGameId);
            }
            // Posts made from the material picture fragment are marked with special theme type 2.
            if (util.mFragment instanceof MaterialAddPicsFragment) {
                addTopicParam.setSpecialThemeType(2);
            }
            String params = gson.toJson(addTopicParam);
            // 发布动态接口
            if (!util.mPublishSuccess) {
                // Skipped once the util records a successful publish, so the request is not sent
                // again after a success. The reply handler receives this object and, through it,
                // the captured fields.
                OkHttpManager.getInstance().postAsyn("http://api.example/portal-api/topic", params,
                        new AddDynamicUtilPublishCallback(this));
            }
        }
    }
}
