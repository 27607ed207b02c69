// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.IDynamicRenderService, only the members the app calls.
package com.elravo.api;

import android.content.Context;
import com.elravo.remote.INativeRender;
import org.json.JSONArray;
import org.json.JSONObject;

public interface IDynamicRenderService {
    void init(Context context, ISdkBridge bridge);
    JSONObject findMatchTemplate(JSONArray templateArray, int applyStyleId);
    INativeRender getNativeRender(SdkRenderRequestInfo info);
    INativeAdImageLayout createAdImageLayout(SdkRenderRequestInfo info);
    MediaViewInfo getBridgeMediaViewInfo(SdkRenderRequestInfo renderRequestInfo);
}
