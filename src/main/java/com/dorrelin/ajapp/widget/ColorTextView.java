/*
 * Draws the view's text itself, painting it with a horizontal gradient across the whole measured
 * width. onDraw replaces the normal text drawing, rebuilding the gradient shader on the text paint
 * each time and centring the text from its measured bounds, while setGradientColor only stores the
 * colors used by the next draw.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ColorTextView extends AppCompatTextView {

    private int fromColor;
    private int toColor;
    private Paint mPaint;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();
    private LinearGradient mLinearGradient;

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fromColor = Color.parseColor("#F8D162");
        toColor = Color.parseColor("#F58A3E");
    }

    public void setGradientColor(int fromColor, int toColor) {
        this.fromColor = fromColor;
        this.toColor = toColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient spans from 0 to the full view width, so each character's color depends on
        // its x position in the view, not on the text's own width.
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mTipText = getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                new int[]{fromColor, toColor}, null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // The text is centred from its bounds: a 200 px wide view with 80 px of text starts at x
        // 60, and the baseline sits half the text height below the middle. super.onDraw is not
        // called, so only this single drawText shows.
        canvas.drawText(mTipText,
                getMeasuredWidth() / 2 - mTextBound.width() / 2,
                getMeasuredHeight() / 2 + mTextBound.height() / 2,
                mPaint);
    }
}
