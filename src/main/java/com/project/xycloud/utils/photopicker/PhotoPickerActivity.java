/*
 * Has no layout of its own. On first creation it opens the system content picker for images. When
 * the picker returns, each chosen Uri becomes a local file path, and the paths go back under
 * SELECTED_PHOTOS. A file Uri gives its path directly; any other Uri is copied into the cache
 * directory first. A cancelled pick, or one with no data, ends with RESULT_CANCELED.
 */
package com.project.xycloud.utils.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片选择页：打开系统相册选图，把选中图片的本地路径（最多MAX_COUNT张）作为SELECTED_PHOTOS返回。
 * 相册给的content://图片先复制到缓存目录再返回路径
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * onActivityResult doesn't check this code, because this activity starts only this one
     * request.
     */
    private static final int REQUEST_GALLERY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the picker was already launched, so launching it again would open a
        // second picker.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Without SHOW_GIF, EXTRA_MIME_TYPES narrows the choice to JPEG, PNG and WebP.
        if (!getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false)) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp"});
        }
        // Multiple selection is allowed only when more than one photo may be chosen; the count
        // defaults to 9.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9) > 1);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // A multiple selection arrives as ClipData, while a single pick may come only through
        // getData, so both are checked.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        for (Uri uri : uris) {
            // Stops once max paths are collected. A Uri that fails to copy doesn't count, so a
            // later one takes its place: with max 2 and three picks where the first fails, the
            // second and third are returned.
            if (paths.size() >= max) {
                break;
            }
            String path = toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // nanoTime keeps copy names distinct; every copy is named .jpg, whatever its real type.
        File file = new File(getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
