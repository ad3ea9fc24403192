// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the legend below a chart, one line form and label per data set.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class Legend {

    public enum LegendForm { LINE }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    private float mTextSize = 10f;
    private Typeface mTypeface;
    private float mFormSize = 8f;
    private int mTextColor = 0xFF000000;
    private float mFormToTextSpace = 5f;
    private float mYOffset = 3f;

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public void setYOffset(float offset) {
        mYOffset = offset;
    }

    // Only a line form, centred below the chart and outside it, is offered, so these keep it so.
    public void setDrawInside(boolean inside) {
    }

    public void setForm(LegendForm form) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    /** Draws the legend at the bottom of a width x height area and returns the height it takes. */
    public float draw(Canvas canvas, LineData data, float width, float height, float density) {
        // MPAndroidChart's Legend has no such draw method, since a separate renderer draws it
        // there. This stub instead lays every entry out on one centred line at the bottom of the
        // given area.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(mTextSize * density);
        paint.setTypeface(mTypeface);
        float form = mFormSize * density;
        float space = mFormToTextSpace * density;
        float gap = 6f * density;
        float total = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            total += (i > 0 ? gap : 0) + form + space + paint.measureText(labelOf(data, i));
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = Math.max(form, fm.descent - fm.ascent);
        float centerY = height - mYOffset * density - lineHeight / 2f;
        float x = (width - total) / 2f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Math.max(set.getLineWidth(), 1f) * density);
            canvas.drawLine(x, centerY, x + form, centerY, paint);
            x += form + space;
            paint.setColor(mTextColor);
            String label = labelOf(data, i);
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, paint);
            x += paint.measureText(label) + gap;
        }
        return lineHeight + mYOffset * density;
    }

    private static String labelOf(LineData data, int index) {
        String label = data.getDataSetByIndex(index).getLabel();
        return label == null ? "" : label.replace('\n', ' ');
    }
}
