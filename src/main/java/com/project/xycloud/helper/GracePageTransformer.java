/*
 * Wraps ViewPager page transforms: it measures each page's offset from the padded content area and
 * passes that to the subclass instead of the pager's own position.
 */
package com.project.xycloud.helper;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager有左右内边距时，系统给的position不是页面相对可见区域的真实位置；这里按页面的
 * 实际位置重新算出position交给子类，适配器数据变动期间不做变换
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    private final ViewPager viewPager;
    private final GracePagerAdapter gracePagerAdapter;

    public GracePageTransformer(ViewPager viewPager, GracePagerAdapter gracePagerAdapter) {
        this.viewPager = viewPager;
        this.gracePagerAdapter = gracePagerAdapter;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // No transform runs while the adapter reports its data as changing.
        if (gracePagerAdapter.isDataSetChanging()) {
            return;
        }
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        if (clientWidth > 0) {
            // The offset is measured in content widths. For example, a width of 1080 with 60
            // padding on each side gives 960, and a page at left 1020 with scrollX 0 gives
            // (1020-0-60)/960 = 1.0. Before measuring, clientWidth is 0 and the original position
            // passes through.
            position = (float) (page.getLeft() - viewPager.getScrollX() - viewPager.getPaddingLeft()) / clientWidth;
        }
        transformPageWithCorrectPosition(page, position);
    }

    public abstract void transformPageWithCorrectPosition(@NonNull View page, float position);
}
