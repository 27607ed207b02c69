// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.INativeRender, only the members the app calls.
package com.elravo.remote;

import android.view.View;
import java.util.List;

public interface INativeRender {
    public interface INativeRenderProcess {
        void onRenderDecorate(View view);
    }
    void changeTheme(boolean isDayTheme, View rootView, int themeColor);
    View render();
    void destroy();
    List<View> getClickViews();
    List<View> getCreativeViews();
}
