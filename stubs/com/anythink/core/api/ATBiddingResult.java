// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATBiddingResult, only the members the app calls.
package com.anythink.core.api;

public class ATBiddingResult {
}
