/*
 * Edits a device's PIR active-time schedule: up to four tasks, each with a seven-bit day mask, a
 * valid flag and up to four start–end time slots. onCreate resolves the Device from the "uid"
 * extra, finds the views, registers this activity as the IOCtrl callback and asks advancedSettings
 * for the schedule. The reply reaches IOCtrlResultCallback, is parsed into taskList and is pushed
 * to the list adapter and the edit panel taskLl. While the panel is open, slot values live in the
 * per-slot int fields and in row visibility, and nothing reaches the device until OK, reset, a row
 * checkbox or a delete sends a set request. Each set reply triggers a fresh query, so after any
 * save the screen is rebuilt from the device's answer. initData must run before initView and
 * initCallback, which use the adapter and advancedSettings that it creates.
 */
package com.cysatec.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.PirTime;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.DefenceListAdapter;

import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DefenceSettingActivity extends BaseActivity implements View.OnClickListener, IOCtrlCallBackInterface, DefenceListAdapter.onCheckBoxListener, DefenceListAdapter.onSwipeListener {
    private String TAG = "guo..WifiSettings";
    /**
     * Taken from the device in initData; every schedule query and set request goes through it.
     */
    private AdvancedSettings advancedSettings;
    public ListView taskLv;
    public RelativeLayout taskLl;
    /**
     * Slots handed to setPirValidTime. setPirTime rebuilds it from the visible rows, while
     * setPirTimeDefault sends whatever it last held.
     */
    private List<PirTime> pirTimeList = new ArrayList<>();
    /**
     * Tasks from the last query reply, plus any added locally by addTask; a task's index here is
     * its list position, which need not equal its num.
     */
    private List<PirTime.Task> taskList = new ArrayList<>();
    public TextView btnOk, btnReset;
    private Device device;
    private String mDevUID;
    private DefenceListAdapter adapter;
    private View addFootView;
    public Button addBtn;
    /**
     * Index into taskList of the task shown in the edit panel, not the task's num field.
     */
    private int taskNum;
    public ImageView deleteImg1, deleteImg2, deleteImg3, deleteImg4;
    public TextView startTimeTv1, endTimeTv1;
    public TextView startTimeTv2, endTimeTv2;
    public TextView startTimeTv3, endTimeTv3;
    public TextView startTimeTv4, endTimeTv4;
    /**
     * Day checkboxes; their bit order is fixed by dayCBList, not by these numbers.
     */
    public CheckBox weekCb_1, weekCb_2, weekCb_3, weekCb_4, weekCb_5, weekCb_6, weekCb_7;
    public LinearLayout timeLl1, timeLl2, timeLl3, timeLl4;
    public ImageView addTimeBtn;
    /**
     * One "0" or "1" per day; setPirTime joins these into a binary string for the day mask.
     */
    String[] dayArray = new String[7];
    /**
     * When true, the success message after a reply leaves the edit panel open and clears the flag
     * instead of closing it.
     */
    private boolean isDeleting;
    /**
     * From the "isRecordPlan" extra; passed to every query and set call and used in choosing the
     * title.
     */
    private boolean isRecordPlan;
    /**
     * Working start and end values for slot row 1 (and rows 2–4 below). They are filled by
     * showTask, the pickers and addTime, and setPirTime reads only these fields, never the text
     * views.
     */
    int startHour1, endHour1, startMin1, endMin1;
    int startHour2, endHour2, startMin2, endMin2;
    int startHour3, endHour3, startMin3, endMin3;
    int startHour4, endHour4, startMin4, endMin4;
    /**
     * Kept in fields so each picker's commit callback can dismiss its own dialog.
     */
    private Dialog showNumberPicker, showNumberPicker2, showNumberPicker3, showNumberPicker4;
    /**
     * Index i is bit i of a task's day mask: index 0 is weekCb_7, then weekCb_1 to weekCb_6.
     */
    List<CheckBox> dayCBList = new ArrayList<>();
    /**
     * The four slot rows in order; a row's visibility is the only record of whether that slot is
     * in use.
     */
    List<View> timeLlList = new ArrayList<>();
    /**
     * Created on the main thread, so its messages run there. Message 0 pushes taskList to the
     * adapter; message 1 reports success after a query reply.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter.setData(taskList);
                    break;
                case 1:
                    // Message 1 follows every query reply, but success shows only while the panel
                    // is open, as after OK sends a set and the device's re-query reply comes back;
                    // the initial load passes silently.
                    if (taskLl.getVisibility() == View.VISIBLE) {
                        getHelper().showMessage(R.string.success);
                        if (isDeleting) {
                            isDeleting = false;
                        } else {
                            taskLl.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Relies on adapter and advancedSettings from initData; with no device they stay null.
     */
    private void initView() {
        setTitle(getString(R.string.setting_pir_set_active_time));

        btnOk.setOnClickListener(this);
        // Sunday-style ordering: weekCb_7 goes first so that list index equals bit index in the
        // day mask.
        dayCBList.add(weekCb_7);
        dayCBList.add(weekCb_1);
        dayCBList.add(weekCb_2);
        dayCBList.add(weekCb_3);
        dayCBList.add(weekCb_4);
        dayCBList.add(weekCb_5);
        dayCBList.add(weekCb_6);

        // Footer holding the add-task and reset buttons; inflated without a parent and attached to
        // the list below.
        addFootView = getLayoutInflater().inflate(R.layout.defence_list_foot, null);
        addBtn = addFootView.findViewById(R.id.add_btn);
        btnReset = addFootView.findViewById(R.id.reset_btn);
        // 按固件版本隐藏重置布防时间
        if (advancedSettings.compareVer(advancedSettings.firmwareVersion, "11.16")) {
            btnReset.setVisibility(View.GONE);
            adapter.setSwipeEnable(false);
        }
        // Sleep mode on either source, or a record-plan launch, selects the record title.
        if (null != device && (device.deviceInfo.sleepMode == 1 || advancedSettings.sleepMode == 1|| isRecordPlan)) {
            setTitle(getString(R.string.setting_pir_set_active_time_record));
        }
        // Runs after the check above and wins: with both record_plan and defence set to 1, the
        // plain title comes back even if the record title was chosen.
        if (null != device && device.deviceInfo.record_plan == 1 && device.deviceInfo.defence == 1) {
            setTitle(getString(R.string.setting_pir_set_active_time));
        }
        deleteImg1.setOnClickListener(this);
        deleteImg2.setOnClickListener(this);
        deleteImg3.setOnClickListener(this);
        deleteImg4.setOnClickListener(this);
        taskLv.setAdapter(adapter);
        adapter.setOnCheckListener(this);
        adapter.setOnDelListener(this);
        taskLv.addFooterView(addFootView);
        taskLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                taskLl.setVisibility(View.VISIBLE);
                // The list has no header view, so the row position is also the taskList index.
                taskNum = i;
                showTask();
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTask();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPirTimeDefault();
            }
        });
        addTimeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addTime();
            }
        });
        timeLlList.add(timeLl1);
        timeLlList.add(timeLl2);
        timeLlList.add(timeLl3);
        timeLlList.add(timeLl4);

        // Dismissed when the query reply sent by initCallback arrives.
        showWaitDialog();

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Only the device-state callback is cleared here; the IOCtrl callback set in initCallback
        // is untouched.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so BaseActivity's onCreate already sees the
        // content view.
        setContentView(R.layout.activity_device_setting_defence);
        super.onCreate(savedInstanceState);
        findById();
        ActivityManager.getAppManager().addActivity(this);

        // initView needs the adapter and advancedSettings built here, and initCallback's query
        // reply writes into the views that findById bound.
        initData();
        initView();
        initCallback();
    }

    private void findById() {
        taskLl = findViewById(R.id.task_rl);
        taskLv = findViewById(R.id.task_lv);
        btnOk = findViewById(R.id.ok_btn);
        startTimeTv1 = findViewById(R.id.start_time_1);
        endTimeTv1 = findViewById(R.id.end_time_1);
        startTimeTv2 = findViewById(R.id.start_time_2);
        endTimeTv2 = findViewById(R.id.end_time_2);
        startTimeTv3 = findViewById(R.id.start_time_3);

        endTimeTv3 = findViewById(R.id.end_time_3);
        startTimeTv4 = findViewById(R.id.start_time_4);
        endTimeTv4 = findViewById(R.id.end_time_4);

        weekCb_1 = findViewById(R.id.week_cb_1);
        weekCb_2 = findViewById(R.id.week_cb_2);
        weekCb_3 = findViewById(R.id.week_cb_3);
        weekCb_4 = findViewById(R.id.week_cb_4);
        weekCb_5 = findViewById(R.id.week_cb_5);
        weekCb_6 = findViewById(R.id.week_cb_6);
        weekCb_7 = findViewById(R.id.week_cb_7);
        timeLl1 = (LinearLayout) findViewById(R.id.time_ll_1);
        timeLl2 = (LinearLayout) findViewById(R.id.time_ll_2);
        timeLl3 = (LinearLayout) findViewById(R.id.time_ll_3);
        timeLl4 = (LinearLayout) findViewById(R.id.time_ll_4);
        addTimeBtn = (ImageView) findViewById(R.id.add_time_btn);
        deleteImg1 = (ImageView) findViewById(R.id.img_delete_1);
        deleteImg2 = (ImageView) findViewById(R.id.img_delete_2);
        deleteImg3 = (ImageView) findViewById(R.id.img_delete_3);
        deleteImg4 = (ImageView) findViewById(R.id.img_delete_4);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mDevUID = getIntent().getStringExtra("uid");
        // Looks first among devices MainCameraFragment already holds, then falls back to the local
        // database.
        device = MainCameraFragment.getExistDevice(mDevUID);
        isRecordPlan = getIntent().getBooleanExtra("isRecordPlan", false);
        if (device == null) {
            DeviceDB deviceDB = new DeviceDB(this);
            device = deviceDB.getLocalDevice(mDevUID);
        }
        if (device != null) {
            advancedSettings = device.advancedSettings;
            // The adapter receives the device's sleep mode at creation; it is not updated later.
            adapter = new DefenceListAdapter(this, device.deviceInfo.sleepMode);
        }

    }

    private void initCallback() {
        // The callback is registered before the query goes out so the reply has somewhere to land.
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        advancedSettings.getPirValidTime(isRecordPlan);
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * Fills the edit panel from taskList[taskNum]. Any exception, such as an out-of-range taskNum
     * while taskList is empty, is caught, and the remaining updates are skipped.
     */
    private void showTask() {
        try {
            // All rows are hidden first; only rows backed by the task's slots are shown again.
            for (int i = 0; i < timeLlList.size(); i++) {
                timeLlList.get(i).setVisibility(View.GONE);
            }

            Log.d("guo..", "timeLlList timeLlList.get(0)," + timeLlList.get(1).getVisibility());
            for (int i = 0; i < taskList.get(taskNum).timeList.size(); i++) {
                int startHour = taskList.get(taskNum).timeList.get(i).startHour;
                int startMin = taskList.get(taskNum).timeList.get(i).startMin;
                int endHour = taskList.get(taskNum).timeList.get(i).endHour;
                int endMin = taskList.get(taskNum).timeList.get(i).endMin;
                int valid = taskList.get(taskNum).timeList.get(i).valid;
                String start_hour = timeIntToStr(startHour);
                String stop_hour = timeIntToStr(endHour);
                String start_min = timeIntToStr(startMin);
                String stop_min = timeIntToStr(endMin);

                // An all-zero slot stays hidden unless it is the first, so a fresh task from
                // addTask still shows one 00:00 row.
                if ((startHour == 0 && startMin == 0 && endHour == 0 && endMin == 0) && i != 0) {
                    timeLlList.get(i).setVisibility(View.GONE);
                } else {
                    Log.d("guo..", "timeLlList.get(i)=" + i + "," + timeLlList.get(i).getVisibility());
                    timeLlList.get(i).setVisibility(View.VISIBLE);
                }

                // Copies the slot into that row's fields, so saving without touching a picker
                // still sends the values shown.
                switch (i) {
                    case 0:
                        startHour1 = startHour;
                        endHour1 = endHour;
                        startMin1 = startMin;
                        endMin1 = endMin;
                        LogUtils.dTag("guo..", "showTask:" + startHour1 + ":" + startMin1);
                        startTimeTv1.setText(start_hour + ":" + start_min);

                        endTimeTv1.setText(stop_hour + ":" + stop_min);
                        break;
                    case 1:
                        startHour2 = startHour;
                        endHour2 = endHour;
                        startMin2 = startMin;
                        endMin2 = endMin;
                        startTimeTv2.setText(start_hour + ":" + start_min);

                        endTimeTv2.setText(stop_hour + ":" + stop_min);
                        break;
                    case 2:
                        startHour3 = startHour;
                        endHour3 = endHour;
                        startMin3 = startMin;
                        endMin3 = endMin;
                        startTimeTv3.setText(start_hour + ":" + start_min);

                        endTimeTv3.setText(stop_hour + ":" + stop_min);
                        break;
                    case 3:
                        startHour4 = startHour;
                        endHour4 = endHour;
                        startMin4 = startMin;
                        endMin4 = endMin;
                        startTimeTv4.setText(start_hour + ":" + start_min);

                        endTimeTv4.setText(stop_hour + ":" + stop_min);
                        break;
                }

            }
            // The add-slot button stays available until all four rows are visible.
            if (!(timeLlList.get(0).getVisibility() == View.VISIBLE && timeLlList.get(1).getVisibility() == View.VISIBLE && timeLlList.get(2).getVisibility() == View.VISIBLE && timeLlList.get(3).getVisibility() == View.VISIBLE)) {
                addTimeBtn.setVisibility(View.VISIBLE);
            } else {
                addTimeBtn.setVisibility((View.GONE));
            }
            // Row 1's delete icon shows only when row 2 is visible, so a lone first slot cannot be
            // removed; the other delete icons are not changed here.
            if (timeLlList.get(1).getVisibility() == View.VISIBLE) {
                deleteImg1.setVisibility(View.VISIBLE);
                Log.d("guo..", "deleteImg1 VISIBLE");
            } else {
                Log.d("guo..", "deleteImg1 GONE");
                deleteImg1.setVisibility(View.INVISIBLE);
            }
            int day = taskList.get(taskNum).day;
            for (int i = 0; i <= 6; i++) {
                // Bit i of day selects dayCBList[i]. Example: day 65 (binary 1000001) sets bits 0
                // and 6, which checks weekCb_7 and weekCb_6.
                int i1 = day >> i & 1;

                if (i1 == 1) {
                    dayCBList.get(i).setChecked(true);
                    dayArray[i] = "1";
                } else {
                    dayCBList.get(i).setChecked(false);
                    dayArray[i] = "0";
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a tapped start or end text of a slot row; both texts of a row open the same picker.
     * Chosen values change only the local fields and texts, and nothing is sent until OK.
     */
    public void showNumberDialog(View view) {
        if (view.getId() == R.id.start_time_1 || view.getId() == R.id.end_time_1) {
            // Type 0 and the row's current values seed the picker; commit overwrites all four
            // values of that row together.
            showNumberPicker = DialogUtil.getInstance().showNumberPicker(this, 0, startHour1, startMin1, endHour1, endMin1, new DialogUtil.NumPickerCallback() {
                @Override
                public void commit(int type, int startHour, int startMin, int endHour, int endMin) {
                    DefenceSettingActivity.this.startHour1 = startHour;
                    DefenceSettingActivity.this.startMin1 = startMin;
                    DefenceSettingActivity.this.endHour1 = endHour;
                    DefenceSettingActivity.this.endMin1 = endMin;
                    String start_hour = timeIntToStr(startHour);
                    String start_min = timeIntToStr(startMin);

                    String stop_hour = timeIntToStr(endHour);
                    String stop_min = timeIntToStr(endMin);
                    startTimeTv1.setText(start_hour + ":" + start_min);
                    endTimeTv1.setText(stop_hour + ":" + stop_min);
                    showNumberPicker.dismiss();
                }
            });
        } else if (view.getId() == R.id.start_time_2 || view.getId() == R.id.end_time_2) {
            showNumberPicker2 = DialogUtil.getInstance().showNumberPicker(this, 0, startHour2, startMin2, endHour2, endMin2, new DialogUtil.NumPickerCallback() {
                @Override
                public void commit(int type, int startHour, int startMin, int endHour, int endMin) {
                    DefenceSettingActivity.this.startHour2 = startHour;
                    DefenceSettingActivity.this.startMin2 = startMin;
                    DefenceSettingActivity.this.endHour2 = endHour;
                    DefenceSettingActivity.this.endMin2 = endMin;
                    String start_hour = timeIntToStr(startHour);
                    String start_min = timeIntToStr(startMin);

                    String stop_hour = timeIntToStr(endHour);
                    String stop_min = timeIntToStr(endMin);
                    startTimeTv2.setText(start_hour + ":" + start_min);
                    endTimeTv2.setText(stop_hour + ":" + stop_min);
                    showNumberPicker2.dismiss();
                }
            });
        } else if (view.getId() == R.id.start_time_3 || view.getId() == R.id.end_time_3) {
            showNumberPicker3 = DialogUtil.getInstance().showNumberPicker(this, 0, startHour3, startMin3, endHour3, endMin3, new DialogUtil.NumPickerCallback() {
                @Override
                public void commit(int type, int startHour, int startMin, int endHour, int endMin) {
                    DefenceSettingActivity.this.startHour3 = startHour;
                    DefenceSettingActivity.this.startMin3 = startMin;
                    DefenceSettingActivity.this.endHour3 = endHour;
                    DefenceSettingActivity.this.endMin3 = endMin;
                    String start_hour = timeIntToStr(startHour);
                    String start_min = timeIntToStr(startMin);

                    String stop_hour = timeIntToStr(endHour);
                    String stop_min = timeIntToStr(endMin);
                    startTimeTv3.setText(start_hour + ":" + start_min);
                    endTimeTv3.setText(stop_hour + ":" + stop_min);
                    showNumberPicker3.dismiss();
                }
            });
        } else if (view.getId() == R.id.start_time_4 || view.getId() == R.id.end_time_4) {
            showNumberPicker4 = DialogUtil.getInstance().showNumberPicker(this, 0, startHour4, startMin4, endHour4, endMin4, new DialogUtil.NumPickerCallback() {
                @Override
                public void commit(int type, int startHour, int startMin, int endHour, int endMin) {
                    DefenceSettingActivity.this.startHour4 = startHour;
                    DefenceSettingActivity.this.startMin4 = startMin;
                    DefenceSettingActivity.this.endHour4 = endHour;
                    DefenceSettingActivity.this.endMin4 = endMin;
                    String start_hour = timeIntToStr(startHour);
                    String start_min = timeIntToStr(startMin);

                    String stop_hour = timeIntToStr(endHour);
                    String stop_min = timeIntToStr(endMin);
                    startTimeTv4.setText(start_hour + ":" + start_min);
                    endTimeTv4.setText(stop_hour + ":" + stop_min);
                    showNumberPicker4.dismiss();
                }
            });
        }

    }

    /**
     * Pads to two digits, so 7 gives "07" and 12 stays "12". Under an Arabic default locale the
     * padded text is then passed through UbiaUtil.decimalToArabic.
     */
    private String timeIntToStr(int time) {
        String t = String.valueOf(time);
        if (t.length() == 1) {
            t = "0" + t;
        }
        if ((Locale.getDefault().getLanguage().equals("ar"))) {
            t = UbiaUtil.decimalToArabic("" + t);
        }
        return t;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each delete icon maps to its row index, 0 to 3.
        if (id == R.id.ok_btn) {
            setPirTime();
        } else if (id == R.id.reset_btn) {
            setPirTimeDefault();
        } else if (id == R.id.img_delete_1) {
            deleteTime(0);
        } else if (id == R.id.img_delete_2) {
            deleteTime(1);
        } else if (id == R.id.img_delete_3) {
            deleteTime(2);
        } else if (id == R.id.img_delete_4) {
            deleteTime(3);
        }
    }

    /**
     * With the panel open, back closes it and re-queries; the reply replaces taskList, which drops
     * unsaved edits and any task added locally but not yet sent.
     */
    @Override
    public void back(View v) {
        if (taskLl.getVisibility() == View.VISIBLE) {
            taskLl.setVisibility(View.GONE);
            advancedSettings.getPirValidTime(isRecordPlan);
            showWaitDialog();
        } else
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key event is fully handled here and returns true, so the platform's default back
            // handling never runs.
            back(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 布防时间设置为默认全天布防
    private void setPirTimeDefault() {
        try {
            showWaitDialog();
            // 127 is binary 1111111, all seven day bits. The first argument is taskNum, a list
            // index rather than the task's num, and the slots are whatever pirTimeList currently
            // holds.
            advancedSettings.setPirValidTime(taskNum, 127, 2, pirTimeList, isRecordPlan);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置布防时拍时间
     */
    private void setPirTime() {
        try {
            // Only visible rows are collected, in row order, so the list has one entry per visible
            // row.
            pirTimeList.clear();
            boolean isEmptyTime = false;
            for (int i = 0; i < timeLlList.size(); i++) {
                if (timeLlList.get(i).getVisibility() == View.VISIBLE) {
                    switch (i) {
                        case 0:
                            PirTime time1 = new PirTime();
                            // A row whose four values sum to zero, as 00:00–00:00 does, counts as
                            // empty: it is marked valid 0, and isEmptyTime later blocks the save.
                            if ((startHour1 + startMin1 + endHour1 + endMin1) == 0) {
                                time1.valid = 0;
                                isEmptyTime = true;
                            } else {
                                time1.startHour = startHour1;
                                time1.startMin = startMin1;
                                time1.endHour = endHour1;
                                time1.endMin = endMin1;
                                time1.valid = 1;
                            }
                            pirTimeList.add(time1);
                            break;
                        case 1:
                            PirTime time2 = new PirTime();
                            if ((startHour2 + startMin2 + endHour2 + endMin2) == 0) {
                                time2.valid = 0;
                                isEmptyTime = true;
                            } else {
                                time2.startHour = startHour2;
                                time2.startMin = startMin2;
                                time2.endHour = endHour2;
                                time2.endMin = endMin2;
                                time2.valid = 1;
                            }
                            pirTimeList.add(time2);
                            break;
                        case 2:
                            PirTime time3 = new PirTime();
                            if ((startHour3 + startMin3 + endHour3 + endMin3) == 0) {
                                time3.valid = 0;
                                isEmptyTime = true;
                            } else {
                                time3.startHour = startHour3;
                                time3.startMin = startMin3;
                                time3.endHour = endHour3;
                                time3.endMin = endMin3;
                                time3.valid = 1;
                            }
                            pirTimeList.add(time3);
                            break;
                        case 3:
                            PirTime time4 = new PirTime();
                            if ((startHour4 + startMin4 + endHour4 + endMin4) == 0) {
                                time4.valid = 0;
                                isEmptyTime = true;
                            } else {
                                time4.startHour = startHour4;
                                time4.startMin = startMin4;
                                time4.endHour = endHour4;
                                time4.endMin = endMin4;
                                time4.valid = 1;
                            }
                            pirTimeList.add(time4);
                            break;

                    }

                }

            }
            // Debug output only; it logs the sum for row 4 under a "startHour2" label.
            LogUtils.dTag("guo..", "startHour2:" + (startHour4 + startMin4 + endHour4 + endMin4));
            // 判断设置的时间是否冲突
            for (int i = 0; i < pirTimeList.size(); i++) {
                if (pirTimeList.get(i).valid == 1) {
                    int st1H = pirTimeList.get(i).startHour;
                    int st1M = pirTimeList.get(i).startMin;
                    int et1H = pirTimeList.get(i).endHour;
                    int et1M = pirTimeList.get(i).endMin;
                    // hour*100+min keeps clock order as a plain integer because minutes stay below
                    // 100; 8:30 becomes 830 and 17:05 becomes 1705.
                    int startTime1 = st1H * 100 + st1M;
                    int endTime1 = et1H * 100 + et1M;
                    for (int j = 0; j < pirTimeList.size(); j++) {

                        if (j != i && pirTimeList.get(j).valid == 1) {
                            int st2H = pirTimeList.get(j).startHour;
                            int st2M = pirTimeList.get(j).startMin;
                            int et2H = pirTimeList.get(j).endHour;
                            int et2M = pirTimeList.get(j).endMin;
                            int startTime2 = st2H * 100 + st2M;
                            int endTime2 = et2H * 100 + et2M;
                            // Only containment is rejected. 08:00–10:00 inside 07:00–12:00 is
                            // refused, as are two identical slots, since each contains the other;
                            // a partial overlap such as 08:00–12:00 with 10:00–14:00 passes.
                            if (startTime2 <= startTime1 && endTime2 >= endTime1) {
                                try {
                                    String time1l = timeIntToStr(pirTimeList.get(j).startHour) + " : " + timeIntToStr(pirTimeList.get(j).startMin) + " - " + timeIntToStr(pirTimeList.get(j).endHour) + " : " + timeIntToStr(pirTimeList.get(j).endMin);
                                    String time2l = timeIntToStr(pirTimeList.get(i).startHour) + " : " + timeIntToStr(pirTimeList.get(i).startMin) + " - " + timeIntToStr(pirTimeList.get(i).endHour) + " : " + timeIntToStr(pirTimeList.get(i).endMin);

                                    String str = String.format(getString(R.string.setting_include_time), time1l, time2l);


                                    DialogUtil.getInstance().showTipDialog(this, str, getString(R.string.ok), null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                        // A slot whose start equals its end is refused unless both are 00:00. The
                        // check sits inside the j loop, which also visits j == i, so it runs even
                        // for a single slot.
                        if ((startTime1 == endTime1) && startTime1 != 0) {
                            DialogUtil.getInstance().showTipDialog(this, getString(R.string.setting_pir_active_same), getString(R.string.ok), null);

                            return;
                        }
                    }
                }
            }

            LogUtils.dTag("guo..", "isEmptyTime:" + isEmptyTime);
            boolean isDay = false;
            // Reversing puts weekCb_6 at index 0, and Integer.valueOf(day, 2) treats the leftmost
            // character as bit 6. Example: weekCb_7 and weekCb_1 checked gives "0000011", which is
            // 3, bits 0 and 1, matching showTask.
            Collections.reverse(dayCBList);
            for (int i = 0; i <= 6; i++) {
                if (dayCBList.get(i).isChecked()) {
                    isDay = true;
                    dayArray[i] = "1";
                } else {
                    dayArray[i] = "0";
                }
            }
            // The order is restored because showTask depends on index i matching bit i.
            Collections.reverse(dayCBList);
            if (!isDay) {
                getHelper().showMessage(R.string.setting_pir_active_day_tip);
            } else {
                if (isEmptyTime) {
                    getHelper().showMessage(R.string.setting_pir_active_time_tip);
                } else {
                    StringBuffer buffer = new StringBuffer();
                    for (String s : dayArray) {
                        buffer.append(s);
                    }
                    String day = buffer.toString();
                    LogUtils.dTag("guo..", "taskNum=" + taskNum);
                    // Sent under the task's own num with valid 1; the device's set reply then
                    // starts the re-query.
                    advancedSettings.setPirValidTime(taskList.get(taskNum).num, Integer.valueOf(day, 2), 1, pirTimeList, isRecordPlan);
                    showWaitDialog();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除时间
     *
     * @param position
     */
    private void deleteTime(int position) {
        // Hiding the row is enough: its fields keep their values, but setPirTime skips hidden
        // rows.
        timeLlList.get(position).setVisibility(View.GONE);
        addTimeBtn.setVisibility(View.VISIBLE);
        int count = 0;
        int index = 0;
        for (int i = 0; i < 4; i++) {
            if (timeLlList.get(i).getVisibility() == View.VISIBLE) {
                count++;
                Log.d("guo..", "count" + count + ",index=" + i);
                index = i;
            }
        }
        // When one row is left, its delete icon is hidden so at least one slot remains. Example:
        // rows 1 and 3 visible, row 3 deleted: count is 1, index 0, and deleteImg1 goes.
        if (count == 1) {
            switch (index) {
                case 0:
                    deleteImg1.setVisibility(View.GONE);
                    break;
                case 1:
                    deleteImg2.setVisibility(View.GONE);
                    break;
                case 2:
                    deleteImg3.setVisibility(View.GONE);
                    break;
                case 3:
                    deleteImg4.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void IOCtrlResultCallback(int sessionChannel, int msgType, int IOCtrlType, byte[] data, int length) {
        // PIR 布防时间查询应答
        if (IOCtrlType == 59 || IOCtrlType == 8509) {
            dismissWaitDialog();
            int count = 4;
            int packLength = 144;
            byte[] tempByte = new byte[packLength];
            System.arraycopy(data, 8, tempByte, 0, packLength);
            taskList.clear();
            int y = 0;
            for (int i = 0; i < count; i++) {
                PirTime.Task task = new PirTime().new Task();

                int a = y;

                // Record layout: byte 0 num, byte 1 day, byte 2 valid, byte 3 unread, then bytes 4
                // to 35 hold slot data.
                task.num = tempByte[a];

                // The a++ inside these log calls is what advances a to the next field, so removing
                // the log lines would break the parse.
                LogUtils.dTag("guo..Pir", "num=" + tempByte[a++]);
                task.day = tempByte[a];

                LogUtils.dTag("guo..Pir", "day=" + tempByte[a++]);
                task.valid = tempByte[a];

                LogUtils.dTag("guo..Pir", "valid=" + tempByte[a++]);
                LogUtils.dTag("guo..Pir", "-------------");

                int timeCount = 4;
                int packTimeLength = 32;
                byte[] tempTimeByte = new byte[packTimeLength];
                // Slot data for this record is copied from offset y+4; y is the record's start.
                System.arraycopy(tempByte, y + 4, tempTimeByte, 0, packTimeLength);
                int z = 0;
                List<PirTime> timeList = new ArrayList<>();
                for (int j = 0; j < timeCount; j++) {
                    PirTime time = new PirTime();
                    int startHour = z;
                    byte hstart = tempTimeByte[startHour];
                    byte mstart = tempTimeByte[startHour + 1];
                    byte hend = tempTimeByte[startHour + 2];
                    byte mend = tempTimeByte[startHour + 3];
                    byte valid2 = tempTimeByte[startHour + 4];

                    // Hours above 24 become 24, and minutes of 59 or more become 59; negative
                    // bytes pass through unchanged.
                    time.startHour = hstart <= 24 ? hstart : 24;
                    time.startMin = mstart < 59 ? mstart : 59;
                    time.endHour = hend <= 24 ? hend : 24;
                    time.endMin = mend < 59 ? mend : 59;
                    time.valid = 1;
                    // A non-zero slot is kept and moves z on by 8 bytes; an all-zero slot is
                    // dropped and moves z on by only 4. Example: a zero slot at 0 makes the next
                    // read start at 4.
                    if (!(hstart == 0 && mstart == 0 && hend == 0 && mend == 0)) {
                        LogUtils.dTag("guo..Pir", "start=" + hstart + ":" + mstart);
                        LogUtils.dTag("guo..Pir", "end=" + hend + ":" + mend);
                        LogUtils.dTag("guo..Pir", "valid=" + task.valid);
                        timeList.add(time);
                        z += 4 * 2;
                    } else {
                        z += 4;
                    }

                }
                // 9*4 = 36, the size of one task record.
                y += 9 * 4;
                // A record with valid and day both zero is treated as empty and skipped, so
                // taskList keeps only occupied records, and a task's list position can differ from
                // its num.
                if (!(task.valid == 0 && task.day == 0)) {


                    task.timeList = timeList;
                    taskList.add(task);
                    LogUtils.dTag("guo..Pir", "=========================" + y);
                }
            }
            // Views are touched only on the main thread, through this Runnable and through
            // uiHandler, rather than on the thread that delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTask();
                    uiHandler.sendEmptyMessage(1);
                    // At most four tasks fit in a reply, so the add button is hidden at four.
                    if (taskList.size() == 4) {
                        addBtn.setVisibility(View.GONE);
                    } else {
                        addBtn.setVisibility(View.VISIBLE);
                    }
                }
            });
            uiHandler.sendEmptyMessage(0);
        }
        // PIR 布防时间设置应答，重新查询
        if (IOCtrlType == 57 || IOCtrlType == 8507) {
            advancedSettings.getPirValidTime(isRecordPlan);

        }

    }

    /**
     * Reveals the first hidden row, resets its four fields to zero and shows 00:00; only one row
     * is added per call, because of the break.
     */
    private void addTime() {
        for (int i = 0; i < timeLlList.size(); i++) {
            if (timeLlList.get(i).getVisibility() == View.GONE) {
                timeLlList.get(i).setVisibility(View.VISIBLE);
                String s;
                if ((Locale.getDefault().getLanguage().equals("ar"))) {
                    // Each "00" is converted, and then the whole joined string is converted again.
                    s = UbiaUtil.decimalToArabic(UbiaUtil.decimalToArabic("00") + ":" + UbiaUtil.decimalToArabic("00"));
                } else {
                    s = "00:00";
                }
                // All four delete icons are turned on; icons in hidden rows are not seen.
                deleteImg1.setVisibility(View.VISIBLE);
                deleteImg2.setVisibility(View.VISIBLE);
                deleteImg3.setVisibility(View.VISIBLE);
                deleteImg4.setVisibility(View.VISIBLE);
                switch (i) {
                    case 0:
                        startHour1 = 0;
                        endHour1 = 0;
                        startMin1 = 0;
                        endMin1 = 0;
                        startTimeTv1.setText(s);
                        endTimeTv1.setText(s);
                        break;
                    case 1:
                        startHour2 = 0;
                        endHour2 = 0;
                        startMin2 = 0;
                        endMin2 = 0;
                        startTimeTv2.setText(s);
                        endTimeTv2.setText(s);
                        break;
                    case 2:
                        startHour3 = 0;
                        endHour3 = 0;
                        startMin3 = 0;
                        endMin3 = 0;
                        startTimeTv3.setText(s);
                        endTimeTv3.setText(s);
                        break;
                    case 3:
                        startHour4 = 0;
                        endHour4 = 0;
                        startMin4 = 0;
                        endMin4 = 0;
                        startTimeTv4.setText(s);
                        endTimeTv4.setText(s);
                        break;
                }
                // Filling row index 3 hides the add button; an earlier hidden row is always filled
                // first.
                if (i == 3) {
                    addTimeBtn.setVisibility(View.GONE);
                }

                break;
            }

        }

    }

    private void addTask() {
        try {
            PirTime.Task task = new PirTime().new Task();

            List<PirTime> timeList = new ArrayList<>();
            PirTime timeSession1 = new PirTime();
            // A new task starts with day 0 and a single zero slot. It exists only locally until OK
            // sends it under its task number.
            timeSession1.startHour = ((byte) 0);
            timeSession1.startMin = ((byte) 0);
            timeSession1.endHour = ((byte) 0);
            timeSession1.endMin = ((byte) 0);
            timeList.add(timeSession1);
            task.timeList = timeList;
            // It takes the lowest task number that no listed task holds; the list is in number
            // order.
            for (PirTime.Task t : taskList) {
                if (t.num == task.num) task.num++;
            }
            // Appended locally and not sent until OK; with day 0 no checkbox is set, so OK shows
            // the day tip until a day is chosen.
            taskList.add(task);
            adapter.setData(taskList);

            taskLl.setVisibility(View.VISIBLE);
            // Points the panel at the new task, which is always the last in the list.
            taskNum = taskList.size() - 1;
            showTask();
            if (taskList.size() == 4) {
                addBtn.setVisibility(View.GONE);
            } else {
                addBtn.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void deleteTask(int i) {

        // Removed from the local list first; the removed task's slots are reused below when
        // clearing the upper slots.
        PirTime.Task removed = taskList.remove(i);
        // The remaining tasks are resent at indices 0 up to size-1, so they move into lower
        // slots, and the slots above them are then cleared.
        showWaitDialog();
        for (int j = 0; j < taskList.size(); j++) {
            PirTime.Task task = taskList.get(j);
            // Sent under the index j, not task.num, with day, valid and slots unchanged. Each set
            // reply starts its own re-query, and the first query reply dismisses the wait dialog.
            advancedSettings.setPirValidTime(j, task.day, task.valid, task.timeList, isRecordPlan);
        }
        for (int j = taskList.size(); j < 4; j++) {
            advancedSettings.setPirValidTime(j, 0, 0, removed.timeList, isRecordPlan);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheck(int i, boolean isCheck) {
        LogUtils.dTag("guo..", "onCheck................");

        // A task with no day bits has never been saved with days, as after addTask, so the panel
        // opens for editing instead of a toggle being sent.
        if (taskList.get(i).day == 0) {
            taskNum = i;
            taskLl.setVisibility(View.VISIBLE);
            showTask();
        } else {
            try {
                showWaitDialog();
                // Only valid changes, following the checkbox; day and slots are resent as they
                // stand.
                taskList.get(i).valid = isCheck ? 1 : 0;
                advancedSettings.setPirValidTime(taskList.get(i).num, taskList.get(i).day, taskList.get(i).valid, taskList.get(i).timeList, isRecordPlan);
                // This log reads the first slot after the request has gone out; an empty slot list
                // throws here, and the catch swallows it.
                LogUtils.dTag("guo..", "onCheck................\n" + taskList.get(i).day + "." + taskList.get(i).valid + "\n" + taskList.get(i).timeList.get(0).endHour + ":" + taskList.get(i).timeList.get(0).endMin);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onDel(int i) {
        // Called by the adapter's swipe listener.
        deleteTask(i);
    }

    @Override
    public void onItemClick(int position) {
        // Called by the adapter; it does the same as a list row click.
        taskLl.setVisibility(View.VISIBLE);
        taskNum = position;
        showTask();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
