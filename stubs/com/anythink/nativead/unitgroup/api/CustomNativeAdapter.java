// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.unitgroup.api.CustomNativeAdapter, only the members the app calls.
package com.anythink.nativead.unitgroup.api;

public abstract class CustomNativeAdapter extends com.anythink.core.api.ATBaseAdAdapter {
}
