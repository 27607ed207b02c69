// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.data.HCAdContent, only the members the app calls.
package com.elravo.adn.huichuan.data;

public class HCAdContent {
    public java.lang.Object dsp_priority;
    public java.lang.String account_id;
    public double getPrice() { return 0d; }
    public boolean isDirectSale() { return false; }
}
