// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.scheme.SchemeInvokeResult, only the members the app calls.
package com.elravo.api.scheme;

public class SchemeInvokeResult {
}
