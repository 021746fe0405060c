/*
 * Shows a short toast. The error and success variants look the same because both just call show,
 * which does nothing for a null context.
 */
package com.project.xycloud.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {
    public static void showErrorToasty(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccessToasty(Context context, String msg) {
        show(context, msg);
    }

    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
