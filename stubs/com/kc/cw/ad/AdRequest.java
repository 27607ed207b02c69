// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.AdRequest, only the members the app calls.
// The parameters of one ad request, by name.
package com.kc.cw.ad;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<String, String> requestParams;

    AdRequest(Map<String, String> params) {
        requestParams = params;
    }

    public Map<String, String> getRequestParams() { return requestParams; }

    public static class Builder {
        private final Map<String, String> params = new HashMap<>();

        public Builder addParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public AdRequest build() { return new AdRequest(new HashMap<>(params)); }
    }
}
