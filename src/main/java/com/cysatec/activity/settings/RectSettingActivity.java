/*
 * Edits a device's area grid over its live video. initData finds the device from the "dev_uid"
 * extra, setupMonitor binds the GL views, and rectView holds the grid the user fills, erases and
 * clears. On each resume the activity registers for IO-control replies, starts video and asks for
 * the current grid; initRect parses the reply into rectView and copies it to lastData as the
 * baseline. Saving sends rectView's bytes through setMoveDetRect, and leaving with a grid that
 * differs from lastData opens a confirm dialog. A one-time guide overlay and optional PTZ buttons,
 * whose held-down repeats run through ptzHandler, sit around this flow, and camType picks which
 * camera's frames and grid are shown.
 */
package com.cysatec.activity.settings;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.PermissionUtil;
import cn.sylato.widget.RectView;

import com.cysatec.Device;
import com.cysatec.bean.AdvancedSettings;
import com.cysatec.database.DeviceDB;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.GlViewCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylato.IOTC.Packet;
import com.sylato.vr.GLView;
import com.sylato.vr.GLViewVertical;

import easily.tech.guideview.lib.GuideViewFragment;

import java.util.Arrays;

public class RectSettingActivity extends BaseActivity implements IOCtrlCallBackInterface, View.OnClickListener, GlViewCallBackInterface {

    private String TAG = "guo..RectSettingActivity";
    /**
     * 上一次保存的区域数据
     */
    private byte[] lastData;

    /**
     * Action buttons; the guide in showGuide keeps removeBtn, fillBtn, clearBtn, yesBtn, ptzBtn
     * and switchBtn without a click listener until it finishes or is skipped.
     */
    public RelativeLayout backBtn,fillBtn,removeBtn,clearBtn,yesBtn,switchBtn,ptzBtn;
    public LinearLayout ptzLl,switchll;
    public LinearLayout rightLl;
    private Dialog showComfirmDialog;

    public ImageView photoView,removeImg;

    public RectView rectView;
    public GLView monitor;
    public GLViewVertical monitorVertical;
    /**
     * Time of the last ACTION_DOWN on a PTZ arrow; ACTION_UP subtracts it to tell a short press
     * from a long hold.
     */
    long ptzOnTouchStartTime;
    /**
     * Delay in milliseconds both before the first repeat of a held PTZ command and between
     * repeats, and the short-press limit for ptztype 4.
     */
    int ptzInterval = 300;
    public LinearLayout ptzRll;//云台按钮
    private String mDevUID;
    private Device device;
    private DeviceInfo deviceInfo;
    /**
     * Set in initData to the same DeviceInfo object as deviceInfo; setupMonitor reads it through
     * this name.
     */
    private DeviceInfo mDevice = null;
    /**
     * Which camera's frames and grid are active, 0 or 1. It comes from the "camtype" extra, is
     * toggled by switchCam, and is copied into rectView.currRectIndex.
     */
    private int camType;
    private AdvancedSettings advancedSettings;
    public RelativeLayout guideRl;
    private GuideViewFragment.Builder builder;
    public ImageView guildLive;//镜头设置示例动图
    private int guideStep=0; //0-6
    public LinearLayout removeGuideRl,fillGuideRl,clearGuideRl,yesGuideRl,switchGuideRl,ptzGuideRl,liveGuideLl;
    public TextView skipGuideTv;

