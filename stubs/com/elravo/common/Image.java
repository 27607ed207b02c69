// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.common.Image, only the members the app calls.
package com.elravo.common;

public class Image {
    public java.lang.String getUrl() { return ""; }
}
