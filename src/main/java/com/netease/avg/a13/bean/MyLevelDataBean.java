/*
 * Maps a level and progress response. The "data" object carries the current level, experience
 * figures, a few text fields and a "mission" array, which Gson reads into MissionBean objects in
 * array order. All numbers are stored as received, and nothing here computes progress from exp,
 * prevExp and nextLvExp or checks how they relate. Missing numeric keys read as 0 and missing
 * strings as null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyLevelDataBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("mission")
        private List<DataBean.MissionBean> mission;
        /**
         * levelUp and isRead are raw ints whose values are not interpreted here; each reads as 0
         * when absent.
         */
        @SerializedName("levelUp")
        private int levelUp;
        @SerializedName("lv")
        private int lv;
        /**
         * percentageRank arrives as a String, not a number, so any formatting in it is kept
         * verbatim.
         */
        @SerializedName("percentageRank")
        private String percentageRank;
        @SerializedName("isRead")
        private int isRead;
        /**
         * exp, prevExp and nextLvExp are separate ints with no order enforced between them. If
         * both threshold keys are missing, prevExp and nextLvExp are both 0.
         */
        @SerializedName("exp")
        private int exp;
        @SerializedName("prevExp")
        private int prevExp;
        @SerializedName("nextLvExp")
        private int nextLvExp;
        @SerializedName("activityTips")
        private String activityTips;
        /**
         * nextLv is stored apart from lv, and the code does not require it to equal lv + 1.
         */
        @SerializedName("nextLv")
        private int nextLv;
        @SerializedName("faq")
        private String faq;

        public List<DataBean.MissionBean> getMission() {
            return mission;
        }

        public void setMission(List<DataBean.MissionBean> mission) {
            this.mission = mission;
        }

        public int getLevelUp() {
            return levelUp;
        }

        public void setLevelUp(int levelUp) {
            this.levelUp = levelUp;
        }

        public int getLv() {
            return lv;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public String getPercentageRank() {
            return percentageRank;
        }

        public void setPercentageRank(String percentageRank) {
            this.percentageRank = percentageRank;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public int getPrevExp() {
            return prevExp;
        }

        public void setPrevExp(int prevExp) {
            this.prevExp = prevExp;
        }

        public int getNextLvExp() {
            return nextLvExp;
        }

        public void setNextLvExp(int nextLvExp) {
            this.nextLvExp = nextLvExp;
        }

        public String getActivityTips() {
            return activityTips;
        }

        public void setActivityTips(String activityTips) {
            this.activityTips = activityTips;
        }

        public int getNextLv() {
            return nextLv;
        }

        public void setNextLv(int nextLv) {
            this.nextLv = nextLv;
        }

        public String getFaq() {
            return faq;
        }

        public void setFaq(String faq) {
            this.faq = faq;
        }

        /**
         * One element of the mission array. Its id is an int that defaults to 0 when absent, so a
         * missing id cannot be told apart from id 0.
         */
        public static class MissionBean {

            /**
             * needSlipLine and boost are raw ints from the JSON; nothing here maps them to flags.
             */
            @SerializedName("needSlipLine")
            private int needSlipLine;
            @SerializedName("boost")
            private int boost;
            @SerializedName("name")
            private String name;
            @SerializedName("description")
            private String description;
            /**
             * A mission's exp and maxExp are longs, wider than the int exp of DataBean, and no
             * check keeps exp at or below maxExp.
             */
            @SerializedName("exp")
            private long exp;
            @SerializedName("maxExp")
            private long maxExp;
            @SerializedName("id")
            private int id;

            public int getNeedSlipLine() {
                return needSlipLine;
            }

            public void setNeedSlipLine(int needSlipLine) {
                this.needSlipLine = needSlipLine;
            }

            public int getBoost() {
                return boost;
            }

            public void setBoost(int boost) {
                this.boost = boost;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getExp() {
                return exp;
            }

            public void setExp(long exp) {
                this.exp = exp;
            }

            public long getMaxExp() {
                return maxExp;
            }

            public void setMaxExp(long maxExp) {
                this.maxExp = maxExp;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
