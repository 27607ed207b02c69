/*
 * Drives an Android ad debug screen with four scene cards (splash, native, interstitial, reward
 * video), each holding a switch, a style spinner and a filter spinner whose choices come from
 * fixed in-memory tables. dispatchCreate shows the screen only when an isAdTest flag read by
 * reflection is true. It then runs setup, which binds views and adapters, builds the option
 * tables, fills the adapters and restores the last saved choice, in that order. Checking a switch
 * unchecks the other three, and picking a style swaps the filter list to that style's options.
 * applyDebugConfig turns the checked scene and chosen filter into HCDebugUtil settings plus a JSON
 * snapshot that restoreConfig parses on the next create; getInstance hands out one shared
 * instance, so dispatchDestroy saves and then drops its view and adapter references.
 */
package com.netease.ntunisdk.dg.external;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.netease.ntunisdk.util.DrawableBitmapLoader;
import com.netease.ntunisdk.util.LayoutInflaterUtil;
import com.elravo.api.delegate.IExternalDeveloperDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Its public surface is the two dispatch callbacks of IExternalDeveloperDebug, getInstance and
 * applyDebugConfig; everything else is private wiring between the widgets and the two option maps.
 */
public class AdTestActivityImpl implements IExternalDeveloperDebug {

    /**
     * The four scene switches. applyDebugConfig, buildConfigJson and getSelectedAdOption each
     * treat the first checked one, in splash, native, interstitial, reward order, as the current
     * selection, and the listeners keep at most one of them checked after a user check.
     */
    private Switch splashSwitch;
    private Switch nativeSwitch;
    private Switch interstitialSwitch;
    private Switch rewardSwitch;

    /**
     * Each scene has a style spinner (category) and a filter spinner; bindViews starts both
     * disabled and only the scene's switch listener enables them.
     */
    private Spinner splashCategorySpinner;
    private Spinner splashFilterSpinner;

    private Spinner nativeCategorySpinner;
    private Spinner nativeFilterSpinner;

    private Spinner interstitialCategorySpinner;
    private Spinner interstitialFilterSpinner;

    private Spinner rewardCategorySpinner;
    private Spinner rewardFilterSpinner;
    /**
     * Back control; its click handler saves with a toast and finishes the activity.
     */
    private TextView backView;

    /**
     * Scene label to ordered list of style labels, filled by loadOptions. The list order is the
     * style spinner's position order, which onCategorySelected relies on to turn a position back
     * into a style and then into a key.
     */
    private Map categoryOptions; // 存储广告形式选项
    /**
     * Key built as scene label + "_" + style label, mapped to the list of AdOption items shown in
     * that scene's filter spinner. The raw Map types mean every read needs an unchecked cast to
     * the list type.
     */
    private Map adOptionsByKey;

    /**
     * Category adapters hold style strings and filter adapters hold AdOption items; all eight are
     * created in bindAdapters, filled in refreshAdapterData, and set to null in clearViews.
     */
    private CategoryAdapter splashCategoryAdapter; //广告样式选项
    private CategoryAdapter splashFilterAdapter; //广告筛选条件选项

    private CategoryAdapter nativeCategoryAdapter;
    private CategoryAdapter nativeFilterAdapter;

    private CategoryAdapter interstitialCategoryAdapter;
    private CategoryAdapter interstitialFilterAdapter;

    private CategoryAdapter rewardCategoryAdapter;
    private CategoryAdapter rewardFilterAdapter;

    /**
     * Card containers whose background setCardBackground switches between a scene drawable and the
     * default drawable.
     */
    private LinearLayout splashCardLayout;
    private LinearLayout nativeCardLayout;
    private LinearLayout interstitialCardLayout;
    private LinearLayout rewardCardLayout;

    @Override
    public void dispatchCreate(Activity activity) {
        // Reads the test flag by reflectively invoking "isAdTest", a no-argument boolean method
        // per the ()Z descriptor, on GlobalConfig through AdEngine's class loader. A null loader
        // short-circuits the && so no reflection is attempted and the activity is finished.
        if (AdEngine.getClassLoader() != null
                && (Boolean) ReflectInvoker.invokeMethod(AdEngine.getClassLoader(), new Object[0],
                "com.elravo.api.GlobalConfig", "isAdTest", "()Z")) {
            // The layout is looked up by resource name and inflated with a null root before any
            // findViewById in bindViews, which would otherwise find nothing.
            activity.setContentView(LayoutInflaterUtil.from(activity).inflate(DrawableBitmapLoader.getLayoutId("noah_activity_ad_test_external"), null));
            // Query params are cleared before setup; applyDebugConfig writes new ones only when a
            // filter option is selected, so leaving with no selection does not restore the cleared
            // params.
            HCDebugUtil.clearQueryParams();
            setup(activity);
        } else {
            // Without the test flag the screen closes at once and setup never runs, so every view
            // field stays as it was.
            activity.finish();
        }
    }

    @Override
    public void dispatchDestroy(Activity activity) {
        // Saves on destroy only while some switch reference is still held. clearViews below sets
        // all of them to null, so a second destroy without a new create writes nothing. A
        // back-button exit reaches here after saveConfig has already applied the same state, so
        // the state is written twice.
        if (splashSwitch != null || nativeSwitch != null || interstitialSwitch != null || rewardSwitch != null) {
            applyDebugConfig();
        }
        // Runs after the save because applyDebugConfig reads the switch and spinner fields that
        // clearViews nulls.
        clearViews();
    }

    /**
     * Private so the holder below creates the only instance.
     */
    private AdTestActivityImpl() {
    }

    /**
     * Holder idiom: the JVM initializes Inner, and so creates the single instance, the first time
     * getInstance touches it rather than when the outer class is loaded.
     */
    private static class Inner {
        private static AdTestActivityImpl instance = new AdTestActivityImpl();
    }

    public static AdTestActivityImpl getInstance() {
        return AdTestActivityImpl.Inner.instance;
    }

    /**
     * The order matters. bindViews creates the adapters, loadOptions builds the two maps,
     * refreshAdapterData needs both to fill the adapters, and restoreConfig can select saved items
     * only once the adapters hold data.
     */
    private void setup(final Activity activity) {
        bindViews(activity);
        loadOptions();
        refreshAdapterData();
        restoreConfig();
    }

