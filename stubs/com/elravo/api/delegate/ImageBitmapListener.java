// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.delegate.ImageBitmapListener, only the members the app calls.
package com.elravo.api.delegate;

public abstract class ImageBitmapListener implements com.elravo.api.delegate.ImageDecodeListener {
}
