/*
 * Sets the status bar to translucent, colored or light-icon mode, and adds top margin to a view
 * below it; marginStatus acts only in translucent mode.
 */
package com.project.xycloud.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void setStatusBarTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 浅色状态栏，深色图标和文字
     */
    public static int StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR-ing keeps the other system UI flags, and the method returns 1 in every case.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 1;
    }

    /**
     * 状态栏文字深色
     */
    public static void setStatusBarTextColor(Activity activity) {
        StatusBarLightMode(activity);
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        // Clearing the translucent flag lets the color show, and it also makes marginStatus do
        // nothing for this window.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * 透明状态栏时给标题栏加上状态栏高度的上边距
     */
    public static void marginStatus(Activity activity, View view) {
        // Only windows with the translucent status flag get the extra margin.
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The height is added to the existing margin, so calling this twice on one view adds it
        // twice. The view's params must be MarginLayoutParams.
        params.topMargin += getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the status_bar_height resource is missing, the result is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
