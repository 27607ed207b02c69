/*
 * Holds one save-slot record: game and record ids, an image, the save JSON text, a name, an owner
 * id, two int flags, creation and modification times and an optional position. ArchiveDataBeanDao
 * fills it through the 11-argument constructor when loading rows, and reads it back through the
 * getters when writing rows.
 */
package com.netease.avg.sdk.db.entity;

public class ArchiveDataBean {
    /**
     * Primary key of the ARCHIVE_DATA_BEAN table; ArchiveDataBeanDao.hasKey treats a null id as an
     * entity with no key.
     */
    private String id;
    private String gameid;

    // 图片
    private String image;
    // 存档json
    private String save;
    // 存档名字
    private String savename;
    // 账号id
    private String userid;
    // 是否托管
    private int isauto;
    // 是否是压缩包
    private int iszip;
    // 修改时间
    private long modifytime;
    // 创建时间
    private long creattime;

    /**
     * Boxed so it can be null; a null position is left unbound and stored as a NULL column.
     */
    private Integer position;

    /**
     * The argument order differs from the field order: gameid comes before id, and creattime
     * before modifytime. Swapping them compiles silently because the types match. userid is always
     * set to "" here.
     */
    public ArchiveDataBean(String gameid, String id, String image, String save, String savename, long creattime, long modifytime, int isauto, int iszip, Integer position) {
        this.userid = "";
        this.gameid = gameid;
        this.id = id;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.creattime = creattime;
        this.modifytime = modifytime;
        this.isauto = isauto;
        this.iszip = iszip;
        this.position = position;
    }

    /**
     * Every String starts as "" rather than null, so ArchiveDataBeanDao binds empty text for them.
     * position starts as null, so its column is written as NULL.
     */
    public ArchiveDataBean() {
        this.id = "";
        this.gameid = "";
        this.image = "";
        this.save = "";
        this.savename = "";
        this.userid = "";
        this.isauto = 0;
        this.iszip = 0;
        this.modifytime = 0;
        this.creattime = 0;
        this.position = null;
    }

    /**
     * The argument order matches table columns 0 to 10, and ArchiveDataBeanDao.readEntity depends
     * on that order when it builds an entity from a cursor.
     */
    public ArchiveDataBean(String id, String gameid, String image, String save,
            String savename, String userid, int isauto, int iszip, long modifytime,
            long creattime, Integer position) {
        this.id = id;
        this.gameid = gameid;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.userid = userid;
        this.isauto = isauto;
        this.iszip = iszip;
        this.modifytime = modifytime;
        this.creattime = creattime;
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
