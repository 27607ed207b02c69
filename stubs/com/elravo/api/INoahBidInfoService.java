// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.INoahBidInfoService, only the members the app calls.
package com.elravo.api;

public interface INoahBidInfoService {
    String takeBidInfos(String adUnitId, String slotId);
}
