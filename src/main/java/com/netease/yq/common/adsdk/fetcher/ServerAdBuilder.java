/*
 * The private constructor copies each Builder field into a final field, and only getters read them
 * back. The four required values (scene, category, location and request id) are Builder
 * constructor arguments. Every other value has a chainable setter and stays false, 0 or null when
 * its setter is never called. The two maps are stored by reference, not copied, so later changes
 * to them show through the getters of an instance already built.
 */
package com.netease.yq.common.adsdk.fetcher;

import com.netease.yq.common.adsdk.tools.log.AdSceneType;

import java.util.HashMap;
import java.util.Map;

/**
 * ServerAdFetcher 一次请求的参数：场景（1 开屏、2 激励、4 旧版信息流、7 通用位置…）、
 * 广告位类别与位置、请求 id，以及各场景自己的附加项。用 Builder 组装。
 */
public class ServerAdBuilder {
    private final int adScene;
    private final String category;
    private final String location;
    private final String reqId;
    private final boolean hotBoot;
    private final boolean prefetch;
    private final String orderId;
    private final int playAgainCount;
    private final long serverBeginTime;
    /**
     * Holds the same map object passed to setCustomExtra, or null if setCustomExtra was never
     * called.
     */
    private final HashMap<String, Object> customExtra;
    private final Map<String, String> extras;
    private final AdSceneType adSceneType;

    /**
     * build() is the only caller of this constructor, so every instance comes from a Builder.
     */
    private ServerAdBuilder(Builder builder) {
        adScene = builder.adScene;
        category = builder.category;
        location = builder.location;
        reqId = builder.reqId;
        hotBoot = builder.hotBoot;
        prefetch = builder.prefetch;
        orderId = builder.orderId;
        playAgainCount = builder.playAgainCount;
        serverBeginTime = builder.serverBeginTime;
        customExtra = builder.customExtra;
        extras = builder.extras;
        adSceneType = builder.adSceneType;
    }

    public int getAdScene() {
        return adScene;
    }

    public String getCategory() {
        return category;
    }

    public String getLocation() {
        return location;
    }

    public String getReqId() {
        return reqId;
    }

    public boolean isHotBoot() {
        return hotBoot;
    }

    public boolean isPrefetch() {
        return prefetch;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPlayAgainCount() {
        return playAgainCount;
    }

    /**
     * Returns the value given to setServerBeginTime, or 0 if it was never set.
     */
    public long getServerBeginTime() {
        return serverBeginTime;
    }

    public HashMap<String, Object> getCustomExtra() {
        return customExtra;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public AdSceneType getAdSceneType() {
        return adSceneType;
    }

    /**
     * One Builder can be built more than once; each result copies its scalars but shares the maps
     * the Builder held at that moment.
     */
    public static class Builder {
        private final int adScene;
        private final String category;
        private final String location;
        private final String reqId;
        private boolean hotBoot;
        private boolean prefetch;
        private String orderId;
        private int playAgainCount;
        private long serverBeginTime;
        private HashMap<String, Object> customExtra;
        private Map<String, String> extras;
        private AdSceneType adSceneType;

        /**
         * category, location and reqId are stored as given, null included; nothing checks them
         * here.
         */
        public Builder(int adScene, String category, String location, String reqId) {
            this.adScene = adScene;
            this.category = category;
            this.location = location;
            this.reqId = reqId;
        }

        public Builder setHotBoot(boolean hotBoot) {
            this.hotBoot = hotBoot;
            return this;
        }

        public Builder setPrefetch(boolean prefetch) {
            this.prefetch = prefetch;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /**
         * Stored without a range check; it stays 0 when the setter is never called.
         */
        public Builder setPlayAgainCount(int playAgainCount) {
            this.playAgainCount = playAgainCount;
            return this;
        }

        public Builder setServerBeginTime(long serverBeginTime) {
            this.serverBeginTime = serverBeginTime;
            return this;
        }

        public Builder setCustomExtra(HashMap<String, Object> customExtra) {
            this.customExtra = customExtra;
            return this;
        }

        public Builder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setAdSceneType(AdSceneType adSceneType) {
            this.adSceneType = adSceneType;
            return this;
        }

        /**
         * Each call returns a new instance with the Builder's current values, so setters called
         * afterwards don't change an instance already built.
         */
        public ServerAdBuilder build() {
            return new ServerAdBuilder(this);
        }
    }
}
