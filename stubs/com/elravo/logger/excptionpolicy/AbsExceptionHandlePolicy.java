// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.logger.excptionpolicy.AbsExceptionHandlePolicy, only the members the app calls.
package com.elravo.logger.excptionpolicy;

public class AbsExceptionHandlePolicy {
}
