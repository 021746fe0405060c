package com.project.xycloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.xycloud.bean.JavaBean;
import com.project.xycloud.ui.courseware.CoursewareActivity;
import com.project.xycloud.utils.GlidLoad;

import java.util.ArrayList;

/**
 * PPT图片轮播：图片地址不带主机，这里补上；点击某页打开大图浏览
 */
public class ImageViewPagerAdapter extends PagerAdapter {
    private static final String HOST = "http://media.example/";
    private final Context context;
    private final ArrayList<String> urls = new ArrayList<>();
    private final ArrayList<JavaBean> datas;
    private final String coursewareId;

    public ImageViewPagerAdapter(Context context, ArrayList<String> urls, ArrayList<JavaBean> datas, String coursewareId) {
        this.context = context;
        for (String url : urls) {
            this.urls.add(HOST + url);
        }
        this.datas = datas;
        this.coursewareId = coursewareId;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlidLoad.SetImagView(context, urls.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoursewareActivity.class);
                intent.putExtra("coursewareId", coursewareId);
                intent.putStringArrayListExtra("pptPhotoUrls", urls);
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
