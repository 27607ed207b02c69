package com.netease.avg.a13.bean;

public class EquipUserTitle {

    public EquipUserTitle() {
    }

    public EquipUserTitle(b5ph.U1520 p0, b5ph.U1519 p1) {
    }

    public EquipUserTitle(b5ph.U1519 p0) {
    }
}
