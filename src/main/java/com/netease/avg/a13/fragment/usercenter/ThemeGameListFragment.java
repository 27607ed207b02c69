package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;

import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.fragment.ClassifyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of one theme, or of one tag when themeId is 0, shown on the classify page with that
 * single filter preselected. The filter is built the way the game detail tags build theirs: name
 * is the filter group, key the value sent and id the label shown.
 */
public class ThemeGameListFragment extends ClassifyFragment {

    @SuppressLint("ValidFragment")
    public ThemeGameListFragment() {
    }

    @SuppressLint("ValidFragment")
    public ThemeGameListFragment(int themeId, String themeName, String tag) {
        super(buildFilter(themeId, themeName, tag), 0);
    }

    private static List<GameDetailBean.DataBean.CategoriesBean> buildFilter(int themeId, String themeName, String tag) {
        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
        if (themeId > 0) {
            categoriesBean.setName("themeId");
            categoriesBean.setKey(String.valueOf(themeId));
        } else {
            categoriesBean.setName("tags");
            categoriesBean.setKey(tag);
        }
        categoriesBean.setId(themeName);
        list.add(categoriesBean);
        return list;
    }
}
