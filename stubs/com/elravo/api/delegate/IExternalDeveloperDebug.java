// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.delegate.IExternalDeveloperDebug, only the members the app calls.
package com.elravo.api.delegate;

import android.app.Activity;

public interface IExternalDeveloperDebug {
    void dispatchCreate(Activity activity);
    void dispatchDestroy(Activity activity);
}
