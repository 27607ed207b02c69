/*
 * A click runs doAction, which notifies the callback, counts the click, picks a context, builds
 * one intent from the item's action and action params, and starts it. Nothing happens when the
 * item is null. The click is counted but nothing opens when no context is found or the action
 * yields no intent.
 */
package com.netease.yq.common.adsdk.ad.document;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.widget.SpotAdView;

/**
 * 旧版广告的点击动作：计一次点击（AdCounter 事件 0），第一次点击时通知 FirstClickCallBack，
 * 然后按 AdItem 的 action 打开链接、下载地址、拨号、短信或邮件。
 */
public class AdAction implements View.OnClickListener {

    /** Told on each click, so the content view can flip its shadow. */
    public interface FirstClickCallBack {
        void changeShadow();
    }

    private final AdItem adItem;
    private FirstClickCallBack firstClickCallBack;

    public AdAction(AdItem adItem) {
        this.adItem = adItem;
    }

    public void setFirstClickCallBack(FirstClickCallBack callBack) {
        this.firstClickCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        doAction(v);
    }

    /**
     * The cast sends the call to the View overload; without it this method would call itself.
     */
    public void doAction(SpotAdView spotAdView) {
        doAction((View) spotAdView);
    }

    /** view may be null; the SDK's application context then starts the activity. */
    public void doAction(View view) {
        if (adItem == null) {
            return;
        }
        // The callback runs before the counter and before any target check, so it fires even when
        // no activity is started.
        if (firstClickCallBack != null) {
            firstClickCallBack.changeShadow();
        }
        // Counted before the context check, so a click is recorded even if nothing opens.
        AdCounter.getInstance().AddEvent(adItem.getId(), adItem.getFlightId(), 0);
        Context context = view != null ? view.getContext() : AdManager.getInstance().getContent();
        if (context == null) {
            return;
        }
        Intent intent = null;
        // link_url is read once for all cases; a missing param yields "", and the open-style
        // actions then start nothing.
        String link = param("link_url");
        switch (adItem.getAction()) {
            case AdItem.ACTION_OPEN_URL:
            case AdItem.ACTION_SHOW_IMAGE:
            case AdItem.ACTION_OPEN_VIDEO:
            case AdItem.ACTION_OPEN_AUDIO:
            case AdItem.ACTION_CUSTOM:
                if (!TextUtils.isEmpty(link)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                }
                break;
            case AdItem.ACTION_DOWNLOAD:
                // The item's download url wins; the link param is used only when the download url
                // is empty.
                String url = !TextUtils.isEmpty(adItem.getDownloadUrl()) ? adItem.getDownloadUrl() : link;
                if (!TextUtils.isEmpty(url)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                break;
            case AdItem.ACTION_SEND_SMS:
                // The phone and email params are not checked: a missing one gives a bare "smsto:"
                // uri, and the intent is still built.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + param("phone")));
                break;
            case AdItem.ACTION_SEND_EMAIL:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + param("email")));
                break;
            case AdItem.ACTION_DIAL:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + param("phone")));
                break;
            default:
                break;
        }
        // Unknown actions also end here, because the default case leaves intent null.
        if (intent == null) {
            AppLog.w("AdAction no target for action " + adItem.getAction());
            return;
        }
        // A non-activity context, such as the application context used when view is null, needs
        // the new-task flag, or Android refuses to start the activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Failures such as no app handling the uri are logged and kept inside this method, so they
        // do not propagate out of the click listener.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLog.e("AdAction startActivity error.", e);
        }
    }

    /**
     * Reads an action param as text; a null map, a missing key or a null value all give "".
     */
    private String param(String key) {
        Object value = adItem.getActionParams() == null ? null : adItem.getActionParams().get(key);
        return value == null ? "" : value.toString();
    }
}
