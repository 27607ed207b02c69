/*
 * Callbacks for an event on a view, with or without an item position.
 */
package avg.listener;

import android.view.View;

/**
 * 对特定View的响应
 */
public interface ViewEventListener {

    void onViewEvent(View view);

    void onViewEventAt(View view,int position);
}
