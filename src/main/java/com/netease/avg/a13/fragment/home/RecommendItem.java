package com.netease.avg.a13.fragment.home;

import com.netease.avg.a13.bean.NewHomeDataBean;

import java.util.List;

/**
 * A recommendation row of the home page: it binds its group and reports the ids it shows.
 */
public interface RecommendItem {

    List<Integer> getIds();

    void bindData(NewHomeDataBean.DataBean.RecommendGroupBean groupBean, int position);
}
