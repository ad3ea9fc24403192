/*
 * Data binding adapter for appendText that keeps the layout's original text as a fixed label and
 * shows the bound value after it.
 */
package com.dorrelin.ajapp.Util;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * 数据绑定适配器：在布局原有文字（标签）后追加内容，标签保存在 tag 中，重复绑定不会叠加
 */
public class TextViewAdapter {

    @BindingAdapter("appendText")
    public static void setAppendText(TextView textView, CharSequence text) {
        if (textView.getTag() == null) {
            // Only the first call stores the label, so later bindings rebuild from it rather than
            // from already appended text; a tag set elsewhere would be taken as the label or fail
            // the String cast.
            textView.setTag(textView.getText().toString());
        }
        SpannableStringBuilder builder = new SpannableStringBuilder((String) textView.getTag());
        // A null value shows the bare label.
        if (text != null) {
            builder.append(text);
        }
        textView.setText(builder);
    }
}
