/*
 * Records the times of cold-boot milestones for one request, each in milliseconds since that
 * request's container was created, and sends them as a single tracking event. initNewRequest has
 * to run first: it clears the shared static flags and slot count, then swaps a fresh
 * EventContainer into containerRef. addEvent can then append from any thread. Within addEvent, an
 * upload is triggered once both the home-exposure and ad-complete events have arrived, in either
 * order, or when an event arrives more than 30 s after creation, and hasUploaded lets only one
 * caller upload per request. upload detaches the container by nulling the reference, so later
 * events are dropped until the next initNewRequest; uploadContainer then drains the queue into
 * JSON and derives totalTime.
 */
package com.netease.yq.common.adsdk.tools.performance;

import android.util.Log;

import androidx.annotation.Keep;

import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.track.AdTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * 无锁优化的广告启动事件管理器
 *
 * 核心特性：
 * - 完全无锁设计，基于AtomicReference状态切换
 * - 支持多线程并发写入，单线程消费
 * - 绑定业务请求生命周期
 * - 精简的状态管理和事件处理
 */
public class LockFreeAdBootEventManager {

    private static final String TAG = "冷启动事件管理器";

    // 冷启动超时时间：30秒
    private static final long COLD_BOOT_TIMEOUT_MS = 30 * 1000;

    /**
     * Static copy of the last value passed to updateTestGroupFlag; uploadContainer chooses the
     * totalTime formula from this field, while the isTestGroup value it reports comes from the
     * container's own flag.
     */
    private static boolean isTestGroupFlag = false;

    public static final String START_APP = "appInitStart";
    public static final String APP_CREATE_END = "appInitEnd";
    public static final String START_AD_CONFIG = "adConfBegin";
    public static final String END_AD_CONFIG = "adConfEnd";
    public static final String START_BIDDING = "adBid";
    public static final String START_MADR = "adMadr";
    public static final String END_MADR = "adMadrEnd";
    public static final String AD_EXPOSURE = "adExp";
    public static final String NO_AD_EXPOSURE = "adNoExp";
    public static final String AD_COMPLETE = "adSkip";
    public static final String HOME_PAGE_EXPOSURE = "homeExp";

    /**
     * Shared by all requests and cleared by initNewRequest; addEvent sets the first two,
     * updatePrivacyExposure sets hasPrivacy, and uploadContainer reports hasPrivacy as 1 or 0.
     */
    private static volatile boolean hasAdSkip = false;
    private static volatile boolean hasHomeExposured = false;
    private static volatile boolean hasPrivacy = false;


    /**
     * 冷启动事件
     */

    @Keep
    public static class AdBootEvent {
        private String eventId;

        /**
         * Milliseconds from the container's creation to the moment addEvent recorded the event.
         */
        private long deltaTime;
        public AdBootEvent(String eventId, long deltaTime) {
            this.eventId = eventId;
            this.deltaTime = deltaTime;
        }

        public long getDeltaTime() {
            return deltaTime;
        }

        public String getEventId() {
            return eventId;
        }

        public void setDeltaTime(long deltaTime) {
            this.deltaTime = deltaTime;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        @Override
        public String toString() {
            return "AdBootEvent{" +
                    "eventId='" + eventId + '\'' +
                    ", deltaTime=" + deltaTime +
                    '}';
        }
    }

    /**
     * 事件容器：绑定业务请求生命周期
     */
    @Keep
    public static class EventContainer {
        public final String reqId;
        /**
         * Base for every event's deltaTime and for the 30-second timeout check in addEvent.
         */
        public final long createTime;
        public final ConcurrentLinkedQueue<AdBootEvent> events;
        /**
         * addEvent clears this just before uploading; once it is false, addEvent and
         * updateTestGroupFlag ignore this container.
         */
        public volatile boolean isColdBoot = true;
        public volatile boolean isTestGroup = false;

