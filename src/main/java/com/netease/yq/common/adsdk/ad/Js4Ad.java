/*
 * Bridges WebView JavaScript clicks to ad actions through a static registry of weakly held AdItem
 * objects keyed by id: putAdItem registers an item, and onclick finds it by the same id and runs
 * its AdAction.
 */
package com.netease.yq.common.adsdk.ad;

import android.webkit.JavascriptInterface;

import com.netease.yq.common.adsdk.ad.document.AdAction;
import com.netease.yq.common.adsdk.ad.document.AdItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class Js4Ad {
    public static HashMap<String, WeakReference<AdItem>> items = new HashMap<>();

    //由js按广告id调用，执行对应广告的动作
    @JavascriptInterface
    public boolean onclick(final String tag) {
        WeakReference<AdItem> item;
        synchronized (items) {
            item = items.get(tag);
        }
        // An unknown id and an item that was garbage-collected both end quietly, and the result is
        // false in every case.
        AdItem adItem = item != null ? item.get() : null;
        if(adItem!=null){
            new AdAction(adItem).doAction(null);
        }
        return false;
    }
    public static void putAdItem(final AdItem item){
        synchronized (items) {
            items.put(item.getId(), new WeakReference<>(item));
        }
    }
}
