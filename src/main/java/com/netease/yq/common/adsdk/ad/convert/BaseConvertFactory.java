/*
 * Resolves ad tracking URLs and tracking settings from an AdInfo, and builds HTTP requesters that
 * follow redirects and retry failed requests. Every lookup walks
 * adInfo.getAdItem().getEventTrackItems() and keeps only the items whose monitor string equals the
 * given monitorUrl. It then reads one list or value from that item's TrackMap or TrackObjectMap.
 * The getAll lookups merge the matches from every such item into a new list, while the other
 * lookups return from the first matching item that qualifies. Most TrackObjectMap reads come right
 * after a parse call of the matching kind, so parse-then-read is the order those methods rely on.
 */
package com.netease.yq.common.adsdk.ad.convert;

import android.text.TextUtils;

import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.EventTrackItem;
import com.netease.yq.common.adsdk.ad.document.TrackMap;
import com.netease.yq.common.adsdk.ad.document.trackObject.TrackObjectMap;
import com.netease.yq.common.adsdk.ad.net.AbstractAdRequester;
import com.netease.yq.common.adsdk.ad.net.WithCallbackRetryAdHttpRequester;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares no fields, so every method works only from its arguments and from the objects reachable
 * through them.
 */
public abstract class BaseConvertFactory implements IConvertFactory{

    /**
     * Follows Location redirects and retries failed requests while the redirect and retry budgets last.
     */
    public WithCallbackRetryAdHttpRequester createRetryAdHttpRequester(final String url, final int retryCount, final int redirectCount) {

        // The callback below captures this requester, the url and both budgets as they were when
        // this method was called. Each redirect or retry therefore builds its budgets from these
        // captured values, not from any later state.
        final WithCallbackRetryAdHttpRequester requester = new WithCallbackRetryAdHttpRequester(url, retryCount, redirectCount);
        // Handles each response in one of three ways. A 301 or 302 follows the Location header, a
        // 200 ends the chain, and any other code starts a retry of the same url.
        requester.setOnResponseCallback(new AbstractAdRequester.OnResponseCallback() {
            @Override
            public void onResponse(int responseCode, String rspStr, Map<String, String> headers) {

                // Only these two status codes count as redirects. Other 3xx codes, such as 303 or
                // 307, fall into the final else branch and are retried against the same url
                // instead of being followed.
                if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {

                    // When a redirect arrives with null or empty headers, nothing more happens: it
                    // is neither followed nor retried.
                    if (headers != null && headers.size() > 0) {

                        Set<Map.Entry<String, String>> entrys = headers.entrySet();
                        for (Map.Entry<String, String> entry : entrys) {
                            // Header names are compared ignoring case, so "location" and
                            // "LOCATION" match as well.
                            if ("Location".equalsIgnoreCase(entry.getKey())) {

                                // The Location value is passed on as given. A relative path is not
                                // resolved against the current url here.
                                String reUrl = entry.getValue();
                                // A redirect is followed only while this requester still has
                                // redirect budget. Once the budget is used up, the redirect is
                                // dropped without any retry.
                                if (requester.hasRedirectBalance()) {
                                    // The new requester is built through this same method, so it
                                    // gets its own callback and the chain can continue hop by hop.
                                    // It receives the original retryCount, not a reduced one, so
                                    // each redirect hop starts with the full retry budget. Its
                                    // redirect budget is whatever decreaseRedirectCount returns.
                                    WithCallbackRetryAdHttpRequester redirectRequester = createRetryAdHttpRequester(reUrl, retryCount, requester.decreaseRedirectCount());
                                    // The follow-up request is started at once and its outcome is
                                    // handled only by its own callback. Nothing is reported back
                                    // to this requester or to whoever created it.
                                    redirectRequester.StartRequest(null);
                                }

                                // Only the first Location header found is acted on. The break
                                // applies whether or not the budget allowed a redirect.
                                break;
                            }
                        }
                    }
                } else if (responseCode == HttpURLConnection.HTTP_OK) {
                    // success, nothing to retry
                } else {

                    // The retry branch covers every code other than 200, 301 and 302. A retry
                    // happens only while the retry budget remains, and when it runs out the
                    // failure ends silently.
                    if (requester.hasRetryBalance()) {

                        // The retry goes to this requester's own url, which is a redirect target
                        // if this requester was created for a redirect. The retry budget becomes
                        // whatever decreaseRetryCount returns, while the redirect budget stays the
                        // value captured when this requester was built.
                        WithCallbackRetryAdHttpRequester reRequester = createRetryAdHttpRequester(url, requester.decreaseRetryCount(), redirectCount);
                        reRequester.StartRequest(null);
                    }
                }
            }
        });

        // Monitor reporting is switched on for every requester this method builds, including each
        // redirect and retry requester, because they are all created through this call.
        requester.setReportMonitorUrl(true);

        // The first requester is returned without being started. The caller must call StartRequest
        // on it, and only after that do the callback and any redirects or retries come into play.
        return requester;
    }

