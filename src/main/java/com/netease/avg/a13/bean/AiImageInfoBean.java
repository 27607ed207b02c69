/*
 * Holds one parsed JSON response for Gson. The outer bean extends BaseBean and keeps a single
 * DataBean under the "data" key. DataBean carries scalar settings plus three option lists of
 * ModelBean, CountListBean and RatioListBean entries, and each RatioListBean nests its own
 * SizeListBean list. Gson fills each field by reflection from the key in its @SerializedName, so a
 * key missing from the JSON leaves the Java default (0, 0.0f, null) unless a field initializer set
 * something else. Nothing here validates or derives values, and no call order is needed: getters
 * hand back what was stored and setters overwrite it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A response with no "data" key, or with "data": null, leaves getData() returning null, so every
 * read of a DataBean field must be guarded by a null check first.
 */
public class AiImageInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson creates this through the implicit no-arg constructor before applying JSON keys, so
     * field initializers such as the one on status take effect and survive whenever their key is
     * absent.
     */
    public static class DataBean {
        /**
         * Primitive int ids here and in the nested beans read 0 when their key is absent, so 0
         * cannot be told apart from an id sent in the JSON as 0.
         */
        @SerializedName("id")
        private int id;
        /**
         * Null when "keywords" is absent and empty when the JSON sends []; the getter returns this
         * same list object.
         */
        @SerializedName("keywords")
        private List<String> keywords;
        /**
         * Starts at -15 rather than 0, so a response that omits "status" reads -15 from
         * getStatus() while a sent 0 reads 0; callers comparing against status codes see the
         * absent case as its own value.
         */
        @SerializedName("status")
        private int status = -15;
        /**
         * Float read as sent; nothing in this class clamps it, or similarity below, to any range.
         */
        @SerializedName("defaultSimilarity")
        private float defaultSimilarity;
        @SerializedName("maxCnt")
        private int maxCnt;
        @SerializedName("link")
        private String link;
        @SerializedName("modelId")
        private int modelId;
        @SerializedName("ratioName")
        private String ratioName;
        @SerializedName("url")
        private String url;
        @SerializedName("price")
        private int price;
        @SerializedName("sizeId")
        private int sizeId;
        @SerializedName("width")
        private int width;
        /**
         * Boxed, unlike every other id in DataBean, so an absent or null "countId" stays null;
         * getCountId() then returns null, and assigning that to an int, as in int c =
         * getCountId(), throws NullPointerException.
         */
        @SerializedName("countId")
        private Integer countId;
        @SerializedName("waitUserCnt")
        private int waitUserCnt;
        @SerializedName("leftCnt")
        private int leftCnt;
        @SerializedName("similarity")
        private float similarity;
        @SerializedName("referUrl")
        private String referUrl;
        /**
         * Reuses ThemeTopicBean.DataBean, so the "theme" object is parsed with that class's own
         * key mapping and is null when absent.
         */
        @SerializedName("theme")
        private ThemeTopicBean.DataBean theme;
        @SerializedName("height")
        private int height;
        @SerializedName("urls")
        private List<String> urls;
        @SerializedName("closeRefer")
        private int closeRefer;
        @SerializedName("description")
        private String description;
        /**
         * Each ModelBean pairs an int id with a name and an isDefault int; the list keeps whatever
         * order the JSON array had.
         */
        @SerializedName("modelList")
        private List<ModelBean> modelList;
        @SerializedName("resolutionDesc")
        private String resolutionDesc;
        /**
         * Two-level tree: each RatioListBean holds its own sizeList, so reaching a SizeListBean
         * always goes through its parent ratio entry, and either level may be null or empty.
         */
        @SerializedName("ratioList")
        private List<RatioListBean> ratioList;
        @SerializedName("countList")
        private List<CountListBean> countList;
        @SerializedName("badge")
        private String badge;
        @SerializedName("waitTime")
        private String waitTime;
        @SerializedName("useUpTip")
        private String useUpTip;
        /**
         * Held as a long, so a JSON number above 2147483647 still parses, where an int field would
         * make Gson fail on such a value; waitTime above keeps the raw string as sent.
         */
        @SerializedName("waitTimeSec")
        private long waitTimeSec;
        @SerializedName("agreementVer")
        private String agreementVer;

        public String getAgreementVer() {
            return agreementVer;
        }

        public String getBadge() {
            return badge;
        }

        public int getCloseRefer() {
            return closeRefer;
        }

        public Integer getCountId() {
            return countId;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean; null when "countList" was absent.
         */
        public List<CountListBean> getCountList() {
            return countList;
        }

        public float getDefaultSimilarity() {
            return defaultSimilarity;
        }

        public String getDescription() {
            return description;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public int getLeftCnt() {
            return leftCnt;
        }

        public String getLink() {
            return link;
        }

        public int getMaxCnt() {
            return maxCnt;
        }

        public int getModelId() {
            return modelId;
        }

        /**
         * Same list object Gson built; callers that sort or filter it in place change what later
         * getModelList() calls return.
         */
        public List<ModelBean> getModelList() {
            return modelList;
        }

        public int getPrice() {
            return price;
        }

        public List<RatioListBean> getRatioList() {
            return ratioList;
        }

        public String getRatioName() {
            return ratioName;
        }

        public String getReferUrl() {
            return referUrl;
        }

        public String getResolutionDesc() {
            return resolutionDesc;
        }

        public float getSimilarity() {
            return similarity;
        }

        public int getSizeId() {
            return sizeId;
        }

        /**
         * Returns -15 until Gson reads a "status" key or setStatus runs.
         */
        public int getStatus() {
            return status;
        }

        public ThemeTopicBean.DataBean getTheme() {
            return theme;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Null when "urls" was absent; getUrl() is a separate single string, and nothing here
         * keeps the two in step.
         */
        public List<String> getUrls() {
            return urls;
        }

        public String getUseUpTip() {
            return useUpTip;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public long getWaitTimeSec() {
            return waitTimeSec;
        }

        public int getWaitUserCnt() {
            return waitUserCnt;
        }

        public int getWidth() {
            return width;
        }

        public void setAgreementVer(String agreementVer) {
            this.agreementVer = agreementVer;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setCloseRefer(int closeRefer) {
            this.closeRefer = closeRefer;
        }

        /**
         * Takes a primitive int that autoboxes into countId, so this setter can fill the field but
         * can never put back the null an absent key leaves.
         */
        public void setCountId(int countId) {
            this.countId = countId;
        }

        public void setCountList(List<CountListBean> countList) {
            this.countList = countList;
        }

        public void setDefaultSimilarity(float defaultSimilarity) {
            this.defaultSimilarity = defaultSimilarity;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public void setLeftCnt(int leftCnt) {
            this.leftCnt = leftCnt;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMaxCnt(int maxCnt) {
            this.maxCnt = maxCnt;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public void setModelList(List<ModelBean> modelList) {
            this.modelList = modelList;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRatioList(List<RatioListBean> ratioList) {
            this.ratioList = ratioList;
        }

        public void setRatioName(String ratioName) {
            this.ratioName = ratioName;
        }

        public void setReferUrl(String referUrl) {
            this.referUrl = referUrl;
        }

        public void setResolutionDesc(String resolutionDesc) {
            this.resolutionDesc = resolutionDesc;
        }

        public void setSimilarity(float similarity) {
            this.similarity = similarity;
        }

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }

        /**
         * Overwrites the -15 starting value, so after any call getStatus() no longer shows whether
         * the key was absent.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setTheme(ThemeTopicBean.DataBean theme) {
            this.theme = theme;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public void setUseUpTip(String useUpTip) {
            this.useUpTip = useUpTip;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public void setWaitTimeSec(long waitTimeSec) {
            this.waitTimeSec = waitTimeSec;
        }

        public void setWaitUserCnt(int waitUserCnt) {
            this.waitUserCnt = waitUserCnt;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * One entry of countList: an int count and price, an isDefault int that reads 0 when
         * absent, and two float discounts kept exactly as parsed; nothing here applies the
         * discounts to the price.
         */
        public static class CountListBean {
            @SerializedName("count")
            private int count;
            @SerializedName("id")
            private int id;
            @SerializedName("price")
            private int price;
            @SerializedName("isDefault")
            private int isDefault;
            @SerializedName("freeSizeDiscount")
            private float freeSizeDiscount;
            @SerializedName("paidSizeDiscount")
            private float paidSizeDiscount;

            public int getCount() {
                return count;
            }

            public float getFreeSizeDiscount() {
                return freeSizeDiscount;
            }

            public int getId() {
                return id;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public float getPaidSizeDiscount() {
                return paidSizeDiscount;
            }

            public int getPrice() {
                return price;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setFreeSizeDiscount(float freeSizeDiscount) {
                this.freeSizeDiscount = freeSizeDiscount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setPaidSizeDiscount(float paidSizeDiscount) {
                this.paidSizeDiscount = paidSizeDiscount;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * Entry of modelList; its isDefault is an int, so more than one entry, or none, may carry
         * a non-zero value, and picking a default is left to the caller.
         */
        public static class ModelBean {
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("isDefault")
            private int isDefault;

            public int getId() {
                return id;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One ratio option with its own int width and height, a name, an Integer supportedModels
         * list and a nested sizeList; isDefault reads 0 when absent.
         */
        public static class RatioListBean {
            @SerializedName("height")
            private int height;
            @SerializedName("name")
            private String name;
            @SerializedName("width")
            private int width;
            /**
             * Boxed Integer elements: a null inside the JSON array becomes a null element, and
             * unboxing it, for example in for (int m : list), throws NullPointerException.
             */
            @SerializedName("supportedModels")
            private List<Integer> supportedModels;
            @SerializedName("sizeList")
            private List<SizeListBean> sizeList;
            @SerializedName("isDefault")
            private int isDefault;

            public int getHeight() {
                return height;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the nested list itself; null when the ratio entry had no "sizeList" key.
             */
            public List<SizeListBean> getSizeList() {
                return sizeList;
            }

            public List<Integer> getSupportedModels() {
                return supportedModels;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSizeList(List<SizeListBean> sizeList) {
                this.sizeList = sizeList;
            }

            public void setSupportedModels(List<Integer> supportedModels) {
                this.supportedModels = supportedModels;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            /**
             * Leaf of the ratio tree: one size entry with its own id, width, height, int price,
             * sizeDesc string, supportRefer int and isDefault int.
             */
            public static class SizeListBean {
                @SerializedName("id")
                private int id;
                @SerializedName("width")
                private int width;
                @SerializedName("height")
                private int height;
                @SerializedName("price")
                private int price;
                /**
                 * Parsed separately from the parent RatioListBean's supportedModels, so the two
                 * lists are distinct objects and may hold different values.
                 */
                @SerializedName("supportedModels")
                private List<Integer> supportedModels;
                @SerializedName("sizeDesc")
                private String sizeDesc;
                /**
                 * An int rather than a boolean; 0 when absent, and any non-zero value is stored as
                 * sent.
                 */
                @SerializedName("supportRefer")
                private int supportRefer;
                @SerializedName("isDefault")
                private int isDefault;

                public int getHeight() {
                    return height;
                }

                public int getId() {
                    return id;
                }

                public int getIsDefault() {
                    return isDefault;
                }

                public int getPrice() {
                    return price;
                }

                public String getSizeDesc() {
                    return sizeDesc;
                }

                public int getSupportRefer() {
                    return supportRefer;
                }

                public List<Integer> getSupportedModels() {
                    return supportedModels;
                }

                public int getWidth() {
                    return width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsDefault(int isDefault) {
                    this.isDefault = isDefault;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setSizeDesc(String sizeDesc) {
                    this.sizeDesc = sizeDesc;
                }

                public void setSupportRefer(int supportRefer) {
                    this.supportRefer = supportRefer;
                }

                public void setSupportedModels(List<Integer> supportedModels) {
                    this.supportedModels = supportedModels;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }
        }
    }
}
