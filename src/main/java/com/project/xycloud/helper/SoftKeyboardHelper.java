/*
 * Opens the soft keyboard for an EditText after a delay, 300 ms by default, by posting the request
 * to a Handler on the main looper.
 */
package com.project.xycloud.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardHelper {
    private InputMethodManager imm;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private long delay;

    public SoftKeyboardHelper(Context context) {
        this.imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.delay = 300;
    }

    public SoftKeyboardHelper(Context context, long delay) {
        this.imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.delay = delay;
    }

    // 延时弹出键盘
    public void showSoftInput(final EditText editText) {
        // Each call queues a separate runnable and none is cancelled, so repeated calls request
        // the keyboard repeatedly.
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                imm.showSoftInput(editText, 0);
            }
        }, delay);
    }
}
