/*
 * Holds a banner ad layout read from JSON: a root with two identifiers, one border block, and
 * lists of text contents and icons, where the border and each icon may carry an animation. Each
 * field is bound to its JSON key by a JSONField annotation, so Java names can differ from the
 * keys, as is_repeat maps to isRepeat and bottom_LSpace maps to bottomLSpace. The classes hold no
 * logic beyond toString, which prints every field for logging.
 */
package com.netease.ntunisdk.business.splash.strategy;

import com.elravo.external.fastjson.annotation.JSONField;

import java.util.List;

public class AdBannerStrategy {

    /**
     * Animation settings nested in Border and Icon; the start and end properties are kept as raw
     * strings with no parsing here.
     */
    public static class Animation {

        @JSONField(name = "time")
        public float time;

        @JSONField(name = "style")
        public String style;

        /**
         * Declared as a float, not a boolean, so the is_repeat value is held as a number.
         */
        @JSONField(name = "is_repeat")
        public float isRepeat;

        @JSONField(name = "prop_from")
        public String propFrom;

        @JSONField(name = "prop_to")
        public String propTo;

        @Override
        public String toString() {
            // The labels for propFrom and propTo use the JSON key spelling rather than the field
            // names.
            return "Animation{" +
                    "time=" + time +
                    ", style='" + style + '\'' +
                    ", isRepeat=" + isRepeat +
                    ", prop_from='" + propFrom + '\'' +
                    ", prop_to='" + propTo + '\'' +
                    '}';
        }
    }

    /**
     * The frame drawn around the banner; fields the deserializer does not set keep Java defaults,
     * 0 for numbers and null for the colour strings and animation.
     */
    public static class Border {

        @JSONField(name = "height")
        public int height;

        @JSONField(name = "click_height_extend")
        public int clickHeightExtend;

        @JSONField(name = "click_width_extend")
        public int clickWidthExtend;

        @JSONField(name = "left_space")
        public float leftSpace;

        @JSONField(name = "right_space")
        public float rightSpace;

        @JSONField(name = "bottom_space")
        public float bottomSpace;

        @JSONField(name = "corner_radius")
        public float cornerRadius;

        @JSONField(name = "bg_color")
        public String bgColor;

        @JSONField(name = "side_color")
        public String sideColor;

        /**
         * The JSON key has a capital L, unlike the other snake_case keys, and the field is bound
         * to that spelling.
         */
        @JSONField(name = "bottom_LSpace")
        public float bottomLSpace;

        @JSONField(name = "animation")
        public Animation animation;

        @Override
        public String toString() {
            // Prints bottomSpace after sideColor rather than in declaration order, so log output
            // does not follow the field layout.
            return "Border{" +
                    "height=" + height +
                    ", clickHeightExtend=" + clickHeightExtend +
                    ", clickWidthExtend=" + clickWidthExtend +
                    ", leftSpace=" + leftSpace +
                    ", rightSpace=" + rightSpace +
                    ", cornerRadius=" + cornerRadius +
                    ", bgColor='" + bgColor + '\'' +
                    ", sideColor='" + sideColor + '\'' +
                    ", bottomSpace=" + bottomSpace +
                    ", bottomLSpace=" + bottomLSpace +
                    ", animation=" + animation +
                    '}';
        }
    }

    /**
     * One text entry of the banner, with its colour, font, alignment and horizontal spacing.
     */
    public static class Content {

        @JSONField(name = "title")
        public String title;

        @JSONField(name = "color")
        public String color;

        @JSONField(name = "font")
        public int font;

        @JSONField(name = "text_alignment")
        public int textAlignment;

        @JSONField(name = "left_space")
        public float leftSpace;

        @JSONField(name = "right_space")
        public float rightSpace;

        @Override
        public String toString() {
            return "Content{" +
                    "title='" + title + '\'' +
                    ", color='" + color + '\'' +
                    ", font=" + font +
                    ", textAlignment=" + textAlignment +
                    ", leftSpace=" + leftSpace +
                    ", rightSpace=" + rightSpace +
                    '}';
        }
    }

    /**
     * One image in the banner, fetched from imageUrl, with integer style codes for its position
     * and image handling.
     */
    public static class Icon {

        @JSONField(name = "pos_style")
        public int posStyle;

        @JSONField(name = "image_style")
        public int imageStyle;

        @JSONField(name = "width")
        public int width;

        @JSONField(name = "height")
        public int height;

        @JSONField(name = "image_url")
        public String imageUrl;

        @JSONField(name = "left_space")
        public float leftSpace;

        @JSONField(name = "right_space")
        public float rightSpace;

        @JSONField(name = "animation")
        public Animation animation;

        @Override
        public String toString() {
            // Prints height before width, the reverse of declaration order.
            return "Icon{" +
                    "posStyle=" + posStyle +
                    ", imageStyle=" + imageStyle +
                    ", height=" + height +
                    ", width=" + width +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", leftSpace=" + leftSpace +
                    ", rightSpace=" + rightSpace +
                    ", animation=" + animation +
                    '}';
        }
    }

    /**
     * Identifiers carried with the strategy as strings.
     */
    @JSONField(name = "testId")
    public String testId;

    @JSONField(name = "dataId")
    public String dataId;

    @JSONField(name = "border")
    public Border border;

    /**
     * Stays null when the JSON has no contents key, so callers must check before iterating; the
     * same holds for icons.
     */
    @JSONField(name = "contents")
    public List<Content> contents;

    @JSONField(name = "icons")
    public List<Icon> icons;

    @Override
    public String toString() {
        // Labels the border and lists as bannerBorder, contentList and iconList, which match
        // neither the field names nor the JSON keys.
        return "AdBannerStrategy{" +
                "testId='" + testId + '\'' +
                ", dataId='" + dataId + '\'' +
                ", bannerBorder=" + border +
                ", contentList=" + contents +
                ", iconList=" + icons +
                '}';
    }
}
