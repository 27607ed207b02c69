/*
 * Bridges a game's WebAppSdk to the app. Finish, exit, orientation and native events become
 * SDK_EVENT broadcasts limited to this app's package. Each broadcast carries the event kind and
 * the game id as text. The menu and buy actions start activities, passing the game id as an int.
 * Failures in sending native events, opening the menu or starting a buy are logged and never
 * thrown back to the sdk.
 */
package com.netease.avg.a13.webgl.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.netease.avg.a13.webgl.WebglBuyActivity;
import com.netease.avg.a13.webgl.WebglHostActionActivity;

import org.json.JSONObject;

/**
 * WebAppSdk host that turns the sdk's closing, orientation and native events into
 * broadcasts within the app's package, and starts the platform's menu and buy activities.
 *
 * Each event carries the game id, so receivers can tell which game it belongs to.
 */
public final class WebglSdkMainHost implements WebAppSdk.Host {

    private static final String TAG = "WebglSdkMainHost";

    public static final String ACTION_SDK_EVENT = "com.netease.avg.a13.webgl.SDK_EVENT";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_GAME_ID = "gameId";

    public static final String EVENT_FINISH = "finish";
    public static final String EVENT_EXIT = "exit";
    public static final String EVENT_ORIENTATION = "orientation";
    public static final String EVENT_NATIVE = "native";

    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_PARAMS = "params";

    private final Context context;
    private final String gameId;
    /**
     * Holds 0 when the id is null, empty or not an integer, and is used only for the activity
     * intents.
     */
    private final int numericGameId;

    public WebglSdkMainHost(Context context, String gameId) {
        this.context = context;
        // A null id becomes an empty string, so the gameId extra is never null.
        this.gameId = gameId == null ? "" : gameId;
        this.numericGameId = parseGameId(gameId);
    }

    @Override
    public void finishActivity() {
        sendEvent(EVENT_FINISH);
    }

    @Override
    public void showExitDialog() {
        sendEvent(EVENT_EXIT);
    }

    @Override
    public void setOrientation(String orientation) {
        Intent intent = new Intent(ACTION_SDK_EVENT);
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT, EVENT_ORIENTATION);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        context.sendBroadcast(intent);
    }

    @Override
    public void sendNativeEvent(String name, Object params) {
        try {
            Intent intent = new Intent(ACTION_SDK_EVENT);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_EVENT, EVENT_NATIVE);
            intent.putExtra(EXTRA_NAME, name);
            // the params travel as text
            intent.putExtra(EXTRA_PARAMS, params instanceof String ? (String) params : String.valueOf(params));
            intent.putExtra(EXTRA_GAME_ID, gameId);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "cannot emit native event " + name, e);
        }
    }

    @Override
    public void openGameMenu() {
        try {
            context.startActivity(WebglHostActionActivity.intent(context, "menu", numericGameId));
        } catch (Exception e) {
            Log.w(TAG, "cannot open the platform menu", e);
        }
    }

    @Override
    public boolean startBuy(JSONObject params) {
        try {
            // true only means the activity was launched, not that a purchase went through.
            context.startActivity(WebglBuyActivity.intent(context, params, numericGameId));
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot open the buy activity", e);
            return false;
        }
    }

    /**
     * "123" gives 123, while null, "abc" or a value outside the int range gives 0.
     */
    private static int parseGameId(String gameId) {
        try {
            return Integer.parseInt(gameId);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /** Broadcasts a bare event for this game within the app's package. */
    private void sendEvent(String event) {
        Intent intent = new Intent(ACTION_SDK_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT, event);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        context.sendBroadcast(intent);
    }
}
