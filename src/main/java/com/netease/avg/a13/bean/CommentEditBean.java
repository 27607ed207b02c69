package com.netease.avg.a13.bean;

import java.util.List;

public class CommentEditBean {

    public int getmBigEditLayout() {
        return 0;
    }

    public String getmEditInfo() {
        return null;
    }

    public int getmId() {
        return 0;
    }

    public List<EditBagCardsBean.CardBean> getmIds() {
        return null;
    }

    public int getmIsBulletin() {
        return 0;
    }

    public b5ph.U122 setmBigEditLayout(int p0) {
        return null;
    }

    public b5ph.U121 setmEditInfo(String p0) {
        return null;
    }

    public b5ph.U186 setmId(int p0) {
        return null;
    }

    public b5ph.U565 setmIds(List<EditBagCardsBean.CardBean> p0) {
        return null;
    }

    public b5ph.U123 setmIsBulletin(int p0) {
        return null;
    }
}
