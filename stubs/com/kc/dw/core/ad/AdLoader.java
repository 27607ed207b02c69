// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.dw.core.ad.AdLoader, only the members the app calls.
// The aggregator's loader of a slot: the context the ads load in.
package com.kc.dw.core.ad;

import android.content.Context;

public class AdLoader {
    public Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
}
