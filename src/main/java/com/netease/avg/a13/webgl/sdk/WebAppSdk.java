/*
 * Maps each method name coming from the bridge to a handler and returns the value the bridge sends
 * back as data. Cloud saves and settings go to CloudSaveStore, and shop queries go to Mall or
 * WebglPackageManager. Purchases go first to the Host and otherwise to AvgSdkUtils, while
 * orientation, menu and exit go to the Host, and downloads go to Filepicker. Every call blocks, so
 * it belongs on a worker thread. Purchase results arrive later and are always turned into a
 * payResult event through host.sendNativeEvent, both from the built-in listener and from
 * emitPayResult.
 */
package com.netease.avg.a13.webgl.sdk;

import android.content.Context;
import android.util.Base64;

import com.netease.avg.a13.webgl.WebglPackageManager;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.bean.AvgBuyGoodsParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职责：方法分发 + payload 打包（组装 filepicker 上传参数）。
 * 持久化（CloudSaveStore/Mall）和上传管道（Filepicker）完全隔离。
 *
 * 所有方法都是同步阻塞的，且应在 worker 线程调用（避免阻塞 WebView 主线程）。
 */
public class WebAppSdk {

    /** 设备能力回调，由 WebAppBridge 实现。 */
    public interface Host {
        void sendNativeEvent(String name, Object params);
        /**
         * Returning true means the host handles the whole purchase; false makes startBuy below run
         * the built-in SDK purchase.
         */
        boolean startBuy(JSONObject product);
        void setOrientation(String orientation);
        void openGameMenu();
        void showExitDialog();
        void finishActivity();
    }

    private final Context context;

    private final Host host;
    private final CloudSaveStore cloudSaveStore;
    private final Mall       mall;

    public WebAppSdk(Context context, String gameId, Host host) {
        this.context = context;
        this.host = host;
        this.cloudSaveStore = new CloudSaveStore();
        // gameId is used only by Mall; each SDK instance owns its own store and mall.
        this.mall = new Mall(gameId);
    }

    // -- 存档 ----------------------------------------------------------------

    /** 公共打包：base64 progress + 可选 screenshot 上传 → AddProfileRequest */
    private CloudSaveStore.AddProfileRequest buildProfileRequest(JSONObject args) throws Exception {
        // progressData is required: a missing key throws JSONException and bad base64 throws
        // IllegalArgumentException, and the bridge turns either into an error response.
        byte[] progress = Base64.decode(args.getString("progressData"), Base64.NO_WRAP);
        CloudSaveStore.AddProfileRequest req = new CloudSaveStore.AddProfileRequest();
        req.progress = Filepicker.upload(progress, "USER_PROFILE_PROGRESS");

        // A missing key gives null and an empty string is treated the same way, so in both cases
        // no screenshot is uploaded and req.screenshot stays unset.
        String imageB64 = args.optString("screenshotData", null);
        if (imageB64 != null && !imageB64.isEmpty()) {
            byte[] image = Base64.decode(imageB64, Base64.NO_WRAP);
            req.screenshot = Filepicker.upload(image, "USER_PROFILE_IMAGE");
        }

        req.profileName = args.getString("profileName");
        req.position = args.getInt("position");
        // isAuto is optional and defaults to 0; profileName and position are required.
        req.isAuto = args.optInt("isAuto", 0);
        return req;
    }

    /** 公共打包：创建/更新存档成功后，把 id/createTime/modifyTime 包装返回。 */
    private JSONObject toResultData(CloudSaveStore.ProfileResult r) throws JSONException {
        JSONObject d = new JSONObject();
        d.put("id", r.id);
        d.put("createTime", r.createTime);
        d.put("modifyTime", r.modifyTime);
        return d;
    }

    /** createSave: filepicker progress (+screenshot) → addProfile。 */
    private CloudSaveStore.ProfileResult createSave(JSONObject args) throws Exception {
        CloudSaveStore.AddProfileRequest req = buildProfileRequest(args);
        return cloudSaveStore.addProfileSync(req);
    }

    /** updateSave: 与 createSave 同流程，最终走 store.updateProfile。 */
    private CloudSaveStore.ProfileResult updateSave(JSONObject args) throws Exception {
        // The id is read before building the request, so a missing id fails before any upload.
        long id = args.getLong("id");
        CloudSaveStore.AddProfileRequest req = buildProfileRequest(args);
        return cloudSaveStore.updateProfileSync(id, req);
    }

