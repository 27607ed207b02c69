/*
 * Maps an ad configuration response whose data holds seven int settings, which Gson fills from the
 * matching keys. Every setting reads 0 when its key is absent, so callers see 0 both for a sent 0
 * and for an omitted value.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelAdConfigBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not a static one, so each instance is tied to an enclosing
     * NovelAdConfigBean; building one by hand needs bean.new Data() rather than new Data().
     */
    public class Data {
        @SerializedName("adEveryWordCounts")
        private int adEveryWordCounts;
        /**
         * adSkipMinutes and bannerAdSkipSeconds are held in the units their names give, and any
         * conversion between them, such as 2 minutes to 120 seconds, is left to callers.
         */
        @SerializedName("adSkipMinutes")
        private int adSkipMinutes;
        @SerializedName("bannerAdSkipSeconds")
        private int bannerAdSkipSeconds;
        /**
         * The four close settings are ints rather than booleans, and this class gives no meaning
         * to particular values.
         */
        @SerializedName("closeAdTip")
        private int closeAdTip;
        @SerializedName("closeBannerAd")
        private int closeBannerAd;
        @SerializedName("closeOptionAd")
        private int closeOptionAd;
        @SerializedName("closePopAd")
        private int closePopAd;

        public int getAdEveryWordCounts() {
            return adEveryWordCounts;
        }

        public int getAdSkipMinutes() {
            return adSkipMinutes;
        }

        public int getBannerAdSkipSeconds() {
            return bannerAdSkipSeconds;
        }

        public int getCloseAdTip() {
            return closeAdTip;
        }

        public int getCloseBannerAd() {
            return closeBannerAd;
        }

        public int getCloseOptionAd() {
            return closeOptionAd;
        }

        public int getClosePopAd() {
            return closePopAd;
        }

        public void setAdEveryWordCounts(int adEveryWordCounts) {
            this.adEveryWordCounts = adEveryWordCounts;
        }

        public void setAdSkipMinutes(int adSkipMinutes) {
            this.adSkipMinutes = adSkipMinutes;
        }

        public void setBannerAdSkipSeconds(int bannerAdSkipSeconds) {
            this.bannerAdSkipSeconds = bannerAdSkipSeconds;
        }

        public void setCloseAdTip(int closeAdTip) {
            this.closeAdTip = closeAdTip;
        }

        public void setCloseBannerAd(int closeBannerAd) {
            this.closeBannerAd = closeBannerAd;
        }

        public void setCloseOptionAd(int closeOptionAd) {
            this.closeOptionAd = closeOptionAd;
        }

        public void setClosePopAd(int closePopAd) {
            this.closePopAd = closePopAd;
        }
    }
}
