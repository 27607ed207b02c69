/*
 * Flat Gson model of a widget record. Each field is bound to its JSON key by @SerializedName and
 * exposed by a plain getter and setter, with no logic between them. Unlike the welfare beans, it
 * does not extend BaseBean. Several values that look structured, such as colors, the month flags,
 * selectPics and recentWatchDataJson, are plain Strings, so their format is whatever the sender
 * produced and any parsing is left to the caller. Keys missing from the JSON leave ints at 0 and
 * Strings at null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WidgetDataBean {

    /**
     * appWidgetId, widgetConfigId and id are three distinct ints; mixing them up compiles but
     * reads the wrong key.
     */
    public int getAppWidgetId() {
        return appWidgetId;
    }

    public String getBgColorImg() {
        return bgColorImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getButton() {
        return button;
    }

    public String getColors() {
        return colors;
    }

    public int getContinuousDays() {
        return continuousDays;
    }

    public String getCurMonthFlags() {
        return curMonthFlags;
    }

    public String getDoIcon() {
        return doIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getId() {
        return id;
    }

    public String getMaterialImg() {
        return materialImg;
    }

    public String getName() {
        return name;
    }

    public String getPainting() {
        return painting;
    }

    public String getPaperImg() {
        return paperImg;
    }

    public String getPreMonthFlags() {
        return preMonthFlags;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSelectLocalBg() {
        return selectLocalBg;
    }

    public String getSelectLocalFg() {
        return selectLocalFg;
    }

    public String getSelectPics() {
        return selectPics;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getUnDoIcon() {
        return unDoIcon;
    }

    public int getWidgetConfigId() {
        return widgetConfigId;
    }

    public String getWidgetSize() {
        return widgetSize;
    }

    public String getWidgetStyle() {
        return widgetStyle;
    }

    @SerializedName("appWidgetId")
    private int appWidgetId = 0;
    @SerializedName("bgColorImg")
    private String bgColorImg;
    @SerializedName("bgImg")
    private String bgImg;
    @SerializedName("button")
    private String button;
    @SerializedName("colors")
    private String colors;
    /**
     * continuousDays is an int, while guardContinuousDays below is a long; they are separate keys
     * and neither is derived from the other.
     */
    @SerializedName("continuousDays")
    private int continuousDays;
    /**
     * curMonthFlags and preMonthFlags are opaque Strings here; this class never splits or counts
     * them.
     */
    @SerializedName("curMonthFlags")
    private String curMonthFlags;
    @SerializedName("doIcon")
    private String doIcon;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("gameName")
    private String gameName;
    @SerializedName("id")
    private int id;
    @SerializedName("materialImg")
    private String materialImg;
    @SerializedName("name")
    private String name;
    @SerializedName("painting")
    private String painting;
    @SerializedName("paperImg")
    private String paperImg;
    @SerializedName("preMonthFlags")
    private String preMonthFlags;
    @SerializedName("roleId")
    private int roleId;
    @SerializedName("roleName")
    private String roleName;
    /**
     * selectLocalBg and selectLocalFg are plain Strings with no link to bgImg or painting; setting
     * one leaves the others unchanged.
     */
    @SerializedName("selectLocalBg")
    private String selectLocalBg;
    @SerializedName("selectLocalFg")
    private String selectLocalFg;
    @SerializedName("selectPics")
    private String selectPics;
    /**
     * textColor is text, not a parsed color, so an invalid value is stored as is.
     */
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("title")
    private String title;
    @SerializedName("unDoIcon")
    private String unDoIcon;
    @SerializedName("widgetConfigId")
    private int widgetConfigId;
    /**
     * widgetSize and widgetStyle are free-form Strings; no set of allowed values is enforced here.
     */
    @SerializedName("widgetSize")
    private String widgetSize;
    @SerializedName("widgetStyle")
    private String widgetStyle;

    public long getGuardContinuousDays() {
        return guardContinuousDays;
    }

    public void setGuardContinuousDays(long guardContinuousDays) {
        this.guardContinuousDays = guardContinuousDays;
    }

    /**
     * Declared as long, so a value above 2147483647 parses here, while the same number would not
     * fit the int continuousDays.
     */
    @SerializedName("guardContinuousDays")
    private long guardContinuousDays;

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public void setBgColorImg(String bgColorImg) {
        this.bgColorImg = bgColorImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public void setCurMonthFlags(String curMonthFlags) {
        this.curMonthFlags = curMonthFlags;
    }

    public void setDoIcon(String doIcon) {
        this.doIcon = doIcon;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterialImg(String materialImg) {
        this.materialImg = materialImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPainting(String painting) {
        this.painting = painting;
    }

    public void setPaperImg(String paperImg) {
        this.paperImg = paperImg;
    }

    public void setPreMonthFlags(String preMonthFlags) {
        this.preMonthFlags = preMonthFlags;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSelectLocalBg(String selectLocalBg) {
        this.selectLocalBg = selectLocalBg;
    }

    public void setSelectLocalFg(String selectLocalFg) {
        this.selectLocalFg = selectLocalFg;
    }

    public void setSelectPics(String selectPics) {
        this.selectPics = selectPics;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnDoIcon(String unDoIcon) {
        this.unDoIcon = unDoIcon;
    }

    public void setWidgetConfigId(int widgetConfigId) {
        this.widgetConfigId = widgetConfigId;
    }

    public void setWidgetSize(String widgetSize) {
        this.widgetSize = widgetSize;
    }

    public void setWidgetStyle(String widgetStyle) {
        this.widgetStyle = widgetStyle;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    /**
     * Null unless the JSON or a caller supplies it; no default text is set.
     */
    @SerializedName("locationCity")
    private String locationCity;

    public String getRecentWatchDataJson() {
        return recentWatchDataJson;
    }

    public void setRecentWatchDataJson(String recentWatchDataJson) {
        this.recentWatchDataJson = recentWatchDataJson;
    }

    /**
     * Kept as a String, which Gson fills from a JSON string, so a nested object under this key
     * would not bind into it. The class never parses the text it holds.
     */
    @SerializedName("recentWatchDataJson")
    private String recentWatchDataJson;
}
