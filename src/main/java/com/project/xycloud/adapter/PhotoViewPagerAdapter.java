/*
 * Pager adapter that builds one ImageView per url, loads the image through GlidLoad, and removes
 * the view when the ViewPager drops that page.
 */
package com.project.xycloud.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.xycloud.utils.GlidLoad;

import java.util.ArrayList;

/**
 * 大图浏览：每页一张图片（网址或本地路径）
 */
public class PhotoViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> urls;

    public PhotoViewPagerAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads the image in the background, so the view is added empty and filled in later.
        GlidLoad.SetImagView(context, urls.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, so a changed url list is reloaded.
        return POSITION_NONE;
    }
}
