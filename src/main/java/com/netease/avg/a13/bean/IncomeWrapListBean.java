/*
 * Holds one row of income data in a single shape that can describe either an AI role or a game.
 * The two static factories copy from IncomeAiRoleListBean.DataBean or
 * GameIncomeBeanV2.DataBean.GameIncomeListBean. Each factory fills only its own field group and
 * leaves the other group at its defaults. The @SerializedName keys also let Gson fill an instance
 * straight from JSON. A row's kind is not stored as a field; it shows only in which group holds
 * values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class IncomeWrapListBean extends BaseBean {

    // ai角色的
    @SerializedName("backgroundUrl")
    private String backgroundUrl;
    /**
     * Primitive int, so a bean built from a game, or JSON without this key, reads 0 here rather
     * than null; the same holds for roleId and yesterdayChatNumber.
     */
    @SerializedName("chatNumber")
    private int chatNumber;
    @SerializedName("decorateUrl")
    private String decorateUrl;
    @SerializedName("roleId")
    private int roleId;
    @SerializedName("name")
    private String name;
    @SerializedName("yesterdayChatNumber")
    private int yesterdayChatNumber;

    // 游戏相关
    @SerializedName("cover")
    private String cover;
    @SerializedName("gameName")
    private String gameName;
    /**
     * buildFromAIRole never sets this field, so rows built from an AI role report 0 here.
     */
    @SerializedName("id")
    private int id;
    /**
     * The game group uses boxed Integer and Float, so these fields stay null in rows built from an
     * AI role and their getters return null. Unboxing such a result into an int or float throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("totalIncome")
    private Float totalIncome;
    @SerializedName("totalPlayUserCount")
    private Integer totalPlayUserCount;
    @SerializedName("totalReserveCount")
    private Integer totalReserveCount;
    @SerializedName("yesterdayIncome")
    private Float yesterdayIncome;
    @SerializedName("yesterdayPlayUserCount")
    private Integer yesterdayPlayUserCount;
    @SerializedName("yesterdayReserveCount")
    private Integer yesterdayReserveCount;

    /**
     * Returns null for null input, so a caller mapping a source list gets a null entry for each
     * null source item. Copies the six AI-role fields only, so id stays 0 and gameName, cover and
     * every boxed game field stay null. Example: a role with name "A" and chatNumber 12 yields a
     * bean where getName() is "A", getChatNumber() is 12 and getTotalIncome() is null.
     */
    public static IncomeWrapListBean buildFromAIRole(IncomeAiRoleListBean.DataBean dataBean) {
        if (dataBean == null) {
            return null;
        }
        IncomeWrapListBean bean = new IncomeWrapListBean();
        bean.setBackgroundUrl(dataBean.getBackgroundUrl());
        bean.setDecorateUrl(dataBean.getDecorateUrl());
        bean.setName(dataBean.getName());
        bean.setYesterdayChatNumber(dataBean.getYesterdayChatNumber());
        bean.setChatNumber(dataBean.getChatNumber());
        bean.setRoleId(dataBean.getRoleId());
        return bean;
    }

    /**
     * Same pattern for a game row: null in gives null out, and only the ten game fields are
     * copied. backgroundUrl, decorateUrl and name stay null, while roleId, chatNumber and
     * yesterdayChatNumber stay 0. Example: a game with id 7 and gameName "G" yields getId() 7,
     * getGameName() "G" and getName() null.
     */
    public static IncomeWrapListBean buildFromGame(GameIncomeBeanV2.DataBean.GameIncomeListBean gameIncomeListBean) {
        if (gameIncomeListBean == null) {
            return null;
        }
        IncomeWrapListBean bean = new IncomeWrapListBean();
        bean.setId(gameIncomeListBean.getId());
        bean.setGameName(gameIncomeListBean.getGameName());
        bean.setCover(gameIncomeListBean.getCover());
        bean.setStatus(gameIncomeListBean.getStatus());
        bean.setYesterdayIncome(gameIncomeListBean.getYesterdayIncome());
        bean.setTotalIncome(gameIncomeListBean.getTotalIncome());
        bean.setYesterdayPlayUserCount(gameIncomeListBean.getYesterdayPlayUserCount());
        bean.setTotalPlayUserCount(gameIncomeListBean.getTotalPlayUserCount());
        bean.setYesterdayReserveCount(gameIncomeListBean.getYesterdayReserveCount());
        bean.setTotalReserveCount(gameIncomeListBean.getTotalReserveCount());
        return bean;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getChatNumber() {
        return chatNumber;
    }

    public String getCover() {
        return cover;
    }

    public String getDecorateUrl() {
        return decorateUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRoleId() {
        return roleId;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Float, not double; this getter returns null for rows built from an AI role.
     */
    public Float getTotalIncome() {
        return totalIncome;
    }

    public Integer getTotalPlayUserCount() {
        return totalPlayUserCount;
    }

    public Integer getTotalReserveCount() {
        return totalReserveCount;
    }

    public int getYesterdayChatNumber() {
        return yesterdayChatNumber;
    }

    public Float getYesterdayIncome() {
        return yesterdayIncome;
    }

    public Integer getYesterdayPlayUserCount() {
        return yesterdayPlayUserCount;
    }

    public Integer getYesterdayReserveCount() {
        return yesterdayReserveCount;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setChatNumber(int chatNumber) {
        this.chatNumber = chatNumber;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDecorateUrl(String decorateUrl) {
        this.decorateUrl = decorateUrl;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalIncome(Float totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalPlayUserCount(Integer totalPlayUserCount) {
        this.totalPlayUserCount = totalPlayUserCount;
    }

    public void setTotalReserveCount(Integer totalReserveCount) {
        this.totalReserveCount = totalReserveCount;
    }

    public void setYesterdayChatNumber(int yesterdayChatNumber) {
        this.yesterdayChatNumber = yesterdayChatNumber;
    }

    public void setYesterdayIncome(Float yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public void setYesterdayPlayUserCount(Integer yesterdayPlayUserCount) {
        this.yesterdayPlayUserCount = yesterdayPlayUserCount;
    }

    public void setYesterdayReserveCount(Integer yesterdayReserveCount) {
        this.yesterdayReserveCount = yesterdayReserveCount;
    }
}
