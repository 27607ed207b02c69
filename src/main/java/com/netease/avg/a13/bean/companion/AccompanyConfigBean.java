/*
 * Carries a nested configuration payload as plain data: the outer bean, extending BaseBean, holds
 * one DataBean, which groups a ConfigItem of settings, a list of toast strings, a list of BgmItem
 * entries and a long firstSugarTime. None of these classes has logic. Every setter stores the
 * given reference or value as is, and every getter returns it, so a list is shared with whoever
 * set it rather than copied.
 */
package com.netease.avg.a13.bean.companion;

import com.netease.avg.a13.bean.BaseBean;

import java.util.List;

public class AccompanyConfigBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Fields that are never set stay null, or 0 for firstSugarTime, so callers must null-check the
     * results of getConfig, getEncourageToasts and getBgm before use.
     */
    public static class DataBean {
        private ConfigItem config;
        private List<String> encourageToasts;
        private List<BgmItem> bgm;
        private long firstSugarTime;

        public ConfigItem getConfig() { return config; }
        public List<String> getEncourageToasts() { return encourageToasts; }
        public List<BgmItem> getBgm() { return bgm; }
        public long getFirstSugarTime() { return firstSugarTime; }
        public void setConfig(ConfigItem v) { config = v; }
        public void setEncourageToasts(List<String> v) { encourageToasts = v; }
        public void setBgm(List<BgmItem> v) { bgm = v; }
        public void setFirstSugarTime(long v) { firstSugarTime = v; }
    }

    /**
     * One entry of the bgm list. An unset id reads as 0, and url and the three icon strings are
     * kept exactly as given, with no checks.
     */
    public static class BgmItem {
        private int id;
        private String name;
        private String url;
        private String iconPlay;
        private String iconPause;
        private String iconUnlock;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getUrl() { return url; }
        public String getIconPlay() { return iconPlay; }
        public String getIconPause() { return iconPause; }
        public String getIconUnlock() { return iconUnlock; }
        public void setId(int v) { id = v; }
        public void setName(String v) { name = v; }
        public void setUrl(String v) { url = v; }
        public void setIconPlay(String v) { iconPlay = v; }
        public void setIconPause(String v) { iconPause = v; }
        public void setIconUnlock(String v) { iconUnlock = v; }
    }

    public static class ConfigItem {
        /**
         * lv and lvCode are separate fields with separate setters, and nothing here keeps one in
         * step with the other.
         */
        private String lv;
        private int lvCode;
        private int intimacy;
        /**
         * The elements are boxed Integers and may be null, and auto-unboxing a null element to int
         * throws NullPointerException.
         */
        private List<Integer> setting;
        private int bgmEffect;
        private boolean bgDynamic;
        private int limit;
        private boolean custom;

        public String getLv() { return lv; }
        public int getLvCode() { return lvCode; }
        public int getIntimacy() { return intimacy; }
        public List<Integer> getSetting() { return setting; }
        public int getBgmEffect() { return bgmEffect; }
        public boolean isBgDynamic() { return bgDynamic; }
        public int getLimit() { return limit; }
        public boolean isCustom() { return custom; }

        public void setLv(String v) { lv = v; }
        public void setLvCode(int v) { lvCode = v; }
        public void setIntimacy(int v) { intimacy = v; }
        public void setSetting(List<Integer> v) { setting = v; }
        public void setBgmEffect(int v) { bgmEffect = v; }
        public void setBgDynamic(boolean v) { bgDynamic = v; }
        public void setLimit(int v) { limit = v; }
        public void setCustom(boolean v) { custom = v; }
    }
}
