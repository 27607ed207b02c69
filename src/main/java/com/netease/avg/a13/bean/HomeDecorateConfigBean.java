/*
 * Binds a JSON object shaped as {"data": {"suit": {...}}} to Java objects through Gson's
 * @SerializedName keys. HomeDecorateConfigBean is the root, DataBean sits in the middle, and
 * SuitBean holds every leaf value as a String. Gson writes the fields directly by reflection, so
 * the setters matter only to code that builds or edits an instance by hand. Any level whose key is
 * missing or JSON null stays null, so a reader must check getData() and then getSuit() before
 * reading a SuitBean value.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HomeDecorateConfigBean extends BaseBean {

    /**
     * Holds the whole "data" object, and is null after parsing when that key is absent or JSON
     * null.
     */
    @SerializedName("data")
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static nested so Gson can create it without an instance of the enclosing class; its only
     * content is the "suit" object.
     */
    public static class DataBean {
        @SerializedName("suit")
        private SuitBean suit;

        public SuitBean getSuit() {
            return suit;
        }

        public void setSuit(SuitBean suit) {
            this.suit = suit;
        }

        /**
         * Every field is a String, so Gson also accepts a JSON number or boolean under these keys
         * and keeps its text. A JSON object or array under any of them fails the parse. Nothing
         * here checks that a value is non-empty or well formed.
         */
        public static class SuitBean {
            @SerializedName("backTopIcon")
            private String backTopIcon;
            @SerializedName("refreshIcon")
            private String refreshIcon;
            @SerializedName("top")
            private String top;
            @SerializedName("floor")
            private String floor;
            /**
             * The floor text colours come as a pair, one for the normal state and one for the
             * selected state. Both are kept as raw strings and are not parsed here.
             */
            @SerializedName("floorTextColorNormal")
            private String floorTextColorNormal;
            @SerializedName("floorTextColorSelected")
            private String floorTextColorSelected;
            /**
             * Five icon pairs follow, numbered 0 to 4, each with a normal and a selected value
             * read from its own key. A caller picks a pair by its number. A missing key leaves
             * only that one value null, while the rest still bind.
             */
            @SerializedName("icon0Normal")
            private String icon0Normal;
            @SerializedName("icon0Selected")
            private String icon0Selected;
            @SerializedName("icon1Normal")
            private String icon1Normal;
            @SerializedName("icon1Selected")
            private String icon1Selected;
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
             * Getters and setters are listed in a different order from the fields. Gson binds by
             * field and key, so this order has no effect on parsing.
             */
            public String getBackTopIcon() {
                return backTopIcon;
            }

            public String getFloor() {
                return floor;
            }

            public String getFloorTextColorNormal() {
                return floorTextColorNormal;
            }

            public String getFloorTextColorSelected() {
                return floorTextColorSelected;
            }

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

            public String getRefreshIcon() {
                return refreshIcon;
            }

            public String getTop() {
                return top;
            }

            public void setBackTopIcon(String backTopIcon) {
                this.backTopIcon = backTopIcon;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setFloorTextColorNormal(String floorTextColorNormal) {
                this.floorTextColorNormal = floorTextColorNormal;
            }

            public void setFloorTextColorSelected(String floorTextColorSelected) {
                this.floorTextColorSelected = floorTextColorSelected;
            }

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

            public void setRefreshIcon(String refreshIcon) {
                this.refreshIcon = refreshIcon;
            }

            public void setTop(String top) {
                this.top = top;
            }
        }
    }
}