    /** getSave: 直接转交 store.getProfile。 */
    private Object getSave(JSONObject args) throws Exception {
        long id = args.getLong("id");
        return cloudSaveStore.getProfileSync(id);
    }

    /** getSaveList: 直接转交 store.getProfileList。 */
    private Object getSaveList(JSONObject args) throws Exception {
        return cloudSaveStore.getProfileListSync();
    }

    // -- 设置 ----------------------------------------------------------------

    /** setSetting: 直接转交 store.setSetting。 */
    private JSONObject setSetting(JSONObject args) throws Exception {
        String settingStr = args.getString("setting");
        // tryTime defaults to 1 when the page omits it.
        int tryTime = args.optInt("tryTime", 1);
        cloudSaveStore.setSettingSync(settingStr, tryTime);
        // The bridge wraps this again, so the page sees {"ok":true,"data":{"ok":true}}.
        return new JSONObject().put("ok", true);
    }

    /** getSetting: 直接转交 store.getSetting。 */
    private JSONObject getSetting(JSONObject args) throws Exception {
        int tryTime = args.optInt("tryTime", 1);
        String setting = cloudSaveStore.getSettingSync(tryTime);
        return new JSONObject().put("setting", setting);
    }

    // -- 商城 ----------------------------------------------------------------

    // 商城接口直接转交 Mall。

    /** getVerStr: 返回 native 包版本号 (webglPackage.verStr) */
    private String getVerStr() {
        String verStr = WebglPackageManager.getInstance().getVerStr();
        return verStr;
    }

    /** getMallList: 直接 return native webglPackage.gameProductList for JS 端渲染商城 UI. */
    private JSONArray getMallList() {
        JSONArray list = WebglPackageManager.getInstance().getGameProducts();
        // A missing product list becomes an empty array, so the page always gets an array.
        return list != null ? list : new JSONArray();
    }

    private Object getSystemValues() throws Exception {
        return mall.getSystemValuesSync();
    }

    private Object getAlreadyBuyList() throws Exception {
        return mall.getAlreadyBuyListSync();
    }

    private Object getIncrementGoodsList() throws Exception {
        return mall.getIncrementGoodsListSync();
    }

    private Object isAlreadyBuy(JSONObject args) throws Exception {
        // productId 统一转成字符串。
        String productId = String.valueOf(args.get("productId"));
        return mall.isAlreadyBuySync(productId);
    }

    private Object getAntiAddiction() throws Exception {
        return mall.getAntiAddictionSync();
    }

    private Object getAntiAddictionLimit() throws Exception {
        return mall.getAntiAddictionLimitSync();
    }

    private void startBuy(JSONObject args) throws JSONException {
        // JS 端只传 productId；native 按 id 查商品信息补全其余字段。
        // 优先交给 host 处理（true=已接管），未接管才走 SDK 内置购买。
        final String productId = String.valueOf(args.get("productId"));
        // An unknown id throws here, and the bridge reports it as an error carrying the id.
        JSONObject product = WebglPackageManager.getInstance().getGameProduct(productId);
        if (product == null) {
            throw new JSONException("未找到商品: " + productId);
        }
        // When the host takes over, handle still answers {"ok":true}; this means only that the
        // purchase started, and the outcome comes later as a payResult event.
        if (host.startBuy(product)) {
            return;
        }

        // SDK 内置购买，结果通过 handleBuyResult 下发。
        AvgBuyGoodsParam goods = new AvgBuyGoodsParam();
        // id and price must be integers or getInt throws; the other fields fall back to 0 or "".
        goods.setId(product.getInt("id"));
        goods.setPrice(product.getInt("price"));
        goods.setName(product.optString("name"));
        goods.setPayType(product.optInt("payType"));
        goods.setType(product.optInt("type"));
        goods.setProductId(product.optString("productId"));
        // The listener fires later; its code argument is ignored and only the response text is
        // used.
        AvgSdkUtils.avgStartBuy_webGL(goods, new AvgSdkUtils.OnStartBuyResultListener() {
            @Override
            public void onResult(String code, String response) {
                handleBuyResult(productId, response);
            }
        });
    }

