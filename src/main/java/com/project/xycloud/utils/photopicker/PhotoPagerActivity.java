/*
 * Full-screen pager over the image paths in the "photos" extra, opened at "current_item". The
 * delete button removes the current page from photos, the list given to the adapter, and then
 * notifies the adapter. Every way of closing goes through finish, which returns the remaining
 * paths as RESULT_OK.
 */
package com.project.xycloud.utils.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.project.xycloud.R;
import com.project.xycloud.adapter.PhotoViewPagerAdapter;

import java.util.ArrayList;

/**
 * 图片预览：左右翻看photos，show_delete时可删除当前图片；返回时把剩下的图片作为SELECTED_PHOTOS交回
 */
public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private ViewPager viewPager;
    private PhotoViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        // Copies into a fresh list. A missing extra gives an empty pager instead of null, and
        // removals leave the starting intent's extra as it was.
        photos = new ArrayList<>();
        if (getIntent().getStringArrayListExtra("photos") != null) {
            photos.addAll(getIntent().getStringArrayListExtra("photos"));
        }
        viewPager = (ViewPager) findViewById(R.id.photo_pager_vp);
        adapter = new PhotoViewPagerAdapter(this, photos);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("current_item", 0));
        TextView deleteTv = (TextView) findViewById(R.id.photo_pager_delete_tv);
        // The delete button is shown unless the caller passes show_delete as false.
        deleteTv.setVisibility(getIntent().getBooleanExtra("show_delete", true) ? View.VISIBLE : View.GONE);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first check keeps remove off an empty list. The second closes the screen
                // once the last photo is deleted, so an empty pager never stays open.
                if (!photos.isEmpty()) {
                    photos.remove(viewPager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                }
                if (photos.isEmpty()) {
                    finish();
                }
            }
        });
        findViewById(R.id.photo_pager_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Overridden so that back, deleting the last photo and any other finish all return the current
     * list. It uses the picker's key, so a caller reads the results of both screens the same way.
     */
    @Override
    public void finish() {
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, result);
        super.finish();
    }
}
