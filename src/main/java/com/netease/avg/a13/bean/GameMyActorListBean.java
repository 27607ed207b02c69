/*
 * Gson-mapped model for a list response: the data object holds a list of entries plus total,
 * originCount and doujinCount counters. Data is the wrapper object under the data key, while
 * DataBean is the type of each element in its list. Gson fills all fields directly from the
 * @SerializedName keys, leaving 0 or null when the JSON omits a key. The accessors only read and
 * write fields and hold no state beyond each object's own values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds only the data field to what BaseBean declares.
 */
public class GameMyActorListBean extends BaseBean
{
    /**
     * Null if the response has no data key.
     */
    @SerializedName("data")
    private GameMyActorListBean.Data data;

    public GameMyActorListBean.Data getData()
    {
        return data;
    }

    public void setData(GameMyActorListBean.Data data)
    {
        this.data = data;
    }

    /**
     * The three counters are read independently; nothing here checks that total matches the list
     * size or the sum of originCount and doujinCount, so code must not assume list.size() equals
     * total.
     */
    public static class Data
    {
        @SerializedName("doujinCount")
        private int doujinCount;

        /**
         * Null when the key is absent, empty for an empty array; getList returns this same list
         * object, so edits through it affect the bean.
         */
        @SerializedName("list")
        private List<GameMyActorListBean.DataBean> list;

        @SerializedName("originCount")
        private int originCount;

        @SerializedName("total")
        private int total;

        public int getDoujinCount()
        {
            return doujinCount;
        }

        public List<GameMyActorListBean.DataBean> getList()
        {
            return list;
        }

        public int getOriginCount()
        {
            return originCount;
        }

        public int getTotal()
        {
            return total;
        }

        public void setDoujinCount(int doujinCount)
        {
            this.doujinCount = doujinCount;
        }

        public void setList(List<GameMyActorListBean.DataBean> list)
        {
            this.list = list;
        }

        public void setOriginCount(int originCount)
        {
            this.originCount = originCount;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }
    }

    /**
     * One entry in Data's list; every field maps one JSON key and none is derived from another.
     */
    public static class DataBean
    {
        @SerializedName("additionalInfo")
        private String additionalInfo;

        /**
         * appearCoin, depositCoin and restCoin are separate ints; this class does not compute
         * restCoin from the other two.
         */
        @SerializedName("appearCoin")
        private int appearCoin;

        @SerializedName("appearScene")
        private int appearScene;

        @SerializedName("appearWordCount")
        private int appearWordCount;

        @SerializedName("attention")
        private String attention;

        @SerializedName("avatar")
        private String avatar;

        /**
         * The background arrives as four keys, bg, bgFullImgUrl, bgId and bgUrl; each may be
         * present or absent on its own, so an entry can have a bgId with null URL strings.
         */
        @SerializedName("bg")
        private String bg;
        @SerializedName("bgFullImgUrl")
        private String bgFullImgUrl;
        @SerializedName("bgId")
        private int bgId;
        @SerializedName("bgUrl")
        private String bgUrl;


        @SerializedName("depositCoin")
        private int depositCoin;

        @SerializedName("description")
        private String description;

        @SerializedName("gameCover")
        private String gameCover;

        @SerializedName("gameId")
        private int gameId;

        @SerializedName("gameName")
        private String gameName;

        @SerializedName("id")
        private int id;

        @SerializedName("image")
        private String image;

        @SerializedName("invitation")
        private String invitation;

        @SerializedName("name")
        private String name;

        @SerializedName("relation")
        private String relation;

        /**
         * Held as the number parsed; nothing here counts it down, so the value stays as it was
         * when the JSON was read.
         */
        @SerializedName("remainSeconds")
        private int remainSeconds;

        @SerializedName("restCoin")
        private int restCoin;

        /**
         * Raw int; no constants for its values appear in this class.
         */
        @SerializedName("status")
        private int status;

        /**
         * An int, so a JSON number beyond int range makes Gson throw during parsing.
         */
        @SerializedName("targetUserId")
        private int targetUserId;

        @SerializedName("top")
        private int top;

        /**
         * Getters hand back stored values unchanged; the String ones return null when the key was
         * absent.
         */
        public String getAdditionalInfo()
        {
            return additionalInfo;
        }

        public int getAppearCoin()
        {
            return appearCoin;
        }

        public int getAppearScene()
        {
            return appearScene;
        }

        public int getAppearWordCount()
        {
            return appearWordCount;
        }

        public String getAttention()
        {
            return attention;
        }

        public String getAvatar()
        {
            return avatar;
        }

        public String getBg()
        {
            return bg;
        }

        public String getBgFullImgUrl()
        {
            return bgFullImgUrl;
        }

        public int getBgId()
        {
            return bgId;
        }

        public String getBgUrl()
        {
            return bgUrl;
        }

        public int getDepositCoin()
        {
            return depositCoin;
        }

        public String getDescription()
        {
            return description;
        }

        public String getGameCover()
        {
            return gameCover;
        }

        public int getGameId()
        {
            return gameId;
        }

        public String getGameName()
        {
            return gameName;
        }

        public int getId()
        {
            return id;
        }

        public String getImage()
        {
            return image;
        }

        public String getInvitation()
        {
            return invitation;
        }

        public String getName()
        {
            return name;
        }

        public String getRelation()
        {
            return relation;
        }

        public int getRemainSeconds()
        {
            return remainSeconds;
        }

        public int getRestCoin()
        {
            return restCoin;
        }

        public int getStatus()
        {
            return status;
        }

        public int getTargetUserId()
        {
            return targetUserId;
        }

        public int getTop()
        {
            return top;
        }

        /**
         * Setters only assign and do not validate.
         */
        public void setAdditionalInfo(String additionalInfo)
        {
            this.additionalInfo = additionalInfo;
        }

        public void setAppearCoin(int appearCoin)
        {
            this.appearCoin = appearCoin;
        }

        public void setAppearScene(int appearScene)
        {
            this.appearScene = appearScene;
        }

        public void setAppearWordCount(int appearWordCount)
        {
            this.appearWordCount = appearWordCount;
        }

        public void setAttention(String attention)
        {
            this.attention = attention;
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public void setBg(String bg)
        {
            this.bg = bg;
        }

        public void setBgFullImgUrl(String bgFullImgUrl)
        {
            this.bgFullImgUrl = bgFullImgUrl;
        }

        public void setBgId(int bgId)
        {
            this.bgId = bgId;
        }

        public void setBgUrl(String bgUrl)
        {
            this.bgUrl = bgUrl;
        }

        public void setDepositCoin(int depositCoin)
        {
            this.depositCoin = depositCoin;
        }

        public void setDescription(String description)
        {
            this.description = description;
        }

        public void setGameCover(String gameCover)
        {
            this.gameCover = gameCover;
        }

        public void setGameId(int gameId)
        {
            this.gameId = gameId;
        }

        public void setGameName(String gameName)
        {
            this.gameName = gameName;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public void setImage(String image)
        {
            this.image = image;
        }

        public void setInvitation(String invitation)
        {
            this.invitation = invitation;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setRelation(String relation)
        {
            this.relation = relation;
        }

        public void setRemainSeconds(int remainSeconds)
        {
            this.remainSeconds = remainSeconds;
        }

        public void setRestCoin(int restCoin)
        {
            this.restCoin = restCoin;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        public void setTargetUserId(int targetUserId)
        {
            this.targetUserId = targetUserId;
        }

        public void setTop(int top)
        {
            this.top = top;
        }
    }
}
