/*
 * Builds a ready-made progress dialog from views made in code, and offers a null-tolerant way to
 * close it.
 */
package com.project.xycloud.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.project.xycloud.R;

/**
 * 加载框
 */
public class LoadingUtils {

    /**
     * 创建加载框（未显示），msg显示在转圈下面
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xCC000000);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        Dialog dialog = new Dialog(context, R.style.My_Dialog_Style);
        // The dialog isn't cancelable, so Back and outside taps leave it open; closeDialog removes
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null dialog or one that isn't showing is ignored, so calling this twice or before show
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