    /**
     * Runs once from onCreate. With the cached "rect_guide" flag unset (default false), it
     * installs step-by-step handlers on the overlay. Otherwise it wires the action buttons right
     * away.
     */
    public void showGuide() {
        Boolean isShow = (Boolean) CacheDoubleUtils.getInstance().getSerializable("rect_guide",false);
        if (!isShow) {
            //点击引导界面继续下一步引导
            guideRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap hides the current hint, dims that button back to 0.5 alpha and
                    // highlights the next one. Order: fill, clear, remove, then PTZ if the device
                    // has one, then switch on a two-camera device, then confirm. For example, a
                    // single-camera device without PTZ goes 0, 1, 2, 3, 6.
                    switch (guideStep){
                        case 0:
                            liveGuideLl.setVisibility(View.GONE);
                            //填充区域
                            fillGuideRl.setVisibility(View.VISIBLE);
                            fillBtn.setAlpha(1.0f);
                            //将引导界面没挖空的地方变为亮色
                            guildLive.setBackgroundColor(getResources().getColor(R.color.result_view));
                            guideStep=1;
                            break;
                        case 1:
                            fillGuideRl.setVisibility(View.GONE);
                            fillBtn.setAlpha(0.5f);
                            clearBtn.setAlpha(1.0f);
                            clearGuideRl.setVisibility(View.VISIBLE);
                            guideStep=2;
                            break;
                        case 2:
                            clearGuideRl.setVisibility(View.GONE);
                            clearBtn.setAlpha(0.5f);
                            removeBtn.setAlpha(1.0f);
                            removeGuideRl.setVisibility(View.VISIBLE);
                            guideStep=3;
                            break;
                        case 3:
                            removeGuideRl.setVisibility(View.GONE);
                            removeBtn.setAlpha(0.5f);
                            // Each branch ends in its own break, so step 3 never falls through
                            // into step 4's code.
                            if (device.deviceInfo.ptz>0) {
                                ptzGuideRl.setVisibility(View.VISIBLE);
                                ptzBtn.setAlpha(1.0f);
                                guideStep=4;
                                break;
                            }else {
                                //没有云台时，双目设备引导切换按钮
                                if (DeviceUtil.is2Camera(device.deviceInfo)) {
                                    switchGuideRl.setVisibility(View.VISIBLE);
                                    switchBtn.setAlpha(1.0f);
                                    guideStep=5;
                                    break;
                                }else {
                                    //非双目，直接到确认按钮引导
                                    guideStep=6;
                                    yesGuideRl.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        case 4:
                            //隐藏当前引导步骤，显示下一步的引导
                            ptzGuideRl.setVisibility(View.GONE);
                            ptzBtn.setAlpha(0.5f);
                            //双目引导切换按钮，否则引导确认按钮
                            if (DeviceUtil.is2Camera(device.deviceInfo)) {
                                guideStep=5;
                                switchGuideRl.setVisibility(View.VISIBLE);
                                switchBtn.setAlpha(1.0f);
                                break;
                            }else {
                                guideStep=6;
                                yesGuideRl.setVisibility(View.VISIBLE);
                                yesBtn.setAlpha(1.0f);
                                break;
                            }
                        case 5:
                            //隐藏当前引导步骤，显示下一步的引导
                            ptzGuideRl.setVisibility(View.GONE);
                            ptzBtn.setAlpha(0.5f);
                            switchGuideRl.setVisibility(View.GONE);
                            switchBtn.setAlpha(0.5f);
                            yesGuideRl.setVisibility(View.VISIBLE);
                            yesBtn.setAlpha(1.0f);
                            guideStep=6;
                            break;
                        case 6:
                            yesGuideRl.setVisibility(View.GONE);
                            guideRl.setVisibility(View.GONE);
                            //引导完毕，恢复全部操作
                            removeBtn.setAlpha(1.0f);
                            fillBtn.setAlpha(1.0f);
                            clearBtn.setAlpha(1.0f);
                            yesBtn.setAlpha(1.0f);
                            ptzBtn.setAlpha(1.0f);
                            switchBtn.setAlpha(1.0f);
                            // Only here, in the skip handler, or in the else branch below do the
                            // action buttons get a listener. Until then, taps on them do nothing.
                            removeBtn.setOnClickListener(RectSettingActivity.this);
                            fillBtn.setOnClickListener(RectSettingActivity.this);
                            clearBtn.setOnClickListener(RectSettingActivity.this);
                            yesBtn.setOnClickListener(RectSettingActivity.this);
                            ptzBtn.setOnClickListener(RectSettingActivity.this);
                            switchBtn.setOnClickListener(RectSettingActivity.this);
                            break;
                        default:
                            break;
                    }
                }
            });
            //跳过引导
            skipGuideTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideRl.setVisibility(View.GONE);
                    fillGuideRl.setVisibility(View.GONE);
                    removeGuideRl.setVisibility(View.GONE);
                    clearGuideRl.setVisibility(View.GONE);
                    ptzGuideRl.setVisibility(View.GONE);
                    switchGuideRl.setVisibility(View.GONE);
                    yesGuideRl.setVisibility(View.GONE);
                    //跳过所有引导后，恢复全部操作
                    removeBtn.setOnClickListener(RectSettingActivity.this);removeBtn.setAlpha(1.0f);
                    fillBtn.setOnClickListener(RectSettingActivity.this);fillBtn.setAlpha(1.0f);
                    clearBtn.setOnClickListener(RectSettingActivity.this);clearBtn.setAlpha(1.0f);
                    yesBtn.setOnClickListener(RectSettingActivity.this);yesBtn.setAlpha(1.0f);
                    ptzBtn.setOnClickListener(RectSettingActivity.this);ptzBtn.setAlpha(1.0f);
                    switchBtn.setOnClickListener(RectSettingActivity.this);switchBtn.setAlpha(1.0f);
                }
            });
        } else {
            // The guide was already seen, so the buttons are live from the start.
            removeBtn.setOnClickListener(this);
            fillBtn.setOnClickListener(this);
            clearBtn.setOnClickListener(this);
            yesBtn.setOnClickListener(this);
            ptzBtn.setOnClickListener(this);
            switchBtn.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before findById looks up views, and initData must fill
        // device before setupMonitor binds it.
        setContentView(R.layout.activity_setting_area);
        super.onCreate(savedInstanceState);
        findById();
        ActivityManager.getAppManager().addActivity(this);
        initData();

        setupMonitor(false);
        // 横屏显示
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        BarUtils.setStatusBarVisibility(this, false);
        // Runs after findById, because showGuide needs every guide view and button to be non-null.
        showGuide();
    }

    private void findById() {
        guildLive = (ImageView) findViewById(R.id.guild_live);
        backBtn = (RelativeLayout) findViewById(R.id.back_btn);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        rectView = (RectView) findViewById(R.id.rv);
        monitor = (GLView) this.findViewById(R.id.monitorLayout);
        monitorVertical = (GLViewVertical) this.findViewById(R.id.land_monitorLayout);
        removeBtn = (RelativeLayout) findViewById(R.id.remove_btn);
        removeImg = (ImageView) findViewById(R.id.remove_img);
        clearBtn= (RelativeLayout) findViewById(R.id.clear_btn);
        fillBtn = (RelativeLayout) findViewById(R.id.fill_btn);
        yesBtn= (RelativeLayout) findViewById(R.id.yes_btn);
        ptzBtn=(RelativeLayout) findViewById(R.id.ptz_btn);
        ptzLl=(LinearLayout) findViewById(R.id.ptz_ll);
        switchBtn=(RelativeLayout) findViewById(R.id.switch_btn);
        switchll=(LinearLayout)findViewById(R.id.switch_ll);
        ptzRll =(LinearLayout)findViewById(R.id.ptz_r_ll);
        rightLl=(LinearLayout) findViewById(R.id.land_right_ll);
        guideRl = (RelativeLayout) findViewById(R.id.guild_rl);
        fillGuideRl = (LinearLayout) findViewById(R.id.fill_guide_rl);
        removeGuideRl = (LinearLayout) findViewById(R.id.remove_guide_rl);
        clearGuideRl = (LinearLayout) findViewById(R.id.clear_guide_rl);
        ptzGuideRl = (LinearLayout) findViewById(R.id.ptz_guide_rl);
        switchGuideRl = (LinearLayout) findViewById(R.id.switch_guide_rl);
        yesGuideRl = (LinearLayout) findViewById(R.id.yes_guide_rl);
        liveGuideLl = (LinearLayout) findViewById(R.id.live_guide_ll);
        skipGuideTv = (TextView) findViewById(R.id.guild_skip_tv);
    }

    /**
     * Called from every onResume. The back button is wired even when no device was found, so the
     * screen can still be left.
     */
    private void initView() {
        backBtn.setOnClickListener(this);
        if (device == null) {
            return;
        }
        // A speedLevel of 0 gives plain clicks, handled in onClick, that send one command per tap.
        // Any other level uses ptzOnTouchListener, which repeats while held and stops on release.
        if(device.deviceInfo.speedLevel ==0){
            findViewById(R.id.ptz_up_btn).setOnClickListener(this);
            findViewById(R.id.ptz_down_btn).setOnClickListener(this);
            findViewById(R.id.ptz_right_btn).setOnClickListener(this);
            findViewById(R.id.ptz_left_btn).setOnClickListener(this);
        }else{
            findViewById(R.id.ptz_up_btn).setOnTouchListener(ptzOnTouchListener);
            findViewById(R.id.ptz_down_btn).setOnTouchListener(ptzOnTouchListener);
            findViewById(R.id.ptz_right_btn).setOnTouchListener(ptzOnTouchListener);
            findViewById(R.id.ptz_left_btn).setOnTouchListener(ptzOnTouchListener);
        }
        if(device.deviceInfo.ptz >0){
            ptzRll.setVisibility(View.VISIBLE);
        }

        // The preview, overlay and GL view are sized to screen height with a 16:9 width. The
        // division is done first, so a height of 1080 gives 1080/9*16 = 1920, while 1000 gives
        // 111*16 = 1776.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)photoView.getLayoutParams();
        params1.height = ScreenUtils.getScreenHeight();
        params1.width = ScreenUtils.getScreenHeight() / 9 * 16;
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);



        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)rectView.getLayoutParams();
        params2.height = ScreenUtils.getScreenHeight();
        params2.width = ScreenUtils.getScreenHeight() / 9 * 16;
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)monitor.getLayoutParams();
        params3.height = ScreenUtils.getScreenHeight() ;
        params3.width = ScreenUtils.getScreenHeight() / 9 * 16;
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)monitorVertical.getLayoutParams();
        // The vertical GL view is twice the screen height, 2160 for a 1080 screen. switchCam moves
        // it by toggling ALIGN_PARENT_BOTTOM.
        params4.height = ScreenUtils.getScreenHeight() * 2 ;
        params4.width = ScreenUtils.getScreenHeight() / 9 * 16;
        monitorVertical.setLayoutParams(params4);

        // Two-camera devices show the switch button. In split view the vertical GL view replaces
        // the main one, and updateSensor0YUV checks that visibility to choose where frames go.
        if(DeviceUtil.is2Camera(deviceInfo)){
            switchll.setVisibility(View.VISIBLE);
            if(DeviceUtil.isSplitView(deviceInfo)) {
                monitor.setVisibility(View.GONE);
                monitorVertical.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        // The IO-control callback is registered before the grid request below, so the reply
        // reaches IOCtrlResultCallback.
        initCallback();
        initView();
        if (device != null) {
            device.startVideo(camType);
            // Grid requests and their replies need the device client, so the request comes after
            // video and client start.
            device.startClient(true,true);
            //通知固件上报已经设置的区域
            advancedSettings.getMoveDetRect();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (device != null) {
            device.stopVideo();
        }
        // Clears the device-state UI callback. The IO-control callback set in onResume stays as it
        // is here.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
    }



    /**
     * Prefers the device instance already in use by MainCameraFragment and falls back to the local
     * database copy. If both return null, device stays null and the null checks in later methods
     * skip device work.
     */
    private void initData() {
        mDevUID = getIntent().getStringExtra("dev_uid");
        camType = getIntent().getIntExtra("camtype", 0);
        //连接正在使用的device
        device =  MainCameraFragment.getExistDevice(mDevUID);
        if(device == null) {
            device = new DeviceDB(this).getLocalDevice(mDevUID);
        }
        if (device != null) {
            this.deviceInfo = device.deviceInfo;
            this.advancedSettings = device.advancedSettings;
            this.mDevice = device.deviceInfo;
        }
    }

    /**
     * Binds both GL views to the device and makes this activity the GL frame callback. With a
     * missing device, monitor or info it only logs, and it returns monitor in every case.
     */
    public GLView setupMonitor(boolean isLandscape) {
        LogUtils.iTag("guo..", "setUpMonitor " + "重新加载 device:" + device);
        if (device == null|| monitor==null||mDevice==null) {
            LogUtils.iTag("guo..black", "setUpMonitor :monitor=" + monitor);
        } else {
            device.setGlViewCallback(this);
            monitor.attachDevice(mDevice);
            //将Device传入GlView
            this.monitor.setDevice(device);

            // Linked two-camera devices start in show mode 1, the same mode switchCam restores
            // when camType goes back to 0.
            if(DeviceUtil.is2CameraLinked(deviceInfo)){
                monitor.setShowMode(1);
                if(DeviceUtil.isSplitView(deviceInfo))monitor.getRenderer().showViewMode();
            }
            //设置硬件安装方式
            monitor.setCameraPutModel(2);
            monitor.setCameraHardware_pkg(mDevice.hardware_pkg);
            monitor.setHorizontal(isLandscape);

            if(DeviceUtil.isSplitView(deviceInfo)){
                monitorVertical.attachDevice(mDevice);
                //设置硬件安装方式
                monitorVertical.setCameraPutModel(2);
                monitorVertical.setDevice(device);
                monitorVertical.setCameraHardware_pkg(mDevice.hardware_pkg);
                monitorVertical.setHorizontal(isLandscape);
            }

        }
        return monitor;
    }


    private void initCallback() {
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    @Override
    public void IOCtrlResultCallback(int channel, int status, int ioType, byte[] data, int dataSize) {
        switch (ioType) {
            case 8499:
                initRect(data);
                break;
            case 8501:
                //设置成功则取消loading
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        ToastUtils.showShort(R.string.success);
                    }
                });
                break;
        }
    }

    /**
     * Parses a grid report on the UI thread. Grid columns and rows are little-endian shorts at
     * offsets 288 and 290, and the source width and height are little-endian ints at 292 and 296.
     */
    private void initRect(byte[] msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int  srcwidth = Packet.byteArrayToInt_Little(msg, 292);
                    int  srcheight = Packet.byteArrayToInt_Little(msg, 296);
                    LogUtils.dTag("guo..Ivs",srcwidth,srcheight);
                    short lenWidth = Packet.byteArrayToShort_Little(msg, 288);
                    short lenHeight = Packet.byteArrayToShort_Little(msg, 290);
                    // Number of cells, for example 16 columns by 12 rows gives 192.
                    int count=lenWidth*lenHeight;
                    LogUtils.dTag("guo..count",(int) lenWidth,(int) lenHeight,count);
                    // A vrexttype of 4 makes the first argument to rectView.init 1; any other
                    // value passes 0.
                    boolean isLip = device.deviceInfo.vrexttype == 4;
                    rectView.init(isLip?1:0,lenWidth,lenHeight,  srcwidth,srcheight, count, msg);

                    // The device's grid becomes the baseline that isNeedSave compares against. If
                    // an exception is thrown earlier, the old baseline stays in place.
                    lastData = rectView.getRectData();
                    //更新视图
                    if(camType>0){
                        rectView.currRectIndex = camType;
                        rectView.update();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }




            }
        });
    }

    /**
     * Toggles camType between 0 and 1. For linked two-camera devices it also changes the view: in
     * split view it pins or unpins the tall vertical view to the parent's bottom, otherwise it
     * swaps show mode between 4 and 1. The grid index always follows camType.
     */
    private void switchCam() {


        if(camType == 0){
            camType = 1;
            if(DeviceUtil.is2CameraLinked(deviceInfo)){
                if(DeviceUtil.isSplitView(deviceInfo)) {
                    //单目立
                    RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) monitorVertical.getLayoutParams();
                    params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    monitorVertical.setLayoutParams(params4);
                }else {
                    //双目
                    monitor.setShowMode(4);
                }
            }
        }
        else{
            camType = 0;
            if(DeviceUtil.is2CameraLinked(deviceInfo)) {
                if(DeviceUtil.isSplitView(deviceInfo)) {
                    //单目立
                    RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)monitorVertical.getLayoutParams();
                    params4.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    monitorVertical.setLayoutParams(params4);
                }else{
                    //双目
                    monitor.setShowMode(1);
                }
            }
        }
        rectView.currRectIndex = camType;
        rectView.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (device != null) {
            // Drops the GL frame callback that setupMonitor registered.
            device.setGlViewCallback(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched in a fixed order. The PTZ arrow ids are only reached here when
        // speedLevel is 0, because otherwise the touch listener consumes their events.
        if (removeBtn.equals(view)) {
            if (rectView.isRemoveStates) {
                rectView.isRemoveStates = false;
                removeImg.setBackgroundResource(R.mipmap.xiangpi);
            } else {
                rectView.isRemoveStates = true;
                removeImg.setBackgroundResource(R.mipmap.xiangpi_s);
            }

        } else if (fillBtn.equals(view)) {
            // Filling turns erase mode on and shows the active eraser icon. Clearing below turns
            // it off, so the eraser icon always matches isRemoveStates.
            rectView.isRemoveStates = true;
            removeImg.setBackgroundResource(R.mipmap.xiangpi_s);
            rectView.fillArea();
        } else if (clearBtn.equals(view)) {
            rectView.isRemoveStates = false;
            removeImg.setBackgroundResource(R.mipmap.xiangpi);
            rectView.clearArea();


        } else if (yesBtn.equals(view)) {
            showWaitDialog();
            // The baseline is updated before the send, so a back press right after saving does not
            // prompt. The wait dialog stays until the device's reply arrives in
            // IOCtrlResultCallback.
            lastData = rectView.getRectData();
            device.advancedSettings.setMoveDetRect(rectView.getRectData());
        } else if (ptzBtn.equals(view)) {
            // 弹出ptz控制界面
            if(ptzLl.getVisibility() == View.VISIBLE){
                ptzLl.setVisibility(View.GONE);
            }else ptzLl.setVisibility(View.VISIBLE);

        } else if (switchBtn.equals(view)) {
            switchCam();
        } else if (view.getId() == R.id.ptz_up_btn || view.getId() == R.id.ptz_down_btn
                || view.getId() == R.id.ptz_right_btn || view.getId() == R.id.ptz_left_btn) {
            if (PermissionUtil.checkPermission(this, device.deviceInfo, PermissionUtil.permission_ptz)) {
                // Direction codes used here and in the touch listener: up 1, down 2, right 3, left
                // 6. No stop command is sent in this click path.
                int direction = view.getId() == R.id.ptz_up_btn ? 1
                        : view.getId() == R.id.ptz_down_btn ? 2
                        : view.getId() == R.id.ptz_right_btn ? 3 : 6;
                device.advancedSettings.setPtzLevel(direction, device.deviceInfo.speedLevel);
            }
        } else if (backBtn.equals(view)) {
            // With no unsaved changes the activity finishes at once; otherwise the user decides in
            // showSaveDialog.
            boolean needSave = isNeedSave();
            if (!needSave) {
                ActivityManager.getAppManager().finishActivity();
            } else {
                showSaveDialog();
            }
        }
    }

    private void showSaveDialog() {
        // One listener only closes the dialog and the activity. The other does the same and then
        // sends the current grid with setMoveDetRect, the same call the save button makes.
        this.showComfirmDialog = DialogUtil
                .getInstance()
                .showComfirmDialog(this, getString(R.string.setting_alarm_area_change_tip), getString(R.string.ok), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showComfirmDialog.dismiss();
                                finishActivity();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showComfirmDialog.dismiss();
                                finishActivity();
                                device.advancedSettings.setMoveDetRect(rectView.getRectData());
                            }
                        });
    }

    /**
     * Returns true only when a baseline exists and rectView's bytes differ from it. A null
     * baseline, before any grid report or save, counts as nothing to save. The logging loop reads
     * the first 64 bytes of both arrays, so both must be at least that long.
     */
    private boolean isNeedSave() {
        if (lastData == null) {
            return false;
        }
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < 64; i++) {
            sb1.append(rectView.getRectData()[i]).append(" ");
            sb2.append(lastData[i]).append(" ");

        }
        Log.d("guo..", sb1.toString());
        Log.d("guo..", sb2.toString());
        return !Arrays.equals(rectView.getRectData(), lastData);
    }

    @Override
    public void updateSensor0YUV(int width, int height, byte[] data, int size, boolean key) {
        LogUtils.dTag(TAG,"updateSensor0YUV targetWidth " + width +" targetHeight ="+height);
        if(monitor.getVisibility()==View.VISIBLE){
            if(DeviceUtil.is2CameraLinked(deviceInfo)){
                monitor.getRenderer().update(width, height / 2, data, 19);

            }else if (DeviceUtil.is2CameraSendSor(deviceInfo)){
                if(camType==0)
                    monitor.getRenderer().update(width, height, data, 19);

            }else{
                monitor.getRenderer().update(width, height, data, 19);
            }
        }
        // In split view the vertical view gets every full sensor 0 frame, whatever camType is.
        if(monitorVertical.getVisibility()==View.VISIBLE){
            monitorVertical.getRenderer().update(width, height, data, 19);
        }
    }

    @Override
    public void updateSensor1YUV(int width, int height, byte[] data, int size, boolean key) {
        // The second sensor is drawn only for devices that send sensors separately and only while
        // camera 1 is selected, so the two streams never overwrite each other in the one view.
        if(DeviceUtil.is2CameraSendSor(deviceInfo)){
            if(camType==1)
            monitor.getRenderer().update(width, height, data, 19);
        }
    }

    @Override
    public void updateYUV(int width, int height, byte[] data, int size) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same save check as backBtn and returns true so the
        // system does not finish the activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean needSave = isNeedSave();
            if (!needSave) {
                ActivityManager.getAppManager().finishActivity();
            } else {
                showSaveDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean interceptDecode(){return false;}

    @Override
    public void showError(String errorMsg) {

    }
    @Override
    public GLView getGlView() {
        return null;
    }

    View.OnTouchListener ptzOnTouchListener = new View.OnTouchListener() {
        // Always returns true, so the arrows' touch events are consumed here. The ACTION_DOWN
        // check covers permission only; the stop logic on release runs without it.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int act = event.getAction();
            long duration = 0;
            switch (act) {
                case MotionEvent.ACTION_DOWN:
                    // Only pending repeat messages of type 1 are removed here; releasing an arrow
                    // clears every message.
                    ptzHandler.removeMessages(1);
                    ptzOnTouchStartTime = System.currentTimeMillis();
                    if (PermissionUtil.checkPermission(RectSettingActivity.this, device.deviceInfo, PermissionUtil.permission_ptz)) {
                        if (v.getId() == R.id.ptz_up_btn) {
                            LogUtils.dTag("guo..","ptz up,level=" + device.deviceInfo.speedLevel+",direction=1");
                            v.setBackgroundResource(R.mipmap.ptz_up_highlight);
                            // The repeat is scheduled after ptzInterval (300 ms). For ptztype 0
                            // the first move is also sent right away, while other types wait for
                            // the first repeat.
                            ptzHandler.sendEmptyMessageDelayed(1, ptzInterval);
                            if(device.deviceInfo.ptztype == 0)
                            device.advancedSettings.setPtzLevel(1, device.deviceInfo.speedLevel);
                        } else if (v.getId() == R.id.ptz_down_btn){

                            v.setBackgroundResource(R.mipmap.ptz_down_highlight);
                            LogUtils.dTag("guo..","ptz down,level=" + device.deviceInfo.speedLevel+",direction=2");
                            ptzHandler.sendEmptyMessageDelayed(2, ptzInterval);
                            if(device.deviceInfo.ptztype == 0)
                            device.advancedSettings.setPtzLevel(2, device.deviceInfo.speedLevel);
                        } else if (v.getId() == R.id.ptz_left_btn) {
                            LogUtils.dTag("guo..","ptz left,level=" + device.deviceInfo.speedLevel+",direction=6");
                            v.setBackgroundResource(R.mipmap.ptz_left_highlight);
                            ptzHandler.sendEmptyMessageDelayed(6, ptzInterval);
                            if(device.deviceInfo.ptztype == 0)
                            device.advancedSettings.setPtzLevel(6, device.deviceInfo.speedLevel);
                        } else if (v.getId() == R.id.ptz_right_btn) {
                            LogUtils.dTag("guo..","ptz right,level=" + device.deviceInfo.speedLevel+",direction=3");
                            v.setBackgroundResource(R.mipmap.ptz_right_highlight);
                            ptzHandler.sendEmptyMessageDelayed(3, ptzInterval);
                            if(device.deviceInfo.ptztype == 0)
                            device.advancedSettings.setPtzLevel(3, device.deviceInfo.speedLevel);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP://按钮弹起时事件
                case MotionEvent.ACTION_CANCEL:
                    // Cancels any pending repeat or delayed stop before this release decides what
                    // to send.
                    ptzHandler.removeCallbacksAndMessages(null);
                    if (v.getId() == R.id.ptz_up_btn){
                        LogUtils.dTag("guo..","ptz up stop");
                        v.setBackgroundResource(R.mipmap.ptz_up);

                    }else if (v.getId() == R.id.ptz_down_btn){
                        v.setBackgroundResource(R.mipmap.ptz_down);
                        LogUtils.dTag("guo..","ptz down stop");

                    }else if (v.getId() == R.id.ptz_left_btn){
                        LogUtils.dTag("guo..","ptz left stop");
                        v.setBackgroundResource(R.mipmap.ptz_left);

                    }else if (v.getId() == R.id.ptz_right_btn){
                        LogUtils.dTag("guo..","ptz right stop");
                        v.setBackgroundResource(R.mipmap.ptz_right);
                    }
                    // Except for ptztype 4, a hold under 1000 ms sends a stop after 500 ms, and a
                    // longer hold sends it at once. For example, an 800 ms hold sent one move at
                    // press and repeats at 300 and 600 ms, and the stop follows 500 ms after
                    // release.
                    if(device.deviceInfo.ptztype !=4 ){
                        if(System.currentTimeMillis()-ptzOnTouchStartTime<1000){
                            ptzHandler.sendEmptyMessageDelayed(0, 500);
                        }else
                        device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
                    }else{
                        // For ptztype 4 a press shorter than ptzInterval never reached a repeat,
                        // since that was scheduled at 300 ms and has just been removed. It sends
                        // one step code, 41 to 44, instead. Longer presses end with a stop.
                        duration = System.currentTimeMillis()-ptzOnTouchStartTime;
                        if(duration < ptzInterval){
                            //短按，发送单步转动命令
                            if(v.getId()==R.id.ptz_up_btn||v.getId() == R.id.land_ptz_up_btn)
                                device.advancedSettings.setPtzLevel(41, device.deviceInfo.speedLevel);
                            else if(v.getId()==R.id.ptz_down_btn||v.getId() == R.id.land_ptz_down_btn)
                                device.advancedSettings.setPtzLevel(42, device.deviceInfo.speedLevel);
                            else if(v.getId()==R.id.ptz_left_btn||v.getId() == R.id.land_ptz_left_btn)
                                device.advancedSettings.setPtzLevel(44, device.deviceInfo.speedLevel);
                            else if(v.getId()==R.id.ptz_right_btn||v.getId() == R.id.land_ptz_right_btn)
                                device.advancedSettings.setPtzLevel(43, device.deviceInfo.speedLevel);

                        }else{
                            device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
                        }
                    }
                    break;
            }
            return true;
        }
    };
    /**
     * 云台长按时重复发送转动命令
     */
    public Handler ptzHandler = new Handler(new Handler.Callback() {
        // Runs on the looper of the thread that built the activity. Each direction message sends
        // its command and reschedules itself after ptzInterval, so a held arrow repeats until
        // ACTION_UP removes all messages. Message 0 sends one stop and does not repeat.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                case 6:
                case 3:
                    int direction = msg.what;
                    device.advancedSettings.setPtzLevel(direction, device.deviceInfo.speedLevel);
                    ptzHandler.sendEmptyMessageDelayed(direction, ptzInterval);
                    break;
                case 0: //停止转动
                    device.advancedSettings.setPtzLevel(0, device.deviceInfo.speedLevel);
                    break;
            }
            return false;
        }
    });

}
