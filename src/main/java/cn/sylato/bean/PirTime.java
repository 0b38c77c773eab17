package cn.sylato.bean;

import java.util.List;

/**
 * One arming period of a PIR schedule day: start and end time and whether it is on.
 */
public class PirTime {
    public int startHour;
    public int startMin;
    public int endHour;
    public int endMin;
    public int valid;

    /**
     * One day of the schedule with its periods.
     */
    public class Task {
        /**
         * Task is a non-static inner class, so creating one with new needs an enclosing PirTime
         * instance.
         */
        public int day;
        /**
         * num is a byte, so only -128 to 127 fit.
         */
        public byte num;
        public int valid;
        public List<PirTime> timeList;
    }
}
