/*
 * Application subclass that stores itself in a static field on creation so static helpers can hand
 * out the app context and resources, holds a shared Tencent instance, and keeps two static lists
 * of activities that can be finished in bulk. The static getters return null until onCreate has
 * run, and getAppResources would throw before then.
 */
package com.project.xycloud.commonality;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.StrictMode;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class XYApplication extends Application {
    private static XYApplication instance;
    //activity 集合
    public static List<Activity> activitys = new ArrayList<Activity>();
    //已读activity 表
    public static List<Activity> readActivitys = new ArrayList<Activity>();

    //腾讯开放平台实例
    public static Tencent mTencent;

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static Context getAppContext() {
        return instance;
    }


    public static Tencent getmTencent() {
        return mTencent;
    }

    public static void setmTencent(Tencent mTencent) {
        XYApplication.mTencent = mTencent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        /**
         * 设置空的 VmPolicy，不再检测 file:// Uri 暴露给外部app
         */
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VmPolicy built with no checks enabled.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), "com.project.xycloud.fileprovider");
    }

    public static XYApplication getApplication() {
        return instance;
    }

    /**
     * null is ignored but duplicates are not, so an activity added twice is finished twice.
     */
    public static void addReadActivity(Activity activity) {
        if (activity != null) {
            readActivitys.add(activity);
        }
    }

    public static void clearReadActivity() {
        // Finishes each activity first, then empties the list; the lists are plain ArrayLists with
        // no locking, so callers should stay on the main thread.
        for (int i = 0; i < readActivitys.size(); i++) {
            Activity activity = readActivitys.get(i);
            activity.finish();
        }
        readActivitys.clear();
    }

    public static void addActivity(Activity activity) {
        if (activity != null) {
            activitys.add(activity);
        }
    }

    public static void clearActivity() {
        for (int i = 0; i < activitys.size(); i++) {
            Activity activity = activitys.get(i);
            activity.finish();
        }
        activitys.clear();
    }

}