    private void handleBuyResult(String productId, String response) {
        // 支付结果统一以 payResult 事件下发。
        try {
            // The response field may be an object or a string holding JSON. Example:
            // {"response":"{\"result\":1}"} yields {"result":1}. A missing field becomes "null",
            // which does not parse as an object and goes to the error path.
            JSONObject obj = new JSONObject(response);
            Object respObj = obj.opt("response");
            JSONObject payload = (respObj instanceof JSONObject)
                    ? (JSONObject) respObj
                    : new JSONObject(String.valueOf(respObj));
            // productId is filled in only when the payment response lacks it.
            if (!payload.has("productId")) {
                payload.put("productId", productId);
            }
            // Only result 1 clears Mall's already-bought cache; any other result leaves it as is.
            if (payload.optInt("result", 0) == 1) {
                mall.invalidateAlreadyBuyCache();
            }
            host.sendNativeEvent("payResult", payload);
        } catch (Exception e) {
            // Even a parse failure sends a payResult event, with result 0, the productId and the
            // error text, so the page always hears back.
            try {
                JSONObject err = new JSONObject();
                err.put("result", 0);
                err.put("productId", productId);
                err.put("error", e.getMessage());
                host.sendNativeEvent("payResult", err);
            } catch (JSONException ignored) {}
        }
    }

    // -- 文件 ---------------------------------------------------------------

    /**
     * download: 下载远程 URL 内容，base64 编码返回。
     */
    private JSONObject download(JSONObject args) throws Exception {
        String f = args.getString("url");

        byte[] bytes = Filepicker.download(f);

        JSONObject data = new JSONObject();
        // NO_WRAP keeps the base64 on one line with no line breaks, ready for a JS string.
        data.put("data", Base64.encodeToString(bytes, Base64.NO_WRAP));
        return data;
    }

    // ---- 外部动作 ---------------------------------------------------------

    private JSONObject setOrientation(JSONObject args) throws Exception {
        // orientation is required; values other than landscape and portrait give full-sensor
        // rotation in the bridge.
        String o = args.getString("orientation");
        host.setOrientation(o);
        return new JSONObject().put("ok", true);
    }

    private JSONObject openGameMenu() throws Exception {
        host.openGameMenu();
        return new JSONObject().put("ok", true);
    }

    private JSONObject exitGame(JSONObject args) throws Exception {
        // confirm defaults to true, which shows the exit dialog; false finishes the Activity at
        // once.
        boolean confirm = args.optBoolean("confirm", true);
        if (confirm) host.showExitDialog();
        else host.finishActivity();
        return new JSONObject().put("ok", true);
    }

    // ---------------------------------------------------------------------
    // 通用 dispatcher：通过方法名分发到上面的具体实现。
    //
    // 调用方（如 WebAppBridge）通过 {id, method, args} 触发，返回结果供 WebView 端解析。
    // ---------------------------------------------------------------------

    /** 从外部提前初始化 Mall（预加载商城数据）。 */
    public void prefetch() {
        mall.init();
    }

    /**
     * 分发 IPC 方法调用。方法名与 JS 端传入的 method 一一对应。
     * 未知方法抛 {@link IllegalArgumentException}。
     */
    public Object handle(String method, JSONObject args) throws Exception {
        // Each case returns the value the bridge places under data; createSave and updateSave are
        // trimmed by toResultData, and startBuy answers {"ok":true} once the purchase starts.
        switch (method) {
            case "createSave":            return toResultData(createSave(args));
            case "updateSave":            return toResultData(updateSave(args));
            case "getSave":               return getSave(args);
            case "getSaveList":           return getSaveList(args);
            case "setSetting":            return setSetting(args);
            case "getSetting":            return getSetting(args);
            case "isAlreadyBuy":          return isAlreadyBuy(args);
            case "getAlreadyBuyList":     return getAlreadyBuyList();
            case "getIncrementGoodsList": return getIncrementGoodsList();
            case "getMallList":           return getMallList();
            case "getSystemValues":       return getSystemValues();
            case "getAntiAddiction":      return getAntiAddiction();
            case "getAntiAddictionLimit": return getAntiAddictionLimit();
            case "getVerStr":             return getVerStr();
            case "startBuy":              startBuy(args); return new JSONObject().put("ok", true);
            case "setOrientation":        return setOrientation(args);
            case "openGameMenu":          return openGameMenu();
            case "exitGame":              return exitGame(args);
            case "download":              return download(args);
            default:
                // The bridge turns this into {ok:false, error} carrying the method name.
                throw new IllegalArgumentException("未知方法: " + method);
        }
    }

    /**
     * 公开给外部使用：把支付结果转换成标准 payResult 事件发回 JS。
     */
    public void emitPayResult(String productId, String response) {
        // Results reported from outside, such as a purchase the host took over, go through the
        // same productId default, cache clearing and payResult event as built-in purchases.
        handleBuyResult(productId, response);
    }

}
