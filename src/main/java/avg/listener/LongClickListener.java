/*
 * Callback for a long press on an item, returning a boolean result.
 */
package avg.listener;

import android.app.Activity;
import android.view.View;

/**
 * 长按事件
 */
public interface LongClickListener {

    boolean onLongClick(Activity activity, View view, int position);
}
