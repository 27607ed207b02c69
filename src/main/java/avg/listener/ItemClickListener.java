/*
 * Callback for a plain click on an item, given its activity and position.
 */
package avg.listener;

import android.app.Activity;
import android.view.View;

/**
 * 普通点击事件
 */
public interface ItemClickListener {

    void onItemClick(Activity activity,View view,int position);
}
