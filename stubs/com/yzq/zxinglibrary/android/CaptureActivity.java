/*
 * Stand-in for the zxing scanner's CaptureActivity (the library is not served here, and the
 * scanner is a camera device): a plain screen that scans nothing and returns no code by itself.
 * A caller that has a code hands it back as the extra "codedContent" with RESULT_OK.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("扫一扫（此处无相机）");
        setContentView(text);
    }
}
