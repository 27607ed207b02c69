package com.netease.avg.a13.common.emoji;

/**
 * One emoji of the picker: the name written into the text (such as "[微笑]") and the name of its
 * picture among the app's raw resources, as in EmotionBean.
 */
public class Emoji {

    private String name;
    private String file;

    public Emoji() {
    }

    public Emoji(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
