/*
 * Draws a small triangle outline, 20 px wide and 20 px high, centred horizontally on the view's
 * top edge and pointing upward. Both paints are set up in init, which every constructor calls, and
 * onDraw strokes the same path once with each.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CustomBorderView extends View {

    private Paint greenPaint;
    private Paint whitePaint;

    public CustomBorderView(Context context) {
        super(context);
        init();
    }

    public CustomBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        greenPaint = new Paint();
        greenPaint.setColor(Color.WHITE);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeWidth(5);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeWidth(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the triangle marker
        drawBorder(canvas);

    }

    private void drawBorder(Canvas canvas) {
        // The base runs from centerX-10 to centerX+10 at y 0, and the apex is at y -20, above the
        // top edge, so the triangle lies outside the view's own bounds.
        float centerX=(float)(getWidth()/2);
        Path trianglePath = new Path();
        trianglePath.moveTo(centerX - 10, 0); // 起点坐标
        trianglePath.lineTo(centerX + 10, 0); // 右端点坐标
        trianglePath.lineTo(centerX, -20   ); // 顶点坐标
        trianglePath.close(); // 闭合路径

        // Both paints are white 5 px strokes, so the second draw covers the first with the same
        // look.
        canvas.drawPath(trianglePath, whitePaint);
        canvas.drawPath(trianglePath, greenPaint);

    }
}
