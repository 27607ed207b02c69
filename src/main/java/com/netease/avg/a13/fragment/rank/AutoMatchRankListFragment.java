package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;

import com.netease.avg.a13.bean.RankConfigItemBean;

/**
 * The rank of automatically matched entries: the same list, header buttons and refresh-time label
 * as MatchRankListFragment, shown for ranks configured as automatic matches.
 */
public class AutoMatchRankListFragment extends MatchRankListFragment {

    @SuppressLint("ValidFragment")
    public AutoMatchRankListFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public AutoMatchRankListFragment(RankConfigItemBean rankBean, RankFragment parentFragment) {
        super(rankBean, parentFragment);
    }
}
