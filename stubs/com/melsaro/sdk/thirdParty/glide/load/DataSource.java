// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.glide.load.DataSource, only the members the app calls.
package com.melsaro.sdk.thirdParty.glide.load;

public class DataSource {
}
