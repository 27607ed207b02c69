/*
 * Supplies the loading, finish and error footer views, plus the id of the tappable tips view
 * inside the error footer, through the FooterProvider interface. The constructor inflates the
 * three default layouts at once, so the getters return usable views from the start. Setters can
 * later swap any of them, either by inflating a layout id with the stored context or by taking a
 * ready view. Getters hand out whichever instance was set last.
 */
package com.GaltaRio;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import avg.loadmore.FooterProvider;

public class DefaultFooterProvider implements FooterProvider {

    public View loadingView;
    public View finishView;
    public View errorView;
    public Context context;
    public int errorTipsId;

    public DefaultFooterProvider(Context context) {
        this.context = context;
        initViews();
    }

    @Override
    public int getErrorTipsId() {
        return errorTipsId;
    }

    public final void initViews() {
        // Inflating with a null parent leaves these roots without LayoutParams; RvLoadMoreWrapper
        // gives them MATCH_PARENT width and WRAP_CONTENT height when it wraps them in a holder.
        loadingView = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
        finishView = LayoutInflater.from(context).inflate(R.layout.footer_finish, null);
        errorView = LayoutInflater.from(context).inflate(R.layout.footer_error, null);
        // errorTipsId is assigned inside the lookup argument, so the stored id and the looked-up
        // view match. setFlags replaces the whole flag set, leaving underline as the only paint
        // flag.
        TextView tips = errorView.findViewById(errorTipsId = R.id.tips);
        tips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Leaves errorTipsId unchanged, so it keeps whatever tips id was set last.
     */
    public void setErrorLayoutId(int errorLayoutId) {
        this.errorView = LayoutInflater.from(context).inflate(errorLayoutId, null);
    }

    public void setErrorLayoutAndTips(int errorLayoutId, int errorTipsId) {
        this.errorView = LayoutInflater.from(context).inflate(errorLayoutId, null);
        this.errorTipsId = errorTipsId;
    }

    public void setErrorViewAndTips(View view, int errorTipsId) {
        this.errorView = view;
        this.errorTipsId = errorTipsId;
    }

    @Override
    public View getErrorView() {
        return errorView;
    }

    @Override
    public View getLoadingView() {
        return loadingView;
    }

    @Override
    public View getFinishView() {
        return finishView;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public void setFinishLayoutId(int finishLayoutId) {
        this.finishView = LayoutInflater.from(context).inflate(finishLayoutId, null);
    }

    public void setFinishView(View finishView) {
        this.finishView = finishView;
    }

    public void setLoadingLayoutId(int loadingLayoutId) {
        this.loadingView = LayoutInflater.from(context).inflate(loadingLayoutId, null);
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }
}
