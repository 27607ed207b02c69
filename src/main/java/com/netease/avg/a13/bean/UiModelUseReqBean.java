/*
 * Collects a game id, Integer id lists for chapters, custom UI catalogs, dialogs and scenes, a
 * list of game-setting strings and a hasBasicUi flag into one object, which Gson writes under the
 * @SerializedName keys. Every list stays null until its setter is called.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UiModelUseReqBean {
    /**
     * The Integer element type matches the id types of the Chapter, Scene, Dialog and
     * CustomUiCatelog entries in UiModelConfigBean, so ids read there can be copied here without
     * conversion.
     */
    @SerializedName("chapterIds")
    private List<Integer> chapterIds;
    @SerializedName("customUiCatalogIds")
    private List<Integer> customUiCatalogIds;
    @SerializedName("dialogIds")
    private List<Integer> dialogIds;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("gameSettings")
    private List<String> gameSettings;
    /**
     * Defaults to false; the JSON key comes from the annotation on the field, so the isHasBasicUi
     * getter name does not affect the output.
     */
    @SerializedName("hasBasicUi")
    private boolean hasBasicUi;
    @SerializedName("sceneIds")
    private List<Integer> sceneIds;

    public List<Integer> getChapterIds() {
        return chapterIds;
    }

    public List<Integer> getCustomUiCatalogIds() {
        return customUiCatalogIds;
    }

    public List<Integer> getDialogIds() {
        return dialogIds;
    }

    public int getGameId() {
        return gameId;
    }

    public List<String> getGameSettings() {
        return gameSettings;
    }

    public List<Integer> getSceneIds() {
        return sceneIds;
    }

    public boolean isHasBasicUi() {
        return hasBasicUi;
    }

    public void setChapterIds(List<Integer> chapterIds) {
        this.chapterIds = chapterIds;
    }

    public void setCustomUiCatalogIds(List<Integer> customUiCatalogIds) {
        this.customUiCatalogIds = customUiCatalogIds;
    }

    public void setDialogIds(List<Integer> dialogIds) {
        this.dialogIds = dialogIds;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameSettings(List<String> gameSettings) {
        this.gameSettings = gameSettings;
    }

    public void setHasBasicUi(boolean hasBasicUi) {
        this.hasBasicUi = hasBasicUi;
    }

    public void setSceneIds(List<Integer> sceneIds) {
        this.sceneIds = sceneIds;
    }
}
