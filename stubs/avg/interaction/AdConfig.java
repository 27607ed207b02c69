// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.interaction.AdConfig: only the members the app calls.
// The config an ad came with (the stand-in carries none of its own settings).
package avg.interaction;

public class AdConfig {
}
