// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.fastjson.TypeReference, only the members the app calls.
package com.elravo.external.fastjson;

public class TypeReference<T> {
}
