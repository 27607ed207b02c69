/*
 * Gson-mapped model for a response whose data object carries two lists of role entries,
 * dynamicSubRoleList and staticSubRoleList, both using the same nested ListBean shape. Gson fills
 * the fields by reflection from the JSON keys named in each @SerializedName, so the getters and
 * setters serve the app's own code and play no part in parsing. The static changeType turns a list
 * of GameMainPersonBean list items into this ListBean type by a JSON round trip, so such a list
 * can be handed to code that takes this type. Keys absent from a response leave numeric fields at
 * 0 and object fields at null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level wrapper; the only field it adds is data, alongside whatever BaseBean declares.
 */
public class GameMainPersonBeanV2 extends BaseBean
{
    /**
     * Null when the parsed JSON has no data key or its value is JSON null.
     */
    @SerializedName("data")
    private GameMainPersonBeanV2.DataBean data;

    /**
     * Converts each item by writing it to JSON and reading that JSON back as a V2 ListBean, so
     * fields are matched by their serialized key names, not by Java type. A key the V2 class lacks
     * is dropped, and a V2 field with no matching key stays 0 or null. The result is a new
     * ArrayList of new objects in input order. An empty input gives an empty list, and a null list
     * throws NullPointerException at the loop.
     */
    public static List<DataBean.ListBean> changeType (List<GameMainPersonBean.DataBean.ListBean> list) {
        // A fresh Gson with default settings is built on every call, so null fields of an item are
        // left out of the intermediate JSON and simply stay null in the copy.
        Gson gson = new Gson();
        List<DataBean.ListBean> result = new ArrayList<>();
        for (GameMainPersonBean.DataBean.ListBean item : list) {
            // A null element serializes to the text null, and the parse below then yields null, so
            // null elements carry through as null entries in the result.
            String json = gson.toJson(item);
            // If an item has a key of the same name but a value Gson cannot read as the V2 field's
            // type, such as non-numeric text for an int field, fromJson throws and the whole
            // conversion stops with no partial result returned.
            DataBean.ListBean o = gson.fromJson(json, DataBean.ListBean.class);
            result.add(o);
        }
        return result;
    }

    /**
     * Returns the stored reference as is; null until parsed or set.
     */
    public GameMainPersonBeanV2.DataBean getData()
    {
        return data;
    }

    public void setData(GameMainPersonBeanV2.DataBean data)
    {
        this.data = data;
    }

    /**
     * Holds the two role lists; each is null when its key is absent from the JSON, and an empty
     * JSON array gives an empty list.
     */
    public static class DataBean
    {
        /**
         * Shares its element type with staticSubRoleList, so items from either list can be handled
         * by the same code.
         */
        @SerializedName("dynamicSubRoleList")
        private List<GameMainPersonBeanV2.DataBean.ListBean> dynamicSubRoleList;

        @SerializedName("staticSubRoleList")
        private List<GameMainPersonBeanV2.DataBean.ListBean> staticSubRoleList;

        /**
         * Returns the live list, not a copy, so changes made through it change this bean.
         */
        public List<ListBean> getDynamicSubRoleList()
        {
            return dynamicSubRoleList;
        }

        public List<ListBean> getStaticSubRoleList()
        {
            return staticSubRoleList;
        }

        /**
         * Stores the caller's list reference; later changes to that list show up here.
         */
        public void setDynamicSubRoleList(List<ListBean> dynamicSubRoleList)
        {
            this.dynamicSubRoleList = dynamicSubRoleList;
        }

        public void setStaticSubRoleList(List<ListBean> staticSubRoleList)
        {
            this.staticSubRoleList = staticSubRoleList;
        }

        public static class ListBean
        {
            @SerializedName("aiAvatar")
            private String aiAvatar;

            @SerializedName("animationType")
            private int animationType;

            @SerializedName("audio")
            private String audio;

            @SerializedName("brief")
            private String brief;

            @SerializedName("cardLevel")
            private int cardLevel;

            @SerializedName("cornerTag")
            private String cornerTag;

            @SerializedName("decoration")
            private String decoration;

            @SerializedName("decorationMoving")
            private String decorationMoving;

            @SerializedName("description")
            private String description;

            @SerializedName("frame")
            private String frame;

            @SerializedName("gameId")
            private int gameId;

            /**
             * id and subId are separate keys; nothing in this class ties one to the other.
             */
            @SerializedName("id")
            private int id;

            @SerializedName("isBlackGold")
            private int isBlackGold;

            @SerializedName("isDelete")
            private int isDelete;

            @SerializedName("isLimit")
            private int isLimit;

            @SerializedName("isPopular")
            private int isPopular;

            @SerializedName("lightUpChampion")
            private int lightUpChampion;

            @SerializedName("likeCount")
            private int likeCount;

            @SerializedName("painting")
            private String painting;

            @SerializedName("roleActTopType")
            private int roleActTopType;

            @SerializedName("roleName")
            private String roleName;

            @SerializedName("subId")
            private int subId;

            /**
             * subSugar, subTotalSugar, sugar and totalSugar are four independent ints; the class
             * computes no total from the others, so each is only as consistent as the JSON it came
             * from.
             */
            @SerializedName("subSugar")
            private int subSugar;

