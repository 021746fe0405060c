/*
 * Stand-in for Android-PickerView's TimePickerView (the library is not served here): a dialog
 * with a title, the framework's date picker (year, month and day within the builder's range) and
 * cancel and confirm buttons; confirm calls onTimeSelect with the picked date.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final ViewGroup mContainer;
    private final DatePicker mDatePicker;
    private View mClickedView;

    public TimePickerView(final TimePickerBuilder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.context);
        FrameLayout root = new FrameLayout(builder.context);
        LinearLayout container = new LinearLayout(builder.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setGravity(android.view.Gravity.CENTER);
        Button submit = new Button(builder.context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        mDatePicker = new DatePicker(builder.context);
        if (builder.startDate != null) {
            mDatePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            mDatePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        container.addView(bar);
        container.addView(mDatePicker);
        root.addView(container);
        mContainer = container;
        mDialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                mBuilder.listener.onTimeSelect(picked.getTime(), mClickedView);
                mDialog.dismiss();
            }
        });
    }

    public Dialog getDialog() {
        return mBuilder.isDialog ? mDialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    /**
     * Always shows the framework Dialog, even when isDialog was not set, unlike the library, whose
     * picker is added to the activity's own view when it is not a dialog.
     */
    public void show(View v) {
        mClickedView = v;
        mDialog.show();
    }
}
