/*
 * Installs an input filter that removes spaces from typed or pasted text.
 */
package com.project.xycloud.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtils {

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // setFilters replaces any filters already on the field. Returning null keeps the input
        // unchanged, and "a b" is inserted as "ab".
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        }});
    }
}
