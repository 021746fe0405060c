/*
 * Page transformer that keeps the centred page fully opaque and full-size, and lets neighbours
 * fade to half alpha and shrink to 0.9 as they move one page away.
 */
package com.project.xycloud.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 0.9F;
    private static final float MAX_ALPHA = 0.5F;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) { // [-Infinity,-1) || (1,+Infinity]
            // 两边页面透明
            page.setAlpha(MAX_ALPHA);
        } else if (position <= 0) { // [-1,0]
            // 中间移到左边，逐渐变透明
            page.setAlpha(MAX_ALPHA + MAX_ALPHA * (1 + position));
        } else { // (0,1]
            // 左边移到中间，逐渐变维持
            page.setAlpha(MAX_ALPHA + MAX_ALPHA * (1 - position));
        }

        if (position < -1 || position > 1) { // [-Infinity,-1) || (1,+Infinity]
            // 两边页面缩放到最小
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else {
            // 设置两边页面的背景缩放[MAX_SCALE,1]
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
