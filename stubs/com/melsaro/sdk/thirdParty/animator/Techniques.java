// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.animator.Techniques, only the members the app calls.
package com.melsaro.sdk.thirdParty.animator;

public class Techniques {
    public static com.melsaro.sdk.thirdParty.animator.Techniques Pulse;
    public static com.melsaro.sdk.thirdParty.animator.Techniques SlideInUp;
}
