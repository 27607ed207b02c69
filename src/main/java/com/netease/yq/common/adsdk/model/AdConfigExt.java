/*
 * Holds ad display settings as a plain mutable holder: each setting is a public field with a
 * default and a getter, and every one but showCountdown also has a setter. The groups marked in
 * the field comments apply to all ads, to spread ads and to feed ads; the class checks no ranges
 * and no relations between them. @Keep stops code shrinking from removing or renaming the class,
 * so its member names stay as written. AdConfigModel hands out a fresh instance when nothing is
 * stored, so these defaults are what callers then see.
 */
package com.netease.yq.common.adsdk.model;

import androidx.annotation.Keep;

@Keep
public class AdConfigExt {
    // for all advs
    public String putTag;
    public String putDomainId;
    /**
     * Defaults to -1, unlike the other int settings, which start at 0 or above, so an unset value
     * differs from position 0.
     */
    public int putLocation = -1; // 投放 Location
    public int showCountdown = 0; // 不可跳过广告展示时长
    /**
     * Both timeouts are long and default to 0; nothing here checks that they are positive.
     */
    public long timeoutMsOfBoot = 0;
    public long timeoutMsOfWake = 0;
    public String unputTag;

    /**
     * These four have no initializer, so they start as 0 and null; the version strings are kept as
     * plain text and this class never compares them.
     */
    public int forbidBackSecond;
    public String minVersion;
    public String maxVersion;
    public int notifyInterval;

    public int adCount; // 单个场景下今天最多出现多少次广告
    public int showInterval; // 单个场景下每次出现广告之间的最小间隔(秒)
    public int beginLocation = 0; // 单个场景下开始在第几个插广告

    // for spread-adv
    public int spreadIntervalSecond = 10 * 60;
    public int spreadContinueSecond = 3;
    public int spreadDuration = 3;
    public int spreadNum = 1; // 联盟广告，从服务端下发，没有接口调用

    // for feed-adv
    public int feedInterval = 0; // 贴片广告，两次展示的间隔，秒
    public int feedCountPerVisit = 0; // 贴片广告，每次访问的最大广告数
    public int feedCountPerDay = 0; // 贴片广告，每天最大的广告数
    public int feedDuration = 3; // 贴片广告，展示时长
    public int feedNum = 3; // 联盟广告，从服务端下发，没有接口调用

    /**
     * The getters and setters only read and write the public fields, with no checks, so writing a
     * field directly has the same effect as calling its setter.
     */
    public int getAdCount() {
        return adCount;
    }

    public int getBeginLocation() {
        return beginLocation;
    }

    public int getFeedCountPerDay() {
        return feedCountPerDay;
    }

    public int getFeedCountPerVisit() {
        return feedCountPerVisit;
    }

    public int getFeedDuration() {
        return feedDuration;
    }

    public int getFeedInterval() {
        return feedInterval;
    }

    public int getFeedNum() {
        return feedNum;
    }

    public int getForbidBackSecond() {
        return forbidBackSecond;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public int getNotifyInterval() {
        return notifyInterval;
    }

    public String getPutDomainId() {
        return putDomainId;
    }

    public int getPutLocation() {
        return putLocation;
    }

    public String getPutTag() {
        return putTag;
    }

    public int getShowCountdown() {
        return showCountdown;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public int getSpreadContinueSecond() {
        return spreadContinueSecond;
    }

    public int getSpreadDuration() {
        return spreadDuration;
    }

    public int getSpreadIntervalSecond() {
        return spreadIntervalSecond;
    }

    public int getSpreadNum() {
        return spreadNum;
    }

    public long getTimeoutMsOfBoot() {
        return timeoutMsOfBoot;
    }

    public long getTimeoutMsOfWake() {
        return timeoutMsOfWake;
    }

    public String getUnputTag() {
        return unputTag;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setBeginLocation(int beginLocation) {
        this.beginLocation = beginLocation;
    }

    public void setFeedCountPerDay(int feedCountPerDay) {
        this.feedCountPerDay = feedCountPerDay;
    }

    public void setFeedCountPerVisit(int feedCountPerVisit) {
        this.feedCountPerVisit = feedCountPerVisit;
    }

    public void setFeedDuration(int feedDuration) {
        this.feedDuration = feedDuration;
    }

    public void setFeedInterval(int feedInterval) {
        this.feedInterval = feedInterval;
    }

    public void setFeedNum(int feedNum) {
        this.feedNum = feedNum;
    }

    public void setForbidBackSecond(int forbidBackSecond) {
        this.forbidBackSecond = forbidBackSecond;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setNotifyInterval(int notifyInterval) {
        this.notifyInterval = notifyInterval;
    }

    public void setPutDomainId(String putDomainId) {
        this.putDomainId = putDomainId;
    }

    public void setPutLocation(int putLocation) {
        this.putLocation = putLocation;
    }

    public void setPutTag(String putTag) {
        this.putTag = putTag;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public void setSpreadContinueSecond(int spreadContinueSecond) {
        this.spreadContinueSecond = spreadContinueSecond;
    }

    public void setSpreadDuration(int spreadDuration) {
        this.spreadDuration = spreadDuration;
    }

    public void setSpreadIntervalSecond(int spreadIntervalSecond) {
        this.spreadIntervalSecond = spreadIntervalSecond;
    }

    public void setSpreadNum(int spreadNum) {
        this.spreadNum = spreadNum;
    }

    public void setTimeoutMsOfBoot(long timeoutMsOfBoot) {
        this.timeoutMsOfBoot = timeoutMsOfBoot;
    }

    public void setTimeoutMsOfWake(long timeoutMsOfWake) {
        this.timeoutMsOfWake = timeoutMsOfWake;
    }

    public void setUnputTag(String unputTag) {
        this.unputTag = unputTag;
    }
}
