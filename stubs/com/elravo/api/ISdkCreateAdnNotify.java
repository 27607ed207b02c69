// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.ISdkCreateAdnNotify, only the members the app calls.
package com.elravo.api;

public class ISdkCreateAdnNotify {
    public interface ILoadAdnDependResult {
    void loadDependComplete(boolean isSucceeded, boolean realLoadCall);
    }
}
