/*
 * Plain data holder for one saved-game archive record. It carries ids for the archive, game and
 * user, an image, the save payload and its name, two int flags, creation and modification times,
 * and an optional position. It has no logic; the three constructors differ in which fields they
 * set and in their parameter order.
 */
package com.netease.avg.a13.db.entity;

public class ArchiveDataBean {
    private String id;
    private String gameid;
    private String image;
    private String save;
    private String savename;
    /**
     * Kept as an int rather than a boolean; the no-argument constructor sets it to 0.
     */
    private int isauto;
    private int iszip;
    private long modifytime;
    private long creattime;
    /**
     * Defaults to an empty string; the first constructor leaves it at this value.
     */
    private String userid = "";
    /**
     * Boxed so it can stay null; null is the default from both the field and the no-argument
     * constructor.
     */
    private Integer position = null;

    /**
     * Parameter order differs from the field order: gameid comes before id, and creattime before
     * modifyTime. userid is not a parameter and stays empty.
     */
    public ArchiveDataBean(String gameid, String id, String image, String save, String savename,
                           long creattime, long modifyTime, int isauto, int iszip, Integer position) {
        this.gameid = gameid;
        this.id = id;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.creattime = creattime;
        this.modifytime = modifyTime;
        this.isauto = isauto;
        this.iszip = iszip;
        this.position = position;
    }

    /**
     * Sets every string to empty, every number to zero and position to null, so only getPosition
     * can return null.
     */
    public ArchiveDataBean() {
        this.id = "";
        this.gameid = "";
        this.image = "";
        this.save = "";
        this.savename = "";
        this.isauto = 0;
        this.iszip = 0;
        this.modifytime = 0;
        this.creattime = 0;
        this.userid = "";
        this.position = null;
    }

    /**
     * Takes every field in declaration order, including userid.
     */
    public ArchiveDataBean(String id, String gameid, String image, String save,
            String savename, int isauto, int iszip, long modifytime, long creattime,
            String userid, Integer position) {
        this.id = id;
        this.gameid = gameid;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.isauto = isauto;
        this.iszip = iszip;
        this.modifytime = modifytime;
        this.creattime = creattime;
        this.userid = userid;
        this.position = position;
    }


    public long getCreattime() {
        return this.creattime;
    }
    public String getGameid() {
        return this.gameid;
    }
    public String getId() {
        return this.id;
    }
    public String getImage() {
        return this.image;
    }
    public int getIsauto() {
        return this.isauto;
    }
    public int getIszip() {
        return this.iszip;
    }
    public long getModifytime() {
        return this.modifytime;
    }
    public Integer getPosition() {
        return this.position;
    }
    public String getSave() {
        return this.save;
    }
    public String getSavename() {
        return this.savename;
    }
    public String getUserid() {
        return this.userid;
    }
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
    public void setPosition(Integer position) {
        this.position = position;
    }
    public void setSave(String save) {
        this.save = save;
    }
    public void setSavename(String savename) {
        this.savename = savename;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
}
