/*
 * Measures how long an activity or fragment stays visible and reports the time through DATracker
 * as a "page_duration" event. Every lifecycle callback reduces to startTimer or stopTimer, which
 * share mStartTime and mIsStarting; a start while already started is ignored until a stop. On
 * stop, the attributes and event id from the page's IHubblePageInfo are merged into this proxy's
 * own HubblePageInfo first, if the page still exists and provides info. The elapsed milliseconds
 * are then reported. The page object itself is held only weakly.
 */
package com.cydanex.mobidroid.pageview;

import android.text.TextUtils;

import com.cydanex.mobidroid.DATracker;
import com.cydanex.mobidroid.pageview.pageinterface.IActivityProxy;
import com.cydanex.mobidroid.pageview.pageinterface.IFragmentProxy;
import com.cydanex.mobidroid.pageview.pageinterface.IHubblePageInfo;
import com.cydanex.mobidroid.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 页面停留时间
 */
public class PageDurationProxy implements IFragmentProxy, IActivityProxy {

    private static final String TAG = "PageTrack23";

    private static final String CATEGORY = "page_duration";
    /**
     * Milliseconds; stops closer than this to the start are not reported.
     */
    private static final long MIN_INTERVAL = 50;

    private long mStartTime;
    private HubblePageInfo mPageInfo;
    /**
     * Weak, so the proxy does not keep its page alive.
     */
    private WeakReference<IHubblePageInfo> mIHubblePageInfo;
    private boolean mIsStarting;

    public PageDurationProxy(Object remark) {
        init(remark);
    }

    private void init(Object remark) {
        if (remark != null) {
            if (remark instanceof IHubblePageInfo) {
                mIHubblePageInfo = new WeakReference<>((IHubblePageInfo) remark);
            }
            // A null remark leaves mPageInfo null; logE then logs nothing.
            mPageInfo = new HubblePageInfo(remark.getClass().getCanonicalName());
        }
    }

    private void logE(String string) {
        if (mPageInfo == null) {
            return;
        }
        LogUtil.e(TAG, mPageInfo.className + ": " + string);
    }

    private void startTimer() {
        // A repeated start keeps the first start time, so the duration runs from the first start.
        if (mIsStarting) {
            logE("Already started");
            return;
        }
        mStartTime = System.currentTimeMillis();
        mIsStarting = true;
        LogUtil.e(TAG, mPageInfo.className + ": startTimer");
    }

    private void stopTimer() {
        // Checked before the started flag: a stop within 50 ms of the start ends the timer
        // without reporting. Started at 1000, a stop at 1030 reports nothing and a later start
        // begins a new visit.
        if (System.currentTimeMillis() - mStartTime < MIN_INTERVAL) {
            logE("Too short to stop");
            mIsStarting = false;
            return;
        }
        // Reached after a normal stop or a short-stop reset; nothing is reported twice.
        if (!mIsStarting) {
            logE("Already stopped");
            return;
        }
        // Merge Info
        if (mIHubblePageInfo != null && mIHubblePageInfo.get() != null
                && mIHubblePageInfo.get().getPageInfo() != null) {
            HubblePageInfo tempInfo = mIHubblePageInfo.get().getPageInfo();
            Map<String, String> map = tempInfo.attributes;
            if (map != null && !map.isEmpty()) {
                // Page attributes overwrite keys of the same name, even "$id", and because
                // mPageInfo is reused, merged values carry over into later visits.
                mPageInfo.attributes.putAll(tempInfo.attributes);
            }
            if (!TextUtils.isEmpty(tempInfo.eventId)) {
                // The page's event id replaces the "da_duration_" default and stays in place for
                // later stops.
                mPageInfo.eventId = tempInfo.eventId;
            }
        }
        doStop(mPageInfo);
        mIsStarting = false;
    }

    private void doStop(HubblePageInfo info) {
        // With no event id nothing is reported, but stopTimer still clears the started flag
        // afterwards.
        if (info == null || TextUtils.isEmpty(info.eventId)) {
            return;
        }

        // Get Duration
        int duration = -1;
        try {
            // Milliseconds since the latest start; resuming at 1000 and pausing at 2500 reports
            // 1500.
            duration = (int) (System.currentTimeMillis() - mStartTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DATracker.getInstance().trackEvent(info.eventId, duration, CATEGORY, "", info.attributes);
        LogUtil.e(TAG, info.className + ": stopTimer ; eventId: " + info.eventId
                + "; costTime: " + duration);
    }

    @Override
    public void onActivityPause() {
        logE("onActivityPause");
        stopTimer();
    }

    @Override
    public void onActivityResume() {
        logE("onActivityResume");
        startTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isResumed) {
        logE("setUserVisibleHint : isVisibleToUser : " + isVisibleToUser);
        // A visibility hint changes the timer only while the fragment is resumed; otherwise
        // onResume and onPause handle it.
        if (isResumed) {
            if (isVisibleToUser) {
                startTimer();
            } else {
                stopTimer();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        logE("onHiddenChanged : " + hidden);
        if (!hidden) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void onResume(boolean isFragmentShown) {
        logE("onResume");
        // Resume and pause count only for a shown fragment, so a hidden fragment's lifecycle
        // leaves the timer alone.
        if (isFragmentShown) {
            startTimer();
        }
    }

    @Override
    public void onPause(boolean isFragmentShown) {
        logE("onPause");
        if (isFragmentShown) {
            stopTimer();
        }
    }
}
