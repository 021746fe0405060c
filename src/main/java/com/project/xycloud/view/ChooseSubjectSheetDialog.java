/*
 * A bottom sheet that sets dialog_choose_subject as its content when constructed; popup just shows
 * it.
 */
package com.project.xycloud.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

import com.project.xycloud.R;

/**
 * 选题底部弹窗，格子里是题号
 */
public class ChooseSubjectSheetDialog extends BottomSheetDialog {

    public ChooseSubjectSheetDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_choose_subject);
    }

    public void popup() {
        show();
    }
}
