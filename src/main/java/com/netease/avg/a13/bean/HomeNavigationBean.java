/*
 * Turns the "data" array of a reply into a list of DataBean entries, each with an id, name, type,
 * a urlType with its url, and two integer switches named useNewDiscountLogic and
 * useNewDressMallLogic. The switches are plain ints, not booleans, so whatever numbers the server
 * sends are kept unchanged and callers decide how to read them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeNavigationBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private int type;
        /**
         * An int instead of a boolean, so Gson rejects a JSON true or false here; the payload must
         * send a number.
         */
        @SerializedName("useNewDiscountLogic")
        private int useNewDiscountLogic;
        @SerializedName("useNewDressMallLogic")
        private int useNewDressMallLogic;
        /**
         * urlType and url are separate fields; nothing here checks that url is set for a given
         * urlType.
         */
        @SerializedName("urlType")
        private int urlType;
        @SerializedName("url")
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUseNewDiscountLogic() {
            return useNewDiscountLogic;
        }

        public void setUseNewDiscountLogic(int useNewDiscountLogic) {
            this.useNewDiscountLogic = useNewDiscountLogic;
        }

        public int getUseNewDressMallLogic() {
            return useNewDressMallLogic;
        }

        public void setUseNewDressMallLogic(int useNewDressMallLogic) {
            this.useNewDressMallLogic = useNewDressMallLogic;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
