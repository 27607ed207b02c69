// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.ui.dialog.BaseDialog, only the members the app calls.
package com.elravo.sdk.ui.dialog;

public class BaseDialog {
}
