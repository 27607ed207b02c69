// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.s2s.ISBidding, only the members the app calls.
package com.meishu.sdk.core.s2s;

public class ISBidding {
}