        public EventContainer(String reqId) {
            this.reqId = reqId;
            this.createTime = System.currentTimeMillis();
            this.events = new ConcurrentLinkedQueue<>();
        }

        /**
         * Polls until the queue returns null, so events offered by other threads during the drain
         * may still be included; returns an empty list when nothing is queued.
         */
        public List<AdBootEvent> drainEvents() {
            List<AdBootEvent> drainEvents = new ArrayList<>();
            AdBootEvent event;
            while ((event = events.poll()) != null) {
                drainEvents.add(event);
            }
            return drainEvents;
        }

        public void addEvent(AdBootEvent event) {
            events.offer(event);
        }

        public boolean getTestGroupFlag() {
            return isTestGroup;
        }

        public boolean isEmpty() {
            return events.isEmpty();
        }

        public int size() {
            return events.size();
        }

        public void updateTestGroupFlag(boolean flag) {
            this.isTestGroup = flag;
        }
    }

    /**
     * 结果数据类：包含上报结果信息
     */
    @Keep
    public static class UploadResult {
        public final boolean success;
        public final String message;
        public final int eventCount;

        public UploadResult(boolean success, String message, int eventCount) {
            this.success = success;
            this.message = message;
            this.eventCount = eventCount;
        }

        @Override
        public String toString() {
            return "UploadResult{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", eventCount=" + eventCount +
                    '}';
        }
    }

    /**
     * 单例持有类
     */
    public static class Holder {
        /**
         * Created when getInstance first touches Holder; the JVM's class initialization makes that
         * creation thread-safe without locking.
         */
        private static final LockFreeAdBootEventManager INSTANCE = new LockFreeAdBootEventManager();

        private Holder() {}
    }

    /**
     * Running total, reset to 0 by initNewRequest, increased by updateSlotCount and reported as
     * "slotCount".
     */
    private static int slotCount = 0;

    /**
     * Guards the upload triggered from addEvent so that it happens at most once until
     * initNewRequest resets it.
     */
    private final AtomicBoolean hasUploaded = new AtomicBoolean(false);
    private final AtomicReference<EventContainer> containerRef = new AtomicReference<>();

    // 事件序列号生成器
    @SuppressWarnings("unused")
    private final AtomicLong eventSequence = new AtomicLong(0);
    @SuppressWarnings("unused")
    private final AtomicLong requestCounter = new AtomicLong(0);

    private LockFreeAdBootEventManager() {

    }


    /**
     * 生成唯一请求ID
     */
    private String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    // 单例模式
    public static LockFreeAdBootEventManager getInstance() {
        return Holder.INSTANCE;
    }

    public boolean getTestGroupFlag() {
        return isTestGroupFlag;
    }

    public void updatePrivacyExposure() {
        hasPrivacy = true;
    }
    /**
     * 初始化新请求 - 创建新容器并绑定业务请求
     * @return 生成的requestId
     */
    public String initNewRequest() {
        // 生成唯一请求ID并创建新容器
        String newReqId = generateRequestId();
        EventContainer newContainer = new EventContainer(newReqId);

        // The flags are reset before the new container is published, so events for the new request
        // never see the previous request's state.
        hasHomeExposured = false;
        hasAdSkip = false;
        hasPrivacy = false;
        hasUploaded.set(false);

        slotCount = 0;

        EventContainer oldContainer;
        // Retries until the swap succeeds; the previous container's leftover events are only
        // logged, not uploaded.
        do {
            oldContainer = containerRef.get();
        } while (!containerRef.compareAndSet(oldContainer, newContainer));

        if (oldContainer != null && !oldContainer.isEmpty()) {
            AdLog.w(TAG, "Previous container had " + oldContainer.size() + " unreported events, reqId: " + oldContainer.reqId);
        }

        AdLog.d(TAG, "New request initialized: " + newReqId);
        return newReqId;
    }

