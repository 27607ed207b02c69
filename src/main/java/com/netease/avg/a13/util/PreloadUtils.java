/*
 * Warms a local cache for the community screens by sending asynchronous GET requests through
 * OkHttpManager and saving each usable response with CommonUtil.saveNetUrlData, keyed by
 * CommonUtil.checkUrl of the request URL. The static sHadLoadDataList records the sections whose
 * data has arrived ("-2" for the banner, "0" for the index topic list, and navigation entry ids),
 * and callers query it through hadLoadData. preloadCommunity runs once, and its navigation
 * response schedules the first half of the per-entry topic lists 500 ms later through sHandler, so
 * init must run first or that step is skipped. loadTopicFoucsInfo chooses recommended or personal
 * lists from the login state and focus flags, and loadTopicUnRead publishes the unread count on
 * EventBus.
 */
package com.netease.avg.a13.util;

import android.os.Handler;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.CollectTopicThemeBean;
import com.netease.avg.a13.bean.CommunityNavigationBean;
import com.netease.avg.a13.bean.FoucsUserListBean;
import com.netease.avg.a13.bean.MustUserBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.TopicFocusInfo;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.TopicUnReadBean;
import com.netease.avg.a13.event.MessageNumEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreloadUtils {

    /**
     * Ids of sections whose data is cached, shared by every loader here and read by hadLoadData;
     * entries are never removed.
     */
    private static List<String> sHadLoadDataList = new ArrayList<>();
    /**
     * Set once preloadCommunity has issued its requests, so later calls do nothing.
     */
    private static boolean sHadPreloadCommunity;
    /**
     * Guards the second-half (type 1) pass of loadAllCommunityTopicList so it runs at most once
     * per process.
     */
    private static boolean sHadPreloadCommunityDetail;
    public static FoucsUserListBean sFoucsUserListBean;
    /**
     * Set by loadCommunityNavigationData only when a response with non-null data arrives; null
     * until then.
     */
    public static CommunityNavigationBean sCommunityNavigationBean;
    public static BannerBean sGameDeatilBannerBean;
    private static Handler sHandler;

    public static void init() {
        // A no-argument Handler binds to the calling thread's Looper, so init needs a thread with
        // a Looper, and the delayed navigation follow-up later runs on that thread.
        sHandler = new Handler();
    }

    /**
     * Null or empty ids and ids already present are ignored, so each id is stored once; any
     * exception is swallowed.
     */
    public static void addLoadData(String dataId) {
        try {
            if (sHadLoadDataList != null) {
                if (!TextUtils.isEmpty(dataId)) {
                    if (!sHadLoadDataList.contains(dataId)) {
                        sHadLoadDataList.add(dataId);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false for a null or empty id, for an unknown id, or if an exception is thrown.
     */
    public static boolean hadLoadData(String dataId) {
        try {
            if (sHadLoadDataList != null) {
                if (!TextUtils.isEmpty(dataId)) {
                    return sHadLoadDataList.contains(dataId);
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void preloadCommunity() {
        if (!sHadPreloadCommunity) {
            // The flag is set only inside this check, so while sServiceAvailable is non-zero
            // nothing is requested and a later call can still run the preload.
            if (AppConfig.sServiceAvailable == 0) {
                loadCommunityBanner();
                loadCommunityTopicList();
                loadCommunityNavigationData();
                sHadPreloadCommunity = true;
            }
        }
    }

    // type 1 loads the second half of the navigation entries (once), any other type the first half
    public static void loadAllCommunityTopicList(CommunityNavigationBean navigationBean, int type) {
        if (navigationBean == null) {
            return;
        }
        if (navigationBean.getData() == null) {
            return;
        }
        int start = 0;
        // The split uses integer division; for 7 entries end is 3, so type 0 requests indexes 0 to
        // 2 and type 1 requests indexes 3 to 6.
        int end = (navigationBean.getData().size() / 2);
        if (type == 1) {
            start = end;
            end = navigationBean.getData().size();
            // The flag is set before any request returns, so a type-1 pass whose requests fail is
            // not retried.
            if (sHadPreloadCommunityDetail) {
                return;
            }
            sHadPreloadCommunityDetail = true;
        }
        // Checking against the list size as well keeps index in range for both halves.
        for (int index = start; index < end && index < navigationBean.getData().size(); index++) {
            CommunityNavigationBean.DataBean dataBean = navigationBean.getData().get(index);
            if (dataBean != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("offset", String.valueOf(0));
                params.put("limit", String.valueOf(10));
                final StringBuilder urlBuilder = new StringBuilder();
                // The request URL is the navigation path plus the entry id, so entry 12 is
                // requested at ".../topic/navigation/12", and the same string becomes the cache
                // key.
                urlBuilder.append("http://portal.example/avg-portal-api/topic/navigation/");
                urlBuilder.append(dataBean.getId());
                OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params, new ResultCallback<TopicListBean>() {
                    @Override
                    public void onFailure(String request) {

                    }

                    @Override
                    public void onResponse(TopicListBean topicListBean) {
                        if (topicListBean != null) {
                            if (topicListBean.getData() != null) {
                                if (topicListBean.getData().getList() != null) {
                                    // The entry id is recorded only when the response carries a
                                    // non-null list, so a failed or empty response leaves
                                    // hadLoadData false for that entry.
                                    sHadLoadDataList.add(String.valueOf(dataBean.getId()));
                                    CommonUtil.saveNetUrlData(topicListBean, CommonUtil.checkUrl(urlBuilder.toString()));
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private static void loadCommunityBanner() {
        HashMap<String, String> params = new HashMap<String, String>();
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://portal.example/avg-portal-api/slideshow/location/");
        // Requests slideshow location 6, and its response is cached under the same URL.
        urlBuilder.append(6);
        OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params, new ResultCallback<BannerBean>() {
            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(BannerBean bannerBean) {
                if (bannerBean != null) {
                    if (bannerBean.getData() != null) {
                        // "-2" marks the banner as loaded; it is added without the duplicate check
                        // that addLoadData applies.
                        sHadLoadDataList.add("-2");
                        CommonUtil.saveNetUrlData(bannerBean, CommonUtil.checkUrl(urlBuilder.toString()));
                    }
                }
            }
        });
    }

    public static void loadCommunityNavigationData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Public so the navigation can be reloaded outside preloadCommunity; a successful response
        // both replaces sCommunityNavigationBean and refreshes the cache.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/navigation", params, new ResultCallback<CommunityNavigationBean>() {
            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(final CommunityNavigationBean response) {
                if (response != null) {
                    if (response.getData() != null) {
                        sCommunityNavigationBean = response;
                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://portal.example/avg-portal-api/topic/navigation"));
                        // If init was never called, sHandler is null and the per-entry topic
                        // preload is skipped without an error.
                        if (sHandler != null) {
                            sHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Type 0 loads only the first half of the entries; the second
                                    // half waits for a type-1 call.
                                    loadAllCommunityTopicList(response, 0);
                                }
                            }, 500);
                        }
                    }
                }
            }
        });
    }

    private static void loadCommunityTopicList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(10));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/index", params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(TopicListBean topicListBean) {
                if (topicListBean != null) {
                    if (topicListBean.getData() != null) {
                        if (topicListBean.getData().getList() != null) {
                            // "0" marks the index topic list (first 10 items) as loaded.
                            sHadLoadDataList.add("0");
                            CommonUtil.saveNetUrlData(topicListBean, CommonUtil.checkUrl("http://portal.example/avg-portal-api/topic/index"));
                        }
                    }
                }
            }
        });
    }

    public static void loadUserList(final int focus) {
        // A focus value of 1 skips the request; any other value fetches three recommended users.
        if (focus == 1) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(3));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/focus/recommend/highly", params, new ResultCallback<MustUserBean>() {

            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(MustUserBean mustUserBean) {
                if (mustUserBean != null) {
                    if (mustUserBean.getData() != null) {
                        if (mustUserBean.getData().getList() != null) {
                            CommonUtil.saveNetUrlData(mustUserBean, CommonUtil.checkUrl("http://portal.example/avg-portal-api/user/focus/recommend/highly"));
                        }
                    }
                }
            }
        });
    }

    public static void loadTopicFoucsInfo(final Runnable runnable) {
        // Logged-out users get the recommended variants, because every flag passed here is 0; the
        // runnable is then run by loadTopicThemeList once its request finishes.
        if (!AppTokenUtil.hasLogin()) {
            loadTopicCollectionList(0);
            loadTopicThemeList(0, runnable);
            loadUserList(0);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/focus/info", params, new ResultCallback<TopicFocusInfo>() {
            @Override
            public void onFailure(String request) {
                // Running the runnable on failure lets the caller continue even though no focus
                // data arrived.
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onResponse(TopicFocusInfo topicFocusInfo) {
                if (topicFocusInfo != null && topicFocusInfo.getData() != null) {
                    // The cache key is the focus-info URL with the user id appended directly,
                    // without a separator, so each user has a separate entry.
                    CommonUtil.saveNetUrlData(topicFocusInfo.getData(), CommonUtil.checkUrl("http://portal.example/avg-portal-api/topic/focus/info" + CommonUtil.getUserId()));
                    loadTopicCollectionList(topicFocusInfo.getData().getTopicCollectionFavorite());
                    // On success the runnable is handed to the theme request and runs only after
                    // that request completes, not here.
                    loadTopicThemeList(topicFocusInfo.getData().getTopicThemeFocus(), runnable);
                    loadUserList(topicFocusInfo.getData().getUserFocus());
                } else {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        });
    }

    /**
     * A non-zero favorite fetches the user's favorite collections (limit 10); zero switches to the
     * recommended collections with limit 3.
     */
    public static void loadTopicCollectionList(final int favorite) {
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://portal.example/avg-portal-api/topic/collection/favorite");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(10));
        if (favorite == 0) {
            urlBuilder.delete(0, urlBuilder.length());
            urlBuilder.append("http://portal.example/avg-portal-api/topic/collection/recommend");
            params.put("limit", String.valueOf(3));
        }
        OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params, new ResultCallback<MyCollectionListBean>() {

            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(MyCollectionListBean myCollectionListBean) {
                if (myCollectionListBean != null) {
                    if (myCollectionListBean.getData() != null) {
                        if (myCollectionListBean.getData().getList() != null) {
                            // The builder is extended only after a usable response, so the request
                            // URL has no user id but the cache key does, for example
                            // ".../collection/recommend/" followed by the user id.
                            urlBuilder.append("/").append(CommonUtil.getUserId());
                            CommonUtil.saveNetUrlData(myCollectionListBean, CommonUtil.checkUrl(urlBuilder.toString()));
                        }
                    }
                }
            }
        });
    }

    /**
     * A non-zero focusUser fetches the current user's focused themes (limit 15); zero switches to
     * the hot themes with a limit of 500, and the user id then drops out of both URL and cache
     * key.
     */
    public static void loadTopicThemeList(final int focusUser, final Runnable runnable) {
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://portal.example/avg-portal-api/topic/theme/focus/user");
        urlBuilder.append("/");
        urlBuilder.append(CommonUtil.getUserId());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(15));
        if (focusUser == 0) {
            urlBuilder.delete(0, urlBuilder.length());
            urlBuilder.append("http://portal.example/avg-portal-api/topic/theme/hot");
            params.put("limit", String.valueOf(500));
        }
        OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params, new ResultCallback<CollectTopicThemeBean>() {
            @Override
            public void onFailure(String request) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onResponse(CollectTopicThemeBean collectTopicThemeBean) {
                if (collectTopicThemeBean != null) {
                    if (collectTopicThemeBean.getData() != null) {
                        if (collectTopicThemeBean.getData().getList() != null) {
                            CommonUtil.saveNetUrlData(collectTopicThemeBean, CommonUtil.checkUrl(urlBuilder.toString()));
                        }
                    }
                }
                // The runnable runs after every response, including null or empty ones, and
                // onFailure also runs it, so callers are notified once per request.
                if (runnable != null) {
                    runnable.run();
                }
            }
        });

    }

    public static void loadTopicUnRead() {
        // Logged-out users get no unread request and no event.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://portal.example/avg-portal-api/topic/focus/unread");
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params, new ResultCallback<TopicUnReadBean>() {
            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(TopicUnReadBean topicUnReadBean) {
                if (topicUnReadBean != null) {
                    if (topicUnReadBean.getData() != null) {
                        // Subscribers receive a MessageNumEvent with first argument 1 and the
                        // unread count from the response; nothing is cached.
                        EventBus.getDefault().post(new MessageNumEvent(1, topicUnReadBean.getData().getUnreadCount()));
                    }
                }
            }
        });
    }
}
