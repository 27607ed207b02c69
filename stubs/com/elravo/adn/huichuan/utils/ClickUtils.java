// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.utils.ClickUtils, only the members the app calls.
package com.elravo.adn.huichuan.utils;

public class ClickUtils {
}
