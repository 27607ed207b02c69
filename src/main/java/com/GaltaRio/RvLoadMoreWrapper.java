/*
 * Wraps another RecyclerView adapter and appends one footer row whose look follows loadState:
 * STATE_NONE adds no row, while loading, finish and error each map to a reserved view type.
 * Positions below the inner item count go to the inner adapter for types, holders and binding. The
 * footer view comes from a set layout id if there is one, otherwise from a view set directly or
 * copied from a FooterProvider. Binding the loading footer calls the LoadMoreListener only once,
 * until showLoading clears loadingTriggered. In the error state, a click on the tips view switches
 * back to loading and calls the listener again.
 */
package com.GaltaRio;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import avg.loadmore.FooterProvider;
import avg.loadmore.LoadMoreListener;

/**
 * 上拉加载RecyclerView（添加FooterViewAdapter）
 * <br>
 * 1.{@link RvLoadMoreWrapper#showLoading()}
 * 设置展示loadingView
 * <br>
 * 2.{@link RvLoadMoreWrapper#showError()}
 * 设置展示errorView
 * <br>
 * 3.{@link RvLoadMoreWrapper#showFinish()}
 * 设置展示finishView
 * <br>
 * 4.{@link RvLoadMoreWrapper#setLoadingEnabled(boolean)}
 * 设置是否允许加载更多
 * <br>
 * otherAbout{@link RvLoadMoreWrapper#showLoading} {@link RvLoadMoreWrapper#showFinish}
 * {@link RvLoadMoreWrapper#showError}
 * 自定义loadingView finishView errorView通过layoutId或View进行设置
 * <br>
 * 1.{@link RvLoadMoreWrapper#setLoadingLayoutId(int layoutId)}
 * {@link RvLoadMoreWrapper#setLoadingView(View view)}
 * <br>
 * 2.{@link RvLoadMoreWrapper#setFinishLayoutId(int layoutId)}
 * {@link RvLoadMoreWrapper#setFinishView(View view)}
 * <br>
 * 3.{@link RvLoadMoreWrapper#setErrorLayoutId(int layoutId)}
 * {@link RvLoadMoreWrapper#setErrorView(View)}
 * <br>
 */

