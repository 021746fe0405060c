/*
 * A ListView that measures tall enough to lay out all its rows, by replacing the height spec with
 * a very large AT_MOST limit.
 */
package com.project.xycloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部项的ListView（放在ScrollView里用）
 */
public class InnerListview extends ListView {

    public InnerListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by 2 because a MeasureSpec keeps its top two bits for the mode; a larger
        // size would spill into them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
