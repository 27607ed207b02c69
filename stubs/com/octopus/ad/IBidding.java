// Stand-in for the Octopus ad network SDK: com.octopus.ad.IBidding, only the members the app calls.
package com.octopus.ad;

public interface IBidding {
    default void sendWinNotice(int price) { }

    default void sendLossNotice(int price, String reason, String winBidder) { }
}
