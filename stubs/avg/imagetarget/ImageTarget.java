// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.imagetarget.ImageTarget: only the members the app calls.
// What an ad image is loaded into (the SDK's copy of Glide's Target), as the image listeners see it.
package avg.imagetarget;

public interface ImageTarget<T> {
}
