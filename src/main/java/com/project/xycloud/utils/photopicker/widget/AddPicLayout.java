/*
 * A horizontal row with one square thumbnail per path, followed by a "+" cell. Each setPaths call
 * rebuilds all children from the given list, so callers pass the full current list after every
 * change. Taps go to the OnPreviewListener, which must be set before the user can tap.
 */
package com.project.xycloud.utils.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.xycloud.utils.GlidLoad;

import java.util.ArrayList;

/**
 * 选图布局：已选图片的缩略图加一个"+"格；点缩略图预览（可删除），点"+"选图
 */
public class AddPicLayout extends LinearLayout {
    private OnPreviewListener listener;

    public AddPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Starts with only the "+" cell.
        setPaths(new ArrayList<String>());
    }

    public void setOnPreviewListener(OnPreviewListener listener) {
        this.listener = listener;
    }

    public void setPaths(ArrayList<String> paths) {
        removeAllViews();
        // 72 dp converted to pixels, for example 144 px at density 2.0.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < paths.size(); i++) {
            // A final copy, so each click handler reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlidLoad.SetImagView(getContext(), paths.get(i), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always asks for a preview with deletion allowed.
                    listener.onPreview(position, true);
                }
            });
            addView(imageView, new LayoutParams(size, size));
        }
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextSize(32);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(0xFFEEEEEE);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPick();
            }
        });
        // Added last, so the "+" cell always comes after the thumbnails.
        addView(add, new LayoutParams(size, size));
    }
}
