// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.listeners.ADRewardListener, only the members the app calls.
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
