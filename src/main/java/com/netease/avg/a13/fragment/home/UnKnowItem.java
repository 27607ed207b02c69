/*
 * Fills a page slot for a group this code cannot show: it lays out at full width and zero height
 * and draws nothing. Both bindView overloads only record the position, which getShowBean reports
 * with an empty id list.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;

/**
 * Stands in for a row of a type this version does not know: it takes no room and shows nothing.
 */
public class UnKnowItem extends View implements NovelItemInterface {
    private int mPosition;

    public UnKnowItem(Activity activity) {
        super(activity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void bindView(NovelHomeDataBean.DataBean.GroupBean bean, int position, PageParamBean pageParamBean) {
        mPosition = position;
    }

    public void bindView(NewHomeDataBean.DataBean.GroupBean bean, int position, PageParamBean pageParamBean) {
        mPosition = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 0 whatever the parent allows, so the row takes no room even if its
        // layout params change.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        // type keeps its default of 0.
        showBean.setPos(mPosition);
        showBean.setIds(new ArrayList<NameId>());
        return showBean;
    }
}
