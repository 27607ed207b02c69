/*
 * Gson response model extending BaseBean. Its data holds a hint string and giftList, a list of
 * ListBean entries, each with id, icon, name, price, intimacy and a select flag. Reading goes
 * through getData, then getGiftList, then each entry, and any level is null when its key is
 * absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiChaGiftsBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("hint")
        private String hint;
        /**
         * Null when giftList is missing from the JSON, and an empty list when the JSON sends [].
         */
        @SerializedName("giftList")
        private List<DataBean.ListBean> giftList;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public List<DataBean.ListBean> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<DataBean.ListBean> giftList) {
            this.giftList = giftList;
        }

        public static class ListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("icon")
            private String icon;
            @SerializedName("name")
            private String name;
            /**
             * price and intimacy are plain ints, each 0 when its key is missing, so a free entry
             * and a missing price look the same.
             */
            @SerializedName("price")
            private int price;
            @SerializedName("intimacy")
            private int intimacy;
            /**
             * select is also mapped to a JSON key, so it is read and written like the other
             * fields. It is false unless the JSON or setSelect sets it.
             */
            @SerializedName("select")
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getIntimacy() {
                return intimacy;
            }

            public void setIntimacy(int intimacy) {
                this.intimacy = intimacy;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
