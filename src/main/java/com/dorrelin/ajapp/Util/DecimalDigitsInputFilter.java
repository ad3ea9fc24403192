/*
 * Restricts a text field to a decimal number by building the text an edit would produce and
 * rejecting the edit when that text fails the pattern.
 */
package com.dorrelin.ajapp.Util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 限制小数输入：整数部分最多 integerDigits 位，小数部分最多 decimalDigits 位
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final Pattern pattern;

    public DecimalDigitsInputFilter(int integerDigits, int decimalDigits) {
        // Both parts may have zero digits, so empty text, "12." and ".5" all pass; with (3, 2),
        // "123.45" passes and "1234" fails.
        pattern = Pattern.compile("[0-9]{0," + integerDigits + "}(\\.[0-9]{0," + decimalDigits + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed; returning an empty string drops the inserted
        // text.
        return pattern.matcher(result).matches() ? null : "";
    }
}
