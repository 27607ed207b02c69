// Stand-in for the footer source of the load-more adapter library that the code holds under avg.loadmore: the
// views shown while loading, after the last page and on error, and the id of the error tips view.
package avg.loadmore;

import android.view.View;

public interface FooterProvider {
    View getLoadingView();

    View getFinishView();

    View getErrorView();

    int getErrorTipsId();
}
