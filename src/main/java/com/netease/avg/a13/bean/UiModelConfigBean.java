/*
 * Models a game's UI configuration as read from JSON: the outer class adds a data field to
 * whatever BaseBean holds, and DataBean carries lists of custom UI catalogs, dialogs, scenes and
 * chapters plus two free-form maps. Chapters nest, since each Chapter can hold sub-chapters and
 * its own scenes, so a caller collecting every scene has to walk the chapter tree as well as the
 * top-level scenes list. Gson fills every field by its @SerializedName key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class UiModelConfigBean extends BaseBean {

    /**
     * Null when the JSON has no data key, so getData callers should check before reading the
     * lists.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A key missing from the JSON leaves its list or map null rather than empty, so iterate only
     * after a null check.
     */
    public static class DataBean {
        @SerializedName("customUiCatalogs")
        private List<CustomUiCatelog> customUiCatalogs;
        @SerializedName("dialogs")
        private List<Dialog> dialogs;
        /**
         * With Gson's default settings, values in this Object-valued map arrive as nested maps,
         * lists, strings, booleans or Double; a JSON 1 is read back as 1.0, so cast numbers
         * through Number rather than to Integer.
         */
        @SerializedName("gameSetting")
        private Map<String,Object> gameSetting;
        @SerializedName("scenes")
        private List<Scene> scenes;
        /**
         * Parsed the same way as gameSetting, with nested JSON objects becoming maps and numbers
         * becoming Double under default settings.
         */
        @SerializedName("template")
        private Map<String,Object> template;
        @SerializedName("chapters")
        private List<Chapter> chapters;

        public List<Chapter> getChapters() {
            return chapters;
        }

        public List<CustomUiCatelog> getCustomUiCatalogs() {
            return customUiCatalogs;
        }

        public List<Dialog> getDialogs() {
            return dialogs;
        }

        public Map<String,Object> getGameSetting() {
            return gameSetting;
        }

        public List<Scene> getScenes() {
            return scenes;
        }

        public Map<String,Object> getTemplate() {
            return template;
        }

        public void setChapters(List<Chapter> chapters) {
            this.chapters = chapters;
        }

        public void setCustomUiCatalogs(List<CustomUiCatelog> customUiCatalogs) {
            this.customUiCatalogs = customUiCatalogs;
        }

        public void setDialogs(List<Dialog> dialogs) {
            this.dialogs = dialogs;
        }

        public void setGameSetting(Map<String,Object> gameSetting) {
            this.gameSetting = gameSetting;
        }

        public void setScenes(List<Scene> scenes) {
            this.scenes = scenes;
        }

        public void setTemplate(Map<String,Object> template) {
            this.template = template;
        }

        /**
         * Recursive node: chapters holds child Chapter objects of the same type, and the class
         * puts no bound on depth, so traversal code must recurse or use a stack; id is an Integer
         * and is null if the key is absent.
         */
        public static class Chapter {
            @SerializedName("chapters")
            private List<Chapter> chapters;
            @SerializedName("id")
            private Integer id;
            @SerializedName("scenes")
            private List<Scene> scenes;

            public List<Chapter> getChapters() {
                return chapters;
            }

            public Integer getId() {
                return id;
            }

            public List<Scene> getScenes() {
                return scenes;
            }

            public void setChapters(List<Chapter> chapters) {
                this.chapters = chapters;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setScenes(List<Scene> scenes) {
                this.scenes = scenes;
            }

        }

        /**
         * chapterId points at a Chapter by its id; both ids are boxed Integers and may be null,
         * and == on Integer compares references outside -128 to 127, so match them with equals.
         */
        public static class Scene {
            @SerializedName("chapterId")
            private Integer chapterId;
            @SerializedName("id")
            private Integer id;

            public Integer getChapterId() {
                return chapterId;
            }

            public Integer getId() {
                return id;
            }

            public void setChapterId(Integer chapterId) {
                this.chapterId = chapterId;
            }

            public void setId(Integer id) {
                this.id = id;
            }
        }

        /**
         * id is a primitive int, so a dialog without an id key reads as 0 and cannot be told apart
         * from a real 0.
         */
        public static class Dialog {
            @SerializedName("dialogName")
            private String dialogName;
            @SerializedName("id")
            private int id;

            public String getDialogName() {
                return dialogName;
            }

            public int getId() {
                return id;
            }

            public void setDialogName(String dialogName) {
                this.dialogName = dialogName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * The class keeps mode as a bare int; it and id default to 0 when their keys are missing.
         */
        public static class CustomUiCatelog {
            @SerializedName("catalogName")
            private String catalogName;
            @SerializedName("id")
            private int id;
            @SerializedName("mode")
            private int mode;
            public String getCatalogName() {
                return catalogName;
            }

            public int getId() {
                return id;
            }

            public int getMode() {
                return mode;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }
        }
    }
}
