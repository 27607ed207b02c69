/*
 * Holds a daily check-in response as Gson reads it from JSON. The response is a list of activity
 * entries, and each entry carries progress counters, a list of rewards and a block of display
 * settings. Gson fills the fields by reflection, so the setters matter only to code that builds or
 * edits instances by hand. A key missing from the JSON leaves an int at 0 and a string, list or
 * nested object at null. Callers must therefore check getData, getRewards, getUi and getTitles
 * before they iterate over or dereference the result.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseBean, so Gson also reads any fields declared there from the same top-level JSON
 * object as data.
 */
public class DailyCheckInBean extends BaseBean{

    /**
     * The data key maps to a JSON array, so one response can carry several check-in activities. An
     * empty array gives an empty list, and a missing key leaves this null.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so any change made through it is seen by
     * every holder of this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One check-in activity. activityId, days and todayPunchIn are primitive ints, so a missing
     * key and a literal 0 look the same to a caller.
     */
    public static class DataBean {
        /**
         * activityId : 0
         * days : 0
         * todayPunchIn : 0
         * rewards : [{"day":0,"icon":"","name":"","owned":0}]
         * ui : {"bg":"","btnOn":"","btnOff":"","btnPix":0,"rewardAreaPix":0,"ruleLeftPix":0,"ruleRightPix":0,"rewardNameColor":"","acquired":"","availableTag":"","textPix":0,"titlePix":0,"titles":[""],"text":"","nDayColor":""}
         */

        @SerializedName("activityId")
        private int activityId;
        @SerializedName("days")
        private int days;
        @SerializedName("todayPunchIn")
        private int todayPunchIn;
        /**
         * The rewards hold one RewardsBean per JSON object, in the order the server sends them.
         * Nothing here sorts the list or looks entries up by day.
         */
        @SerializedName("rewards")
        private List<RewardsBean> rewards;
        /**
         * Display settings for this activity, read as a single nested object rather than a list. A
         * missing ui key leaves getUi returning null.
         */
        @SerializedName("ui")
        private UiBean ui;

        public int getActivityId() {
            return activityId;
        }

        public int getDays() {
            return days;
        }

        public int getTodayPunchIn() {
            return todayPunchIn;
        }

        public List<RewardsBean> getRewards() {
            return rewards;
        }