    /**
     * Collects the bid_loss URLs of every event track item whose monitor equals monitorUrl, in
     * list order. For example, two matching items with bid_loss [a] and [b, c] give [a, b, c].
     * Duplicates are kept and items with other monitors are ignored. The result is never null.
     * This same loop is repeated by each getAll method below, which differ only in the list they
     * read.
     */
    public List<String> getAllBidLossUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so either one yields an empty list
        // before adInfo is touched.
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        // adInfo and its ad item must be non-null once monitorUrl is non-empty, because both are
        // dereferenced here with no check.
        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                // The call is made on monitorUrl, so an item with a null monitor simply fails to
                // match instead of throwing.
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getBid_loss() != null) {
                        // Entries are added to a list created in this method. Adding to or
                        // removing from the result does not change the TrackMap's own list.
                        results.addAll(trackMap.getBid_loss());
                    }
                }
            }
        }
        // The result is empty if there are no items, no matches, or only matches whose TrackMap or
        // bid_loss list is null.
        return results;
    }

    /**
     * Gathers bid_win URLs from all items whose monitor matches, using the same merge rules as
     * getAllBidLossUrls.
     */
    public List<String> getAllBidWinUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    // A matching item is skipped when either its TrackMap or its bid_win list is
                    // null, and the loop carries on with later items.
                    if (trackMap != null && trackMap.getBid_win() != null) {
                        results.addAll(trackMap.getBid_win());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges call_app URLs from every matching item. Unlike getCallAppUrls, this keeps looking
     * past the first match and never returns null.
     */
    public List<String> getAllCallAppUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getCall_app() != null) {
                        results.addAll(trackMap.getCall_app());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges click_form URLs across all matching items into a new list, which is empty rather than
     * null when nothing is found.
     */
    public List<String> getAllClickFormUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getClick_form() != null) {
                        results.addAll(trackMap.getClick_form());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Gathers close URLs from every item whose monitor equals monitorUrl, concatenated in item
     * order.
     */
    public List<String> getAllCloseUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getClose() != null) {
                        results.addAll(trackMap.getClose());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Collects conversion URLs from all matching items, keeping duplicates and item order.
     */
    public List<String> getAllConversionUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getConversion() != null) {
                        results.addAll(trackMap.getConversion());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Builds the URL list from each matching item's TrackObjectMap rather than its TrackMap. For
     * each match, parseForDelayExposure is called and then getUrls is read, so the URLs come from
     * state that call has just prepared.
     */
    public List<String> getAllDelayExpUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null) {
                        // The parse call runs on every matching item, even one that yields no
                        // URLs. Calling this method can therefore change the TrackObjectMap's
                        // state as well as reading it.
                        trackObjectMap.parseForDelayExposure();
                        if (trackObjectMap.getUrls() != null) {
                            // The null check guards against getUrls returning null after parsing.
                            // An item whose parse produced no list just adds nothing.
                            results.addAll(trackObjectMap.getUrls());
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges the downappexists lists from all matching items' TrackMaps.
     */
    public List<String> getAllDownLoadAppExistUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDownappexists() != null) {
                        results.addAll(trackMap.getDownappexists());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges the downfinish lists from every matching item. An empty or null monitorUrl gives an
     * empty list.
     */
    public List<String> getAllDownLoadFinishUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDownfinish() != null) {
                        results.addAll(trackMap.getDownfinish());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Collects downstart URLs across all matches, in item order.
     */
    public List<String> getAllDownLoadStartUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDownstart() != null) {
                        results.addAll(trackMap.getDownstart());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Collects downopen URLs across all matching items. This one is spelled "Download", unlike its
     * single-item counterpart getDownLoadOpenUrls.
     */
    public List<String> getAllDownloadOpenUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDownopen() != null) {
                        results.addAll(trackMap.getDownopen());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges dptrackers_check_installed URLs from every item whose monitor matches.
     */
    public List<String> getAllDpTrackersCheckInstalled(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDptrackers_check_installed() != null) {
                        results.addAll(trackMap.getDptrackers_check_installed());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges dptrackers_open_fallback URLs from every matching item into a new list.
     */
    public List<String> getAllDpTrackersOpenFallback(AdInfo adInfo, String monitorUrl) {

        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDptrackers_open_fallback() != null) {
                        results.addAll(trackMap.getDptrackers_open_fallback());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Collects dptrackers_ng URLs across all matches.
     */
    public List<String> getAllDpTracksNGUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDptrackers_ng() != null) {
                        results.addAll(trackMap.getDptrackers_ng());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Collects the plain dptrackers list from each matching item. The single-item form of this
     * list is read by getDpTracksSuccessUrls.
     */
    public List<String> getAllDpTracksSuccessUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDptrackers() != null) {
                        results.addAll(trackMap.getDptrackers());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges dptrackers_try URLs from all items whose monitor equals monitorUrl.
     */
    public List<String> getAllDpTracksTryUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {

                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getDptrackers_try() != null) {
                        results.addAll(trackMap.getDptrackers_try());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges installfinish URLs from every matching item.
     */
    public List<String> getAllInstallFinishUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getInstallfinish() != null) {
                        results.addAll(trackMap.getInstallfinish());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges installstart URLs from every matching item, keeping item order.
     */
    public List<String> getAllInstallStartUrls(AdInfo adInfo, String monitorUrl) {

        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getInstallstart() != null) {
                        results.addAll(trackMap.getInstallstart());
                    }
                }
            }
        }
        return results;
    }

    /**
     * Reads reward URLs from each matching TrackObjectMap after calling parseForReward on it. Like
     * the delay-exposure lookup, this both parses and reads, and it merges the results of all
     * matches.
     */
    public List<String> getAllRewardUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null) {
                        // Must run before getRewardUrls, because that list is read only after the
                        // reward parse for this item.
                        trackObjectMap.parseForReward();
                        if (trackObjectMap.getRewardUrls() != null) {
                            results.addAll(trackObjectMap.getRewardUrls());
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Merges the complete lists from all matching TrackMaps.
     */
    public List<String> getAllVideoCompleteUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getComplete() != null) {
                        results.addAll(trackMap.getComplete());
                    }
                }
            }
        }

        return results;
    }

    /**
     * Merges the list from getEndUrls on each matching TrackMap. Note that it reads getEndUrls,
     * not getComplete, which feeds getAllVideoCompleteUrls.
     */
    public List<String> getAllVideoEndUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getEndUrls() != null) {
                        results.addAll(trackMap.getEndUrls());
                    }
                }
            }
        }

        return results;
    }

    /**
     * Collects firstQuartile URLs across all matches.
     */
    public List<String> getAllVideoFirstQuartileUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getFirstQuartile() != null) {
                        results.addAll(trackMap.getFirstQuartile());
                    }
                }
            }
        }

        return results;
    }

    /**
     * Collects midpoint URLs across all matches.
     */
    public List<String> getAllVideoMidUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getMidpoint() != null) {
                        results.addAll(trackMap.getMidpoint());
                    }
                }
            }
        }

        return results;
    }

    /**
     * Collects pause URLs from every matching item.
     */
    public List<String> getAllVideoPauseUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getPause() != null) {
                        results.addAll(trackMap.getPause());
                    }
                }
            }
        }

        return results;
    }

    /**
     * Collects resume URLs from every matching item.
     */
    public List<String> getAllVideoResumeUrls(AdInfo adInfo, String monitorUrl) {

        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getResume() != null) {
                        results.addAll(trackMap.getResume());
                    }
                }
            }
        }

        return results;
    }

    /**
     * Collects start URLs from every matching item into a new list.
     */
    public List<String> getAllVideoStartUrls(AdInfo adInfo, String monitorUrl) {

        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getStart() != null) {
                        results.addAll(trackMap.getStart());
                    }
                }
            }
        }

        return results;
    }

    /**
     * Collects thirdQuartile URLs across all matches.
     */
    public List<String> getAllVideoThirdQuartileUrls(AdInfo adInfo, String monitorUrl) {

        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null && trackMap.getThirdQuartile() != null) {
                        results.addAll(trackMap.getThirdQuartile());
                    }
                }
            }
        }

        return results;
    }

    /**
     * Merges valid-play URLs from each matching TrackObjectMap, calling parseForValidPlay on each
     * one before getValidPlayUrls is read.
     */
    public List<String> getAllVideoValidPlayUrls(AdInfo adInfo, String monitorUrl) {
        List<String> results = new ArrayList<>();
        if (TextUtils.isEmpty(monitorUrl)) {
            return results;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null) {
                        trackObjectMap.parseForValidPlay();
                        if (trackObjectMap.getValidPlayUrls() != null) {
                            results.addAll(trackObjectMap.getValidPlayUrls());
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Returns the call_app list of the first matching item that has a TrackMap, or null when
     * monitorUrl is empty or nothing matches. It stops at that first item even when its call_app
     * list is null. For example, items [M with call_app null, M with call_app [x]] give null here,
     * while getAllCallAppUrls gives [x]. All the single get methods below follow this rule.
     */
    public List<String> getCallAppUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            // The single-item lookups return null on an empty monitorUrl, where the getAll lookups
            // return an empty list, so callers must null-check.
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    // A matching item whose TrackMap is null is skipped, and the search continues
                    // with later items.
                    if (trackMap != null) {
                        // The list is returned exactly as getCall_app gives it, with no copy made
                        // here.
                        return trackMap.getCall_app();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the click_form list of the first matching item that has a TrackMap, or null.
     */
    public List<String> getClickFormUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getClick_form();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the close list of the first matching item that has a TrackMap. Later matches are not
     * consulted.
     */
    public List<String> getCloseUrls(AdInfo adInfo, String monitorUrl) {

        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getClose();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the conversion list from the first matching TrackMap, or null if there is none.
     */
    public List<String> getConversionUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getConversion();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the downappexists list of the first matching item that has a TrackMap.
     */
    public List<String> getDownLoadAppExistUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDownappexists();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the downfinish list of the first matching item that has a TrackMap, or null.
     */
    public List<String> getDownLoadFinishUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDownfinish();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the downopen list of the first qualifying match, or null.
     */
    public List<String> getDownLoadOpenUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDownopen();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the downstart list of the first qualifying match. It is null when monitorUrl is
     * empty or no item has both the monitor and a TrackMap.
     */
    public List<String> getDownLoadStartUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDownstart();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the dptrackers_check_installed list of the first matching item that has a TrackMap.
     * This is one of the IConvertFactory methods this class implements directly.
     */
    @Override
    public List<String> getDpTrackersCheckInstalledUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDptrackers_check_installed();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the dptrackers_open_fallback list of the first matching item that has a TrackMap, or
     * null.
     */
    @Override
    public List<String> getDpTrackersOpenFallbackUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDptrackers_open_fallback();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the dptrackers_ng list of the first qualifying match.
     */
    public List<String> getDpTracksNGUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDptrackers_ng();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the plain dptrackers list of the first qualifying match, or null.
     */
    public List<String> getDpTracksSuccessUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDptrackers();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the dptrackers_try list of the first qualifying match, or null.
     */
    public List<String> getDpTracksTryUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getDptrackers_try();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first event interval from the first matching item that has a TrackObjectMap,
     * after parseForDelayExposure has run on it. It falls back to 0 when monitorUrl is empty or
     * nothing qualifies, so a caller cannot tell a parsed 0 from no match.
     */
    @Override
    public int getFirstDelayExpInterval(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return 0;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null) {
                        trackObjectMap.parseForDelayExposure();
                        return trackObjectMap.getFirstEventInterval();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Runs parseForReward on the first matching TrackObjectMap and returns its getFirstMinShowSec.
     * The fallback is 3, used both for an empty monitorUrl and for no qualifying item.
     */
    @Override
    public int getFirstMinShowSec(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return 3;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null) {
                        trackObjectMap.parseForReward();
                        return trackObjectMap.getFirstMinShowSec();
                    }
                }
            }
        }
        return 3;
    }

    /**
     * Same reward-parse path as getFirstMinShowSec, but it reads getFirstMinStaySec and falls back
     * to 5.
     */
    @Override
    public int getFirstMinStaySec(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return 5;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null) {
                        trackObjectMap.parseForReward();
                        return trackObjectMap.getFirstMinStaySec();
                    }
                }
            }
        }
        return 5;
    }

    /**
     * Runs parseForReward on the first matching TrackObjectMap and returns getFirstNeedClick. The
     * fallback is 1 when monitorUrl is empty or no item qualifies.
     */
    @Override
    public int getFirstNeedClick(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return 1;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null) {
                        trackObjectMap.parseForReward();
                        return trackObjectMap.getFirstNeedClick();
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Runs parseForValidPlay on the first matching TrackObjectMap and returns
     * getFirstValidPlayDuration. The fallback is -1, the only negative default among these int
     * getters.
     */
    @Override
    public int getFirstValidPlayDuration(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return -1;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null) {
                        trackObjectMap.parseForValidPlay();
                        return trackObjectMap.getFirstValidPlayDuration();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the installfinish list of the first matching item that has a TrackMap, or null.
     */
    public List<String> getInstallFinishUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getInstallfinish();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the installstart list of the first matching item that has a TrackMap, or null.
     */
    public List<String> getInstallStartUrls(AdInfo adInfo, String monitorUrl) {
        if (TextUtils.isEmpty(monitorUrl)) {
            return null;
        }

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackMap trackMap = eventTrackItem.getTrackMap();
                    if (trackMap != null) {
                        return trackMap.getInstallstart();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the url field of the first matching item whose TrackObjectMap has non-null reward
     * info, or "" when none does. Unlike the other single lookups, it does not test monitorUrl for
     * emptiness, so monitorUrl must be non-null whenever the item list is non-empty. An empty
     * string simply matches no item whose monitor differs from it.
     */
    @Override
    public String getRewardInfoUrl(AdInfo adInfo, String monitorUrl) {

        List<EventTrackItem> eventTrackItems = adInfo.getAdItem().getEventTrackItems();
        if (eventTrackItems != null && eventTrackItems.size() > 0) {
            for (EventTrackItem eventTrackItem : eventTrackItems) {
                // Items with a null TrackObjectMap or null reward info are skipped and the search
                // goes on, so the first item that actually has reward info wins.
                if (monitorUrl.equals(eventTrackItem.getMonitor())) {
                    TrackObjectMap trackObjectMap = eventTrackItem.getTrackObjectMap();
                    if (trackObjectMap != null && trackObjectMap.getRewardInfo() != null) {
                        // getRewardInfo is read as the map already holds it. No parse call is made
                        // here, and the url field is returned as is, which may be null.
                        return trackObjectMap.getRewardInfo().url;
                    }
                }
            }
        }
        // The no-match result is an empty string rather than null, so callers see "" for both no
        // match and an empty monitor list.
        return "";
    }

}
