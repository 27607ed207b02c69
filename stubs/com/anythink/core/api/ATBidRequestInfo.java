// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATBidRequestInfo, only the members the app calls.
package com.anythink.core.api;

public abstract class ATBidRequestInfo {
    public abstract org.json.JSONObject toRequestJSONObject();
}
