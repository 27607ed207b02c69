// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.IRewardsQueryCallback, only the members the app calls.
package com.elravo.api;

public interface IRewardsQueryCallback {
    /** status is the task's result code, subCode a detail of it (-1 for none), map the rewards the server sent. */
    void onResult(int status, int subCode, java.util.Map map);
}
