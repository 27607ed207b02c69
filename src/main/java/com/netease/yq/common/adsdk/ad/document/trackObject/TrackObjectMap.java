/*
 * Holds one ad's callback settings: delayed-exposure, reward and valid-play entry lists plus
 * reward info. Each parse method flattens its entry list once into a URL list and copies the first
 * entry's numbers into the first* fields. Until a parse method runs, its URL list getter returns
 * null and the first* getters return the defaults. Call each parse method after its entry list is
 * set and before reading its results.
 */
package com.netease.yq.common.adsdk.ad.document.trackObject;

import java.util.ArrayList;
import java.util.List;

public class TrackObjectMap {

    /**
     * This sentinel stays in firstValidPlayDuration until parseForValidPlay sees a non-empty valid
     * list.
     */
    public static final int INVALID_PLAY_DURATION = -1;
    /**
     * These are the defaults for the three first* reward values, replaced only when parseForReward
     * finds at least one reward entry.
     */
    public static final int DEF_MIN_SHOW_SEC = 3;
    public static final int DEF_NEED_CLICK = 1;
    public static final int DEF_MIN_STAY_SEC = 5;

    // 首次 与 延期曝光 相关数据
    private int firstEventInterval;

    // 多个 延期曝光 对象数组
    private List<DelayExposure> delay_exp;

    // 首次 有效播放 相关数据
    private int firstValidPlayDuration = INVALID_PLAY_DURATION;

    // 多个 奖励播放回调 对象数组
    private List<Reward> reward;
    // 首次 奖励播放回调 相关数据
    private int firstMinShowSec = DEF_MIN_SHOW_SEC;
    private int firstNeedClick = DEF_NEED_CLICK;
    private int firstMinStaySec = DEF_MIN_STAY_SEC;

    /**
     * No parse method reads or fills rewardInfo; it is only stored and returned by its accessors.
     */
    private RewardInfo rewardInfo; //奖励回调 相关数据

    // 多个 有效播放回调 对象数组
    private List<ValidPlay> valid;

    // 保存 延期曝光 url数组解析结果
    private List<String> urls;

    // 解析 延期曝光相关数据
    public void parseForDelayExposure() {

        // The null check makes parsing one-shot. Once urls exists, even as an empty list, later
        // calls do nothing, so a list set later with setDelay_exp is never parsed.
        if (null == urls) {
            urls = new ArrayList<String>();

            // A null or empty delay_exp leaves urls empty but not null, and leaves
            // firstEventInterval at 0 because that field has no initialiser.
            if (null != delay_exp && delay_exp.size() > 0) {
                synchronized (TrackObjectMap.class) {
                    // Example: entries (event_interval 2, url A) and (4, url B) give urls [A, B]
                    // and firstEventInterval 2. Only the first entry's interval is kept, and each
                    // url is added as it is, null included.
                    for (int i = 0; i < delay_exp.size(); i++) {
                        if (i == 0) {
                            firstEventInterval = delay_exp.get(i).event_interval;
                        }
                        urls.add(delay_exp.get(i).url);
                    }
                }
            }
        }
    }

    // 保存 奖励播放回调 url数组解析结果
    private List<String> rewardUrls;

    // 奖励播放回调 相关数据
    public void parseForReward() {
        if (null == rewardUrls) {
            rewardUrls = new ArrayList<String>();

            if (null != reward && reward.size() > 0) {

                synchronized (TrackObjectMap.class) {
                    for (int i = 0; i < reward.size(); i++) {
                        if (i == 0) {
                            // Only the first reward entry supplies the show, click and stay
                            // values; later entries add just their url.
                            firstMinShowSec = reward.get(i).minShowSec;
                            firstNeedClick = reward.get(i).needClick;
                            firstMinStaySec = reward.get(i).minStaySec;
                        }
                        rewardUrls.add(reward.get(i).url);
                    }
                }
            }
        }
    }

    // 保存 有效播放 url数组解析结果
    private List<String> validPlayUrls;

    // 有效播放回调 相关数据
    public void parseForValidPlay() {
        if (null == validPlayUrls) {
            validPlayUrls = new ArrayList<String>();

            if (null != valid && valid.size() > 0) {

                synchronized (TrackObjectMap.class) {
                    for (int i = 0; i < valid.size(); i++) {
                        if (i == 0) {
                            // For example, valid entries with durations 10 and 20 set
                            // firstValidPlayDuration to 10, and both urls are listed in order.
                            firstValidPlayDuration = valid.get(i).video_valid_play_duration;
                        }
                        validPlayUrls.add(valid.get(i).url);
                    }
                }
            }
        }
    }

    public List<DelayExposure> getDelay_exp() {
        return delay_exp;
    }

    public int getFirstEventInterval() {
        return firstEventInterval;
    }

    public int getFirstMinShowSec() {
        return firstMinShowSec;
    }

    public int getFirstMinStaySec() {
        return firstMinStaySec;
    }

    public int getFirstNeedClick() {
        return firstNeedClick;
    }

    public int getFirstValidPlayDuration() {
        return firstValidPlayDuration;
    }

    public List<Reward> getReward() {
        return reward;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public List<String> getRewardUrls() {
        return rewardUrls;
    }

    public List<String> getUrls() {
        return urls;
    }

    public List<ValidPlay> getValid() {
        return valid;
    }

    public List<String> getValidPlayUrls() {
        return validPlayUrls;
    }

    /**
     * Setters replace the entry lists but do not reset the parsed URL lists or the first* values.
     */
    public void setDelay_exp(List<DelayExposure> delay_exp) {
        this.delay_exp = delay_exp;
    }

    public void setReward(List<Reward> reward) {
        this.reward = reward;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setValid(List<ValidPlay> valid) {
        this.valid = valid;
    }
}
