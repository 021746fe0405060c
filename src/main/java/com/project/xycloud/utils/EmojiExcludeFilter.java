/*
 * Input filter that drops surrogate and other-symbol characters from inserted text.
 */
package com.project.xycloud.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情符号
 */
public class EmojiExcludeFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                kept.append(source.charAt(i));
            }
        }
        // null means the input is accepted as it is. For example, "a", an emoji stored as two
        // surrogates, and "b" keep only "ab", which is 2 of 4 characters, so "ab" replaces the
        // input.
        return kept.length() == end - start ? null : kept;
    }
}
