// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.render.component.ComponentCallback, only the members the app calls.
package com.elravo.sdk.render.component;

public interface ComponentCallback {
}