        public UiBean getUi() {
            return ui;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setTodayPunchIn(int todayPunchIn) {
            this.todayPunchIn = todayPunchIn;
        }

        public void setRewards(List<RewardsBean> rewards) {
            this.rewards = rewards;
        }

        public void setUi(UiBean ui) {
            this.ui = ui;
        }

        /**
         * One reward entry. When their keys are absent, Gson leaves day and owned at 0 and icon,
         * name and readyIcon at null.
         */
        public static class RewardsBean {
            /**
             * day : 0
             * icon :
             * name :
             * owned : 0
             */

            @SerializedName("day")
            private int day;
            @SerializedName("icon")
            private String icon;
            @SerializedName("name")
            private String name;
            @SerializedName("owned")
            private int owned;

            /**
             * Mapped from its own readyIcon key and filled independently of icon, so either string
             * can be null while the other is present.
             */
            @SerializedName("readyIcon")
            private String readyIcon;

            public int getDay() {
                return day;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public int getOwned() {
                return owned;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOwned(int owned) {
                this.owned = owned;
            }

            public String getReadyIcon() {
                return readyIcon;
            }

            public void setReadyIcon(String readyIcon) {
                this.readyIcon = readyIcon;
            }
        }

        /**
         * Styling values for one activity screen. The Pix ints and the color and image strings are
         * passed through unchanged, and this class does no parsing or range checking on them.
         */
        public static class UiBean {
            /**
             * bg :
             * btnOn :
             * btnOff :
             * btnPix : 0
             * rewardAreaPix : 0
             * ruleLeftPix : 0
             * ruleRightPix : 0
             * rewardNameColor :
             * acquired :
             * availableTag :
             * textPix : 0
             * titlePix : 0
             * titles : ["    "]
             * text :
             * nDayColor :
             */

            @SerializedName("style")
            private int style;
            @SerializedName("bg")
            private String bg;
            @SerializedName("btnOn")
            private String btnOn;
            @SerializedName("btnOff")
            private String btnOff;
            @SerializedName("btnPix")
            private int btnPix;
            @SerializedName("rewardAreaPix")
            private int rewardAreaPix;
            @SerializedName("ruleLeftPix")
            private int ruleLeftPix;
            @SerializedName("ruleRightPix")
            private int ruleRightPix;
            @SerializedName("rewardNameColor")
            private String rewardNameColor;
            @SerializedName("acquired")
            private String acquired;
            @SerializedName("availableTag")
            private String availableTag;
            @SerializedName("textPix")
            private int textPix;
            @SerializedName("titlePix")
            private int titlePix;
            @SerializedName("text")
            private String text;
            @SerializedName("nDayColor")
            private String nDayColor;
            /**
             * The titles JSON array becomes a list of strings. An empty array gives an empty list,
             * and a missing key gives null.
             */
            @SerializedName("titles")
            private List<String> titles;

            /**
             * UiBean has a getter for style but no setter, so only Gson fills it, and a hand-built
             * instance keeps the default 0.
             */
            public int getStyle() {
                return style;
            }

            public String getBg() {
                return bg;
            }

            public String getBtnOn() {
                return btnOn;
            }

            public String getBtnOff() {
                return btnOff;
            }

            public int getBtnPix() {
                return btnPix;
            }

            public int getRewardAreaPix() {
                return rewardAreaPix;
            }

            public int getRuleLeftPix() {
                return ruleLeftPix;
            }

            public int getRuleRightPix() {
                return ruleRightPix;
            }

            public String getRewardNameColor() {
                return rewardNameColor;
            }

            public String getAcquired() {
                return acquired;
            }

            public String getAvailableTag() {
                return availableTag;
            }

            public int getTextPix() {
                return textPix;
            }

            public int getTitlePix() {
                return titlePix;
            }

            public String getText() {
                return text;
            }

            /**
             * The accessors getnDayColor and setnDayColor keep the lowercase n of the field name,
             * so callers must use exactly these names.
             */
            public String getnDayColor() {
                return nDayColor;
            }

            public List<String> getTitles() {
                return titles;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public void setBtnOn(String btnOn) {
                this.btnOn = btnOn;
            }

            public void setBtnOff(String btnOff) {
                this.btnOff = btnOff;
            }

            public void setBtnPix(int btnPix) {
                this.btnPix = btnPix;
            }

            public void setRewardAreaPix(int rewardAreaPix) {
                this.rewardAreaPix = rewardAreaPix;
            }

            public void setRuleLeftPix(int ruleLeftPix) {
                this.ruleLeftPix = ruleLeftPix;
            }

            public void setRuleRightPix(int ruleRightPix) {
                this.ruleRightPix = ruleRightPix;
            }

            public void setRewardNameColor(String rewardNameColor) {
                this.rewardNameColor = rewardNameColor;
            }

            public void setAcquired(String acquired) {
                this.acquired = acquired;
            }

            public void setAvailableTag(String availableTag) {
                this.availableTag = availableTag;
            }

            public void setTextPix(int textPix) {
                this.textPix = textPix;
            }

            public void setTitlePix(int titlePix) {
                this.titlePix = titlePix;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setnDayColor(String nDayColor) {
                this.nDayColor = nDayColor;
            }

            public void setTitles(List<String> titles) {
                this.titles = titles;
            }
        }
    }

    /**
     * Holds two strings read from the appText and webText keys. Neither the outer class nor
     * DataBean has a field of this type, so it is filled only where JSON is deserialized into
     * TextBean directly.
     */
    public static class TextBean {
        @SerializedName("appText")
        private String appText;

        public String getAppText() {
            return appText;
        }

        public void setAppText(String appText) {
            this.appText = appText;
        }

        public String getWebText() {
            return webText;
        }

        public void setWebText(String webText) {
            this.webText = webText;
        }

        /**
         * Gson matches this field by the key in its annotation, so declaring it below the
         * accessors does not change how it is read.
         */
        @SerializedName("webText")
        private String webText;

    }
}
