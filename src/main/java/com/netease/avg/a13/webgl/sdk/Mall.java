package com.netease.avg.a13.webgl.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop of a web game: what the user has bought, the goods on sale and the anti-addiction
 * limits. Purchases are made through the app's payment, which here has no service behind it,
 * so nothing is bought until a purchase result says so (invalidateAlreadyBuyCache then re-reads).
 */
public class Mall {

    private final String mGameId;
    private JSONArray mAlreadyBuy;

    public Mall(String gameId) {
        mGameId = gameId == null ? "" : gameId;
    }

    /** Loads the data the shop page needs up front. */
    public void init() {
        getAlreadyBuyListSync();
    }

    public synchronized JSONArray getAlreadyBuyListSync() {
        if (mAlreadyBuy == null) {
            mAlreadyBuy = new JSONArray();
        }
        return mAlreadyBuy;
    }

    public synchronized void invalidateAlreadyBuyCache() {
        mAlreadyBuy = null;
    }

    public boolean isAlreadyBuySync(String productId) {
        JSONArray list = getAlreadyBuyListSync();
        for (int i = 0; i < list.length(); i++) {
            Object item = list.opt(i);
            String id = item instanceof JSONObject ? ((JSONObject) item).optString("productId") : String.valueOf(item);
            if (id.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public JSONArray getIncrementGoodsListSync() {
        return new JSONArray();
    }

    public JSONObject getSystemValuesSync() throws Exception {
        return new JSONObject().put("gameId", mGameId);
    }

    /** Anti-addiction state: not limited. */
    public JSONObject getAntiAddictionSync() throws Exception {
        return new JSONObject().put("limited", false);
    }

    public JSONObject getAntiAddictionLimitSync() throws Exception {
        return new JSONObject().put("limit", 0);
    }
}
