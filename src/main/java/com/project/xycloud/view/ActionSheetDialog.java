/*
 * A bottom-anchored menu built in code: a hidden title row, the items, then a cancel row at the
 * end. builder must run first, because it creates the layout and Dialog that every other method
 * uses. The setters return this for chaining, and show displays the menu.
 */
package com.project.xycloud.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.xycloud.R;

/**
 * 底部选择菜单：标题、若干选项、取消
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout layout;
    private TextView titleTv;
    /**
     * Counts the items added so far and numbers each new one, so numbering follows call order.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The title row exists from the start but stays GONE until setTitle, so it is always at
        // index 0.
        titleTv = item("", Color.GRAY);
        titleTv.setVisibility(View.GONE);
        layout.addView(titleTv);
        TextView cancel = item("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancel);
        dialog = new Dialog(context, R.style.My_Dialog_Style);
        dialog.setContentView(layout);
        // Pins the window to the bottom of the screen at full width, with its height wrapping the
        // rows.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView item(String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        textView.setPadding(0, 36, 0, 36);
        return textView;
    }

    public ActionSheetDialog setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 选项加在取消之前，which从1开始
     */
    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Pre-increment makes the first item 1, the second 2, and so on.
        final int which = ++itemCount;
        TextView item = item(name, color.getColor());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(which);
                // The listener runs before dismiss, and clicking any item closes the menu.
                dialog.dismiss();
            }
        });
        // Inserting at childCount - 1 puts each new item just above cancel: with only title and
        // cancel present (2 children), the first item goes to index 1.
        layout.addView(item, layout.getChildCount() - 1);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        /**
         * An ARGB int, passed as is to setTextColor.
         */
        Blue(0xFF2F80ED);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
