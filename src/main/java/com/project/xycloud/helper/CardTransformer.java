/*
 * Animates ViewPager pages as a card stack: pages within one step of the centre fade, shrink
 * toward 0.9, rotate and shift, and pages further out are hidden. transformPageWithCorrectPosition
 * overrides GracePageTransformer, which is built from the pager and a GracePagerAdapter. It
 * receives the page and its position, where 0 is centred and ±1 is one page away.
 */
package com.project.xycloud.helper;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer extends GracePageTransformer {
    private static final float MAX_ALPHA = 1.0F;
    private static final float MAX_SCALE = 0.9F;
    private static final float OFFSET = 0.5F;
    private static final boolean DEBUG_LOG = false;

    public CardTransformer(ViewPager viewPager, GracePagerAdapter gracePagerAdapter) {
        super(viewPager, gracePagerAdapter);
    }

    @Override
    public void transformPageWithCorrectPosition(@NonNull View page, float position) {
        // Left-moving pages fade linearly to 0 at -1, while right-moving ones only fade to 0.5;
        // for example, position 0.5 gives alpha 1 - 0.5 × 0.5 = 0.75.
        if (position < -1 || position > 1) { // [-Infinity,-1) || (1,+Infinity]
            // 两边页面不需要考虑过度效果
            page.setAlpha(0);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else if (position <= 0) { // [-1,0]
            // 左移，从中间移动到左边

            // 设置背景的透明度
            page.setAlpha(MAX_ALPHA * (1 + position));
        } else { // (0,1]
            // 右移，从中间移动到右边

            // 设置背景的透明度
            page.setAlpha(MAX_ALPHA * (1 - OFFSET * position));
        }

        if (position < -1 || position > 1) { // [-Infinity,-1) || (1,+Infinity]
            // 两边页面不处理
        } else {
            // 设置两边页面的背景缩放[MAX_SCALE,1]
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }

        int pageWidth = page.getWidth();

        // This block has no range check, so pages beyond ±1 are also rotated and shifted. For
        // (0,1] it replaces the earlier scale: width 1000 at 0.5 gives translationX -500, scale
        // 0.99975 and translationY 0.25.
        if (position <= 0) { // [-1,0]
            // 中间移到左边

            // 设置旋转角度
            page.setRotation(45 * position);

            // 设置偏移量，把左边画面正中间补上
            page.setTranslationX(pageWidth / 2.0F * position);
        } else { // (0,1]
            // 右移，从中间移动到右边

            // 设置X坐标偏移
            page.setTranslationX(-pageWidth * position);

            // 设置缩放比例
            page.setScaleX((pageWidth - OFFSET * position) / pageWidth);
            page.setScaleY((pageWidth - OFFSET * position) / pageWidth);

            // 设置Y坐标的偏移
            page.setTranslationY(position * OFFSET);
        }
    }
}
