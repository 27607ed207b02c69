// Stand-in for the callback of the load-more adapter library that the code holds under avg.loadmore: told when
// the list reaches its end and the next page should load.
package avg.loadmore;

public interface LoadMoreListener {
    void onLoadMore();
}
