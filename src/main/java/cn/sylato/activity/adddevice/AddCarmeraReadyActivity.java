/*
 * Runs the camera-add step where the user confirms the device is ready, then routes to the next
 * screen and reacts to Bluetooth LE scan and device-info results. onCreate sets the layout in one
 * of two modes, chosen by the "is4G" intent extra: a 4G mode in which Yes is gated by a
 * confirmation checkbox, or a mode in which Yes unlocks after a three-second countdown driven by a
 * Timer. onResume subscribes to RxBus dialog events and, while BleUtil has no current device,
 * starts a scan and registers for EventBus results; onPause undoes all of it. Each button path
 * checks BleUtil.devices: when devices were found, a device-list dialog picks the target, and
 * otherwise fixed screens open. Status codes from scans or GATT device-info events become tip
 * dialogs or a getBindIssue call, and the static BleUtil state carries data between these
 * callbacks.
 */
package cn.sylato.activity.adddevice;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseBleActivity;
import cn.sylato.interfaceManager.BleResultCallbackInterface;
import cn.sylato.interfaceManager.BleResultCallbackInterface_Manager;
import cn.sylato.mv.data.busevent.BleDeviceInfoDataEvent;
import cn.sylato.mv.data.busevent.BleDialogCodeTipEventBus;
import cn.sylato.mv.data.busevent.BleDialogEventBus;
import cn.sylato.mv.data.busevent.BleDialogTipEventBus;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.mvvm.bus.RxSubscriptions;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;
import cn.sylato.util.SoundPoolUtil;
import cn.sylato.widget.BleDialog;

import com.cysatec.Device;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.cunoraz.gifview.library.GifView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BleResultCallbackInterface so it receives onScanStatus while it is registered as the
 * callback, which onResume does and onPause clears.
 */
public class AddCarmeraReadyActivity extends BaseBleActivity implements View.OnClickListener, BleResultCallbackInterface {
    private static final String TAG = "AddCarmeraReadyActivity";
    public ImageView setupImg;
    public GifView setup4GImg;
    public Button yesBtn, noBtn, chatBtn;
    public TextView textNo;
    /**
     * Used once. The task is scheduled only in onCreate, and the timer is cancelled when the
     * countdown reaches zero or in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left before Yes is enabled in non-4G mode. It starts at 3 and the timer task
     * decrements it once per tick.
     */
    private int time = 3;

    /**
     * Set from the "is4G" extra in onCreate. It picks the layout mode and the Yes handling, and it
     * also decides whether the countdown rewrites the button text.
     */
    private boolean is4GDevice;
    private Dialog showTipDialog;
    private Dialog showComfirmDialog;
    /**
     * Device-list dialog. It is kept so the row listeners can dismiss it and so showBleListDialog
     * can refuse to open a second one while it is showing. closeBleListDialog sets it back to
     * null.
     */
    private BleDialog showBleDialog;
    public TextView tipTv;
    public GifView gifView;
    public CheckBox checkBox;
    public LinearLayout checkBoxLl;
    public TextView checkBoxTv;

