/*
 * EditText whose input connection is wrapped so that a keyboard request to delete one character
 * before the cursor reaches the view as a DEL key press and release rather than as a text
 * deletion. Every other call goes straight to the wrapped connection.
 */
package com.netease.avg.a13.common.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 一个EditText子类,修复某些软键盘删除时不产生退格键事件的问题
 */
public class DeletableEditText extends EditText {

    public DeletableEditText(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each connection the framework asks for is wrapped. Passing true makes the wrapper
        // mutable, so setTarget may later replace its target.
        return new DeleteInputConnection(super.onCreateInputConnection(outAttrs),
                true);
    }

    private class DeleteInputConnection extends InputConnectionWrapper {

        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean ret = true;
            if (beforeLength == 1 && afterLength == 0) { // 删除光标前一个字符时,改为发送退格键事件
                // Because of the &&, the ACTION_UP event is sent only if ACTION_DOWN was accepted.
                // The method returns true only when both events were accepted.
                ret = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
            } else {
                ret = super.deleteSurroundingText(beforeLength, afterLength);// 其它情况仍按默认方式处理
            }
            return ret;
        }
    }
}
