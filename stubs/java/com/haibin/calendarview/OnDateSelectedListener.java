// Stand-in for haibin CalendarView's OnDateSelectedListener (com.haibin:calendarview, not served
// by any registry): told when the user taps a day.
package com.haibin.calendarview;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day, String lunar, String scheme);
}
