// Stand-in for haibin CalendarView's OnDateChangeListener (com.haibin:calendarview, not served by
// any registry): told when the shown month or year changes.
package com.haibin.calendarview;

public interface OnDateChangeListener {
    void onDateChange(int year, int month, int day, String lunar, String scheme);

    void onYearChange(int year);
}
