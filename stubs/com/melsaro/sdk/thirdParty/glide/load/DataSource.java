// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.thirdParty.glide.load.DataSource (the SDK's copy of Glide's DataSource), only the members the app calls.
// Where a loaded image came from.
package com.melsaro.sdk.thirdParty.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