public class RvLoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved types sit just below Integer.MAX_VALUE. onCreateViewHolder treats any type equal to
     * one of these as a footer, so the inner adapter's own types must differ from them.
     */
    public static final int VIEW_TYPE_LOADING = Integer.MAX_VALUE - 2;
    public static final int VIEW_TYPE_FINISH = Integer.MAX_VALUE - 3;
    public static final int VIEW_TYPE_ERROR = Integer.MAX_VALUE - 4;
    @SuppressWarnings("all")
    public static final int VIEW_TYPE_EXTRA = Integer.MAX_VALUE - 5;

    /**
     * Starts at 0, which equals STATE_NONE, so no footer row exists until setLoadingEnabled(true)
     * or a show call changes it.
     */
    public int loadState;
    public int STATE_NONE = 0;
    public int STATE_LOADING = 1;
    public int STATE_FINISH = 2;
    public int STATE_ERROR = 3;
    public boolean loadMoreEnabled;

    public View loadingView;
    public View errorView;
    public View finishView;
    /**
     * A value of 0 means unset; onCreateViewHolder then falls back to the matching view field.
     */
    public int loadingLayoutId;
    public int finishLayoutId;
    public int errorLayoutId;
    public int errorTipsId;
    public FooterProvider footerProvider;

    public LoadMoreListener loadMoreListener;

    public RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;

    public RvLoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    @Override
    public int getItemCount() {
        // Example: with 10 inner items in any state other than none, the count is 11 and the
        // footer sits at position 10.
        if (loadState == STATE_NONE) {
            return innerAdapter.getItemCount();
        } else {
            return innerAdapter.getItemCount() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With STATE_NONE the count equals the inner count, so no footer position is ever asked
        // for and every position goes to the inner adapter.
        if (isFooterPosition(position)) {
            if (loadState == STATE_FINISH) {
                return RvLoadMoreWrapper.VIEW_TYPE_FINISH;
            } else if (loadState == STATE_ERROR) {
                return RvLoadMoreWrapper.VIEW_TYPE_ERROR;
            } else if (loadState == STATE_LOADING) {
                return RvLoadMoreWrapper.VIEW_TYPE_LOADING;
            }
        }
        return innerAdapter.getItemViewType(position);
    }

    public void showLoading() {
        loadState = STATE_LOADING;
        notifyItemChanged(innerAdapter.getItemCount() + 1);
        // Clearing the flag lets the next bind of the loading footer call onLoadMore again.
        loadingTriggered = false;
    }

    public void showError() {
        loadState = STATE_ERROR;
        notifyItemChanged(innerAdapter.getItemCount() + 1);
    }

    public void showFinish() {
        loadState = STATE_FINISH;
        notifyItemChanged(innerAdapter.getItemCount() + 1);
    }

    /**
     * A non-zero layout id here takes precedence over errorView when the error holder is created.
     */
    public RvLoadMoreWrapper setErrorLayoutAndTips(int errorLayoutId, int errorTipsId) {
        this.errorLayoutId = errorLayoutId;
        this.errorTipsId = errorTipsId;
        return this;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only the loading footer spans the whole row; every other type, including the finish and
        // error footers, takes one span. With 3 spans, the loading footer is 3 spans wide. This
        // replaces any span lookup already set on the manager.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == VIEW_TYPE_LOADING) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Guards against calling onLoadMore again each time the loading footer is rebound, for example
     * while scrolling; showLoading resets it.
     */
    public boolean loadingTriggered;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are the ones built here as LoadMoreViewHolder; all other holders are
        // bound by the inner adapter.
        if (holder instanceof LoadMoreViewHolder) {
            if (isFooterPosition(position)) {
                if (loadMoreListener != null) {
                    if (loadState == STATE_LOADING) {
                        if (!loadingTriggered) {
                            loadMoreListener.onLoadMore();
                            loadingTriggered = true;
                        }
                    } else if (loadState == STATE_ERROR) {
                        // A tips id of 0 means no retry target, so the error footer gets no click
                        // handling. Otherwise the error view must contain a view with this id.
                        if (errorTipsId == 0) return;
                        ((LoadMoreViewHolder) holder).findView(errorTipsId).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry sets loading before notifying, so a rebind picks the
                                // loading type, then asks the listener for more data.
                                loadState = STATE_LOADING;
                                notifyItemChanged(innerAdapter.getItemCount() + 1);
                                loadMoreListener.onLoadMore();
                            }
                        });
                    }
                }
            }
        } else {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For each footer type, a layout id inflated against the parent wins; otherwise the preset
        // view is used, and it must be non-null by then. The preset view gets fresh MATCH_PARENT
        // by WRAP_CONTENT params because a view inflated with a null parent has none.
        if (viewType == RvLoadMoreWrapper.VIEW_TYPE_FINISH) {
            if (finishLayoutId != 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(finishLayoutId, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                finishView.setLayoutParams(layoutParams);
                return new LoadMoreViewHolder(finishView);
            }
        } else if (viewType == VIEW_TYPE_ERROR) {
            if (errorLayoutId != 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(errorLayoutId, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                errorView.setLayoutParams(layoutParams);
                return new LoadMoreViewHolder(errorView);
            }
        } else if (viewType == RvLoadMoreWrapper.VIEW_TYPE_LOADING) {
            if (loadingLayoutId != 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(loadingLayoutId, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                loadingView.setLayoutParams(layoutParams);
                return new LoadMoreViewHolder(loadingView);
            }
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid the footer is at layout position equal to the inner count; full span
        // stretches it across all columns.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == innerAdapter.getItemCount()) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Any position at or past the inner count counts as footer.
     */
    public final boolean isFooterPosition(int position) {
        return position >= innerAdapter.getItemCount();
    }

    /**
     * Footer holder that caches child lookups by id in a SparseArray, so repeated binds avoid
     * findViewById.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public SparseArray<View> viewCache;
        public View itemView;
        public Context context;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            viewCache = new SparseArray<>();
        }

        @SuppressWarnings({"unchecked", "UnusedReturnValue"})
        public <T extends View> T findView(int viewId) {
            // A null lookup result is stored but reads back as null, so a missing id is searched
            // again on each call.
            View view = viewCache.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                viewCache.put(viewId, view);
            }
            return (T) view;
        }
    }

    public RvLoadMoreWrapper setErrorView(View errorView) {
        this.errorView = errorView;
        return this;
    }

    /**
     * Copies the provider's views and tips id at call time; later changes inside the provider are
     * not seen unless this is called again. Layout ids set on the wrapper still take precedence at
     * creation.
     */
    public RvLoadMoreWrapper setFooterProvider(FooterProvider footerProvider) {
        this.footerProvider = footerProvider;
        loadingView = footerProvider.getLoadingView();
        finishView = footerProvider.getFinishView();
        errorView = footerProvider.getErrorView();
        errorTipsId = footerProvider.getErrorTipsId();
        return this;
    }

    public RvLoadMoreWrapper setErrorLayoutId(int errorLayoutId) {
        this.errorLayoutId = errorLayoutId;
        return this;
    }

    public RvLoadMoreWrapper setErrorViewAndTips(View view, int errorTipsId) {
        this.errorTipsId = errorTipsId;
        this.errorView = view;
        return this;
    }

    public RvLoadMoreWrapper setFinishLayoutId(int finishLayoutId) {
        this.finishLayoutId = finishLayoutId;
        return this;
    }

    /**
     * Changes only loadState and sends no change notification, so the footer row appears or
     * disappears once the RecyclerView next asks for the item count.
     */
    public RvLoadMoreWrapper setLoadingEnabled(boolean enabled) {
        if (enabled) {
            loadState = STATE_LOADING;
        } else {
            loadState = STATE_NONE;
        }
        return this;
    }

    public RvLoadMoreWrapper setFinishView(View finishView) {
        this.finishView = finishView;
        return this;
    }

    /**
     * With no listener, footer binds do nothing, so neither loading nor retry happens.
     */
    public RvLoadMoreWrapper setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    public RvLoadMoreWrapper setLoadingLayoutId(int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
        return this;
    }

    public RvLoadMoreWrapper setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        return this;
    }
}
