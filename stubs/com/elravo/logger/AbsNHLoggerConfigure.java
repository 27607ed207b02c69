// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.logger.AbsNHLoggerConfigure, only the members the app calls.
package com.elravo.logger;

public interface AbsNHLoggerConfigure {
}
