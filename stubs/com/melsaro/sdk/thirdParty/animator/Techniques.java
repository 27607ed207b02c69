// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.animator.Techniques, only the members the app calls.
// The view animations the SDK plays (avg.anim.AnimatorBuilder plays them).
package com.melsaro.sdk.thirdParty.animator;

public enum Techniques {
    /** Grows a little and back. */
    Pulse,
    /** Comes up from below its place while fading in. */
    SlideInUp
}
