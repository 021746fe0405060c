/*
 * Courseware slide pager. The public constructor puts HOST in front of each url and hands the
 * result to PhotoViewPagerAdapter for display. Clicking any page opens CoursewareActivity with the
 * courseware id and the full url list.
 */
package com.project.xycloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.ui.courseware.CoursewareActivity;

import java.util.ArrayList;

/**
 * PPT图片轮播：图片地址不带主机，这里补上；点击某页打开大图浏览
 */
public class ImageViewPagerAdapter extends PhotoViewPagerAdapter {
    private static final String HOST = "http://media.example/";
    private final Context context;
    private final ArrayList<String> urls;
    private final String coursewareId;

    public ImageViewPagerAdapter(Context context, ArrayList<String> urls, ArrayList<JavaBean> datas, String coursewareId) {
        // withHost runs before the private constructor, so the superclass and the urls field share
        // one prefixed list; for example "p1.png" becomes HOST + "p1.png".
        this(context, withHost(urls), coursewareId);
    }

    private ImageViewPagerAdapter(Context context, ArrayList<String> urls, String coursewareId) {
        super(context, urls);
        this.context = context;
        this.urls = urls;
        this.coursewareId = coursewareId;
    }

    private static ArrayList<String> withHost(ArrayList<String> urls) {
        ArrayList<String> full = new ArrayList<>();
        for (String url : urls) {
            full.add(HOST + url);
        }
        return full;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass has already added the page to the container. Only the click listener is
        // added here, and every page sends the same whole list, not its own url.
        View page = (View) super.instantiateItem(container, position);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoursewareActivity.class);
                intent.putExtra("coursewareId", coursewareId);
                intent.putStringArrayListExtra("pptPhotoUrls", urls);
                context.startActivity(intent);
            }
        });
        return page;
    }
}
