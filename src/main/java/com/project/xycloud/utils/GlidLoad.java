/*
 * Loads image urls into ImageViews with Glide after passing them through OkHttpUtil.toServer, so
 * the server override applies to images too.
 */
package com.project.xycloud.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class GlidLoad {
    public static void SetImagView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(OkHttpUtil.toServer(url)).into(imageView);
    }

    /**
     * 圆形头像，不做渐显（渐显的TransitionDrawable在圆形裁剪里显示不全）
     */
    public static void CircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(OkHttpUtil.toServer(url)).dontAnimate().into(imageView);
    }
}
