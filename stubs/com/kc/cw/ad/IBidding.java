// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.IBidding, only the members the app calls.
// An ad that takes part in bidding: it is told whether it won, and at what price (cents).
package com.kc.cw.ad;

public interface IBidding {
    void sendWinNotice(int price);

    void sendLossNotice(int winnerPrice, String winnerChannel, String reason);
}
