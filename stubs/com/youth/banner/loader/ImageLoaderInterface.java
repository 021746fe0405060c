/*
 * Stand-in for Banner's ImageLoaderInterface (the library is not served here): loads one image
 * path into a page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoaderInterface extends Serializable {
    void displayImage(Context context, Object path, ImageView imageView);
}
