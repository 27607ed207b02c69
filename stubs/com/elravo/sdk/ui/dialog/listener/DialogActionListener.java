// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.ui.dialog.listener.DialogActionListener, only the members the app calls.
package com.elravo.sdk.ui.dialog.listener;

public class DialogActionListener {
}
