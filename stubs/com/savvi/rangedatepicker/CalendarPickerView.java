// Stand-in for the rangedatepicker library (com.savvi.rangedatepicker, not served here): a scrolling list of months in which a range of days is picked.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPickerView extends ListView {

    public enum SelectionMode { RANGE }

    private final Calendar mMinMonth = Calendar.getInstance();
    private Date mMinDate;
    private Date mMaxDate;
    private int mMonthCount;
    private Date mRangeStart;
    private Date mRangeEnd;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Days from min (inclusive) to max (exclusive) can be picked. */
    public FluentInitializer init(Date minDate, Date maxDate) {
        // A null date throws NullPointerException here, and a max that is not after min goes
        // unchecked, whereas CalendarPickerView rejects both with IllegalArgumentException.
        mMinDate = startOfDay(minDate);
        mMaxDate = startOfDay(maxDate);
        mMinMonth.setTime(mMinDate);
        mMinMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar max = Calendar.getInstance();
        max.setTime(new Date(mMaxDate.getTime() - 1));
        mMonthCount = (max.get(Calendar.YEAR) - mMinMonth.get(Calendar.YEAR)) * 12
                + max.get(Calendar.MONTH) - mMinMonth.get(Calendar.MONTH) + 1;
        mRangeStart = null;
        mRangeEnd = null;
        setAdapter(new MonthAdapter());
        return new FluentInitializer();
    }

    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (mRangeStart == null) {
            return dates;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(mRangeStart);
        Date last = mRangeEnd == null ? mRangeStart : mRangeEnd;
        while (!day.getTime().after(last)) {
            dates.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    public void clearSelectedDates() {
        mRangeStart = null;
        mRangeEnd = null;
        invalidateViews();
    }

    public class FluentInitializer {

        public FluentInitializer withSelectedDate(Date date) {
            Date day = startOfDay(date);
            // A date outside min..max is silently dropped in this stub, whereas CalendarPickerView
            // throws IllegalArgumentException for it.
            if (!day.before(mMinDate) && day.before(mMaxDate)) {
                mRangeStart = day;
                mRangeEnd = null;
                setSelection(monthIndex(day));
            }
            return this;
        }

        // Only range selection is offered.
        public FluentInitializer inMode(SelectionMode mode) {
            return this;
        }
    }

    /** The first tap starts a range, the second ends it (or starts a new one if earlier), a third starts over. */
    private void onDayTapped(Date day) {
        if (day.before(mMinDate) || !day.before(mMaxDate)) {
            return;
        }
        if (mRangeStart == null || mRangeEnd != null || day.before(mRangeStart)) {
            mRangeStart = day;
            mRangeEnd = null;
        } else {
            mRangeEnd = day;
        }
        invalidateViews();
    }

    private int monthIndex(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        return (c.get(Calendar.YEAR) - mMinMonth.get(Calendar.YEAR)) * 12
                + c.get(Calendar.MONTH) - mMinMonth.get(Calendar.MONTH);
    }

    private static Date startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMonthCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView view = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(getContext());
            Calendar month = (Calendar) mMinMonth.clone();
            month.add(Calendar.MONTH, position);
            view.setMonth(month);
            return view;
        }
    }

    /** One month: its title and a seven-column grid of days. */
    private class MonthView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mDensity = getResources().getDisplayMetrics().density;
        private Calendar mMonth;

        MonthView(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(14f * mDensity);
        }

        void setMonth(Calendar month) {
            mMonth = month;
            requestLayout();
            invalidate();
        }

        private int leadingBlanks() {
            return (mMonth.get(Calendar.DAY_OF_WEEK) - mMonth.getFirstDayOfWeek() + 7) % 7;
        }

        private int rows() {
            return (leadingBlanks() + mMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round((40 + rows() * 44) * mDensity));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float cellHeight = 44 * mDensity;
            mPaint.setColor(0xFF333333);
            mPaint.setFakeBoldText(true);
            canvas.drawText(DateFormat.format("MMMM yyyy", mMonth).toString(), getWidth() / 2f, 28 * mDensity, mPaint);
            mPaint.setFakeBoldText(false);
            Calendar day = (Calendar) mMonth.clone();
            int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                int cell = leadingBlanks() + d - 1;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                float cy = 40 * mDensity + (cell / 7 + 0.5f) * cellHeight;
                Date date = day.getTime();
                boolean selectable = !date.before(mMinDate) && date.before(mMaxDate);
                boolean selected = mRangeStart != null && !date.before(mRangeStart)
                        && !date.after(mRangeEnd == null ? mRangeStart : mRangeEnd);
                if (selected) {
                    mPaint.setColor(0xFF2196F3);
                    canvas.drawRect(cx - cellWidth / 2f, cy - cellHeight / 2f, cx + cellWidth / 2f, cy + cellHeight / 2f, mPaint);
                }
                mPaint.setColor(selected ? 0xFFFFFFFF : selectable ? 0xFF333333 : 0xFFBBBBBB);
                canvas.drawText(String.valueOf(d), cx, cy - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() >= 40 * mDensity) {
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) ((event.getY() - 40 * mDensity) / (44 * mDensity));
                int d = row * 7 + column - leadingBlanks() + 1;
                if (d >= 1 && d <= mMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    Calendar day = (Calendar) mMonth.clone();
                    day.set(Calendar.DAY_OF_MONTH, d);
                    onDayTapped(day.getTime());
                }
            }
            return super.onTouchEvent(event);
        }
    }
}
