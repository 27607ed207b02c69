// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.pi.IBidding, only the members the app calls.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBidding {
    int getECPM();

    String getECPMLevel();

    void setBidECPM(int price);

    void sendWinNotification(int price);

    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(int price, int reason, String adnId);

    void sendLossNotification(Map<String, Object> info);
}
