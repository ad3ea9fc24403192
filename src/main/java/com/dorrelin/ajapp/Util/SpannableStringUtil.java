/*
 * Appends text to a TextView with bold, colour or both applied only to the new part, leaving the
 * earlier text and its styling as they were. Each method wraps the text in a SpannableString,
 * spans its whole length and hands it to TextView.append, so calls can be chained to build a line
 * of mixed styles.
 */
package com.dorrelin.ajapp.Util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * 在 TextView 当前文字后追加带样式的文字
 */
public class SpannableStringUtil {

    public static void addBoldStyleSpan(TextView textView, String text) {
        SpannableString span = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either of its
        // edges later.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(span);
    }

    public static void addColorBoldStyleSpan(TextView textView, String text, @ColorInt int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the same range, so every appended character is both bold and coloured.
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(span);
    }

    public static void addColorStyleSpan(TextView textView, String text, @ColorInt int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(span);
    }
}
