// Stand-in for haibin CalendarView (com.haibin:calendarview, not served by any registry): a month
// grid with a weekday header. It starts at the current date (setCurDate), moves a month at a
// time, marks the days given to setSchemeDate with a dot, and reports month changes and day taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps today, the shown month and the selected day apart, with showMonth alone telling the
 * listener about month and year changes. onDraw and onTouchEvent share one 7-by-7 grid whose top
 * row is the weekday header and put day d in cell firstWeekday + d - 1; for a month starting on a
 * Tuesday (offset 2), a tap in the second week row (row 1), column 3, selects day 1*7 + 3 - 2 + 1
 * = 9.
 */
public class CalendarView extends View {
    private final java.util.Calendar cal = java.util.Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekDays = DateFormatSymbols.getInstance().getShortWeekdays();
    private final List<Calendar> schemes = new ArrayList<>();
    private int curYear, curMonth, curDay;
    private int showYear, showMonth;
    private int selYear, selMonth, selDay;
    private OnDateChangeListener changeListener;
    private OnDateSelectedListener selectedListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCurDate(System.currentTimeMillis() / 1000);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets today's date, in seconds, and shows its month. */
    public void setCurDate(long seconds) {
        cal.setTimeInMillis(seconds * 1000);
        curYear = cal.get(java.util.Calendar.YEAR);
        curMonth = cal.get(java.util.Calendar.MONTH) + 1;
        curDay = cal.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = selYear = curYear;
        showMonth = selMonth = curMonth;
        selDay = curDay;
        invalidate();
    }

    public int getCurYear() {
        return curYear;
    }

    /** Shows the given month of the current year (1 to 12; 13 is next January, 0 last December). */
    public void scrollToCurrent(int month) {
        showMonth(curYear + Math.floorDiv(month - 1, 12), Math.floorMod(month - 1, 12) + 1);
    }

    /**
     * Swiping does not change the month in this stub; only scrollToLeft, scrollToRight and
     * scrollToCurrent do, while the library's month pager also turns pages on a swipe.
     */
    public void scrollToLeft() {
        showMonth(showMonth == 1 ? showYear - 1 : showYear, showMonth == 1 ? 12 : showMonth - 1);
    }

    public void scrollToRight() {
        showMonth(showMonth == 12 ? showYear + 1 : showYear, showMonth == 12 ? 1 : showMonth + 1);
    }

    private void showMonth(int year, int month) {
        if (year == showYear && month == showMonth) {
            return;
        }
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        invalidate();
        if (changeListener != null) {
            int day = year == selYear && month == selMonth ? selDay : 1;
            changeListener.onDateChange(year, month, day, "", "");
            if (yearChanged) changeListener.onYearChange(year);
        }
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        changeListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        selectedListener = listener;
    }

    /** Marks these days with a dot; null clears the marks. */
    public void setSchemeDate(List<Calendar> dates) {
        schemes.clear();
        if (dates != null) schemes.addAll(dates);
        invalidate();
    }

    private int firstWeekday() {
        cal.clear();
        cal.set(showYear, showMonth - 1, 1);
        return cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        cal.clear();
        cal.set(showYear, showMonth - 1, 1);
        return cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private boolean isScheme(int day) {
        for (Calendar c : schemes) {
            if (c.getYear() == showYear && c.getMonth() == showMonth && c.getDay() == day) return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / 7f;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekDays[i + 1], cw * (i + 0.5f), ch * 0.6f, paint);
        }
        int first = firstWeekday(), days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            int cell = first + d - 1;
            float x = cw * (cell % 7 + 0.5f), y = ch * (cell / 7 + 1);
            boolean selected = showYear == selYear && showMonth == selMonth && d == selDay;
            if (selected) {
                paint.setColor(0xFF1E88E5);
                canvas.drawCircle(x, y + ch * 0.45f, Math.min(cw, ch) * 0.4f, paint);
            }
            paint.setColor(selected ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(d), x, y + ch * 0.6f, paint);
            if (isScheme(d)) {
                paint.setColor(0xFFFF5722);
                canvas.drawCircle(x, y + ch * 0.85f, ch * 0.06f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int day = row * 7 + col - firstWeekday() + 1;
            if (row >= 0 && day >= 1 && day <= daysInMonth()) {
                selYear = showYear;
                selMonth = showMonth;
                selDay = day;
                invalidate();
                if (selectedListener != null) selectedListener.onDateSelected(selYear, selMonth, selDay, "", "");
            }
        }
        return super.onTouchEvent(event);
    }
}
