/*
 * Data model for a JSON document with a list of content entries and a list of pkg_name strings.
 * Fastjson JSONField annotations map the snake_case JSON keys onto the camelCase fields.
 * ContentDTO holds one entry with ad_type, ad_type_name and a list of app_scene_name strings.
 * Getters and setters are plain field access, and a key absent from the JSON leaves its field
 * null.
 */
package com.netease.ntunisdk.dg.bean;

import androidx.annotation.Keep;

import com.elravo.external.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AdSceneBean {

    /**
     * content
     */
    @JSONField(name = "content")
    private List<ContentDTO> content;
    /**
     * pkg_name
     */
    @JSONField(name = "pkg_name")
    private List<String> pkgName;

    public List<ContentDTO> getContent() {
        return content;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    public List<String> getPkgName() {
        return pkgName;
    }

    public void setPkgName(List<String> pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * ContentDTO
     */
    @Keep
    public static class ContentDTO {
        /**
         * ad_type
         */
        @JSONField(name = "ad_type")
        private Integer adType;
        /**
         * ad_type_name
         */
        @JSONField(name = "ad_type_name")
        private String adTypeName;
        /**
         * app_scene_name
         */
        @JSONField(name = "app_scene_name")
        private List<String> appSceneName;

        /**
         * Returns a boxed Integer, so a missing ad_type yields null, and unboxing that into an int
         * would throw NullPointerException.
         */
        public Integer getAdType() {
            return adType;
        }

        public void setAdType(Integer adType) {
            this.adType = adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public List<String> getAppSceneName() {
            return appSceneName;
        }

        public void setAppSceneName(List<String> appSceneName) {
            this.appSceneName = appSceneName;
        }
    }
}
