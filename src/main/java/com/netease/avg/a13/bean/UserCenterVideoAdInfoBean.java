/*
 * Maps one JSON object under "data" onto fields for a reward video offer: display strings for a
 * title, tips, two button labels and two images, an int source type and id, a float coin amount, a
 * string maximum reward, a day counter with its limit and a boolean history flag. Gson fills the
 * fields by their @SerializedName keys, and the accessors only copy values, so any comparison
 * between the fields is left to the code that reads them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserCenterVideoAdInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Plain int, 0 when the key is absent; nothing here ties it to a position in any list.
         */
        @SerializedName("index")
        private int index;
        @SerializedName("tips")
        private String tips;
        /**
         * finishButton and unFinishButton are two separate label strings; choosing which to show
         * is not done in this bean.
         */
        @SerializedName("finishButton")
        private String finishButton;
        @SerializedName("unFinishButton")
        private String unFinishButton;
        @SerializedName("title")
        private String title;
        @SerializedName("backgroundImage")
        private String backgroundImage;
        @SerializedName("buttonImage")
        private String buttonImage;
        /**
         * srcType and srcId are raw ints with no check, and both read 0 when missing.
         */
        @SerializedName("srcType")
        private int srcType;
        @SerializedName("srcId")
        private int srcId;
        /**
         * coin is a float but rewardMaxCoin a String, so the two cannot be compared without
         * parsing rewardMaxCoin first; Gson stores a JSON 0.5 here as 0.5f.
         */
        @SerializedName("coin")
        private float coin;
        /**
         * A JSON number under this key is read as its text, so 20 arrives as "20"; null when
         * absent.
         */
        @SerializedName("rewardMaxCoin")
        private String rewardMaxCoin;
        /**
         * dayTimes and dayTimesLimit are independent ints; nothing keeps dayTimes at or below the
         * limit, and both read 0 when missing, so a reader comparing them sees 0 of 0.
         */
        @SerializedName("dayTimes")
        private int dayTimes;
        @SerializedName("dayTimesLimit")
        private int dayTimesLimit;
        /**
         * Absent or JSON null leaves false, the same as an explicit false.
         */
        @SerializedName("historyClaim")
        private boolean historyClaim;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getFinishButton() {
            return finishButton;
        }

        public void setFinishButton(String finishButton) {
            this.finishButton = finishButton;
        }

        public String getUnFinishButton() {
            return unFinishButton;
        }

        public void setUnFinishButton(String unFinishButton) {
            this.unFinishButton = unFinishButton;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getButtonImage() {
            return buttonImage;
        }

        public void setButtonImage(String buttonImage) {
            this.buttonImage = buttonImage;
        }

        public int getSrcType() {
            return srcType;
        }

        public void setSrcType(int srcType) {
            this.srcType = srcType;
        }

        public int getSrcId() {
            return srcId;
        }

        public void setSrcId(int srcId) {
            this.srcId = srcId;
        }

        public float getCoin() {
            return coin;
        }

        public void setCoin(float coin) {
            this.coin = coin;
        }

        public String getRewardMaxCoin() {
            return rewardMaxCoin;
        }

        public void setRewardMaxCoin(String rewardMaxCoin) {
            this.rewardMaxCoin = rewardMaxCoin;
        }

        public int getDayTimes() {
            return dayTimes;
        }

        public void setDayTimes(int dayTimes) {
            this.dayTimes = dayTimes;
        }

        public int getDayTimesLimit() {
            return dayTimesLimit;
        }

        public void setDayTimesLimit(int dayTimesLimit) {
            this.dayTimesLimit = dayTimesLimit;
        }

        public boolean isHistoryClaim() {
            return historyClaim;
        }

        public void setHistoryClaim(boolean historyClaim) {
            this.historyClaim = historyClaim;
        }
    }
}
