/*
 * Backs a list of scheduled time tasks; each row shows the task's time ranges, its active weekdays
 * or a closed label, an on/off checkbox and a swipe-out delete button. getView formats a
 * PirTime.Task into those views. It also rebinds the checkbox, delete and row click handlers on
 * every call, so they report the row's current position. Callers fill rows with setData and
 * receive events through the onCheckBoxListener and onSwipeListener interfaces; delete and row
 * clicks are dropped when no swipe listener is set. The mode passed to the constructor only
 * chooses the row title.
 */
package cn.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.bean.PirTime;
import cn.sylato.util.UbiaUtil;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DefenceListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public and refilled in place by setData, so outside code may read or change it; direct
     * changes need notifyDataSetChanged to show.
     */
    public List<PirTime.Task> taskList = new ArrayList<>();
    /**
     * Combined with the list size in getView; setting it false blocks swiping even when several
     * tasks exist.
     */
    private boolean isSwipeEnable = true;
    public String DATE_TO_STRING_DETAIAL_PATTERN = "HHmm";
    private onCheckBoxListener mOnCheckBoxListener;
    private onSwipeListener mOnSwipeListener;
    private View.OnClickListener pauseOnClickListener;
    /**
     * Mode 1 gives each row the recording title; any other value gives the plain active-time
     * title.
     */
    private int sleepMode;

    public DefenceListAdapter(Context context, int mode) {
        sleepMode = mode;
        mContext = context;
    }

    /**
     * Takes effect only when each row is next bound in getView, for example after
     * notifyDataSetChanged.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the argument are not
     * seen.
     */
    public void setData(List<PirTime.Task> list) {
        taskList.clear();
        taskList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        // Any exception while binding is printed, and the view is returned as far as it was
        // filled.
        try {
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(mContext, R.layout.item_defence_list, null);
                viewHolder.timeTv = view.findViewById(R.id.time_tv);
                viewHolder.dataTv = view.findViewById(R.id.date_tv);
                viewHolder.alarmCb = view.findViewById(R.id.alarm_cb);
                viewHolder.timeTitle = view.findViewById(R.id.time_title);
                viewHolder.deleteBtn = view.findViewById(R.id.btnDelete);
                viewHolder.swipeMenuLayout = view.findViewById(R.id.swipe_layout);
                viewHolder.rootView = view.findViewById(R.id.rootView);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            if (sleepMode == 1) {
                viewHolder.timeTitle.setText(R.string.setting_pir_active_time_record);
            } else {
                viewHolder.timeTitle.setText(R.string.setting_pir_active_time);
            }
            //多于一项时才允许滑动删除
            viewHolder.swipeMenuLayout.setSwipeEnable(taskList.size() > 1 && isSwipeEnable);
            PirTime.Task task = taskList.get(position);
            // A null task skips all binding, so a recycled row keeps whatever it last showed.
            if (task != null) {
                List<PirTime> list = task.timeList;
                StringBuilder time_sb = new StringBuilder();
                int stop = list.size();
                // Each range becomes "HH:MM-HH:MM " with single digits padded to two; for example
                // 8:5 to 17:30 gives "08:05-17:30 ".
                for (int i = 0; i < stop; i++) {
                    PirTime pirTime = list.get(i);
                    String startHour = String.valueOf(pirTime.startHour);
                    String startMin = String.valueOf(pirTime.startMin);
                    if (startHour.length() == 1) {
                        startHour = "0" + startHour;
                    }
                    if (startMin.length() == 1) {
                        startMin = "0" + startMin;
                    }
                    // For Arabic-language locales, each padded part is passed through
                    // UbiaUtil.decimalToArabic before it is appended.
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        startHour = UbiaUtil.decimalToArabic(startHour);
                        startMin = UbiaUtil.decimalToArabic(startMin);
                    }
                    // A line break goes before the third range, so the first line holds two ranges
                    // and every later range follows on the second line.
                    if (i == 2) {
                        time_sb.append("\n");
                    }
                    time_sb.append(startHour).append(":").append(startMin).append("-");

                    String endHour = String.valueOf(pirTime.endHour);
                    String endMin = String.valueOf(pirTime.endMin);
                    if (endHour.length() == 1) {
                        endHour = "0" + endHour;
                    }
                    if (endMin.length() == 1) {
                        endMin = "0" + endMin;
                    }
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        endHour = UbiaUtil.decimalToArabic(endHour);
                        endMin = UbiaUtil.decimalToArabic(endMin);
                    }
                    time_sb.append(endHour).append(":").append(endMin).append(" ");
                }
                viewHolder.timeTv.setText(time_sb.toString());

                StringBuilder data_sb = new StringBuilder();
                int[] weekDay = new int[7];// 星期 0-日  1-一  2-二  3-三  4-四  5-五   6-六
                // task.day is a bit mask where bit i stands for weekday i and bit 0 is Sunday; for
                // example day 62 (binary 0111110) lists Mon to Fri in that order, each followed by
                // a space.
                for (int i = 0; i <= 6; i++) {
                    if ((task.day >> i & 1) == 1) {

                        weekDay[i] = 1;
                        switch (i) {
                            case 0:
                                data_sb.append(mContext.getString(com.haibin.calendarview.R.string.sun)).append(" ");
                                break;
                            case 1:
                                data_sb.append(mContext.getString(com.haibin.calendarview.R.string.mon)).append(" ");
                                break;
                            case 2:
                                data_sb.append(mContext.getString(com.haibin.calendarview.R.string.tue)).append(" ");
                                break;
                            case 3:
                                data_sb.append(mContext.getString(com.haibin.calendarview.R.string.wed)).append(" ");
                                break;
                            case 4:
                                data_sb.append(mContext.getString(com.haibin.calendarview.R.string.thu)).append(" ");
                                break;
                            case 5:
                                data_sb.append(mContext.getString(com.haibin.calendarview.R.string.fri)).append(" ");
                                break;
                            case 6:
                                data_sb.append(mContext.getString(com.haibin.calendarview.R.string.sat)).append(" ");
                                break;
                        }
                    }
                }

                // Clearing the listener first stops setChecked on a recycled row from firing the
                // handler left over from its previous position.
                viewHolder.alarmCb.setOnCheckedChangeListener(null);
                if (task.valid == 1) {
                    viewHolder.alarmCb.setChecked(true);
                    viewHolder.dataTv.setText(data_sb.toString());
                } else {
                    viewHolder.alarmCb.setChecked(false);
                    // A task whose valid is not 1 shows the closed label in place of the weekdays,
                    // although the weekday text is still built.
                    viewHolder.dataTv.setText(R.string.setting_pir_active_time_close);
                }
                // Rebound on every getView so the captured position matches the row now shown; it
                // reports user toggles only, because setChecked above ran before it was attached.
                viewHolder.alarmCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mOnCheckBoxListener.onCheck(position, isChecked);
                    }
                });
                viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no swipe listener set, a delete tap does nothing, and any open menu
                        // is not closed either.
                        if (null != mOnSwipeListener) {
                            // SwipeMenuLayout keeps the currently opened menu; closing it first
                            // means the menu does not stay open after the delete is reported.
                            SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                            if (null != viewCache) {
                                viewCache.smoothClose();
                            }
                            mOnSwipeListener.onDel(position);
                        }
                    }
                });
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mOnSwipeListener) {
                            // Taps on the row body go through the same swipe listener as deletes,
                            // so both need setOnDelListener.
                            mOnSwipeListener.onItemClick(position);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Returns the checkbox listener set by setOnCheckListener.
     */
    public onCheckBoxListener getOnDelListener() {
        return mOnCheckBoxListener;
    }

    public void setOnCheckListener(onCheckBoxListener onDelListener) {
        this.mOnCheckBoxListener = onDelListener;
    }

    public void setOnDelListener(onSwipeListener onDelListener) {
        this.mOnSwipeListener = onDelListener;
    }

    /**
     * Receives the row position and the checkbox's new state each time the user toggles it.
     */
    public interface onCheckBoxListener {
        void onCheck(int position, boolean bl);
    }

    /**
     * onDel fires from the delete button and onItemClick from a tap on the row body, both with the
     * position bound in getView.
     */
    public interface onSwipeListener {
        void onDel(int position);

        void onItemClick(int position);
    }

    class ViewHolder {
        TextView dataTv;
        TextView timeTv;
        CheckBox alarmCb;
        TextView timeTitle;
        Button deleteBtn;
        SwipeMenuLayout swipeMenuLayout;
        LinearLayout rootView;
    }


}
