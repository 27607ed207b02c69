/*
 * Message with one material id, which is read-only after construction and read through
 * getMaterialId.
 */
package com.netease.avg.a13.event;

public class BuyGameMeterialSuccessEvent {

    private int materialId;

    public BuyGameMeterialSuccessEvent(int materialId) {
        this.materialId = materialId;
    }

    public int getMaterialId() {
        return materialId;
    }
}
