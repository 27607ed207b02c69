package com.netease.avg.a13.fragment.search;

/**
 * Receives the total result counts of the search pages, so the result tabs can show them.
 */
public interface OnTopicCountListener {

    void setTopicCount(int count);

    void setProductCount(int count);
}
