/*
 * A TextView with a helper that places a drawable at an exact pixel size on a chosen side.
 */
package com.project.xycloud.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可指定图标大小的TextView
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 画图标：side 1左 2上 3右 4下，宽高为像素
     */
    public void drawDrawable(Drawable drawable, int width, int height, int side) {
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set first. A side
        // other than 1 to 4 clears all four drawables.
        drawable.setBounds(0, 0, width, height);
        setCompoundDrawables(side == 1 ? drawable : null, side == 2 ? drawable : null,
                side == 3 ? drawable : null, side == 4 ? drawable : null);
    }
}
