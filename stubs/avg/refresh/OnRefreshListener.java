// Stand-in for the refresh callback of the pull-to-refresh library that the code holds under avg.refresh: the
// layout calls onRefresh() when the user pulls the list down.
package avg.refresh;

public interface OnRefreshListener {
    void onRefresh();
}
