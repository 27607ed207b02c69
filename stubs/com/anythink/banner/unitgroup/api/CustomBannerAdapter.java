// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.banner.unitgroup.api.CustomBannerAdapter, only the members the app calls.
package com.anythink.banner.unitgroup.api;

public abstract class CustomBannerAdapter extends com.anythink.core.api.ATBaseAdAdapter {
    public abstract android.view.View getBannerView();
}