    /**
     * Every widget is looked up by resource name through DrawableBitmapLoader.getId, so a name
     * absent from the layout leaves that field null and the null checks that follow skip it.
     */
    private void bindViews(final Activity activity) {
        // 获取所有开关和Spinner组件
        splashSwitch = activity.findViewById(DrawableBitmapLoader.getId("noah_external_splash_cbx"));
        splashCategorySpinner = activity.findViewById(DrawableBitmapLoader.getId("noah_hc_external_splash_spAdCategory"));
        splashFilterSpinner = activity.findViewById(DrawableBitmapLoader.getId("noah_hc_external_splash_spAdFilter"));

        nativeSwitch = activity.findViewById(DrawableBitmapLoader.getId("noah_external_native_cbx"));
        nativeCategorySpinner = activity.findViewById(DrawableBitmapLoader.getId("noah_hc_external_native_spAdCategory"));
        nativeFilterSpinner = activity.findViewById(DrawableBitmapLoader.getId("noah_hc_external_native_spAdFilter"));

        interstitialSwitch = activity.findViewById(DrawableBitmapLoader.getId("noah_external_interstital_cbx"));
        interstitialCategorySpinner = activity.findViewById(DrawableBitmapLoader.getId("noah_hc_external_interstital_spAdCategory"));
        interstitialFilterSpinner = activity.findViewById(DrawableBitmapLoader.getId("noah_hc_external_interstital_spAdFilter"));

        rewardSwitch = activity.findViewById(DrawableBitmapLoader.getId("noah_external_reward_cbx"));
        rewardCategorySpinner = activity.findViewById(DrawableBitmapLoader.getId("noah_hc_external_reward_spAdCategory"));
        rewardFilterSpinner = activity.findViewById(DrawableBitmapLoader.getId("noah_hc_external_reward_spAdFilter"));

        backView = activity.findViewById(DrawableBitmapLoader.getId("noah_viewBack"));
        // The back handler saves before finishing; the user sees the save toast, and
        // dispatchDestroy then applies the config again.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    saveConfig();
                    activity.finish();
                }
            });
        }

        // 初始化禁用子Spinner
        if (splashCategorySpinner != null) splashCategorySpinner.setEnabled(false);
        if (splashFilterSpinner != null) splashFilterSpinner.setEnabled(false);
        if (nativeCategorySpinner != null) nativeCategorySpinner.setEnabled(false);
        if (nativeFilterSpinner != null) nativeFilterSpinner.setEnabled(false);
        if (interstitialCategorySpinner != null) interstitialCategorySpinner.setEnabled(false);
        if (interstitialFilterSpinner != null) interstitialFilterSpinner.setEnabled(false);
        if (rewardCategorySpinner != null) rewardCategorySpinner.setEnabled(false);
        if (rewardFilterSpinner != null) rewardFilterSpinner.setEnabled(false);

        // Cards are found before the listeners are attached so the listeners and restoreConfig can
        // recolor them; setCardBackground ignores a null layout, so a missing card only loses its
        // color.
        findCardLayouts(activity);

        // 设置开关监听器
        if (splashSwitch != null) {
            // Tints the switch for its state at inflate time, before a listener exists; later
            // changes retint from inside the listener. The hex passed here is this scene's track
            // color and must match the one used in the listener and in restoreConfig.
            setSwitchTint(splashSwitch, splashSwitch.isChecked(), "#9C27B0");
            splashSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The two spinners follow the switch, so only a checked scene's style and
                    // filter can be changed.
                    if (splashCategorySpinner != null) splashCategorySpinner.setEnabled(isChecked);
                    if (splashFilterSpinner != null) splashFilterSpinner.setEnabled(isChecked);
                    setSwitchTint(splashSwitch, isChecked, "#9C27B0");
                    // Checking splash unchecks the other three. CompoundButton calls its listener
                    // only on a real state change, so only a previously checked switch runs its
                    // unchecked branch, which disables its spinners and resets its card;
                    // updateCardStates then paints the splash card. Example: with native checked,
                    // checking splash resets the native card and colors the splash card.
                    if (isChecked) {
                        if (nativeSwitch != null) nativeSwitch.setChecked(false);
                        if (interstitialSwitch != null) interstitialSwitch.setChecked(false);
                        if (rewardSwitch != null) rewardSwitch.setChecked(false);
                        updateCardStates();
                    } else {
                        // Unchecking resets only this card; no other switch changes, so no scene
                        // is selected afterwards and a save blanks the api and scene types.
                        setCardBackground(splashCardLayout, false, "splash");
                    }
                }
            });
        }

        // Same pattern as splash with the native track color; checking native unchecks splash,
        // interstitial and reward.
        if (nativeSwitch != null) {
            setSwitchTint(nativeSwitch, nativeSwitch.isChecked(), "#2196F3");
            nativeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (nativeCategorySpinner != null) nativeCategorySpinner.setEnabled(isChecked);
                    if (nativeFilterSpinner != null) nativeFilterSpinner.setEnabled(isChecked);
                    setSwitchTint(nativeSwitch, isChecked, "#2196F3");
                    if (isChecked) {
                        if (splashSwitch != null) splashSwitch.setChecked(false);
                        if (interstitialSwitch != null) interstitialSwitch.setChecked(false);
                        if (rewardSwitch != null) rewardSwitch.setChecked(false);
                        updateCardStates();
                    } else {
                        setCardBackground(nativeCardLayout, false, "native");
                    }
                }
            });
        }

        // Same pattern as splash with the interstitial track color; checking it unchecks the other
        // three scenes.
        if (interstitialSwitch != null) {
            setSwitchTint(interstitialSwitch, interstitialSwitch.isChecked(), "#FF9800");
            interstitialSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (interstitialCategorySpinner != null) interstitialCategorySpinner.setEnabled(isChecked);
                    if (interstitialFilterSpinner != null) interstitialFilterSpinner.setEnabled(isChecked);
                    setSwitchTint(interstitialSwitch, isChecked, "#FF9800");
                    if (isChecked) {
                        if (splashSwitch != null) splashSwitch.setChecked(false);
                        if (nativeSwitch != null) nativeSwitch.setChecked(false);
                        if (rewardSwitch != null) rewardSwitch.setChecked(false);
                        updateCardStates();
                    } else {
                        setCardBackground(interstitialCardLayout, false, "interstitial");
                    }
                }
            });
        }

        // Same pattern as splash with the reward track color; checking it unchecks the other three
        // scenes.
        if (rewardSwitch != null) {
            setSwitchTint(rewardSwitch, rewardSwitch.isChecked(), "#4CAF50");
            rewardSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (rewardCategorySpinner != null)
                        rewardCategorySpinner.setEnabled(isChecked);
                    if (rewardFilterSpinner != null)
                        rewardFilterSpinner.setEnabled(isChecked);
                    setSwitchTint(rewardSwitch, isChecked, "#4CAF50");
                    if (isChecked) {
                        if (splashSwitch != null) splashSwitch.setChecked(false);
                        if (nativeSwitch != null) nativeSwitch.setChecked(false);
                        if (interstitialSwitch != null) interstitialSwitch.setChecked(false);
                        updateCardStates();
                    } else {
                        setCardBackground(rewardCardLayout, false, "reward");
                    }
                }
            });
        }

        // 初始化适配器
        bindAdapters();
    }

    /**
     * Adapter for a filter spinner: it binds only AdOption models into an ItemViewHolder and shows
     * just the action. Every list from loadOptions holds one "tab" and one "download" option, so
     * the two labels in a spinner stay distinct even though the style is not shown.
     */
    private CategoryAdapter createTabAdapter() {
        return new CategoryAdapter() {
            @Override
            public void onBindItem(int position, Object model, ItemHolder holder) {
                if (model instanceof AdOption && holder instanceof ItemViewHolder) {
                    ItemViewHolder itemholder = (ItemViewHolder) holder;

                    TextView textView = itemholder.getTextView();
                    if (textView != null) {
                        AdOption option = (AdOption) model;
                        // Maps action "tab" to the landing-page label "落地页" and "download" to
                        // "下载"; any other action is shown as its raw string.
                        String displayText = "tab".equals(option.action) ? "落地页" : "download".equals(option.action) ? "下载" : option.action;
                        textView.setText(displayText);
                    }
                }
            }
        };
    }

    /**
     * Looks up the four card containers by resource name; a missing one stays null and is then
     * skipped by setCardBackground and updateCardStates.
     */
    private void findCardLayouts(final Activity activity) {
        splashCardLayout = activity.findViewById(DrawableBitmapLoader.getId("noah_splash_card_layout"));
        nativeCardLayout = activity.findViewById(DrawableBitmapLoader.getId("noah_native_card_layout"));
        interstitialCardLayout = activity.findViewById(DrawableBitmapLoader.getId("noah_interstitial_card_layout"));
        rewardCardLayout = activity.findViewById(DrawableBitmapLoader.getId("noah_reward_card_layout"));
    }

    /**
     * 重启后重新加载数据
     */
    private void restoreConfig() {
        // Reads the JSON written by applyDebugConfig: an outer object whose "config_data" is
        // itself a JSON string, whose "ad_filter" is a further JSON string, so three parses are
        // needed. Any exception is caught below and leaves whatever part of the restore had
        // already run.
        try {
            String apiJson = HCDebugUtil.getApiConfigData(AdEngine.getContext());
            if (apiJson != null && !apiJson.isEmpty()) {
                JSONObject json = new JSONObject(apiJson);
                // optString returns "" rather than null for a missing key, so the isEmpty checks
                // carry the missing case; a saved "{}" has no ad_scene and restores nothing.
                String configJson = json.optString("config_data");
                if (configJson != null && !configJson.isEmpty()) {
                    JSONObject configObj = new JSONObject(configJson);
                    String savedAdScene = configObj.optString("ad_scene");
                    if (!savedAdScene.isEmpty()) {
                        switch (savedAdScene) {
                            case "开屏":
                                // When the switch actually changes state, setChecked runs its
                                // listener, which enables the spinners, unchecks the others and
                                // calls updateCardStates; the explicit background and tint calls
                                // set the same result either way. An unknown scene label matches
                                // no case and leaves every switch as inflated.
                                splashSwitch.setChecked(true);
                                setCardBackground(splashCardLayout, true, "splash");
                                setSwitchTint(splashSwitch, true, "#9C27B0");
                                break;
                            case "原生":
                                nativeSwitch.setChecked(true);
                                setCardBackground(nativeCardLayout, true, "native");
                                setSwitchTint(nativeSwitch, true, "#2196F3");
                                break;
                            case "插屏":
                                interstitialSwitch.setChecked(true);
                                setCardBackground(interstitialCardLayout, true, "interstitial");
                                setSwitchTint(interstitialSwitch, true, "#FF9800");
                                break;
                            case "激励视频":
                                rewardSwitch.setChecked(true);
                                setCardBackground(rewardCardLayout, true, "reward");
                                setSwitchTint(rewardSwitch, true, "#4CAF50");
                                break;
                        }
                    }
                    String adStyle = configObj.optString("ad_style");
                    String adFilter = configObj.optString("ad_filter");
                    // The filter is restored only when both style and filter were saved.
                    // getSelectedText can yield null, and JSONObject.put with a null value drops
                    // the key, so a scene saved without a style comes back with only its switch
                    // restored.
                    if (adStyle != null && !adStyle.isEmpty() && adFilter != null && !adFilter.isEmpty()) {
                        JSONObject adFilterObj = new JSONObject(adFilter);
                        String savedAction = adFilterObj.optString("action");
                        String savedStyle = adFilterObj.optString("style");
                        // A probe built from the saved strings, in the same (style, action)
                        // argument order used by loadOptions; selectSpinnerOption matches it by
                        // field values because the adapter's items are fresh instances from
                        // loadOptions.
                        AdOption option = new AdOption(savedStyle, savedAction);

                        // The order here is required. refreshAdapterData left each filter adapter
                        // holding the first style's options, so refreshAdapter must load the saved
                        // style's list before selectSpinnerOption can find the saved option.
                        // Example: saved native "横版图文" with style "4" and action "download"
                        // selects style position 3, loads the "原生_横版图文" list, then selects its
                        // position 1.
                        switch (savedAdScene) {
                            case "开屏":
                                selectSpinnerItem(splashCategorySpinner, splashCategoryAdapter, adStyle);
                                refreshAdapter("开屏", adStyle);
                                selectSpinnerOption(splashFilterSpinner, splashFilterAdapter, option);
                                break;
                            case "原生":
                                selectSpinnerItem(nativeCategorySpinner, nativeCategoryAdapter, adStyle);
                                refreshAdapter("原生", adStyle);
                                selectSpinnerOption(nativeFilterSpinner, nativeFilterAdapter, option);
                                break;
                            case "插屏":
                                selectSpinnerItem(interstitialCategorySpinner, interstitialCategoryAdapter, adStyle);
                                refreshAdapter("插屏", adStyle);
                                selectSpinnerOption(interstitialFilterSpinner, interstitialFilterAdapter, option);
                                break;
                            case "激励视频":
                                selectSpinnerItem(rewardCategorySpinner, rewardCategoryAdapter, adStyle);
                                refreshAdapter("激励视频", adStyle);
                                selectSpinnerOption(rewardFilterSpinner, rewardFilterAdapter, option);
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A malformed saved string lands here and the screen keeps the state reached before
            // the failure.
            e.printStackTrace();
        }
    }

    /**
     * 保存配置
     */
    private void saveConfig() {
        // The same work as the destroy-time save, followed by the "保存配置成功" toast shown through the
        // engine context rather than the activity.
        applyDebugConfig();
        Toast.makeText(AdEngine.getContext(), "保存配置成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the current selection to HCDebugUtil in two forms: live settings (select option, api
     * type, scene type, query params) and a JSON snapshot for restoreConfig. Called after
     * clearViews, every switch field is null, so it blanks the api and scene types and stores an
     * empty config.
     */
    public void applyDebugConfig() {
        AdOption adOption = getSelectedAdOption();
        // Scene type follows the first checked switch in splash, native, interstitial, reward
        // order. It stays null only when no switch is checked, and getSelectedAdOption then
        // returns null too, so the null never reaches setSceneType.
        String sceneType = null;

        // 确定Scene类型
        if (splashSwitch != null && splashSwitch.isChecked()) {
            sceneType = "native_scene_splash";
        } else if (nativeSwitch != null && nativeSwitch.isChecked()) {
            sceneType = "native_scene_native";
        } else if (interstitialSwitch != null && interstitialSwitch.isChecked()) {
            sceneType = "native_scene_interstitial";
        } else if (rewardSwitch != null && rewardSwitch.isChecked()) {
            sceneType = "native_scene_reward_video";
        }

        Context ctx = AdEngine.getContext();
        // An option exists only when a switch is checked and its filter spinner has a valid
        // position. Example: native with "竖版视频" and the first filter sends style "75" and action
        // "tab" as query params.
        if (adOption != null) {
            Map params = new HashMap();
            // The "scene" param is "native" for all four scenes; the actual scene travels
            // separately as sceneType, e.g. "native_scene_reward_video" when reward is checked.
            params.put("scene", "native");
            params.put("style", adOption.style);
            params.put("action", adOption.action);

            HCDebugUtil.setSelectOption(ctx, "ad_scene");
            HCDebugUtil.setApiType(ctx, "native_api");
            HCDebugUtil.setSceneType(ctx, sceneType);
            HCDebugUtil.setQueryParams(ctx, params);
        } else {
            // With no selection the api and scene types are blanked and no query params are
            // written, so the params cleared in dispatchCreate stay cleared.
            HCDebugUtil.setApiType(ctx, "");
            HCDebugUtil.setSceneType(ctx, "");
        }

        // The snapshot is stored even without a selection; buildConfigJson then returns "{}", so
        // the next restoreConfig finds no scene.
        try {
            JSONObject obj = new JSONObject();
            obj.put("config_data", buildConfigJson());
            HCDebugUtil.setApiConfigData(ctx, obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建JSON配置 { "ad_scene": "开屏",
     * "ad_style": "竖版图文",
     * "ad_filter": "{\"action\":\"download\", \"style\":\"96\"}" }
     *
     * @return JSON字符串
     */
    private String buildConfigJson() {
        // Builds the snapshot from the first checked switch whose two adapters exist; if none
        // matches, the result is "{}". The filter is nested as a JSON string rather than an
        // object, which is why restoreConfig parses it separately. Example: interstitial with
        // "竖版视频" and the second filter gives ad_scene "插屏", ad_style "竖版视频", and ad_filter
        // {"action":"download","style":"76"} as a string.
        JSONObject config = new JSONObject();
        try {
            // One inner object serves all branches; only one branch runs, so scenes never mix.
            // When the filter position is out of range it stays empty and ad_filter becomes "{}".
            JSONObject jsonObject = new JSONObject();
            // 检查当前选中的开关
            if (splashSwitch != null && splashSwitch.isChecked() && splashCategoryAdapter != null && splashFilterAdapter != null) {
                config.put("ad_scene", "开屏");
                config.put("ad_style", getSelectedText(splashCategorySpinner, splashCategoryAdapter));

                // getSelectedItemPosition returns -1 (AdapterView.INVALID_POSITION) when nothing
                // is selected, which the bounds check rejects.
                int position = splashFilterSpinner.getSelectedItemPosition();
                if (position >= 0 && position < splashFilterAdapter.getCount()) {
                    AdOption option = (AdOption) splashFilterAdapter.getItem(position);
                    jsonObject.put("action", option.action);
                    jsonObject.put("style", option.style);
                }
                // ad_filter is written even when empty, but restoreConfig then finds no action or
                // style, builds a probe of empty strings, and matches no option.
                config.put("ad_filter", jsonObject.toString());
            } else if (nativeSwitch != null && nativeSwitch.isChecked() && nativeCategoryAdapter != null && nativeFilterAdapter != null) {
                config.put("ad_scene", "原生");
                config.put("ad_style", getSelectedText(nativeCategorySpinner, nativeCategoryAdapter));
                int position = nativeFilterSpinner.getSelectedItemPosition();
                if (position >= 0 && position < nativeFilterAdapter.getCount()) {
                    AdOption option = (AdOption) nativeFilterAdapter.getItem(position);
                    jsonObject.put("action", option.action);
                    jsonObject.put("style", option.style);
                }
                config.put("ad_filter", jsonObject.toString());

            } else if (interstitialSwitch != null && interstitialSwitch.isChecked() && interstitialCategoryAdapter != null && interstitialFilterAdapter != null) {
                config.put("ad_scene", "插屏");
                config.put("ad_style", getSelectedText(interstitialCategorySpinner, interstitialCategoryAdapter));
                int position = interstitialFilterSpinner.getSelectedItemPosition();
                if (position >= 0 && position < interstitialFilterAdapter.getCount()) {
                    AdOption option = (AdOption) interstitialFilterAdapter.getItem(position);
                    jsonObject.put("action", option.action);
                    jsonObject.put("style", option.style);
                }
                config.put("ad_filter", jsonObject.toString());

            } else if (rewardSwitch != null && rewardSwitch.isChecked() && rewardCategoryAdapter != null && rewardFilterAdapter != null) {
                config.put("ad_scene", "激励视频");
                config.put("ad_style", getSelectedText(rewardCategorySpinner, rewardCategoryAdapter));
                int position = rewardFilterSpinner.getSelectedItemPosition();
                if (position >= 0 && position < rewardFilterAdapter.getCount()) {
                    AdOption option = (AdOption) rewardFilterAdapter.getItem(position);
                    jsonObject.put("action", option.action);
                    jsonObject.put("style", option.style);
                }
                config.put("ad_filter", jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after a caught exception, returning whatever keys were put before it.
        return config.toString();
    }

    /**
     * 根据开关状态更新卡片背景
     */
    private void updateCardStates() {
        // 开屏卡片
        if (splashSwitch != null && splashCardLayout != null) {
            // Repaints every card from its switch. It runs after a check, once the other switches
            // were unchecked, so the checked card gets its scene background and the rest get the
            // default one.
            setCardBackground(splashCardLayout, splashSwitch.isChecked(), "splash");
        }

        // 原生卡片
        if (nativeSwitch != null && nativeCardLayout != null) {
            setCardBackground(nativeCardLayout, nativeSwitch.isChecked(), "native");
        }

        // 插屏卡片
        if (interstitialSwitch != null && interstitialCardLayout != null) {
            setCardBackground(interstitialCardLayout, interstitialSwitch.isChecked(), "interstitial");
        }

        // 激励视频卡片
        if (rewardSwitch != null && rewardCardLayout != null) {
            setCardBackground(rewardCardLayout, rewardSwitch.isChecked(), "reward");
        }
    }

    /**
     * Looks up the scene drawable by name through DrawableBitmapLoader.getDrawableId. When
     * enabled, an adType outside the four names leaves the background unchanged; when disabled,
     * the default drawable is used for any adType.
     */
    private void setCardBackground(LinearLayout cardLayout, boolean isEnabled, String adType) {
        if (cardLayout == null) {
            return;
        }
        if (isEnabled) {
            switch (adType) {
                case "splash":
                    cardLayout.setBackgroundResource(DrawableBitmapLoader.getDrawableId("noah_splash_card_background"));
                    break;
                case "native":
                    cardLayout.setBackgroundResource(DrawableBitmapLoader.getDrawableId("noah_native_card_background"));
                    break;
                case "interstitial":
                    cardLayout.setBackgroundResource(DrawableBitmapLoader.getDrawableId("noah_interstitial_card_background"));
                    break;
                case "reward":
                    cardLayout.setBackgroundResource(DrawableBitmapLoader.getDrawableId("noah_reward_card_background"));
                    break;
            }
        } else {
            cardLayout.setBackgroundResource(DrawableBitmapLoader.getDrawableId("noah_default_card_background"));
        }
    }

    /**
     * Checked: white thumb and the given hex as track. Unchecked: thumb "#FAFAFA" and track
     * "#BDBDBD" for every scene, so the hex argument matters only when isEnabled is true.
     * Color.parseColor throws IllegalArgumentException for a malformed hex string.
     */
    private void setSwitchTint(Switch switchView, boolean isEnabled, String fallbackHex) {
        if (switchView == null) {
            return;
        }
        int onThumb = Color.WHITE;
        int offThumb = Color.parseColor("#FAFAFA");
        int thumb = isEnabled ? onThumb : offThumb;
        if (isEnabled) {
            switchView.setThumbTintList(ColorStateList.valueOf(thumb));
            int track = Color.parseColor(fallbackHex);
            switchView.setTrackTintList(ColorStateList.valueOf(track));
        } else {
            switchView.setThumbTintList(ColorStateList.valueOf(thumb));
            int track = Color.parseColor("#BDBDBD");
            switchView.setTrackTintList(ColorStateList.valueOf(track));
        }
    }

    /**
     * 刷新适配器数据
     */
    private void refreshAdapterData() {
        // 刷新开屏适配器
        List<String> adScene = (List<String>) categoryOptions.get("开屏");
        // Fills each category adapter with its scene's style list and each filter adapter with the
        // options of the first style, matching a spinner that starts at position 0. Example:
        // native gets its five styles and its filter gets the "原生_竖版视频" list, style "75" tab and
        // "76" download. A scene with no or an empty style list, or no adapter, is skipped.
        if (adScene != null && !adScene.isEmpty()) {
            if (splashCategoryAdapter != null) {
                splashCategoryAdapter.setAdapterData(adScene);
                splashCategoryAdapter.notifyDataSetChanged();
                // The key format, scene label + "_" + style label, must match the keys in
                // loadOptions and the ones built in refreshAdapter and onCategorySelected.
                String key = "开屏" + "_" + adScene.get(0);
                List<AdOption> sceneOpinion = (List<AdOption>) adOptionsByKey.get(key);
                if (sceneOpinion != null && splashFilterAdapter != null) {
                    splashFilterAdapter.setAdapterData(sceneOpinion);
                    splashFilterAdapter.notifyDataSetChanged();
                }
            }
        }
        // Native, interstitial and reward repeat the splash steps with their own label and
        // adapters.
        List<String> adScene2 = (List<String>) categoryOptions.get("原生");
        if (adScene2 != null && !adScene2.isEmpty()) {
            if (nativeCategoryAdapter != null) {
                nativeCategoryAdapter.setAdapterData(adScene2);
                nativeCategoryAdapter.notifyDataSetChanged();
                String key = "原生" + "_" + adScene2.get(0);
                List<AdOption> sceneOpinion = (List<AdOption>) adOptionsByKey.get(key);
                if (sceneOpinion != null && nativeFilterAdapter != null) {
                    nativeFilterAdapter.setAdapterData(sceneOpinion);
                    nativeFilterAdapter.notifyDataSetChanged();
                }
            }
        }
        List<String> adScene3 = (List<String>) categoryOptions.get("插屏");
        if (adScene3 != null && !adScene3.isEmpty()) {
            if (interstitialCategoryAdapter != null) {
                interstitialCategoryAdapter.setAdapterData(adScene3);
                interstitialCategoryAdapter.notifyDataSetChanged();
                String key = "插屏" + "_" + adScene3.get(0);
                List<AdOption> sceneOpinion = (List<AdOption>) adOptionsByKey.get(key);
                if (sceneOpinion != null && interstitialFilterAdapter != null) {
                    interstitialFilterAdapter.setAdapterData(sceneOpinion);
                    interstitialFilterAdapter.notifyDataSetChanged();
                }
            }
        }
        List<String> adScene4 = (List<String>) categoryOptions.get("激励视频");
        if (adScene4 != null && !adScene4.isEmpty()) {
            if (rewardCategoryAdapter != null) {
                rewardCategoryAdapter.setAdapterData(adScene4);
                rewardCategoryAdapter.notifyDataSetChanged();
                String key = "激励视频" + "_" + adScene4.get(0);
                List<AdOption> sceneOpinion = (List<AdOption>) adOptionsByKey.get(key);
                if (sceneOpinion != null && rewardFilterAdapter != null) {
                    rewardFilterAdapter.setAdapterData(sceneOpinion);
                    rewardFilterAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 加载广告选项
     */
    private void loadOptions() {
        // 初始化数据
        categoryOptions = new HashMap();
        // Both tables are rebuilt on each create that passes the test flag, replacing the maps
        // from the previous launch. Each style list's order is its spinner's order, and every
        // filter list holds a "tab" option followed by a "download" option.
        adOptionsByKey = new HashMap();

        // 广告样式配置
        List<String> adScene = new ArrayList<String>();
        // Splash offers two styles, so its style spinner has positions 0 and 1 only.
        adScene.add("竖版视频");
        adScene.add("竖版图文");
        categoryOptions.put("开屏", adScene);

        // 开屏广告选项
        List<AdOption> sceneOpinion = new ArrayList<AdOption>();
        // Each AdOption is built as (style, action); the style strings are stored and sent exactly
        // as written here.
        sceneOpinion.add(new AdOption("92", "tab"));
        sceneOpinion.add(new AdOption("92", "download"));
        adOptionsByKey.put("开屏_竖版视频", sceneOpinion);
        List<AdOption> sceneOpinion2 = new ArrayList<AdOption>();
        sceneOpinion2.add(new AdOption("95", "tab"));
        sceneOpinion2.add(new AdOption("96", "download"));
        adOptionsByKey.put("开屏_竖版图文", sceneOpinion2);

        // 原生广告选项
        List<String> adScene2 = new ArrayList<String>();
        // Native has five styles; "三图" appears in no other scene, so its key exists only for
        // native.
        adScene2.add("竖版视频");
        adScene2.add("横版视频");
        adScene2.add("竖版图文");
        adScene2.add("横版图文");
        adScene2.add("三图");
        categoryOptions.put("原生", adScene2);
        // Several lists carry the same style strings across scenes, e.g. native and interstitial
        // both use "75" and "76" for "竖版视频", but each key gets its own list instance.
        List<AdOption> sceneOpinion3 = new ArrayList<AdOption>();
        sceneOpinion3.add(new AdOption("75", "tab"));
        sceneOpinion3.add(new AdOption("76", "download"));
        adOptionsByKey.put("原生_竖版视频", sceneOpinion3);
        List<AdOption> sceneOpinion4 = new ArrayList<AdOption>();
        sceneOpinion4.add(new AdOption("73", "tab"));
        sceneOpinion4.add(new AdOption("74", "download"));
        adOptionsByKey.put("原生_横版视频", sceneOpinion4);
        List<AdOption> sceneOpinion5 = new ArrayList<AdOption>();
        sceneOpinion5.add(new AdOption("99", "tab"));
        sceneOpinion5.add(new AdOption("100", "download"));
        adOptionsByKey.put("原生_竖版图文", sceneOpinion5);
        List<AdOption> sceneOpinion6 = new ArrayList<AdOption>();
        sceneOpinion6.add(new AdOption("1", "tab"));
        sceneOpinion6.add(new AdOption("4", "download"));
        adOptionsByKey.put("原生_横版图文", sceneOpinion6);
        List<AdOption> sceneOpinion7 = new ArrayList<AdOption>();
        sceneOpinion7.add(new AdOption("63", "tab"));
        sceneOpinion7.add(new AdOption("66", "download"));
        adOptionsByKey.put("原生_三图", sceneOpinion7);

        // 插屏广告选项
        List<String> adScene3 = new ArrayList<String>();
        adScene3.add("竖版视频");
        adScene3.add("横版视频");
        adScene3.add("竖版图文");
        adScene3.add("横版图文");
        categoryOptions.put("插屏", adScene3);
        List<AdOption> sceneOpinion8 = new ArrayList<AdOption>();
        sceneOpinion8.add(new AdOption("75", "tab"));
        sceneOpinion8.add(new AdOption("76", "download"));
        adOptionsByKey.put("插屏_竖版视频", sceneOpinion8);
        List<AdOption> sceneOpinion9 = new ArrayList<AdOption>();
        sceneOpinion9.add(new AdOption("73", "tab"));
        sceneOpinion9.add(new AdOption("74", "download"));
        adOptionsByKey.put("插屏_横版视频", sceneOpinion9);
        List<AdOption> sceneOpinion10 = new ArrayList<AdOption>();
        sceneOpinion10.add(new AdOption("99", "tab"));
        sceneOpinion10.add(new AdOption("100", "download"));
        adOptionsByKey.put("插屏_竖版图文", sceneOpinion10);
        List<AdOption> sceneOpinion11 = new ArrayList<AdOption>();
        sceneOpinion11.add(new AdOption("61", "tab"));
        sceneOpinion11.add(new AdOption("64", "download"));
        adOptionsByKey.put("插屏_横版图文", sceneOpinion11);

        // 激励视频广告选项
        List<String> adScene4 = new ArrayList<String>();
        adScene4.add("竖版视频");
        adScene4.add("横版视频");
        adScene4.add("竖版图文");
        adScene4.add("横版图文");
        categoryOptions.put("激励视频", adScene4);
        List<AdOption> sceneOpinion12 = new ArrayList<AdOption>();
        sceneOpinion12.add(new AdOption("71", "tab"));
        sceneOpinion12.add(new AdOption("72", "download"));
        adOptionsByKey.put("激励视频_竖版视频", sceneOpinion12);
        List<AdOption> sceneOpinion13 = new ArrayList<AdOption>();
        sceneOpinion13.add(new AdOption("24", "tab"));
        sceneOpinion13.add(new AdOption("25", "download"));
        adOptionsByKey.put("激励视频_横版视频", sceneOpinion13);
        List<AdOption> sceneOpinion14 = new ArrayList<AdOption>();
        sceneOpinion14.add(new AdOption("95", "tab"));
        sceneOpinion14.add(new AdOption("96", "download"));
        adOptionsByKey.put("激励视频_竖版图文", sceneOpinion14);
        List<AdOption> sceneOpinion15 = new ArrayList<AdOption>();
        sceneOpinion15.add(new AdOption("61", "tab"));
        sceneOpinion15.add(new AdOption("64", "download"));
        adOptionsByKey.put("激励视频_横版图文", sceneOpinion15);
    }

    /**
     * 绑定适配器
     */
    private void bindAdapters() {
        // 绑定开屏广告适配器
        if (splashCategorySpinner != null) {
            // Adapters are created here, before loadOptions runs, and stay empty until
            // refreshAdapterData fills them. Only the style spinners get a selection listener.
            splashCategoryAdapter = createTextAdapter();
            splashCategorySpinner.setAdapter(splashCategoryAdapter);
            splashCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each style listener passes its own scene label, which onCategorySelected
                    // uses both to look up the style list and to pick the filter adapter to
                    // refill.
                    onCategorySelected("开屏", position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        if (nativeCategorySpinner != null) {
            nativeCategoryAdapter = createTextAdapter();
            nativeCategorySpinner.setAdapter(nativeCategoryAdapter);
            nativeCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onCategorySelected("原生", position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        if (interstitialCategorySpinner != null) {
            interstitialCategoryAdapter = createTextAdapter();
            interstitialCategorySpinner.setAdapter(interstitialCategoryAdapter);
            interstitialCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onCategorySelected("插屏", position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        if (rewardCategorySpinner != null) {
            rewardCategoryAdapter = createTextAdapter();
            rewardCategorySpinner.setAdapter(rewardCategoryAdapter);
            rewardCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onCategorySelected("激励视频", position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // 绑定筛选适配器
        if (splashFilterSpinner != null) {
            // Filter spinners have no listener; their selection is read only when saving, through
            // getSelectedAdOption and buildConfigJson.
            splashFilterAdapter = createTabAdapter();
            splashFilterSpinner.setAdapter(splashFilterAdapter);
        }
        if (nativeFilterSpinner != null) {
            nativeFilterAdapter = createTabAdapter();
            nativeFilterSpinner.setAdapter(nativeFilterAdapter);
        }
        if (interstitialFilterSpinner != null) {
            interstitialFilterAdapter = createTabAdapter();
            interstitialFilterSpinner.setAdapter(interstitialFilterAdapter);
        }
        if (rewardFilterSpinner != null) {
            rewardFilterAdapter = createTabAdapter();
            rewardFilterSpinner.setAdapter(rewardFilterAdapter);
        }
    }

    /**
     * 按广告形式和广告样式刷新筛选条件适配器
     */
    private void refreshAdapter(String adType, String adStyle) {
        // Loads the options for one scene and style into that scene's filter adapter. An unknown
        // key, such as splash with "横版视频", finds no list and changes nothing.
        String key = adType + "_" + adStyle;
        List<AdOption> sceneOpinion = (List<AdOption>) adOptionsByKey.get(key);
        if (sceneOpinion != null) {
            // Only the four scene labels used in loadOptions match a case; any other label leaves
            // every adapter untouched.
            switch (adType) {
                case "原生":
                    if (nativeFilterAdapter != null) {
                        nativeFilterAdapter.setAdapterData(sceneOpinion);
                        nativeFilterAdapter.notifyDataSetChanged();
                    }
                    break;
                case "开屏":
                    if (splashFilterAdapter != null) {
                        splashFilterAdapter.setAdapterData(sceneOpinion);
                        splashFilterAdapter.notifyDataSetChanged();
                    }
                    break;
                case "插屏":
                    if (interstitialFilterAdapter != null) {
                        interstitialFilterAdapter.setAdapterData(sceneOpinion);
                        interstitialFilterAdapter.notifyDataSetChanged();
                    }
                    break;
                case "激励视频":
                    if (rewardFilterAdapter != null) {
                        rewardFilterAdapter.setAdapterData(sceneOpinion);
                        rewardFilterAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * 设置选中的项目
     *
     * @param spinner 目标Spinner
     * @param adapter 对应的适配器
     * @param item    要选中的项目
     */
    private void selectSpinnerItem(Spinner spinner, CategoryAdapter adapter, String item) {
        // Selects the first adapter item whose toString equals the given text; with no match, or a
        // null argument, the spinner keeps its current selection.
        if (spinner == null || adapter == null || item == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            Object adapterItem = adapter.getItem(i);
            if (adapterItem != null) {
                if (item.equals(adapterItem.toString())) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Matches on both style and action because items are distinct instances; the first match is
     * selected, and no match leaves the selection unchanged.
     */
    private void selectSpinnerOption(Spinner spinner, CategoryAdapter adapter, AdOption item) {
        if (spinner == null || adapter == null || item == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            Object adapterItem = adapter.getItem(i);
            if (adapterItem instanceof AdOption) {
                AdOption adOption = (AdOption) adapterItem;
                if (item.style.equals(adOption.style) && item.action.equals(adOption.action)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Adapter for the style spinners: binds each String item into the holder's TextView as is and
     * ignores other model types.
     */
    private CategoryAdapter createTextAdapter() {
        return new CategoryAdapter() {
            @Override
            public void onBindItem(int position, Object model, ItemHolder holder) {
                if (model instanceof String && holder instanceof ItemViewHolder) {
                    ItemViewHolder itemholder = (ItemViewHolder) holder;

                    TextView textView = itemholder.getTextView();
                    if (textView != null) {
                        textView.setText((String) model);
                    }
                }
            }
        };
    }

    /**
     * 当广告样式被选择时调用
     *
     * @param position 选中的广告样式位置
     */
    private void onCategorySelected(String adType, int position) {
        // Turns a style position into a key and refills the filter. Example: native position 2
        // gives "竖版图文", key "原生_竖版图文", and a filter list of style "99" tab and "100" download. An
        // out-of-range position or a missing key changes nothing.
        List<String> options = (List<String>) categoryOptions.get(adType);
        if (options != null && position >= 0 && position < options.size()) {
            String key = adType + "_" + options.get(position);
            List<AdOption> sceneOpinion = (List<AdOption>) adOptionsByKey.get(key);
            if (sceneOpinion != null) {
                // Splash, native and interstitial also reload their category adapter with the same
                // style list before refilling the filter; the reward case refills only the filter.
                switch (adType) {
                    case "开屏":
                        List<String> adScene = (List<String>) categoryOptions.get("开屏");
                        if (adScene != null && !adScene.isEmpty()) {
                            if (splashCategoryAdapter != null) {
                                splashCategoryAdapter.setAdapterData(adScene);
                                splashCategoryAdapter.notifyDataSetChanged();
                            }
                        }
                        if (splashFilterAdapter != null) {
                            splashFilterAdapter.setAdapterData(sceneOpinion);
                            splashFilterAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "原生":
                        List<String> adScene2 = (List<String>) categoryOptions.get("原生");
                        if (adScene2 != null && !adScene2.isEmpty()) {
                            if (nativeCategoryAdapter != null) {
                                nativeCategoryAdapter.setAdapterData(adScene2);
                                nativeCategoryAdapter.notifyDataSetChanged();
                            }
                        }
                        if (nativeFilterAdapter != null) {
                            nativeFilterAdapter.setAdapterData(sceneOpinion);
                            nativeFilterAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "插屏":
                        List<String> adScene3 = (List<String>) categoryOptions.get("插屏");
                        if (adScene3 != null && !adScene3.isEmpty()) {
                            if (interstitialCategoryAdapter != null) {
                                interstitialCategoryAdapter.setAdapterData(adScene3);
                                interstitialCategoryAdapter.notifyDataSetChanged();
                            }
                        }
                        if (interstitialFilterAdapter != null) {
                            interstitialFilterAdapter.setAdapterData(sceneOpinion);
                            interstitialFilterAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "激励视频":
                        List<String> adScene4 = (List<String>) categoryOptions.get("激励视频");
                        if (rewardFilterAdapter != null) {
                            rewardFilterAdapter.setAdapterData(sceneOpinion);
                            rewardFilterAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns the selected item's text, or null when the spinner or adapter is null or the
     * position is outside the adapter's range.
     */
    private String getSelectedText(Spinner spinner, CategoryAdapter adapter) {
        if (spinner == null || adapter == null) {
            return null;
        }

        int position = spinner.getSelectedItemPosition();
        if (position >= 0 && position < adapter.getCount()) {
            return adapter.getItem(position).toString();
        }
        return null;
    }

    /**
     * 获取当前选中的AdOption对象
     *
     * @return 当前选中的AdOption对象，如果没有选中任何广告类型则返回null
     */
    private AdOption getSelectedAdOption() {
        // Uses the same splash, native, interstitial, reward priority as applyDebugConfig and
        // buildConfigJson, so all three describe one scene. The first checked branch decides: if
        // its filter position is invalid the method returns null without looking at later
        // switches.
        if (splashSwitch != null && splashSwitch.isChecked() && splashFilterAdapter != null) {
            int position = splashFilterSpinner.getSelectedItemPosition();
            if (position >= 0 && position < splashFilterAdapter.getCount()) {
                return (AdOption) splashFilterAdapter.getItem(position);
            }
        } else if (nativeSwitch != null && nativeSwitch.isChecked() && nativeFilterAdapter != null) {
            int position = nativeFilterSpinner.getSelectedItemPosition();
            if (position >= 0 && position < nativeFilterAdapter.getCount()) {
                return (AdOption) nativeFilterAdapter.getItem(position);
            }
        } else if (interstitialSwitch != null && interstitialSwitch.isChecked() && interstitialFilterAdapter != null) {
            int position = interstitialFilterSpinner.getSelectedItemPosition();
            if (position >= 0 && position < interstitialFilterAdapter.getCount()) {
                return (AdOption) interstitialFilterAdapter.getItem(position);
            }
        } else if (rewardSwitch != null && rewardSwitch.isChecked() && rewardFilterAdapter != null) {
            int position = rewardFilterSpinner.getSelectedItemPosition();
            if (position >= 0 && position < rewardFilterAdapter.getCount()) {
                return (AdOption) rewardFilterAdapter.getItem(position);
            }
        }

        // Reached when no switch is checked or the chosen scene has no valid filter selection.
        return null;
    }

    /**
     * Detaches listeners and nulls the view and adapter fields so the shared instance does not
     * keep the destroyed activity's views. The two option maps are kept and are replaced by
     * loadOptions on the next create.
     */
    private void clearViews() {
        // 清理开关
        if (splashSwitch != null) {
            splashSwitch.setOnCheckedChangeListener(null);
            splashSwitch = null;
        }
        if (nativeSwitch != null) {
            nativeSwitch.setOnCheckedChangeListener(null);
            nativeSwitch = null;
        }
        if (interstitialSwitch != null) {
            interstitialSwitch.setOnCheckedChangeListener(null);
            interstitialSwitch = null;
        }
        if (rewardSwitch != null) {
            rewardSwitch.setOnCheckedChangeListener(null);
            rewardSwitch = null;
        }

        // 清理Spinner
        if (splashCategorySpinner != null) {
            splashCategorySpinner.setOnItemSelectedListener(null);
            splashCategorySpinner = null;
        }
        if (splashFilterSpinner != null) {
            splashFilterSpinner.setOnItemSelectedListener(null);
            splashFilterSpinner = null;
        }
        if (nativeCategorySpinner != null) {
            nativeCategorySpinner.setOnItemSelectedListener(null);
            nativeCategorySpinner = null;
        }
        if (nativeFilterSpinner != null) {
            nativeFilterSpinner.setOnItemSelectedListener(null);
            nativeFilterSpinner = null;
        }
        if (interstitialCategorySpinner != null) {
            interstitialCategorySpinner.setOnItemSelectedListener(null);
            interstitialCategorySpinner = null;
        }
        if (interstitialFilterSpinner != null) {
            interstitialFilterSpinner.setOnItemSelectedListener(null);
            interstitialFilterSpinner = null;
        }
        if (rewardCategorySpinner != null) {
            rewardCategorySpinner.setOnItemSelectedListener(null);
            rewardCategorySpinner = null;
        }
        if (rewardFilterSpinner != null) {
            rewardFilterSpinner.setOnItemSelectedListener(null);
            rewardFilterSpinner = null;
        }
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }

        // 清理卡片布局
        splashCardLayout = null;
        // The card layouts had no listeners, so they only need their references dropped.
        nativeCardLayout = null;
        interstitialCardLayout = null;
        rewardCardLayout = null;

        // 清理适配器
        if (splashCategoryAdapter != null) {
            // Adapters are dropped last; the spinners that held them were already released above.
            splashCategoryAdapter = null;
        }
        if (splashFilterAdapter != null) {
            splashFilterAdapter = null;
        }
        if (nativeCategoryAdapter != null) {
            nativeCategoryAdapter = null;
        }
        if (nativeFilterAdapter != null) {
            nativeFilterAdapter = null;
        }
        if (interstitialCategoryAdapter != null) {
            interstitialCategoryAdapter = null;
        }
        if (interstitialFilterAdapter != null) {
            interstitialFilterAdapter = null;
        }
        if (rewardCategoryAdapter != null) {
            rewardCategoryAdapter = null;
        }
        if (rewardFilterAdapter != null) {
            rewardFilterAdapter = null;
        }
    }


}
