// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATAdConst, only the members the app calls.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
