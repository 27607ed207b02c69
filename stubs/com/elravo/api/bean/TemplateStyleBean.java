// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.bean.TemplateStyleBean, only the members the app calls.
package com.elravo.api.bean;

public class TemplateStyleBean {
    public static class ApkInfo {
    }
}
