/*
 * Holds tag groups parsed from JSON by Gson, each group carrying a key, a name and a list of tags,
 * and gives both groups and tags value-based equals and hashCode. When either group holds exactly
 * one tag with a non-null key, two groups are compared by that tag alone. Otherwise the group key,
 * the lone tag and, for one marker value, the name decide. Tags compare by key and value, with
 * null and empty strings treated alike.
 */
package com.netease.avg.a13.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ClassifiTagBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("gameTags")
        private List<GameTagsBean> gameTags;
        @SerializedName("key")
        private String key;
        @SerializedName("name")
        private String name;

        @Override
        public boolean equals(Object obj) {

            if (obj instanceof DataBean) {
                // A single keyed tag here means exactly one tag, non-null, whose key is non-null.
                // A lone tag with a null key does not count as keyed, so two groups that each hold
                // one such tag take this branch.
                if ((gameTags == null || gameTags.size() != 1 || gameTags.get(0) == null || gameTags.get(0).key == null)
                        && (((DataBean) obj).getGameTags() == null || ((DataBean) obj).getGameTags().size() != 1 || ((DataBean) obj).getGameTags().get(0) == null || ((DataBean) obj).getGameTags().get(0).key == null)) {
                    // Neither side has a single keyed tag: compare by key, tag and, for the "all" tag, by name
                    if (key != null && ((DataBean) obj).key != null) {
                        if (key.equals(((DataBean) obj).key)) {
                            if (gameTags != null && gameTags.size() == 1 && gameTags.get(0) != null) {
                                if (((DataBean) obj).getGameTags() != null && ((DataBean) obj).getGameTags().size() == 1 && ((DataBean) obj).getGameTags().get(0) != null) {
                                    if (gameTags.get(0).equals(((DataBean) obj).getGameTags().get(0))) {
                                        // When either lone tag holds this marker value, equal keys
                                        // and equal tags are not enough: both names must also be
                                        // non-null and equal. For example, two groups with key "k"
                                        // and that tag but names "a" and "b" fall through to
                                        // identity.
                                        if ("全部-a13-1".equals(gameTags.get(0).value)
                                                || "全部-a13-1".equals(((DataBean) obj).getGameTags().get(0).value)) {
                                            if (name != null && ((DataBean) obj).name != null) {
                                                if (name.equals(((DataBean) obj).name)) {
                                                    return true;
                                                }
                                            }
                                        } else {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // DataBean declares no superclass, so this fallback is Object identity. Two
                    // distinct groups with a null key, or with more than one tag each, are never
                    // equal.
                    return super.equals(obj);
                }
                // At least one side has a single keyed tag: compare by that tag alone
                if (gameTags != null && gameTags.size() == 1 && gameTags.get(0) != null) {
                    // Tag equality requires matching keys, so a tag with a non-empty key never
                    // equals one with an empty key, and a group holding several tags falls through
                    // to identity here. Group key and name are ignored: groups "x" and "y" that
                    // each hold one tag with key "t" and value "v" are equal.
                    if (((DataBean) obj).getGameTags() != null && ((DataBean) obj).getGameTags().size() == 1 && ((DataBean) obj).getGameTags().get(0) != null) {
                        if (gameTags.get(0).equals(((DataBean) obj).getGameTags().get(0))) {
                            return true;
                        }
                    }
                }
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            String key1 = key == null ? "" : key;

            // A group holding a single non-null tag hashes as that tag, since equals may match
            // such groups by the tag alone. Otherwise only the key and the tag count feed the
            // hash, not tag contents or name. A null key
            // with two tags hashes as ("", 2). Changing key or gameTags while the bean is a hash
            // set member or map key leaves it unreachable.
            if (gameTags != null && gameTags.size() == 1 && gameTags.get(0) != null) {
                return gameTags.get(0).hashCode();
            }
            return Objects.hash(key1, gameTags != null ? gameTags.size() : 0);
        }

        public List<GameTagsBean> getGameTags() {
            return gameTags;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public void setGameTags(List<GameTagsBean> gameTags) {
            this.gameTags = gameTags;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class GameTagsBean {

            @SerializedName("key")
            private String key;
            @SerializedName("name")
            private String name;
            @SerializedName("value")
            private String value;

            @Override
            public boolean equals(Object obj) {
                if (obj instanceof GameTagsBean) {
                    // Null and empty keys count as the same, so two tags with no key match when
                    // their values are equal and non-empty. A tag with value "v" and key null
                    // equals one with value "v" and key "".
                    if (TextUtils.isEmpty(key) && TextUtils.isEmpty(((GameTagsBean) obj).getKey())) {
                        if (!TextUtils.isEmpty(((GameTagsBean) obj).getValue()) && ((GameTagsBean) obj).getValue().equals(value)) {
                            return true;
                        }
                    } else {
                        // Otherwise both value and key must be non-empty and equal, so a tag with
                        // key "t" never equals one with an empty key, even when the values agree.
                        if (!TextUtils.isEmpty(((GameTagsBean) obj).getValue()) && ((GameTagsBean) obj).getValue().equals(value)
                                && !TextUtils.isEmpty(((GameTagsBean) obj).getKey()) && ((GameTagsBean) obj).getKey().equals(key)) {
                            return true;
                        }
                    }
                }
                // GameTagsBean declares no superclass, so this is identity: two separate tags with
                // empty values never compare equal.
                return super.equals(obj);
            }

            @Override
            public int hashCode() {
                // Null and empty parts are hashed as "", so tags that equals treats alike through
                // TextUtils.isEmpty also share a hash.
                return Objects.hash(!TextUtils.isEmpty(key) ? key : "", !TextUtils.isEmpty(value) ? value : "");
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /** A tag built from a game's category carries the category name as its group key. */
            public void setTag(String tag) {
                this.key = tag;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