    public void updateTestGroupFlag(boolean isTest) {
        isTestGroupFlag = isTest;
        EventContainer container = containerRef.get();
        if (container == null) {
            Log.w(TAG, "No active container, updateTestGroupFlag is ignored");
            return;
        }

        // Once the request has been uploaded, the container's flag is frozen, although the static
        // isTestGroupFlag above has already changed.
        if (!container.isColdBoot) {
            Log.w(TAG, "Not cold boot, updateTestGroupFlag is ignored");
            return;
        }

        container.updateTestGroupFlag(isTest);
        Log.d(TAG, "updateTestGroupFlag:" + isTest);
    }

    /**
     * 添加事件 - 无锁多线程写入
     * @param eventId 事件ID
     */
    public void addEvent(String eventId) {
        EventContainer container = containerRef.get();

        // Null before the first initNewRequest and after upload has detached the container.
        if (container == null) {
            Log.w(TAG, "No active container, event dropped: " + eventId);
            return;
        }

        if (!container.isColdBoot) {
            Log.w(TAG, "Not cold boot, event dropped: " + eventId);
            return;
        }

        long now = System.currentTimeMillis();
        // For example, a container created at 1000 and an event at 1850 give a deltaTime of 850.
        long deltaTime = now - container.createTime;

        AdBootEvent event = new AdBootEvent(eventId, deltaTime);
        container.addEvent(event);

        Log.v(TAG, "Event added: " + event);

        if (HOME_PAGE_EXPOSURE.equals(eventId)) {
            hasHomeExposured = true;  // 标记首页已曝光
        }

        if (AD_COMPLETE.equals(eventId)) {
            hasAdSkip = true;  // 标记广告已跳过/完成
        }

        // 1. 首页曝光与广告跳过均已发生时上报
        boolean shouldUpload = (hasAdSkip && HOME_PAGE_EXPOSURE.equals(eventId)) ||
                (hasHomeExposured && AD_COMPLETE.equals(eventId));

        // 2. 超时保护：超过30秒自动上报
        if (!shouldUpload) {
            // The timeout is checked only when an event arrives; an event arriving 31000 ms after
            // creation forces an upload even if home exposure has not happened yet.
            long duration = System.currentTimeMillis() - container.createTime;
            if (duration > COLD_BOOT_TIMEOUT_MS) {
                Log.w(TAG, "Cold boot timeout after " + duration + "ms, force upload");
                shouldUpload = true;
            }
        }

        // 3. 触发上报（原子操作确保只上报一次）
        if (shouldUpload) {
            // When several threads meet the condition at the same time, only the one that flips
            // the flag uploads.
            if (hasUploaded.compareAndSet(false, true)) {
                // Cleared before uploading so that concurrent addEvent calls drop their events
                // instead of queuing into a container that is being drained.
                container.isColdBoot = false;
                UploadResult result = upload();
                Log.v(TAG, "Event upload: " + result);
            }
        }
    }

    /**
     * 更新广告数量
     */
    public void updateSlotCount(int count) {
        // Adds count to the total; negative values lower it.
        slotCount = slotCount + count;
    }

    /**
     * 执行上报 - 取出当前容器并上报其中的事件
     */
    public UploadResult upload() {
        EventContainer container;

        // Swapping to null hands the container to exactly one caller; a second concurrent caller
        // sees null and gets a failed result.
        do {
            container = containerRef.get();
            if (container == null) {
                return new UploadResult(false, "No active container", 0);
            }
        } while (!containerRef.compareAndSet(container, null));

        return uploadContainer(container);
    }

