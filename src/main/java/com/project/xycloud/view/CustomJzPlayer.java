/*
 * A JzvdStd player that passes every video URL through OkHttpUtil.toServer, both at setUp and when
 * the URL changes. It also exposes the cover image view under a second name.
 */
package com.project.xycloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.project.xycloud.utils.OkHttpUtil;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * 课件视频播放器：posterImageView是封面图，视频地址同样经过服务器设置
 */
public class CustomJzPlayer extends JzvdStd {
    public ImageView posterImageView;
    private String coursewareId;

    public CustomJzPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same view object as thumbImageView, reached through another field.
        posterImageView = thumbImageView;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(OkHttpUtil.toServer(url), title, screen);
    }

    /**
     * 7.0.5只能给正在播放的视频换地址（未播放时没有播放内核），未播放时重新setUp
     */
    @Override
    public void changeUrl(JZDataSource dataSource, long seekToInAdvance) {
        // getCurrentUrl returns an Object, so String.valueOf turns it into text before mapping.
        // Only the URL and title go into the new source.
        JZDataSource source = new JZDataSource(OkHttpUtil.toServer(String.valueOf(dataSource.getCurrentUrl())), dataSource.title);
        if (mediaInterface == null) {
            // This calls the JZDataSource overload of setUp, which this class doesn't override, so
            // toServer isn't applied a second time.
            setUp(source, screen);
        } else {
            super.changeUrl(source, seekToInAdvance);
        }
    }
}
