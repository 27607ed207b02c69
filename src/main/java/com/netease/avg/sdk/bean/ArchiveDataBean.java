/*
 * Mutable record for one save archive, built either with all nine values or empty through the
 * no-argument constructor and then filled by setters. It only holds values and has no logic
 * between them.
 */
package com.netease.avg.sdk.bean;

public class ArchiveDataBean {
    private String gameid;//游戏ID
    private String id;//存档ID
    private String image;//截图
    private String save;//头部数据,包括GAME和playtime
    private String savename;//存档名称
    /**
     * Both times default to 0, which is also what the no-argument constructor leaves.
     */
    private long creattime = 0;//存档时间
    private long modifytime = 0;//修改时间
    /**
     * Both flags are ints rather than booleans, so any int a caller passes is stored.
     */
    private int isauto = 0;//是否是自动存档
    private int iszip = 0;//是否压缩

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public ArchiveDataBean(String gameid, String id, String image,
                           String save, String savename, long creattime, long modifytime,
                           int isauto, int iszip) {
        this.gameid = gameid;
        this.id = id;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.creattime = creattime;
        this.modifytime = modifytime;
        this.isauto = isauto;
        this.iszip = iszip;
    }

    /**
     * Strings start as "" instead of null, so getters on a fresh instance return no null until a
     * setter passes one. The numeric resets repeat the field initializers.
     */
    public ArchiveDataBean() {
        id = "";
        gameid = "";
        image = "";
        save = "";
        savename = "";
        isauto = 0;
        iszip = 0;
        modifytime = 0;
        creattime = 0;
    }


    public long getCreattime() {
        return creattime;
    }

    public String getGameid() {
        return gameid;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsauto() {
        return isauto;
    }

    public int getIszip() {
        return iszip;
    }

    public long getModifytime() {
        return modifytime;
    }

    public String getSave() {
        return save;
    }

    public String getSavename() {
        return savename;
    }

    /**
     * Setters, like the full constructor, accept null and any number without checks.
     */
    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    public void setIszip(int iszip) {
        this.iszip = iszip;
    }

    public void setModifytime(long modifytime) {
        this.modifytime = modifytime;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public void setSavename(String savename) {
        this.savename = savename;
    }
}
