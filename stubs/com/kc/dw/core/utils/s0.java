// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.dw.core.utils.s0 (a shrunk name: the bidding price helpers), only the members the app calls.
package com.kc.dw.core.utils;

public class s0 {
    /**
     * The second price a winning bid pays (cents): the highest other price or the floor, whichever is
     * higher, never above the own bid. atRate is the aggregator's take in percent, kept off the price paid.
     */
    public static int a(int bid, int otherPrice, int atRate, int floor) {
        int second = Math.max(otherPrice, floor);
        if (atRate > 0 && atRate < 100) {
            second = second * (100 - atRate) / 100;
        }
        return Math.max(0, Math.min(bid, second));
    }
}
