// Stand-in for the Octopus ad network SDK: com.octopus.ad.IBidding, only the members the app calls.
package com.octopus.ad;

public class IBidding {
}
