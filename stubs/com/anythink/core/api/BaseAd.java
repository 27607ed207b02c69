// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.BaseAd, only the members the app calls.
package com.anythink.core.api;

public class BaseAd {
}