    /**
     * 汇总容器中的事件并上报
     */
    private UploadResult uploadContainer(EventContainer container) {
        // An empty container counts as success with 0 events, and nothing is sent.
        if (container == null || container.isEmpty()) {
            return new UploadResult(true, "Empty container", 0);
        }

        try {
            List<AdBootEvent> eventList = container.drainEvents();

            HashMap<String, String> params = new HashMap<>();
            params.put("reqId", container.reqId);


            JSONObject json = new JSONObject();
            boolean hasAd = false;
            long splashTime = 0;
            long csjFinishTime = 0;
            long exHomeTime = 0;
            if (eventList != null && eventList.size() > 0) {

                for (AdBootEvent event : eventList) {
                    if (event != null) {
                        // Keys are event ids, so a repeated id keeps the value of its last
                        // occurrence in queue order.
                        json.put(event.eventId, event.deltaTime);
                        // hasAd reflects whichever of adExp and adNoExp was drained last; events
                        // that are absent leave their times at 0.
                        if (AD_EXPOSURE.equals(event.eventId)) {
                            splashTime = event.deltaTime;
                            hasAd = true;
                        } else if (AD_COMPLETE.equals(event.eventId)) {
                            csjFinishTime = event.deltaTime;
                        } else if (NO_AD_EXPOSURE.equals(event.eventId)) {
                            long noAdTime = event.deltaTime;
                            hasAd = false;
                        } else if (HOME_PAGE_EXPOSURE.equals(event.eventId)) {
                            exHomeTime = event.deltaTime;
                        }
                    }
                }
            }

            // Example with an ad, exHomeTime 5000, splashTime 1200 and csjFinishTime 4200: the
            // control group gets 5000 - (4200 - 1200) = 2000. The test group gets the same unless
            // csjFinishTime exceeds exHomeTime; at 6000 it would take splashTime, 1200. Both clamp
            // negative results to 0.
            int actualTimeMs = 0;

            // 根据实验组和对照组添加不同的totalTime逻辑
            if (!isTestGroupFlag) {
                // 对照组
                if (!hasAd) {
                    // 对照组+无广告：使用首页曝光时间
                    actualTimeMs = (int) exHomeTime;
                } else {
                    // 对照组+有广告：首页曝光时间减去广告展示时长
                    actualTimeMs = (int) Math.max(0, (exHomeTime - (csjFinishTime - splashTime)));
                }
            } else {
                // 实验组
                if (!hasAd) {
                    // 实验组+无广告：直接使用首页曝光时间
                    actualTimeMs = (int) exHomeTime;
                } else {
                    // 实验组+有广告：比较广告跳过时间与首页曝光时间
                    if (csjFinishTime > exHomeTime) {
                        // 广告跳过晚于首页曝光，取广告曝光时间
                        actualTimeMs = (int) splashTime;
                    } else {
                        // 否则减去广告展示时长
                        actualTimeMs = (int) Math.max(0, exHomeTime - (csjFinishTime - splashTime));
                    }
                }
            }

            Log.d(TAG, "Event added: " + "AdBootEvent【SplashAdFetcher】总共耗时统计：" + actualTimeMs + " 是否有广告：" + hasAd + " 冷启动ab标记位：" + container.isTestGroup + " 广告数量:" + slotCount);

            // Written after the event keys, so these summary fields override any event with the
            // same id.
            json.put("isTestGroup", container.isTestGroup ? 1 : 0);
            json.put("totalTime", actualTimeMs);
            json.put("hasAd", hasAd ? 1 : 0);
            json.put("slotCount", slotCount);
            json.put("hasPrivacy", hasPrivacy ? 1 : 0);

            // The whole JSON is sent as one string parameter next to reqId.
            params.put("events", json.toString());

            AdTracker.trackEventMap("ad-500", params);

            AdLog.i(TAG, "Events uploaded successfully, reqId: " + container.reqId + ", count: " + eventList.size());

            return new UploadResult(true, "Success", eventList.size());

        } catch (Exception e) {
            // Covers JSON errors and failures from the tracker; events already drained are not put
            // back into the queue.
            AdLog.e(TAG, "Upload failed: " + e.getMessage());
            return new UploadResult(false, e.getMessage(), 0);
        }
    }

}
