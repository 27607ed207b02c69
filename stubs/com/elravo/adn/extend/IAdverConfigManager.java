// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.extend.IAdverConfigManager, only the members the app calls.
package com.elravo.adn.extend;

public interface IAdverConfigManager {
}
