/*
 * Code entry field limited to six characters. It asks the keyboard for capitals, centres and
 * spaces the text, and after the normal text drawing adds a short grey underline under each
 * character slot.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框：固定位数，每位下方画一条横线
 */
public class VerifyCodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setLetterSpacing(1f);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each slot is a sixth of the width, and a sixth of the slot is trimmed from each end. For
        // a 600 px view the slots are 100 px wide and each line runs from 16.7 to 83.3 px within
        // its slot.
        float cell = (float) getWidth() / CODE_LENGTH;
        float gap = cell / 6;
        // Raised by one stroke width so the line is not clipped at the bottom edge.
        float y = getHeight() - mLinePaint.getStrokeWidth();
        for (int i = 0; i < CODE_LENGTH; i++) {
            canvas.drawLine(i * cell + gap, y, (i + 1) * cell - gap, y, mLinePaint);
        }
    }

    /**
     * 已输入的验证码
     */
    public String getEditContent() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
