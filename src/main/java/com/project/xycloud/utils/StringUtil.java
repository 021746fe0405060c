/*
 * Two null-tolerant string checks: a blank-or-null test, and a mainland mobile-number test against
 * one precompiled pattern.
 */
package com.project.xycloud.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {
    /**
     * Anchored at both ends, so exactly 11 digits: a 1, then 3 to 9, then nine more digits;
     * "12345678901" fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null或空白都算空
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }
}
