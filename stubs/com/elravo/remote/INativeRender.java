// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.INativeRender, only the members the app calls.
package com.elravo.remote;

public interface INativeRender {
    public interface INativeRenderProcess {
    }
}
