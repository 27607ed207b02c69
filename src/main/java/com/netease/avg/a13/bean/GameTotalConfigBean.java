/*
 * Describes a config payload with a "config" string and a "resource" object that lists resource
 * groups and gives a total size. The class does not extend BaseBean and has no state wrapper. The
 * groups are raw Collections, so their items keep whatever generic shape Gson gives to untyped
 * JSON.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class GameTotalConfigBean {

    @SerializedName("resource")
    private ResourceBean resource;
    /**
     * Kept as one string; no nested structure is parsed from it here.
     */
    @SerializedName("config")
    private String config;

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public static class ResourceBean {

        @SerializedName("size")
        private long size;
        @SerializedName("audio")
        private Collection audio;
        @SerializedName("cv")
        private Collection cv;
        @SerializedName("fontFamilies")
        private Collection fontFamilies;
        @SerializedName("video")
        private Collection video;
        @SerializedName("image")
        private Collection image;
        @SerializedName("roles")
        private Collection roles;

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public Collection getAudio() {
            return audio;
        }

        public void setAudio(Collection audio) {
            this.audio = audio;
        }

        public Collection getCv() {
            return cv;
        }

        public void setCv(Collection cv) {
            this.cv = cv;
        }

        public Collection getFontFamilies() {
            return fontFamilies;
        }

        public void setFontFamilies(Collection fontFamilies) {
            this.fontFamilies = fontFamilies;
        }

        public Collection getVideo() {
            return video;
        }

        public void setVideo(Collection video) {
            this.video = video;
        }

        public Collection getImage() {
            return image;
        }

        public void setImage(Collection image) {
            this.image = image;
        }

        public Collection getRoles() {
            return roles;
        }

        public void setRoles(Collection roles) {
            this.roles = roles;
        }
    }
}
