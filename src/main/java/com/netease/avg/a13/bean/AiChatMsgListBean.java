/*
 * Gson model of a chat message page: "data" carries a first-chat flag, coin balances, intimacy and
 * its label, and a list of messages. Each message ListBean is Comparable by its tmst value, so
 * Collections.sort on the list orders messages by ascending tmst. The extra public beanType field
 * has no @SerializedName but, being neither static nor transient, is still read and written by
 * Gson under the name beanType.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiChatMsgListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("firstChat")
        private int firstChat;
        @SerializedName("gameAiCoin")
        private int gameAiCoin;
        @SerializedName("intimacy")
        private int intimacy;
        @SerializedName("levelDesc")
        private String levelDesc;
        /**
         * Order is as received; sort it explicitly, for example with Collections.sort, when tmst
         * order is needed.
         */
        @SerializedName("list")
        private List<ListBean> list;
        @SerializedName("platformAiCoin")
        private int platformAiCoin;

        public int getFirstChat() {
            return firstChat;
        }

        public int getGameAiCoin() {
            return gameAiCoin;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getPlatformAiCoin() {
            return platformAiCoin;
        }

        public void setFirstChat(int firstChat) {
            this.firstChat = firstChat;
        }

        public void setGameAiCoin(int gameAiCoin) {
            this.gameAiCoin = gameAiCoin;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPlatformAiCoin(int platformAiCoin) {
            this.platformAiCoin = platformAiCoin;
        }

        /**
         * Natural ordering uses only tmst and equals is not overridden, so two distinct messages
         * with the same tmst compare as 0; a TreeSet or TreeMap using this ordering would keep
         * just one of them.
         */
        public static class ListBean implements Comparable<ListBean> {

            @SerializedName("appraise")
            private int appraise;
            @SerializedName("canTrain")
            private int canTrain;
            @SerializedName("id")
            private String id;
            @SerializedName("lastTrainFlag")
            private int lastTrainFlag;
            @SerializedName("msg")
            private String msg;
            @SerializedName("tmst")
            private long tmst;

            /**
             * Starts at 0 for every new instance and for parsed entries lacking a "beanType" key,
             * since Gson maps the field by its own name.
             */
            public int beanType = 0;

            @Override
            public int compareTo(ListBean o) {
                // Long.compare avoids the overflow a subtraction cast to int could hit: for tmst
                // 100 against 200 it returns a negative value, placing 100 first. o must be
                // non-null, since its getter is called.
                return Long.compare(this.tmst, o.getTmst());
            }

            public int getAppraise() {
                return appraise;
            }

            public int getCanTrain() {
                return canTrain;
            }

            public String getId() {
                return id;
            }

            public int getLastTrainFlag() {
                return lastTrainFlag;
            }

            public String getMsg() {
                return msg;
            }

            public long getTmst() {
                return tmst;
            }

            public void setAppraise(int appraise) {
                this.appraise = appraise;
            }

            public void setCanTrain(int canTrain) {
                this.canTrain = canTrain;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastTrainFlag(int lastTrainFlag) {
                this.lastTrainFlag = lastTrainFlag;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setTmst(long tmst) {
                this.tmst = tmst;
            }
        }
    }
}
