// Stand-in for the display helper of the PhotoPicker library that the code holds under avg.utils: dp to pixels.
package avg.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