    /**
     * Request codes for startActivityForResult. The non-4G AddCameraInfoActivity launches use the
     * literal 999 instead.
     */
    public static final int ADD_CODE = 200;
    public static final int HELP_CODE = 101;
    /**
     * Handles for the three RxBus subscriptions. addRxBusBleDialog creates them on every resume
     * and removeRxBusBleDialog releases them on pause.
     */
    private Disposable mSubscription1;
    private Disposable mSubscription2;
    private Disposable mSubscription3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_add_sonic_ready);
        super.onCreate(savedInstanceState);
        findById();
        yesBtn.setOnClickListener(this);
        noBtn.setOnClickListener(this);
        setTitle(getString(R.string.add_find));
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        // Animation for the reset-tip panel, which becomes visible when the user takes the No
        // path.
        gifView.setGifResource(R.drawable.reset_tip);

        // The animation is set as the background first, so getBackground can be cast to
        // AnimationDrawable and started.
        setupImg.setBackgroundResource(R.drawable.blue_anim);
        AnimationDrawable anim = (AnimationDrawable) setupImg.getBackground();
        anim.start();
        // First tick after one second, then once a second. See task for what each tick does.
        timer.schedule(task, 1000, 1000);

        is4GDevice = getIntent().getBooleanExtra("is4G", false);
        // 4G mode: Yes reads "next" and is enabled at once, but stays grey until the checkbox is
        // ticked. The No button is hidden, and textNo, a clickable link, takes its place.
        if (is4GDevice) {
            yesBtn.setEnabled(true);
            yesBtn.setText(R.string.next);
            textNo.setVisibility(View.VISIBLE);
            textNo.setMovementMethod(LinkMovementMethod.getInstance());//使超链接可以进行点击
            yesBtn.setBackgroundResource(R.drawable.semicircle_button_gary_backgroud);
            // With scanned devices present, a list dialog opens: OK routes by the chosen device,
            // and cancel opens the search-fail screen in 4G mode. With none found, the search-fail
            // screen opens directly.
            textNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据扫描到的蓝牙数进行跳转
                    if(BleUtil.devices.size()>0){
                        showBleListDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBleDialog.dismiss();
                                // If BleUtil.currDevice is still null, OK only closes the dialog
                                // and nothing launches.
                                if (BleUtil.currDevice != null) {

                                    Intent intent_qr = new Intent();
                                    // Routing used by every list dialog on this screen. 4G devices
                                    // go to QR capture with is4G, hasAdd and isPlayQrCodeVoice
                                    // under ADD_CODE, and others go to AddCameraInfoActivity.
                                    if(BleUtil.currDevice.deviceInfo.is4GDevice) {
                                        intent_qr.setClass(AddCarmeraReadyActivity.this, CaptureActivity.class);
                                        intent_qr.putExtra("is4G", true);
                                        intent_qr.putExtra("hasAdd",true);
                                        intent_qr.putExtra("isPlayQrCodeVoice",true);
                                        startActivityForResult(intent_qr,ADD_CODE);
                                    }else{
                                        intent_qr.setClass(AddCarmeraReadyActivity.this, AddCameraInfoActivity.class);
                                        startActivityForResult(intent_qr,999);
                                    }


                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBleDialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(AddCarmeraReadyActivity.this, AddCameraSearchFailActivity.class);
                                intent.putExtra("is4G",true);
                                startActivity(intent);
                            }
                        });
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(AddCarmeraReadyActivity.this, AddCameraSearchFailActivity.class);
                        intent.putExtra("is4G",true);
                        startActivity(intent);
                    }


                }
            });
            noBtn.setVisibility(View.GONE);
            checkBoxLl.setVisibility(View.VISIBLE);
            setupImg.setVisibility(View.GONE);
            setup4GImg.setVisibility(View.VISIBLE);
            setup4GImg.setGifResource(R.drawable.setup4g);
            tipTv.setText(R.string.add_4g_ready_tip);
            textNo.setTextColor(getResources().getColor(R.color.red));
            noBtn.setText(R.string.add_4g_noblue);
            // 4G mode plays sound index 9, while the non-4G branch below plays index 3.
            SoundPoolUtil.getInstance().play(this, 9);
        } else {
            // Non-4G mode: Yes starts disabled and shows the countdown digit, "3" at first, until
            // the timer enables it.
            yesBtn.setText(time + "");
            yesBtn.setEnabled(false);
            SoundPoolUtil.getInstance().play(this, 3);
        }

        // The checkbox only restyles Yes. Whether it is checked is read again when Yes is pressed,
        // and that is what actually gates the 4G launch.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yesBtn.setBackgroundResource(R.drawable.semicircle_button_theme_backgroud);
                } else {
                    yesBtn.setBackgroundResource(R.drawable.semicircle_button_gary_backgroud);
                }
            }
        });
        // Tapping the label toggles the checkbox, so a tap on the text counts the same as a tap on
        // the box.
        checkBoxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        // The chat button opens CaptureActivity with setupFail set, under HELP_CODE.
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("setupFail",true);
                intent.setClass(getApplicationContext(), CaptureActivity.class);
                startActivityForResult(intent,HELP_CODE);
            }
        });
    }

    /**
     * Binds every view field used by onCreate and the listeners. It must run after the layout is
     * set, because findViewById only searches the inflated content.
     */
    private void findById() {
        yesBtn = (Button) findViewById(R.id.btnYes);
        setupImg = (ImageView) findViewById(R.id.setup_img);
        setup4GImg = (GifView) findViewById(R.id.device_4g);
        noBtn = (Button) findViewById(R.id.btnNo);
        textNo = (TextView) findViewById(R.id.textNo);
        tipTv = (TextView) findViewById(R.id.tipp);
        gifView = (GifView) findViewById(R.id.gifView);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        chatBtn = (Button) findViewById(R.id.btnChat);
        checkBoxLl = (LinearLayout) findViewById(R.id.ll_checkbox);
        checkBoxTv = (TextView) findViewById(R.id.tv_checkbox);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failure while subscribing, starting the scan or registering is caught and printed, so
        // resume itself does not throw.
        try {
            // Subscriptions are made on every resume and removed in onPause, so dialog and tip
            // events are handled only while the screen is in the foreground.
            addRxBusBleDialog();
            // The callback, the scan and the EventBus registration start only when no device has
            // been selected yet. Once BleUtil.currDevice is set, a resume only re-adds the RxBus
            // subscriptions.
            if (BleUtil.currDevice == null) {
                BleResultCallbackInterface_Manager.getInstance().setCallback(this);
                BleUtil.startScanBle();
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw advertisement data is ignored here. This screen acts only on the parsed onScanStatus
     * callback.
     */
    @Override
    public void onScanResult(int adv_ver, byte[] adv_data) {

    }

    @Override
    public void onPause() {
        // Reverses what onResume started: scan, advertising, the callback registration, sounds,
        // the device-list dialog, EventBus and the RxBus subscriptions.
        BleUtil.stopScanBle();
        BleUtil.stopAdvertising();
        BleResultCallbackInterface_Manager.getInstance().setCallback(null);
        SoundPoolUtil.getInstance().stop();
        closeBleListDialog();
        EventBus.getDefault().unregister(this);
        removeRxBusBleDialog();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown if it is still running and clears the reference, so a tick that is
        // already queued sees null and skips its own cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Each tick moves to the UI thread, because views may only be changed there. Trace: after 1 s
     * time is 2 and the button shows "2", after 2 s it shows "1", and after 3 s time is 0, so Yes
     * is enabled, the timer is cancelled and the text becomes the yes string. In 4G mode the
     * "next" label is kept.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time--;
                    //设置按钮上文字
                    if (!is4GDevice) {
                        yesBtn.setText(String.valueOf(time));
                    }

                    // Using <= keeps the enable step working even if a late tick has pushed time
                    // below zero.
                    if (time <= 0) {
                        yesBtn.setEnabled(true);
                        //停止倒计时
                        if (timer != null) {
                            timer.cancel();
                        }

                        if (!is4GDevice) {
                            yesBtn.setText(R.string.yes);
                        }
                    }
                }
            });

        }
    };

    /**
     * Handles the toolbar back views, No and Yes. The Yes path depends on the mode that onCreate
     * chose from is4GDevice.
     */
    @Override
    public void onClick(View view) {
        //面板点击事件处理
        switch (view.getId()) {
            case R.id.left_ll://返回面板页面
            case R.id.back:
                // Back first closes the reset-tip panel opened by No and restores the ready panel
                // and title. Only when that panel is hidden does it finish the activity.
                if (findViewById(R.id.reset_tip_ll).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.reset_tip_ll).setVisibility(View.GONE);
                    findViewById(R.id.ready_ll).setVisibility(View.VISIBLE);
                    SoundPoolUtil.getInstance().stop();
                    setTitle(getString(R.string.add_find));
                } else {
                    finish();
                }
                break;
            // No: with scanned devices present, OK routes by the chosen device and cancel falls
            // through to the reset-tip panel. With none, it goes straight to that panel with sound
            // index 5.
            case R.id.btnNo:
                //显示重制提示信息
                if(BleUtil.devices.size()>0){
                    showBleListDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showBleDialog.dismiss();

                            if (BleUtil.currDevice != null) {
                                Intent intent = new Intent();
                                if(BleUtil.currDevice.deviceInfo.is4GDevice) {
                                    intent.setClass(AddCarmeraReadyActivity.this, CaptureActivity.class);
                                    intent.putExtra("is4G", true);
                                    intent.putExtra("hasAdd",true);
                                    intent.putExtra("isPlayQrCodeVoice",true);
                                    startActivityForResult(intent,ADD_CODE);
                                }else{
                                    intent.setClass(AddCarmeraReadyActivity.this, AddCameraInfoActivity.class);
                                    startActivityForResult(intent,999);
                                }
                            }
                        }
                    }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBleDialog.dismiss();
                                SoundPoolUtil.getInstance().play(AddCarmeraReadyActivity.this, 5);

                                setTitle(getString(R.string.add_camera_reset_title));
                                findViewById(R.id.reset_tip_ll).setVisibility(View.VISIBLE);
                                findViewById(R.id.ready_ll).setVisibility(View.GONE);
                            }
                        });
                }else{
                    SoundPoolUtil.getInstance().play(this, 5);

                    setTitle(getString(R.string.add_camera_reset_title));
                    findViewById(R.id.reset_tip_ll).setVisibility(View.VISIBLE);
                    findViewById(R.id.ready_ll).setVisibility(View.GONE);
                }
                break;
            case R.id.btnYes:
                // 4G mode needs the checkbox. If it is unchecked, a tip dialog with the
                // confirmation_indicator_status text appears and nothing is launched.
                if (is4GDevice) {
                    if (checkBox.isChecked()) {
                        // This is final so the cancel listener below can launch it. In this
                        // dialog, cancel still continues to QR capture instead of stopping the
                        // flow.
                        final Intent intent_qr = new Intent();
                        intent_qr.setClass(getApplicationContext(), CaptureActivity.class);
                        intent_qr.putExtra("is4G", true);
                        intent_qr.putExtra("hasAdd",true);
                        intent_qr.putExtra("isPlayQrCodeVoice",true);
                        if(BleUtil.devices.size()>0){

                            showBleListDialog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showBleDialog.dismiss();

                                    if (BleUtil.currDevice != null) {
                                        Intent intent = new Intent();
                                        if(BleUtil.currDevice.deviceInfo.is4GDevice) {
                                            intent.setClass(AddCarmeraReadyActivity.this, CaptureActivity.class);
                                            intent.putExtra("is4G", true);
                                            intent.putExtra("hasAdd",true);
                                            intent.putExtra("isPlayQrCodeVoice",true);
                                            startActivityForResult(intent,ADD_CODE);
                                        }else{
                                            intent.setClass(AddCarmeraReadyActivity.this, AddCameraInfoActivity.class);
                                            startActivityForResult(intent,999);
                                        }
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showBleDialog.dismiss();
                                    startActivityForResult(intent_qr,ADD_CODE);
                                }
                            });
                        }else{
                            startActivityForResult(intent_qr,ADD_CODE);
                        }

                    } else {
                        DialogUtil.getInstance().showTipDialog(AddCarmeraReadyActivity.this,
                                getString(R.string.confirmation_indicator_status), getString(R.string.ok), null);
                    }
                    // This break keeps the non-4G handling below from also running after the 4G
                    // branch.
                    break;
                }

                // Non-4G Yes: with devices present, OK routes by the chosen device and cancel
                // opens AddCameraInfoActivity through plain startActivity. With none,
                // AddCameraInfoActivity opens under request code 999.
                if(BleUtil.devices.size()>0){
                    showBleListDialog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showBleDialog.dismiss();

                                    if (BleUtil.currDevice != null) {
                                        Intent intent = new Intent();
                                        if(BleUtil.currDevice.deviceInfo.is4GDevice) {
                                            intent.setClass(AddCarmeraReadyActivity.this, CaptureActivity.class);
                                            intent.putExtra("is4G", true);
                                            intent.putExtra("hasAdd",true);
                                            intent.putExtra("isPlayQrCodeVoice",true);
                                            startActivityForResult(intent,ADD_CODE);
                                        }else{
                                            intent.setClass(AddCarmeraReadyActivity.this, AddCameraInfoActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showBleDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(AddCarmeraReadyActivity.this, AddCameraInfoActivity.class);
                                    startActivity(intent);
                                }
                            });
                }else{
                    Intent intent = new Intent();
                    intent.setClass(this, AddCameraInfoActivity.class);
                    startActivityForResult(intent,999);
                }
                break;
        }
    }

    /**
     * EventBus delivers this on a background thread. The shared BleUtil fields are written here,
     * and only the dialog work moves to the UI thread. BleUtil.currDevice must already be set,
     * because its deviceInfo is written straight away.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBleGattDeviceInfoResultEvent(BleDeviceInfoDataEvent event) {
        if (BleUtil.progressDialog != null) {
            BleUtil.progressDialog.dismiss();
        }

        if (event == null) {
            return;
        }

        // Copies the device-info reply into the shared BleUtil state. The firmware version comes
        // from advancedSettings.getFullVersion applied to the host firmware value.
        BleUtil.currUidPrefix = event.getUid();
        BleUtil.currDevice.deviceInfo.iccid = event.getIccid();
        BleUtil.currDevice.deviceInfo.mcuVer = event.getMcuFw();
        BleUtil.currDevice.deviceInfo.firmwareVersion = BleUtil.currDevice.advancedSettings.getFullVersion(this, event.getHostFw(), false, null);
        BleUtil.currDevice.deviceInfo.fwVer4G = event.getModuleFw();

        Log.d(TAG, "onBleGattDeviceInfoResultEvent currUidPrefix: " + BleUtil.currUidPrefix);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tipMsg = "";
                // BLE is stopped before any tip or bind call, so nothing further from the device
                // arrives while the result is handled.
                BleUtil.stopBle();
                if (BleUtil.currDevice.deviceInfo.is4GDevice) {
                    // 4G statuses that show a tip are 16, 17, 14, 13, 9, 4 and 1. Any other value
                    // leaves tipMsg empty and shows nothing here.
                    switch (BleUtil.currDevice.deviceInfo.status) {
                        case 16:
                            tipMsg = getString(R.string.ble_4g_no_uid);
                            showBleTip(tipMsg);
                            break;
                        case 17:
                            //UID返回FFFF
                            tipMsg = getString(R.string.ble_4g_uid_fff);
                            showBleTip(tipMsg);
                            break;
                        case 14:
                            tipMsg = getString(R.string.ble_4g_host_disconnect);
                            showBleTip(tipMsg);
                            break;
                        case 13:
                            //插卡
                            tipMsg = getString(R.string.ble_4g_no_card);
                            showBleTip(tipMsg);
                            break;

                        case 9:
                            tipMsg = getString(R.string.ble_4g_rsrp_weak);
                            showBleTip(tipMsg);
                            break;
                        case 4:
                            //连接不上服务器
                            tipMsg = getString(R.string.ble_4g_svr_err);
                            showBleTip(tipMsg);
                            break;
                        case 1:
                            tipMsg = getString(R.string.ble_4g_dev_err);
                            showBleTip(tipMsg);
                            break;
                    }
                    // Statuses 7 and 10 show no tip. Instead, getBindIssue is called with the UID
                    // prefix and the ICCID passed as fakeAdid.
                    if (BleUtil.currDevice != null && (BleUtil.currDevice.deviceInfo.status == 7 || BleUtil.currDevice.deviceInfo.status == 10)) {
                        String fakeAdid = event.getIccid();
                        getBindIssue(BleUtil.currUidPrefix, fakeAdid);
                    }
                } else {
                    //非4g设备
                    switch (BleUtil.currDevice.deviceInfo.status) {
                        case 1:
                            tipMsg = getString(R.string.ble_4g_no_uid);
                            showBleTip(tipMsg);
                            break;
                        case 2:
                            //UID返回FFFF
                            tipMsg = getString(R.string.ble_4g_uid_fff);
                            showBleTip(tipMsg);
                            break;
                        case 3:
                            tipMsg = getString(R.string.ble_4g_host_disconnect);
                            showBleTip(tipMsg);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Arrives through the callback registered in onResume. A null uid only dismisses the progress
     * dialog and shows nothing.
     */
    @Override
    public void onScanStatus(String uid, int status) {
        if (BleUtil.progressDialog != null) {
            BleUtil.progressDialog.dismiss();
        }

        String tipMsg = "";
        if (uid != null) {
            BleUtil.stopBle();
            // uid carries two comma-separated fields, so "A,B" gives prefix "A" and fakeAdid "B".
            // Reading index 1 requires at least one comma in uid.
            String uidPrefix = uid.split(",")[0];
            String fakeAdid = uid.split(",")[1];

            BleUtil.currUidPrefix = uidPrefix;
            // Same status table as the 4G branch of onBleGattDeviceInfoResultEvent, with 7 and 10
            // handled inline through getBindIssue.
            switch (status) {
                case 16:
                    tipMsg = getString(R.string.ble_4g_no_uid);
                    showBleTip(tipMsg);
                    break;
                case 17:
                    //UID返回FFFF
                    tipMsg = getString(R.string.ble_4g_uid_fff);
                    showBleTip(tipMsg);
                    break;
                case 14:
                    tipMsg = getString(R.string.ble_4g_host_disconnect);
                    showBleTip(tipMsg);
                    break;
                case 13:
                    //插卡
                    tipMsg = getString(R.string.ble_4g_no_card);
                    showBleTip(tipMsg);
                    break;

                case 9:
                    tipMsg = getString(R.string.ble_4g_rsrp_weak);
                    showBleTip(tipMsg);
                    break;
                case 7://getBindIssue
                case 10:
                    getBindIssue(uidPrefix, fakeAdid);
                    break;
                case 4:
                    //连接不上服务器
                    tipMsg = getString(R.string.ble_4g_svr_err);
                    showBleTip(tipMsg);
                    break;
                case 1:
                    tipMsg = getString(R.string.ble_4g_dev_err);
                    showBleTip(tipMsg);
                    break;
            }
        }
    }

    /**
     * Three RxBus streams, each observed on the main thread: device updates for the list dialog,
     * text tips, and code tips.
     */
    protected void addRxBusBleDialog() {
        mSubscription1 = RxBus.getDefault().toObservable(BleDialogEventBus.class).observeOn
                (AndroidSchedulers
                        .mainThread())
                .subscribe(new Consumer<BleDialogEventBus>() {
                    @Override
                    public void accept(BleDialogEventBus eventBus) throws Exception {
                        LogUtils.dTag(TAG, "BleDialogEventBus");
                        // Device updates reach the list only while a dialog exists. Events
                        // arriving with no dialog are dropped.
                        if (showBleDialog != null) {
                            showBleDialog.getListAdapter().updateData(eventBus.getDevice());
                        }
                    }
                });
        mSubscription2 = RxBus.getDefault().toObservable(BleDialogTipEventBus.class).observeOn
                (AndroidSchedulers
                        .mainThread())
                .subscribe(new Consumer<BleDialogTipEventBus>() {
                    @Override
                    public void accept(BleDialogTipEventBus eventBus) throws Exception {
                        LogUtils.dTag(TAG, "BleDialogTipEventBus");
                        showBleTip(eventBus.getMsg());
                    }
                });

        // Code tips go to the int overload of showBleTip, which picks its text from the current
        // device's status.
        mSubscription3 = RxBus.getDefault().toObservable(BleDialogCodeTipEventBus.class).observeOn
                (AndroidSchedulers
                        .mainThread())
                .subscribe(new Consumer<BleDialogCodeTipEventBus>() {
                    @Override
                    public void accept(BleDialogCodeTipEventBus eventBus) throws Exception {
                        LogUtils.dTag(TAG, "BleDialogTipEventBus");
                        showBleTip(eventBus.getCode());
                    }
                });
        // Registering each handle with RxSubscriptions lets removeRxBusBleDialog release exactly
        // these three on pause.
        RxSubscriptions.add(mSubscription1);
        RxSubscriptions.add(mSubscription2);
        RxSubscriptions.add(mSubscription3);
    }

    protected void removeRxBusBleDialog() {
        RxSubscriptions.remove(mSubscription1);
        RxSubscriptions.remove(mSubscription2);
        RxSubscriptions.remove(mSubscription3);
    }

    /**
     * Needs BleUtil.currDevice to be non-null, because the log step below reads and writes its
     * deviceInfo.
     */
    private void showBleTip(String msg) {
        // The comm_device_appid_nosupport message gets its own dialog. Every other message gets a
        // plain tip with an OK button that dismisses it.
        if (getString(R.string.comm_device_appid_nosupport).equals(msg)) {
            showTipDialog = DialogUtil.getInstance().showUBoxProDialog(AddCarmeraReadyActivity.this);
        } else {
            showTipDialog = DialogUtil.getInstance().showTipDialog(this, msg,
                    getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTipDialog.dismiss();
                        }
                    });
        }

        // 每个设备只上传一次日志
        if (BleUtil.currDevice.deviceInfo.workMode != 99) {
            // workMode doubles as the once-only flag, with 99 marking the upload as done. Trace:
            // the first tip sees some other value, sets 99 and uploads the UID prefix, status,
            // message and "4g" or "wifi". Later tips for the same device object see 99 and skip
            // the upload.
            BleUtil.currDevice.deviceInfo.workMode = 99;
            UploadLogUtil.getInstance().uploadLog(context, BleUtil.currUidPrefix, BleUtil.currDevice.deviceInfo.status, msg, BleUtil.currDevice.deviceInfo.is4GDevice ? "4g" : "wifi", "", "F1");
        }
    }

    /**
     * The text is picked from BleUtil.currDevice status using the same tables as the event
     * handlers, not from the code argument. An unmatched status leaves tipMsg empty, so an empty
     * tip is shown. Unlike the String overload, no log is uploaded.
     */
    private void showBleTip(int code) {
        String tipMsg = "";
        if (BleUtil.currDevice.deviceInfo.is4GDevice) {
            switch (BleUtil.currDevice.deviceInfo.status) {
                case 16:
                    tipMsg = getString(R.string.ble_4g_no_uid);
                    break;
                case 17:
                    //UID返回FFFF
                    tipMsg = getString(R.string.ble_4g_uid_fff);
                    break;
                case 14:
                    tipMsg = getString(R.string.ble_4g_host_disconnect);
                    break;
                case 13:
                    //插卡
                    tipMsg = getString(R.string.ble_4g_no_card);
                    break;

                case 9:
                    tipMsg = getString(R.string.ble_4g_rsrp_weak);
                    break;
                case 4:
                    //连接不上服务器
                    tipMsg = getString(R.string.ble_4g_svr_err);
                    break;
                case 1:
                    tipMsg = getString(R.string.ble_4g_dev_err);
                    break;
            }
        } else {
            //非4g设备
            switch (BleUtil.currDevice.deviceInfo.status) {
                case 1:
                    tipMsg = getString(R.string.ble_4g_no_uid);
                    break;
                case 2:
                    //UID返回FFFF
                    tipMsg = getString(R.string.ble_4g_uid_fff);
                    break;
                case 3:
                    tipMsg = getString(R.string.ble_4g_host_disconnect);
                    break;
            }
        }
        showTipDialog = DialogUtil.getInstance().showTipDialog(this, tipMsg,
                getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTipDialog.dismiss();
                    }
                });
    }

    /*
     * 关闭蓝牙扫描窗口
     */
    private void closeBleListDialog() {
        // Clearing the field lets the next showBleListDialog call build a fresh dialog with new
        // listeners.
        if (showBleDialog != null) {
            showBleDialog.dismiss();
            showBleDialog = null;
        }
    }

    /*
     * 显示蓝牙扫描窗口
     */
    private void showBleListDialog(View.OnClickListener onClickListenerOk, View.OnClickListener onClickListenerCancel) {

        // Refuses a second open while one is showing, so repeated taps keep the first dialog and
        // its listeners.
        if (showBleDialog != null && showBleDialog.isShowing()) {
            return;
        }
        // The third argument handles a device row action: it takes the Device stored in the view's
        // tag and opens its videoUrl with ACTION_VIEW. onClickListenerCancel is passed before
        // onClickListenerOk.
        showBleDialog = BleUtil.showDialog(this, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showBleDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(((Device) v.getTag()).deviceInfo.videoUrl);
                intent.setData(content_url);
                startActivity(intent);
            }
        }, onClickListenerCancel, onClickListenerOk);

        // The dialog is shown only when BleUtil.showDialog returned one.
        if (showBleDialog != null) {
            showBleDialog.show();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * looper of the main thread.
     */
    private Handler bleHandler = new Handler();
    /**
     * If no GATT step has started and no connection is in progress, it connects by currUidPrefix
     * and, 2000 ms later, asks for device info only if btGattStep has left 0. Otherwise it asks
     * for device info at once. BleUtil.currDevice must be non-null for the first log line.
     */
    private Runnable mStartBleScanRunable = () -> {
        LogUtils.dTag(TAG, "mStartBleScanRunable,,,,bleType=" + BleUtil.currDevice.bleType);
        LogUtils.iTag(TAG, "mStartBleScanRunable btGattStep=" + BleUtil.btGattStep + ",bleConnecting=" + BleUtil.bleConnecting);
        if (BleUtil.btGattStep == 0 && !BleUtil.bleConnecting) {
            BleUtil.connectGattDevice(BleUtil.currUidPrefix);
            bleHandler.postDelayed(() -> {
                if (BleUtil.btGattStep != 0) {
                    BleUtil.getBleDeviceInfo();
                }
            }, 2000);


        } else {
            BleUtil.getBleDeviceInfo();
        }
    };

    /**
     * Results are passed straight to the base class. The ADD_CODE, HELP_CODE and 999 requests get
     * no further handling here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
