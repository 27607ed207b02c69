/*
 * Holds one parsed JSON response whose DataBean payload carries an int appGray, a default tab
 * given both as a string and as a nullable Integer index, and a TabBarIconBean of icon strings.
 * TabBarIconBean groups its strings by tab and state. It covers named tabs (home, shop, message,
 * personal center, community), numbered slots 0 to 4, and badges for slot 2, the panel button and
 * welfare, plus one int, showActivityTabIcon. Gson fills every field by reflection from its
 * @SerializedName key, so any absent key leaves null for strings and 0 for ints. Nothing is
 * derived, and no call order is needed.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * getData() returns null when the response lacks "data", so reads through it need a null check
 * first.
 */
public class AppNaviIconBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * appGray and defaultShowTab have getters but no setters in this class, so their values come
     * only from parsing.
     */
    public static class DataBean {
        @SerializedName("appGray")
        private int appGray;
        /**
         * Kept alongside defaultShowTabIndex; the two are parsed independently, and nothing here
         * checks that they point at the same tab.
         */
        @SerializedName("defaultShowTab")
        private String defaultShowTab;

        /**
         * Boxed so an absent or null key stays null instead of 0, keeping a missing value apart
         * from an explicit index 0; unboxing it without a null check throws NullPointerException.
         */
        @SerializedName("defaultShowTabIndex")
        private Integer defaultShowTabIndex;
        /**
         * Null when "tabBarIcon" is absent, so every icon getter sits behind that null check.
         */
        @SerializedName("tabBarIcon")
        private TabBarIconBean tabBarIcon;

        /**
         * Returns 0 when "appGray" was absent; any non-zero value is passed on as sent.
         */
        public int getAppGray() {
            return appGray;
        }

        public String getDefaultShowTab() {
            return defaultShowTab;
        }

        public Integer getDefaultShowTabIndex() {
            return defaultShowTabIndex;
        }

        /**
         * Returns the nested object itself, so setters called through it change this DataBean's
         * icons.
         */
        public TabBarIconBean getTabBarIcon() {
            return tabBarIcon;
        }

        /**
         * Takes an Integer, so passing null returns the field to its absent state.
         */
        public void setDefaultShowTabIndex(Integer defaultShowTabIndex) {
            this.defaultShowTabIndex = defaultShowTabIndex;
        }

        public void setTabBarIcon(TabBarIconBean tabBarIcon) {
            this.tabBarIcon = tabBarIcon;
        }

        /**
         * Only strings plus one int; each Normal/Selected pair is two independent fields, so a
         * response may fill one state of a tab and leave the other null.
         */
        public static class TabBarIconBean {
            @SerializedName("iconHomeNormal")
            private String iconHomeNormal;
            @SerializedName("iconHomeSelected")
            private String iconHomeSelected;
            @SerializedName("iconShopNormal")
            private String iconShopNormal;
            @SerializedName("iconShopSelected")
            private String iconShopSelected;
            @SerializedName("iconMessageSelected")
            private String iconMessageSelected;
            @SerializedName("iconMessageNormal")
            private String iconMessageNormal;
            @SerializedName("iconPersonalCenterNormal")
            private String iconPersonalCenterNormal;
            @SerializedName("iconPersonalCenterSelected")
            private String iconPersonalCenterSelected;
            @SerializedName("iconCommunityNormal")
            private String iconCommunityNormal;
            @SerializedName("iconCommunitySelected")
            private String iconCommunitySelected;
            /**
             * Only a normal-state welfare icon is mapped here, paired with welfareBadge below.
             */
            @SerializedName("welfareIconNormal")
            private String welfareIconNormal;

            @SerializedName("icon0Normal")
            private String icon0Normal;
            @SerializedName("icon0Selected")
            private String icon0Selected;
            @SerializedName("icon1Normal")
            private String icon1Normal;
            @SerializedName("icon1Selected")
            private String icon1Selected;

            /**
             * Slot 2 is the only numbered slot with a badge string next to its Normal and Selected
             * icons.
             */
            @SerializedName("icon2Badge")
            private String icon2Badge;

            @SerializedName("icon2Normal")
            private String icon2Normal;
            @SerializedName("icon2Selected")
            private String icon2Selected;

            @SerializedName("icon3Normal")
            private String icon3Normal;
            @SerializedName("icon3Selected")
            private String icon3Selected;

            @SerializedName("icon4Normal")
            private String icon4Normal;
            @SerializedName("icon4Selected")
            private String icon4Selected;

            /**
             * The panel button has a badge and a normal icon but no selected-state field in this
             * class.
             */
            @SerializedName("iconPanelButtonBadge")
            private String iconPanelButtonBadge;

            @SerializedName("iconPanelButtonNormal")
            private String iconPanelButtonNormal;

            /**
             * The one non-string field: an int that reads 0 when absent and keeps any other sent
             * value unchanged.
             */
            @SerializedName("showActivityTabIcon")
            private int showActivityTabIcon;
            @SerializedName("welfareBadge")
            private String welfareBadge;

            /**
             * Like every String getter below, returns the stored value as parsed, or null when its
             * key was absent, so callers must handle null.
             */
            public String getIcon0Normal() {
                return icon0Normal;
            }

            public String getIcon0Selected() {
                return icon0Selected;
            }

            public String getIcon1Normal() {
                return icon1Normal;
            }

            public String getIcon1Selected() {
                return icon1Selected;
            }

            public String getIcon2Badge() {
                return icon2Badge;
            }

            public String getIcon2Normal() {
                return icon2Normal;
            }

            public String getIcon2Selected() {
                return icon2Selected;
            }

            public String getIcon3Normal() {
                return icon3Normal;
            }

            public String getIcon3Selected() {
                return icon3Selected;
            }

            public String getIcon4Normal() {
                return icon4Normal;
            }

            public String getIcon4Selected() {
                return icon4Selected;
            }

            public String getIconCommunityNormal() {
                return iconCommunityNormal;
            }

            public String getIconCommunitySelected() {
                return iconCommunitySelected;
            }

            /**
             * The home, shop, message, personal-center and community pairs sit beside the numbered
             * 0–4 pairs; both sets are parsed, and nothing here makes one fall back to the other.
             */
            public String getIconHomeNormal() {
                return iconHomeNormal;
            }

            public String getIconHomeSelected() {
                return iconHomeSelected;
            }

            public String getIconMessageNormal() {
                return iconMessageNormal;
            }

            public String getIconMessageSelected() {
                return iconMessageSelected;
            }

            public String getIconPanelButtonBadge() {
                return iconPanelButtonBadge;
            }

            public String getIconPanelButtonNormal() {
                return iconPanelButtonNormal;
            }

            public String getIconPersonalCenterNormal() {
                return iconPersonalCenterNormal;
            }

            public String getIconPersonalCenterSelected() {
                return iconPersonalCenterSelected;
            }

            public String getIconShopNormal() {
                return iconShopNormal;
            }

            public String getIconShopSelected() {
                return iconShopSelected;
            }

            /**
             * Returns 0 for an absent key, so callers cannot tell absence from a sent 0.
             */
            public int getShowActivityTabIcon() {
                return showActivityTabIcon;
            }

            /**
             * Null when absent; nothing here ties it to welfareIconNormal.
             */
            public String getWelfareBadge() {
                return welfareBadge;
            }

            public String getWelfareIconNormal() {
                return welfareIconNormal;
            }

            /**
             * Setters below each replace only one stored string; none validates content or updates
             * the matching Normal/Selected partner.
             */
            public void setIcon0Normal(String icon0Normal) {
                this.icon0Normal = icon0Normal;
            }

            public void setIcon0Selected(String icon0Selected) {
                this.icon0Selected = icon0Selected;
            }

            public void setIcon1Normal(String icon1Normal) {
                this.icon1Normal = icon1Normal;
            }

            public void setIcon1Selected(String icon1Selected) {
                this.icon1Selected = icon1Selected;
            }

            public void setIcon2Badge(String icon2Badge) {
                this.icon2Badge = icon2Badge;
            }

            public void setIcon2Normal(String icon2Normal) {
                this.icon2Normal = icon2Normal;
            }

            public void setIcon2Selected(String icon2Selected) {
                this.icon2Selected = icon2Selected;
            }

            public void setIcon3Normal(String icon3Normal) {
                this.icon3Normal = icon3Normal;
            }

            public void setIcon3Selected(String icon3Selected) {
                this.icon3Selected = icon3Selected;
            }

            public void setIcon4Normal(String icon4Normal) {
                this.icon4Normal = icon4Normal;
            }

            public void setIcon4Selected(String icon4Selected) {
                this.icon4Selected = icon4Selected;
            }

            public void setIconCommunityNormal(String iconCommunityNormal) {
                this.iconCommunityNormal = iconCommunityNormal;
            }

            public void setIconCommunitySelected(String iconCommunitySelected) {
                this.iconCommunitySelected = iconCommunitySelected;
            }

            public void setIconHomeNormal(String iconHomeNormal) {
                this.iconHomeNormal = iconHomeNormal;
            }

            public void setIconHomeSelected(String iconHomeSelected) {
                this.iconHomeSelected = iconHomeSelected;
            }

            public void setIconMessageNormal(String iconMessageNormal) {
                this.iconMessageNormal = iconMessageNormal;
            }

            public void setIconMessageSelected(String iconMessageSelected) {
                this.iconMessageSelected = iconMessageSelected;
            }

            public void setIconPersonalCenterNormal(String iconPersonalCenterNormal) {
                this.iconPersonalCenterNormal = iconPersonalCenterNormal;
            }

            public void setIconPersonalCenterSelected(String iconPersonalCenterSelected) {
                this.iconPersonalCenterSelected = iconPersonalCenterSelected;
            }

            public void setIconShopNormal(String iconShopNormal) {
                this.iconShopNormal = iconShopNormal;
            }

            public void setIconShopSelected(String iconShopSelected) {
                this.iconShopSelected = iconShopSelected;
            }

            /**
             * Accepts any int; no range is enforced.
             */
            public void setShowActivityTabIcon(int showActivityTabIcon) {
                this.showActivityTabIcon = showActivityTabIcon;
            }

            public void setWelfareBadge(String welfareBadge) {
                this.welfareBadge = welfareBadge;
            }

            public void setWelfareIconNormal(String welfareIconNormal) {
                this.welfareIconNormal = welfareIconNormal;
            }
        }
    }
}
