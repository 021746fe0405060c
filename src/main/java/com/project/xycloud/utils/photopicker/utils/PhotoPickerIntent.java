/*
 * An Intent already aimed at PhotoPickerActivity. Its setters write the extras that activity
 * reads, using its own key constants so both sides stay in step.
 */
package com.project.xycloud.utils.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.project.xycloud.utils.photopicker.PhotoPickerActivity;

/**
 * 打开图片选择页的Intent
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /**
     * 最多选几张
     */
    public void setPhotoCount(int photoCount) {
        // If this is never set, the picker assumes 9; a count of 1 turns off multiple selection
        // there.
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}