            @SerializedName("subTotalSugar")
            private int subTotalSugar;

            @SerializedName("subType")
            private int subType;

            @SerializedName("sugar")
            private int sugar;

            @SerializedName("totalSugar")
            private int totalSugar;

            @SerializedName("userPaySugarAmount")
            private int userPaySugarAmount;

            /**
             * Declared as an int, so a JSON true or false for this key makes Gson throw instead of
             * converting.
             */
            @SerializedName("userPunchFlag")
            private int userPunchFlag;

            /**
             * Getters return fields exactly as stored, with no defaulting, so the String getters
             * can return null.
             */
            public String getAiAvatar()
            {
                return aiAvatar;
            }

            public int getAnimationType()
            {
                return animationType;
            }

            public String getAudio()
            {
                return audio;
            }

            public String getBrief()
            {
                return brief;
            }

            public int getCardLevel()
            {
                return cardLevel;
            }

            public String getCornerTag()
            {
                return cornerTag;
            }

            public String getDecoration()
            {
                return decoration;
            }

            public String getDecorationMoving()
            {
                return decorationMoving;
            }

            public String getDescription()
            {
                return description;
            }

            public String getFrame()
            {
                return frame;
            }

            public int getGameId()
            {
                return gameId;
            }

            public int getId()
            {
                return id;
            }

            public int getIsBlackGold()
            {
                return isBlackGold;
            }

            public int getIsDelete()
            {
                return isDelete;
            }

            public int getIsLimit()
            {
                return isLimit;
            }

            public int getIsPopular()
            {
                return isPopular;
            }

            public int getLightUpChampion()
            {
                return lightUpChampion;
            }

            public int getLikeCount()
            {
                return likeCount;
            }

            public String getPainting()
            {
                return painting;
            }

            public int getRoleActTopType()
            {
                return roleActTopType;
            }

            public String getRoleName()
            {
                return roleName;
            }

            public int getSubId()
            {
                return subId;
            }

            public int getSubSugar()
            {
                return subSugar;
            }

            public int getSubTotalSugar()
            {
                return subTotalSugar;
            }

            public int getSubType()
            {
                return subType;
            }

            public int getSugar()
            {
                return sugar;
            }

            public int getTotalSugar()
            {
                return totalSugar;
            }

            public int getUserPaySugarAmount()
            {
                return userPaySugarAmount;
            }

            public int getUserPunchFlag()
            {
                return userPunchFlag;
            }

            /**
             * Setters only assign; none validates, so any value can be stored.
             */
            public void setAiAvatar(String aiAvatar)
            {
                this.aiAvatar = aiAvatar;
            }

            public void setAnimationType(int animationType)
            {
                this.animationType = animationType;
            }

            public void setAudio(String audio)
            {
                this.audio = audio;
            }

            public void setBrief(String brief)
            {
                this.brief = brief;
            }

            public void setCardLevel(int cardLevel)
            {
                this.cardLevel = cardLevel;
            }

            public void setCornerTag(String cornerTag)
            {
                this.cornerTag = cornerTag;
            }

            public void setDecoration(String decoration)
            {
                this.decoration = decoration;
            }

            public void setDecorationMoving(String decorationMoving)
            {
                this.decorationMoving = decorationMoving;
            }

            public void setDescription(String description)
            {
                this.description = description;
            }

            public void setFrame(String frame)
            {
                this.frame = frame;
            }

            public void setGameId(int gameId)
            {
                this.gameId = gameId;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setIsBlackGold(int isBlackGold)
            {
                this.isBlackGold = isBlackGold;
            }

            public void setIsDelete(int isDelete)
            {
                this.isDelete = isDelete;
            }

            public void setIsLimit(int isLimit)
            {
                this.isLimit = isLimit;
            }

            public void setIsPopular(int isPopular)
            {
                this.isPopular = isPopular;
            }

            public void setLightUpChampion(int lightUpChampion)
            {
                this.lightUpChampion = lightUpChampion;
            }

            public void setLikeCount(int likeCount)
            {
                this.likeCount = likeCount;
            }

            public void setPainting(String painting)
            {
                this.painting = painting;
            }

            public void setRoleActTopType(int roleActTopType)
            {
                this.roleActTopType = roleActTopType;
            }

            public void setRoleName(String roleName)
            {
                this.roleName = roleName;
            }

            public void setSubId(int subId)
            {
                this.subId = subId;
            }

            public void setSubSugar(int subSugar)
            {
                this.subSugar = subSugar;
            }

            public void setSubTotalSugar(int subTotalSugar)
            {
                this.subTotalSugar = subTotalSugar;
            }

            public void setSubType(int subType)
            {
                this.subType = subType;
            }

            public void setSugar(int sugar)
            {
                this.sugar = sugar;
            }

            public void setTotalSugar(int totalSugar)
            {
                this.totalSugar = totalSugar;
            }

            public void setUserPaySugarAmount(int userPaySugarAmount)
            {
                this.userPaySugarAmount = userPaySugarAmount;
            }

            public void setUserPunchFlag(int userPunchFlag)
            {
                this.userPunchFlag = userPunchFlag;
            }

        }
    }
}
