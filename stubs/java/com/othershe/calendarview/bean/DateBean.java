// Stand-in for the othershe CalendarView's DateBean (com.othershe:CalendarView, not served by any
// registry): a solar date as {year, month, day}.
package com.othershe.calendarview.bean;

public class DateBean {
    private int[] solar;

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }
}
