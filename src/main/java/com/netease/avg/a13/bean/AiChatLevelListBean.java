/*
 * Gson model of a response whose "data" object describes a role by name and type, three integer
 * level and intimacy values, and a list of stage entries. Each stage, a ListBean, pairs an
 * intimacy number and a level with four text fields. The class only stores these values and does
 * no lookup, sorting or matching of chosenLevel against the stage list, so callers must do any
 * such matching.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiChatLevelListBean extends BaseBean {

    /**
     * Null when the key is absent, so check getData() before reading stages.
     */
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
         * chosenLevel and intimacyLevel are separate ints; nothing here requires chosenLevel to
         * equal intimacyLevel or to match a level in stages.
         */
        @SerializedName("chosenLevel")
        private int chosenLevel;
        @SerializedName("intimacy")
        private int intimacy;
        @SerializedName("intimacyLevel")
        private int intimacyLevel;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("roleType")
        private int roleType;
        /**
         * May be null if the key is missing, and its order is exactly the order of the JSON array.
         */
        @SerializedName("stages")
        private List<ListBean> stages;

        public int getChosenLevel() {
            return chosenLevel;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public int getIntimacyLevel() {
            return intimacyLevel;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getRoleType() {
            return roleType;
        }

        public List<ListBean> getStages() {
            return stages;
        }

        public void setChosenLevel(int chosenLevel) {
            this.chosenLevel = chosenLevel;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setIntimacyLevel(int intimacyLevel) {
            this.intimacyLevel = intimacyLevel;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        /**
         * Keeps the given list reference, so later changes to that list are visible through
         * getStages().
         */
        public void setStages(List<ListBean> stages) {
            this.stages = stages;
        }

        /**
         * Nested inside DataBean, so outside code names it AiChatLevelListBean.DataBean.ListBean,
         * which keeps it apart from the same-named ListBean in AiChatMsgListBean.
         */
        public static class ListBean {

            @SerializedName("intimacy")
            private int intimacy;
            /**
             * An int defaulting to 0 when absent, so a stage missing this key reads as level 0.
             */
            @SerializedName("level")
            private int level;
            @SerializedName("levelDesc")
            private String levelDesc;
            @SerializedName("rule")
            private String rule;
            @SerializedName("selfCall")
            private String selfCall;
            @SerializedName("story")
            private String story;

            public int getIntimacy() {
                return intimacy;
            }

            public int getLevel() {
                return level;
            }

            public String getLevelDesc() {
                return levelDesc;
            }

            public String getRule() {
                return rule;
            }

            public String getSelfCall() {
                return selfCall;
            }

            public String getStory() {
                return story;
            }

            public void setIntimacy(int intimacy) {
                this.intimacy = intimacy;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevelDesc(String levelDesc) {
                this.levelDesc = levelDesc;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public void setSelfCall(String selfCall) {
                this.selfCall = selfCall;
            }

            public void setStory(String story) {
                this.story = story;
            }
        }
    }
}
