/*
 * Builds in code a grid of four rows and three columns of key TextViews, starting a new horizontal
 * row every three keys. It also records each key's label in valueList under "name", in the same
 * order as KEYS.
 */
package com.dorrelin.ajapp.widget.keyBoard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数字键盘：4 行 3 列（1-9、"."、0、删除）
 */
public class PayKeyboardView extends LinearLayout {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "⌫"};
    private final List<Map<String, String>> valueList = new ArrayList<>();

    public PayKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int keyHeight = (int) (getResources().getDisplayMetrics().density * 48);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", KEYS[i]);
            valueList.add(map);
            // A row starts at indexes 0, 3, 6 and 9, so KEYS must stay a multiple of three long
            // for the last row to be full. Index 0 always creates a row before the first addView.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setTextSize(20);
            key.setGravity(Gravity.CENTER);
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * 按键数据，每项 "name" 为按键文字
     */
    public List<Map<String, String>> getValueList() {
        return valueList;
    }
}
