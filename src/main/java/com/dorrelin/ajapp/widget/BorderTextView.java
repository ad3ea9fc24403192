/*
 * Draws a thin black line along any of the four edges of a text view, based on four boolean
 * attributes read from XML. Edges are drawn after the normal text drawing, so the lines sit on top
 * of the background and text.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrelin.ajapp.R;

public class BorderTextView extends AppCompatTextView {
    private boolean top_border,bottom_border,left_border,right_border;
    private int sroke_width = 1;

    /**
     * Reads no attributes, so all four border flags stay false and no lines are drawn.
     */
    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.BorderTextView);
        // indices into R.styleable.BorderTextView
        top_border=typedArray.getBoolean(5,false);
        bottom_border=typedArray.getBoolean(0,false);
        left_border=typedArray.getBoolean(1,false);
        right_border=typedArray.getBoolean(4,false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is made on every draw; its default stroke width renders as a one-pixel line.
        Paint paint=new Paint();
        paint.setColor(Color.BLACK);
        if(left_border) {
            canvas.drawLine(0, 0, 0, getHeight()-sroke_width, paint);
        }
        if(top_border) {
            canvas.drawLine(0, 0, getWidth()-sroke_width, 0, paint);
        }
        if(right_border) {
            // Lines are pulled in by sroke_width so the right and bottom edges stay inside the
            // view; for a 100 px wide view the right line sits at x = 99, which is the last
            // visible column.
            canvas.drawLine(getWidth()-sroke_width, 0, getWidth()-sroke_width, getHeight()-sroke_width, paint);
        }
        if(bottom_border) {
            canvas.drawLine(0, getHeight()-sroke_width, getWidth()-sroke_width, getHeight()-sroke_width, paint);
        }

    }
}
