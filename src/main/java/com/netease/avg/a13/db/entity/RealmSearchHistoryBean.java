/*
 * Plain holder for one search history entry: a keyword, an integer type and a time string, each a
 * public field. Three sets of accessor names (getMHistory, getmHistory, getHistory and their
 * setters) read and write the same fields, so a change made through any one name is seen through
 * the others.
 */
package com.netease.avg.a13.db.entity;

/**
 * 搜索历史记录保存的表
 */
public class RealmSearchHistoryBean {


    // 搜索历史记录的关键字
    public String mHistory;

    /**
     * Entry type; it stays 0 when the no-argument constructor is used and nothing sets it
     * afterwards.
     */
    public int mType;

    // 搜索历史记录产生时间
    public String mTime;


    /**
     * The full constructor; the two-argument form below delegates here with the type fixed.
     */
    public RealmSearchHistoryBean(String mHistory, int mType, String mTime) {
        this.mHistory = mHistory;
        this.mType = mType;
        this.mTime = mTime;
    }

    /**
     * A game search entry, type 0.
     */
    public RealmSearchHistoryBean(String mHistory, String mTime) {
        this(mHistory, 0, mTime);
    }

    public RealmSearchHistoryBean() {
    }



    public String getMHistory() {
        return this.mHistory;
    }

    public void setMHistory(String mHistory) {
        this.mHistory = mHistory;
    }

    public int getMType() {
        return this.mType;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public String getMTime() {
        return this.mTime;
    }

    public void setMTime(String mTime) {
        this.mTime = mTime;
    }


    /**
     * Lower-case m variants of the accessors above; they touch the same fields, so both styles
     * stay in step.
     */
    public String getmHistory() {
        return this.mHistory;
    }

    public void setmHistory(String mHistory) {
        this.mHistory = mHistory;
    }

    public int getmType() {
        return this.mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getmTime() {
        return this.mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    /**
     * Short names for the history keyword and time, used by the search views.
     */
    public String getHistory() {
        return this.mHistory;
    }

    public void setHistory(String history) {
        this.mHistory = history;
    }

    public String getTime() {
        return this.mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

  
}
