// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.fastjson.annotation.JSONField, only the members the app calls.
package com.elravo.external.fastjson.annotation;

public @interface JSONField {
    String name() default "";
    boolean serialize() default true;
}
