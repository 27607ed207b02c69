// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.AdInfoSource, only the members the app calls.
package com.melsaro.sdk.core;

public class AdInfoSource {
}
