package com.netease.avg.a13.common.emoji;

import com.netease.avg.a13.bean.EmotionBean;

/**
 * One emoji of the picker: an entry of EmotionBean, with the name written into the text (such as
 * "[微笑]") and the name of its picture among the app's raw resources.
 */
public class Emoji extends EmotionBean.ListBean.DataBean {

    public Emoji() {
    }

    public Emoji(String name, String file) {
        setName(name);
        setFile(file);
    }
}
