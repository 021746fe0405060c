/*
 * Callbacks from AddPicLayout: a thumbnail tap with its index, or a tap on the add cell.
 */
package com.project.xycloud.utils.photopicker.widget;

/**
 * AddPicLayout的点击：点图片预览，点加号选图
 */
public interface OnPreviewListener {
    void onPreview(int position, boolean showDelete);

    void onPick();
}
