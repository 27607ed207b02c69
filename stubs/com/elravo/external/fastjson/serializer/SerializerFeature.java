// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.fastjson.serializer.SerializerFeature, only the members the app calls.
package com.elravo.external.fastjson.serializer;

public class SerializerFeature {
    public static com.elravo.external.fastjson.serializer.SerializerFeature DisableCircularReferenceDetect;
}
