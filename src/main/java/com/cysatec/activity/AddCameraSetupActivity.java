/*
 * Handles the last step of adding a camera: the user names the device and picks an area, then the
 * activity connects to the camera, sends a setup command with a newly generated password,
 * registers the device on the server and stores it locally. Control runs addCamera, optionally
 * addFamilyToServer, then startAddDevice, connectAndAddCamera and connectCamera. Device-state
 * callbacks start the setupHandler retries, an IOCtrl reply of type 43 schedules
 * addDeviceToServer, and the server answer leads to addSuccess or to an error dialog sent through
 * uiHandler. Three handlers share the flow: mHandler holds the 15-second timeouts and the posted
 * location check, setupHandler holds the setup retries, and uiHandler holds the dialogs; several
 * steps clear them to cancel pending work. A Google location lookup can preselect or create an
 * area, and the error and success dialogs end in gotoMain, which closes the add-device activity
 * chain.
 */
package com.cysatec.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.sylato.UBell.R;
import cn.sylato.UbiaApplication;
import cn.sylato.activity.AddMapActivity;
import cn.sylato.activity.SimCardServiceActivity;
import cn.sylato.activity.adddevice.AddCameraInfoActivity;
import cn.sylato.activity.adddevice.AddCameraMainActivity;
import cn.sylato.activity.adddevice.AddCameraWifiActivity;
import cn.sylato.activity.adddevice.AddCarmeraReadyActivity;
import cn.sylato.activity.adddevice.UploadLogUtil;
import cn.sylato.activity.adddevice.apn.ApnInfoActivity;
import cn.sylato.activity.adddevice.apn.QrCodeAPNActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.GeoInfo;
import cn.sylato.bean.LocalInfo;
import cn.sylato.bean.json.AlexaJsonBean;
import cn.sylato.bean.json.DeviceAddBean;
import cn.sylato.bean.json.DeviceEditBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.bean.json.DeviceServiceNewJsonBean;
import cn.sylato.bean.json.FamilyJsonBean;
import cn.sylato.bean.result.ResultBase;
import cn.sylato.util.ActivityHelper;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.ByteUtil;
import cn.sylato.util.DateUtil;
import cn.sylato.util.MD5Util;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.SoundPoolUtil;
import cn.sylato.util.StringUtils;
import cn.sylato.util.UbiaUtil;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.database.LocalDB;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_DeviceAddV2Request;
import com.sylato.serverapi.type.UbiaApiType_DeviceUpdateRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for device state, IOCtrl replies and Google API connection events; the two device
 * callbacks arrive through singleton managers that initCallback registers and onDestroy clears.
 */
public class AddCameraSetupActivity  extends  BaseActivity implements DeviceStateCallbackToUiInterface ,IOCtrlCallBackInterface,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {




    /**
     * Each dialog is kept in a field so its own button listener can dismiss it.
     */
    private Dialog showTipDialog;
    private Dialog showTipDialog2;
    private Dialog showTipDialog3;
    private Dialog showTipDialog4;
    private Dialog showTipDialog5;
    private Dialog showTipDialog6;
    private Dialog showTipDialog7;
    private Dialog showTipDialog8;
    private Dialog showComfirmDialog3;
    /**
     * Camera being added; it comes from the known device list when the UID already exists there,
     * and otherwise connectCamera creates it.
     */
    private Device device;
    /**
     * Set when an add starts, so repeated taps on the add button do nothing; it is reset only
     * where the add stops before connecting.
     */
    private boolean isAdding;
    private ProgressDialog connectProgressDialog;
    private int connectMaxCount=4;
    private int setPasswordMaxCount=4;
    private int count=0;
    private String selectUidStr="";
    /**
     * Install-direction value sent in the setup command and written to the database; nothing in
     * this class changes it from -1.
     */
    private int faceDirection=-1;
    /**
     * Lets only the first online report (status 3, 4 or 5) start the setup retries.
     */
    private boolean isConnected;
    /**
     * Carries the 15-second connect and bind timeouts and the posted location match;
     * removeCallbacksAndMessages(null) on it cancels all of them at once.
     */
    private Handler mHandler=new Handler();
    /**
     * Saved areas read from LocalDB; an area found by geocoding is inserted at index 0.
     */
    private List<LocalInfo> localInfos;
    private LocalInfo localInfo;
    private Geocoder geocoder;
    private GoogleApiClient mGoogleApiClient;
    private Address mAddress;
    private double latitude,longitude;
    private int familyId;
    private int useKuid;
    /**
     * Set in connectCamera for 4G devices; addDeviceToServerV2 reads the extra response data only
     * when it is true.
     */
    private boolean is4G;
    /**
     * Number of setup commands sent before the flow gives up; setupHandler counts against it with
     * setupCount.
     */
    private int maxSetupCount=3;
    private int setupCount=0;
    Disposable disposable;
    private Dialog showTipDialog9;
    /**
     * Filled from the add response; when true, addSuccess shows the purchase dialog instead of the
     * plain success dialog.
     */
    private boolean isNeedBuyPackage;
    private String buy4gText;
    /**
     * Views are found before getCameraInfo writes to them, and callbacks are registered before any
     * connection starts. Location permission is requested only when the login node is not "cn",
     * the package name contains "ucon" and Play Services reports 0, which is
     * ConnectionResult.SUCCESS.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_sonic_three);
        super.onCreate(savedInstanceState);
        findById();
        ActivityManager.getAppManager().addActivity(this);
        setTitle(getString(R.string.add_device_2));
        initCallback();
        getCameraInfo();
        initRightDrawable();
        SoundPoolUtil.getInstance().play(this, 4);
        ActivityHelper activityHelper=new ActivityHelper(context);
        String loginNode=activityHelper.getConfig("LOGIN_NODE");
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (!"cn".equals(loginNode)&&getPackageName().contains("ucon")&&result==0) {
            requestPermission();
        }

    }



    private String defaultPwd;
    /**
     * Wires the name dropdown and the add button and assigns the public view fields; getCameraInfo
     * and setArea write to areaTv, so this must run first.
     */
    private  void findById(){

        nameEt=(EditText) findViewById(R.id.device_name_et);
        areaTv=(TextView) findViewById(R.id.add_area_tv);
        addBtn=(TextView) findViewById(R.id.add_btn);
        areaLL=(RelativeLayout) findViewById(R.id.add_area_ll);
        findViewById(R.id.name_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceName(v);
            }
        });
        findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCamera();
            }
        });
    }

    public EditText nameEt;
    public TextView areaTv;
    public TextView addBtn;
    public RelativeLayout areaLL;
    private int pkg;
    private String country;
    /**
     * Reads the UID, hardware package value and default password from the intent extras and looks
     * up an already known Device for that UID. The last saved area is preselected through setArea,
     * so a user with saved areas can add without opening the area list; with none, country and
     * localInfo stay null and addCamera asks for an area. For a 4G device the step labels and
     * icons switch to the 4G wording and the add button is relabelled as finish.
     */
    private  void getCameraInfo(){
        UbiaApplication.isSetupDevice =true;
        Bundle mBundle=getIntent().getExtras();
        if(mBundle!=null){
            selectUidStr=mBundle.getString("selectUID");
            pkg=mBundle.getInt("pkg");
            defaultPwd=mBundle.getString("defaultPwd");
            device= MainCameraFragment.getExistDevice(selectUidStr);
        }
        localInfos=new LocalDB(this).getLocalList();
        if(localInfos.size()>=1){
            areaTv.setText(localInfos.get(localInfos.size()-1).getLocalName());
            setArea(localInfos.get(localInfos.size()-1));
            localInfo=localInfos.get(localInfos.size()-1);
        }

        if(device!=null&&device.deviceInfo.is4GDevice){
            TextView tv=(TextView) findViewById(R.id.textView_1);
            tv.setText(R.string.add_sonic_setupwifi2);
            tv=(TextView) findViewById(R.id.textView_2);
            tv.setText(R.string.add_setup_network_4g);
            tv.setTextColor(getResources().getColor(R.color.theme_color));
            ImageView iv=(ImageView) findViewById(R.id.imageView_2);
            iv.setImageResource(R.mipmap.com_connection_4g);
            iv=(ImageView) findViewById(R.id.imageView_3);
            iv.setImageResource(R.mipmap.com_connection_search);
            tv=(TextView) findViewById(R.id.textView_3);
            tv.setText(R.string.add_device_2);
            tv.setTextColor(getResources().getColor(R.color.theme_color));
            addBtn.setText(R.string.finish);
        }

    }

    private Drawable showPsdOn, showPsdOff;
    private void initRightDrawable() {


        //show pass icon
        showPsdOn = getResources().getDrawable(R.mipmap.com_eye);
        showPsdOff = getResources().getDrawable(R.mipmap.com_eye_gray);

        showPsdOn.setBounds(0, 0, showPsdOn.getIntrinsicWidth(), showPsdOn.getIntrinsicHeight());
        showPsdOff.setBounds(0, 0, showPsdOff.getIntrinsicWidth(), showPsdOff.getIntrinsicHeight());
    }


    /** 初始化UI消息 包括连接、绑定、设置密码、连接失败,请去添加界面重新添加*/
    Handler uiHandler=new Handler(new Handler.Callback() {
        // Message table for the UI thread: what 0 shows and 1 dismisses the connect progress
        // dialog, and 2 to 8 each show an error dialog whose button runs gotoMain; cases 3 to 8
        // also upload a log with the UID. arg1 carries the server code, and only case 5 prints it,
        // so code 40001 would read as the bind-failure text followed by ":40001". Returning false
        // passes the message on to the plain Handler's own handleMessage, which does nothing.
        @Override
        public boolean handleMessage(Message msg) {
            int what=msg.what;
            final int result=msg.arg1;
            switch (what){
                case 0:
                    // The dialog exists only after showConnectDialog, so show or dismiss before a
                    // connect attempt is skipped.
                    if(connectProgressDialog!=null){
                        connectProgressDialog.show();
                    }
                    break;
                case 1:
                    if(connectProgressDialog!=null){
                        connectProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    // Sent for server code 30011; the UID is appended so the user can see which
                    // device the message is about.
                    showTipDialog=DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,
                            getString(R.string.add_camera_other)+"\nUID:"+selectUidStr,
                            getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTipDialog.dismiss();
                                    gotoMain();
                                }
                            });
                    break;
                case 3:
                    // Reached from setupFailed, the 15-second connect timeout, or after the setup
                    // retries run out.
                    UploadLogUtil.getInstance().uploadLog(AddCameraSetupActivity.this,selectUidStr,
                            502,"扫码配置超时:"+
                                    getString(R.string.connection_fail_4g),"4g","","F2");
                    showTipDialog2 =DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,
                            getString(R.string.connection_fail_4g),
                            getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTipDialog2.dismiss();
                                    gotoMain();
                                }
                            });
                    break;
                case 4:
                    UploadLogUtil.getInstance().uploadLog(AddCameraSetupActivity.this,selectUidStr,
                            812,"扫码配置超时:" +
                                    getString(R.string.add_camera_setup_family_err),"4g","","F2");
                    showTipDialog3 =DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,
                            getString(R.string.add_camera_setup_family_err),
                            getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTipDialog3.dismiss();
                                    gotoMain();
                                }
                            });
                    break;
                case 5:
                    UploadLogUtil.getInstance().uploadLog(AddCameraSetupActivity.this,selectUidStr,
                            812,"扫码配置超时:"+getString(R.string.add_camera_bind_fail_retry),"4g","","F2");
                    showTipDialog4 =DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,
                            getString(R.string.add_camera_bind_fail_retry)+":"+result,
                            getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTipDialog4.dismiss();
                                    gotoMain();
                                }
                            });
                    break;

                case 6:
                    try {
                        String error=String.format(getString(R.string.device_appid_nosupport),"appid:"+1);
                        UploadLogUtil.getInstance().uploadLog(AddCameraSetupActivity.this,selectUidStr,
                                812,error,"4g","","F2");
                        showTipDialog5 =DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,
                                error,
                                getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showTipDialog5.dismiss();
                                        gotoMain();
                                    }
                                });
                    }catch (Exception e){
                        gotoMain();
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    try {
                        UploadLogUtil.getInstance().uploadLog(AddCameraSetupActivity.this,selectUidStr,
                                812,"扫码配置超时:"
                                        +getString(R.string.add_camera_unauthorized),"4g","","F2");
                        showTipDialog6 =DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,
                                getString(R.string.add_camera_unauthorized),
                                getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showTipDialog6.dismiss();
                                        gotoMain();
                                    }
                                });
                    }catch (Exception e){
                        gotoMain();
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    UploadLogUtil.getInstance().uploadLog(AddCameraSetupActivity.this,selectUidStr,
                            812,"扫码配置超时:"
                                    +getString(R.string.comm_device_appid_nosupport),"4g","","F2");
                    // Sent for server code 30020; a dedicated dialog is used and its button
                    // returns to the main screen.
                    showTipDialog9 =DialogUtil.getInstance().showUBoxProDialog(AddCameraSetupActivity.this,
                            v -> gotoMain());
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private void initCallback() {
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //请求权限成功，
                    startLocation();
                }
            }
            default:
                break;
        }
    }

    /**
     * Key code 4 is KEYCODE_BACK; back closes the whole add flow through gotoMain, and super still
     * runs its default handling.
     */
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        if (paramInt == 4)
        {
            gotoMain();
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }


    private PopupWindow deviceNamePopWindow;
    public void showDeviceName(View v){
        showNameDialog();
    }

    /**
     * Entry point of the add button. It needs a country and an area, both set together by setArea,
     * and a non-empty name. An area with a positive server id goes straight to startAddDevice; an
     * id of 0 or below, such as a geocoded area not yet uploaded, is first created by
     * addFamilyToServer, which continues with startAddDevice on success.
     */
    public void addCamera(){
        LogUtils.dTag("dev...addCamera","device="+device);
        if(country!=null&&localInfo!=null){
            if(nameEt.getText().toString().length()==0){
                getHelper().showMessage(getString(R.string.add_input_name));
            }else {
                // A second tap while an add is running returns here.
                if(isAdding){
                    return;
                }else {
                    isAdding=true;
                    if(localInfo.getId()>0){
                        startAddDevice();
                    }else {
                        addFamilyToServer();
                    }
                }
            }
        }else {
            getHelper().showMessage(getString(R.string.add_select_area));
        }
    }

    /**
     * The limit counts encoded bytes, not characters: with Android's default UTF-8, "Front door"
     * is 10 bytes and passes, while 11 CJK characters take 33 bytes and are rejected. The
     * rejection clears isAdding so the user can shorten the name and tap again.
     */
    private void startAddDevice() {
        if(nameEt.getText().toString().getBytes().length<=32)
            connectAndAddCamera();
        else {
            isAdding=false;
            getHelper().showMessage(R.string.page10_success_to_update_device_name_long);
        }
    }

    private void showNameDialog(){
        // Opens a name-suggestion popup anchored to the name row; a chosen suggestion overwrites
        // the text field.
        deviceNamePopWindow = cn.sylato.widget.DialogUtil.showDeviceNamePopup(this, findViewById(R.id.device_name_ll),new cn.sylato.widget.DialogUtil.DeviceNameCallback() {
            @Override
            public void onNameSelected(String deviceName) {
                nameEt.setText(deviceName);
            }
        });
    }

    /**
     *  添加区域列表界面
     */
    public void showAreaDialog(View v){

        // Builds one row per saved area holding its name and id; the id column is bound by the
        // ViewBinder below instead of being shown as text. Picking a row selects that area through
        // setArea. Rows with id 0, an area not yet on the server, show the second view as a
        // clickable button that opens AddMapActivity with the current address under request code
        // 1, answered in onActivityResult.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                (int)getResources().getDimension(R.dimen.x800), RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        ListView lv=(ListView) contentView.findViewById(R.id.family_lv);
        List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
        Map<String,Object> map;
        for(int i=0;i<localInfos.size();i++){
            map=new HashMap<String, Object>();
            map.put("name", localInfos.get(i).getLocalName());
            map.put("id", localInfos.get(i).getId());
            list.add(map);
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                areaTv.setText(localInfos.get(position).getLocalName());
                setArea(localInfos.get(position));
                localInfo=localInfos.get(position);
                LogUtils.dTag("dev...setup","localInfo="+localInfo.getZoneId()
                        +" "+localInfo.getCountryName()+" "+ localInfo.getLocalName());
                // An area not yet on the server keeps the area field enabled.
                if(localInfos.get(position).getId()==0){
                    areaTv.setEnabled(true);
                }
                mPopWindow.dismiss();
            }
        });
        SimpleAdapter sa=new SimpleAdapter(this, list, R.layout.item_list_location,
                new String[]{"name","id"},
                new int[]{android.R.id.text1, android.R.id.text2});
        // Returning true for text2 stops SimpleAdapter from writing the id as text; other views
        // return false and get the default text binding.
        sa.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data,
                                        String textRepresentation) {
                if(view.getId()==android.R.id.text2){
                    if(data instanceof Integer){
                        Integer v=(Integer) data;
                        if(v.intValue()==0){
                            if(v.intValue()==0)
                                view.setVisibility(View.VISIBLE);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Selects the first area whose id is 0, which need not be the
                                    // clicked row, before opening the map editor.
                                    for(LocalInfo localInfo:localInfos){
                                        if(localInfo.getId()==0){
                                            setArea(localInfo);
                                            areaTv.setText(localInfo.getLocalName());
                                            break;
                                        }
                                    }
                                    mPopWindow.dismiss();
                                    startActivityForResult(new Intent(AddCameraSetupActivity.this,
                                            AddMapActivity.class).putExtra("map_edit",mAddress),1);
                                }
                            });
                        }else{
                            view.setVisibility(View.GONE);
                        }
                    }else{
                        view.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
        lv.setAdapter(sa);
        mPopWindow.showAsDropDown(findViewById(R.id.add_area_ll));
    }

    /**
     * Maps the three preset name rows or their labels to fixed names and closes the popup;
     * deviceNamePopWindow must already exist, as showNameDialog creates it.
     */
    public void selectName(View v){

        if(v.getId()==R.id.name_1_ll||v.getId()==R.id.name_1_tv)
            nameEt.setText(R.string.frontdoor);
        if(v.getId()==R.id.name_2_ll||v.getId()==R.id.name_2_tv)
            nameEt.setText(R.string.livingroom);
        if(v.getId()==R.id.name_3_ll||v.getId()==R.id.name_3_tv)
            nameEt.setText(R.string.backdoor);
        deviceNamePopWindow.dismiss();
    }

    /**
     * Derives all area state in one place: localInfo, the upper-cased country code, familyId and
     * the coordinates, plus the stored per-UID country value. addCamera uses a non-null country as
     * proof that an area was chosen.
     */
    private void setArea(LocalInfo localInfo) {
        this.localInfo=localInfo;
        country=localInfo.getCountry_code().toUpperCase();
        familyId=localInfo.getId();
        latitude=localInfo.getLatitude();
        longitude=localInfo.getLongitude();
        LogUtils.dTag("dev..Country_code:",country);
        // The country code string is parsed as hexadecimal. getCountryCode stores
        // Integer.toHexString of the country number, so "US" (234) is stored as "EA" and parsed
        // back to 234 here. A code that is not valid hex throws NumberFormatException.
        PreferenceUtil.getInstance().putInt("COUNTRYCODE"+selectUidStr.toUpperCase(), Integer.parseInt(country,16));
    }


    private void updateDeviceToServer(final String Device_Id, String name, String remarkName, String loginPwd) {

        DeviceEditBean request = new DeviceEditBean();
        request.setName(name);
        request.setLogin_pwd(loginPwd);
        request.setLocation(remarkName);
        request.setFamily(String.valueOf(localInfo.getId()));
        request.setToken(getHelper().getConfig("TOKEN"));
        request.setDevice_uid(Device_Id);
        UbiaApiType_DeviceUpdateRequest requestData = request.toServerApiRequest();
        ServerApiClient.getApiService()
                .callDeviceUpdate(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serverResult ->
                {
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.sendEmptyMessage(1);
                    if (serverResult == null) {
                        return;
                    }
                    LogUtils.dTag("dev..", "updateDevice response:" + serverResult.getText());
                    try {
                        JSONObject jsonObject = new JSONObject(serverResult.getText());
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            SoundPoolUtil.getInstance().play(this, 8);
                            addDeviceToDatabase(1);
                            DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,
                                    getString(R.string.add_camera_success),
                                    getString(R.string.ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            gotoMain();
                                        }
                                    });
                        }  else {
                            Message msg = new Message();
                            msg.arg1 = code;
                            msg.what = 5;
                            uiHandler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }, throwable -> {

                });
    }

    /**
     *  添加到服务器
     */
    private void addDeviceToServerV2(String uid,String userName,String country,String userPwd)
    {
        // Sends the add request with data read during setup (versions, type, IMEI, ICCIDs,
        // extended function bytes) plus the name, area id and coordinates; an empty name is sent
        // as the generic device string, and the login is "admin" with the generated password. The
        // response arrives on the main thread: code 0 ends in addSuccess, directly or after a
        // deferred step, and other codes open an error dialog.
        LogUtils.dTag("dev...addDeviceToServerV2","viewPwd set = "+!TextUtils.isEmpty(userPwd));

        DeviceAddBean request = new DeviceAddBean();
        request.setToken(getHelper().getConfig("TOKEN"));
        request.setDevice_uid(uid);
        request.setName(StringUtils.isEmpty(userName)?getString(R.string.device):userName);
        request.setLocation(country);
        request.setLogin_id("admin");
        request.setLogin_pwd(userPwd);
        request.setVer_m4g(device.advancedSettings.getFullVersion(this,
                device.deviceInfo.fwVer4G,false,uid));
        request.setVer_mcu(""+device.deviceInfo.mcuVer);
        request.setVer_firmware(device.deviceInfo.firmwareVersion);
        request.setType(device.deviceInfo.vrexttype);
        request.setTime_diff(UbiaUtil.getTimeZoneDiffSec());
        request.setFamily_id(localInfo.getId());
        request.setEnable_dst(UbiaUtil.isDaylightTime()?1:0);
        request.setVersion(device.deviceInfo.firmwareVersion);
        request.setDev_type(device.deviceInfo.modelType);
        if (!TextUtils.isEmpty(device.deviceInfo.imei)) {
            request.setImei(device.deviceInfo.imei);
        }
        request.setNotice(true);
        if (!StringUtils.isEmpty(device.deviceInfo.iccid)) {
            request.setIcc_id(device.deviceInfo.iccid);
        }
        request.setIccid_1(device.deviceInfo.mainiccid);
        request.setIccid_2(device.deviceInfo.subiccid);
        request.setModel_num(String.valueOf(device.deviceInfo.modelNum));
        request.setDev_func(device.deviceInfo.dev_func);
        request.setDev_func_ex(getExFuncPram(device.deviceInfo.dev_ex_func_1));
        request.setLatitude(localInfo.getLatitude());
        request.setLongitude(localInfo.getLongitude());
        UbiaApiType_DeviceAddV2Request requestData = request.toServerApiRequest();
        showWaitDialog();
        ServerApiClient.getApiService()
                .callDeviceAddV2(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null) return;
                    LogUtils.dTag("dev..", "addDeviceToServerV2 registerUser response:" + result.getText());
                    try {
                        JSONObject object = new JSONObject(result.getText());
                        String response = object.toString();
                        // A parsed response cancels the 15-second bind timeout armed in
                        // addDeviceToServer; a null result returns before this point and leaves
                        // that timeout armed.
                        mHandler.removeCallbacksAndMessages(null);
                        if (response != null) {
                            int code = object.optInt("code");
                            if(code==0){
                                // Only 4G devices read the extra data block.
                                if(is4G){
                                    JSONObject resultData= object.getJSONObject("data");
                                    if (resultData!=null){
                                        device.deviceInfo.isImport=resultData.getBoolean("import");
                                        try {
                                            isNeedBuyPackage=resultData.getBoolean("is_need_buy_4g_package");
                                            buy4gText=resultData.getString("buy_4g_prompt_text");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            // The server_context array is flattened and split:
                                            // [3,7] becomes "3,7", giving setAiContext(3, 7). A
                                            // missing array raises a JSONException and is skipped.
                                            String serverContext=resultData.getJSONArray("server_context").toString().replace("[","").replace("]","");
                                            device.advancedSettings.setAiContext(Integer.parseInt(serverContext.split(",")[0])
                                                    ,Integer.parseInt(serverContext.split(",")[1]));
                                        }catch (JSONException e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            JSONArray capabilities=resultData.getJSONArray("capabilities");
                                            // A "3_bird" capability hands completion to
                                            // getDeviceService, which sets the bird tips and then
                                            // calls addSuccess.
                                            if(capabilities.toString().contains("3_bird")){
                                                getDeviceService();
                                                return;
                                            }else {
                                                dismissWaitDialog();
                                            }
                                            JSONObject alexa=resultData.getJSONObject("alexa");
                                            String alexaId=alexa.getString("alexa_id");
                                            int status=alexa.getInt("status");
                                            int timeStampEnd=alexa.getInt("timestamp_end");
                                            // an active Alexa binding finishes later, once the device reports its Alexa status
                                            if(status==1){
                                                device.advancedSettings.setAlexId(alexaId,timeStampEnd);
                                                return;
                                            }
                                        }catch (JSONException ex){
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                                addSuccess();
                            }else {
                                // 10019 is handled here with a formatted dialog; codes 30011,
                                // 30012, 30017 and 30020 go to uiHandler messages 2, 4, 7 and 8,
                                // and any other code goes to message 5 with the code in arg1.
                                if(code==10019){
                                    String error=String.format(getString(R.string.device_appid_nosupport),code);
                                    UploadLogUtil.getInstance().uploadLog(AddCameraSetupActivity.this,selectUidStr,
                                            812,"扫码配置超时:"+error,"4g","","F2");
                                    showTipDialog7 =DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,
                                            error,
                                            getString(R.string.ok), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    showTipDialog7.dismiss();
                                                    gotoMain();
                                                }
                                            });


                                }else if(code==30011){//uid已经存在
                                    Message msg=new Message();
                                    msg.arg1=code;
                                    msg.what=2;
                                    uiHandler.sendMessage(msg);
                                }else if(code==30012){//绑定错误
                                    Message msg=new Message();
                                    msg.arg1=code;
                                    msg.what=4;
                                    uiHandler.sendMessage(msg);
                                } else if(code==30017){//Unauthorized用户授权失败。
                                    Message msg=new Message();
                                    msg.arg1=code;
                                    msg.what=7;
                                    uiHandler.sendMessage(msg);
                                }else if(code==30020){//设备类型bui和ubox pro配套使用
                                    Message msg=new Message();
                                    msg.arg1=code;
                                    msg.what=8;
                                    uiHandler.sendMessage(msg);

                                }else {
                                    Message msg=new Message();
                                    msg.arg1=code;
                                    msg.what=5;
                                    uiHandler.sendMessage(msg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, throwable -> {
                    // A network error only dismisses the wait dialog; the armed bind timeout then
                    // ends the flow through bindFailed.
                    dismissWaitDialog();
                });
    }

    private void showBuyPackageDialog(String suggestedPkg) {
        showComfirmDialog3 = DialogUtil.getInstance().showComfirmDialog(AddCameraSetupActivity.this,null,
                getString(R.string.traffic_rechange),
                getString(R.string.ok),suggestedPkg,  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComfirmDialog3.dismiss();
                        gotoMain();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComfirmDialog3.dismiss();
                        gotoMain();

                    }
                });
    }

    /**
     * Splits the 32-bit extended-function mask into four byte values, least significant first. The
     * loop walks bits 31 down to 0, appends each as '0' or '1', and at bits 24, 16, 8 and 0 parses
     * the collected eight characters in base 2; the reverse then puts the low byte first. Example:
     * 0x00000102 gives groups 0, 0, 1, 2 and returns [2, 1, 0, 0]. A negative mask also works,
     * since each group is at most 255.
     */
    private List<Integer> getExFuncPram(int ex){
        int i= 31;
        StringBuilder result=new StringBuilder();
        List<Integer> exFunc=new ArrayList<>();
        byte[] bb=new byte[32];
        for(;i>=0;i--){
            if((ex>>i&1)==1){
                bb[i]=1;
            }else {
                bb[i]=0;
            }
            result.append(bb[i]);

            if(i%8==0){
                exFunc.add(Integer.parseInt(result.toString(),2));
                result=new StringBuilder();
            }
        }
        Collections.reverse(exFunc);
        return exFunc;
    }


    /**
     * Success path shared by the add response, getDeviceService and updateAlexaStatus. It builds
     * the message from long_power, bird and the server's 4G purchase text, stores the device with
     * type 1 and shows a dialog that ends in gotoMain. Only the short long_power == 1 text stays
     * centered; any other text, or any extra paragraph, switches to start alignment.
     */
    private void addSuccess() {
        int long_power = device.deviceInfo.long_power;
        String strResult =getString(R.string.add_camera_success);
        int gravity= Gravity.CENTER;
        if(long_power==1){
            strResult=getString(R.string.add_camera_success_simple);
            SoundPoolUtil.getInstance().play(this,11);
        }else {
            strResult=getString(R.string.add_camera_success);
            SoundPoolUtil.getInstance().play(this, 8);
            gravity=Gravity.START;
        }
        // bird is set by getDeviceService: 2 and 3 pick the two cloud-activation tips, any higher
        // value picks the prepaid tip, and values below 2 add nothing.
        if(device.deviceInfo.bird>=2){
            strResult =strResult+"\n\n";
            if(device.deviceInfo.bird==2){
                strResult +=getString(R.string.prepaid_brid_active_cloud_tip);
            } else if(device.deviceInfo.bird==3){
                strResult +=getString(R.string.prepaid_brid_active_cloud_tow_year_tip);
            } else {
                strResult +=getString(R.string.prepaid_brid_active_tip);
            }
            gravity=Gravity.START;
        }
        if(!TextUtils.isEmpty(buy4gText)){
            strResult+="\n\n";
            strResult+=buy4gText;
            gravity=Gravity.START;
        }
        // Type 1 marks a confirmed server add; bindFailed stores the same device with type 0.
        addDeviceToDatabase(1);
        SharedPreferencesMaganger.setFwRedFlag(this, device.getUid(), 1);
        uiHandler.sendEmptyMessage(1);
        // Clears a pending bind timeout so bindFailed cannot run after success.
        mHandler.removeCallbacksAndMessages(null);
        SharedPreferencesMaganger.setCalibration(context,selectUidStr,false);
        device.submitTicket(localInfo.getZoneId(),device.deviceInfo.iccid);
        // When a purchase is needed, the confirm button opens SimCardServiceActivity for this UID
        // and ICCID before the add flow closes; the other button only closes it.
        if(isNeedBuyPackage){
            showTipDialog8 =DialogUtil.getInstance().showComfirmDialog(AddCameraSetupActivity.this,getString(R.string.congratulations),
                    getString(R.string.traffic_rechange),getString(R.string.ok), strResult,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(AddCameraSetupActivity.this, SimCardServiceActivity.class);
                            intent.putExtra("uid",selectUidStr);
                            intent.putExtra("iccid",device.deviceInfo.iccid);
                            startActivity(intent);
                            showTipDialog8.dismiss();
                            gotoMain();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTipDialog8.dismiss();
                            gotoMain();
                        }
                    });
        } else {
            showTipDialog8 =DialogUtil.getInstance().showTipDialog(AddCameraSetupActivity.this,0,
                    getString(R.string.congratulations),
                    strResult ,getString(R.string.ok), null ,gravity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTipDialog8.dismiss();
                            gotoMain();
                        }
                    }, null);
        }
    }

    /**
     * Fetches the service list for this UID on an io thread and derives device.deviceInfo.bird
     * from the cloud and bird-detection services before calling addSuccess. The emitter calls
     * onNext only for a code-0 result; a null or non-zero result calls addSuccess directly on the
     * main thread, and onError also calls it, so each of these outcomes reaches addSuccess once.
     */
    private void getDeviceService() {

        Observable
                .create(new ObservableOnSubscribe<ResultBase<DeviceServiceNewJsonBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ResultBase<DeviceServiceNewJsonBean>> emitter) throws Exception {
                        Map<String, Object> map=new LinkedHashMap<>();
                        List<String> uidList=new ArrayList<>();
                        uidList.add(selectUidStr);
                        map.put("uids",uidList);
                        ResultBase<DeviceServiceNewJsonBean> result = NewApiHttpClient.getInstance().getDevcieServiceList(map);
                        // A non-zero code or a null result runs addSuccess on the main thread
                        // without calling onNext.
                        if(result != null){
                            if (result.getCode()==0) {
                                emitter.onNext(result);
                            } else {
                                runOnUiThread(() -> addSuccess());
                            }
                        } else {
                            runOnUiThread(() -> addSuccess());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<DeviceServiceNewJsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose the request if the activity closes
                        // first.
                        disposable=d;
                    }

                    @Override
                    public void onNext(ResultBase<DeviceServiceNewJsonBean> resultBaseServerApi) {
                        try {
                            // Only the first item is read; a missing item or service throws, is
                            // caught below, and leaves bird unchanged.
                            String endTime=resultBaseServerApi.getData().getItems().get(0).getServices().getUcloud().getService_end();
                            if(!TextUtils.isEmpty(endTime)){
                                long endTimeStamp =DateUtil.formatToCloudSaveDateStyleMs(endTime) ;
                                long endTimeStampZero =DateUtil.getZeroTime();
                                // Whole days by integer division with the divisor 60*60*24, so
                                // both stamps are taken as seconds: an end 40.5 days past the zero
                                // time gives 40.
                                int remainDays=(int) ((endTimeStamp - endTimeStampZero)/60/60/24);
                                String pkg=resultBaseServerApi.getData().getItems().get(0).getServices().getUcloud().getService_package();
                                // A cloud Trial with at least 30 days left gives 3 for lifetime
                                // free bird detection; prepaid bird detection gives 3 when 720
                                // (360*2) or more days remain and 2 otherwise, so 400 days gives
                                // 2. Outside this case, lifetime free gives 4, and prepaid gives 4
                                // only while its end lies at least one whole day ahead.
                                if (remainDays >=30&& !TextUtils.isEmpty(pkg)&&pkg.equals("Trial")) {
                                        if(resultBaseServerApi.getData().getItems().get(0).getServices().getBirdDetection().isIs_lifetime_free_bird()){
                                            device.deviceInfo.bird=3;
                                        } else if(resultBaseServerApi.getData().getItems().get(0).getServices().getBirdDetection().isIs_prepaid()){
                                            String birdEndTime=resultBaseServerApi.getData().getItems().get(0).getServices().getBirdDetection().getService_end();
                                            long birdEndTimeStamp =DateUtil.formatToCloudSaveDateStyleMs(birdEndTime) ;
                                            int remainDaysPrepaid=(int) ((birdEndTimeStamp - endTimeStampZero)/60/60/24);
                                            if(remainDaysPrepaid>=360*2){
                                                device.deviceInfo.bird=3;
                                            } else {
                                                device.deviceInfo.bird=2;
                                            }
                                        }   }else {
                                        if(resultBaseServerApi.getData().getItems().get(0).getServices().getBirdDetection().isIs_lifetime_free_bird()){
                                            device.deviceInfo.bird=4;
                                        }else if(resultBaseServerApi.getData().getItems().get(0).getServices().getBirdDetection().isIs_prepaid()){
                                            String birdEndTime=resultBaseServerApi.getData().getItems().get(0).getServices().getBirdDetection().getService_end();
                                            if(!TextUtils.isEmpty(birdEndTime)){
                                                // currentTimeMillis()/1000 keeps this comparison in
                                                // seconds, matching the day divisor; half a day left
                                                // rounds down to 0 and leaves bird unchanged.
                                                long currentTimeStamp = System.currentTimeMillis()/1000;
                                                long birdEndTimeStamp=DateUtil.formatToCloudSaveDateStyleMs(birdEndTime);
                                                int birdRemainDays=(int) ((birdEndTimeStamp - currentTimeStamp)/60/60/24);
                                                if(birdRemainDays>0){
                                                    device.deviceInfo.bird=4;
                                                }
                                            }
                                        }
                                    }
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        addSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error still finishes the add, just without bird tips.
                        dismissWaitDialog();
                        addSuccess();
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }
                });
    }


    private void freeTrial() {

        DeviceServiceJsonBean dsJsonBean=new DeviceServiceJsonBean();
        DeviceServiceJsonBean.Request ust = dsJsonBean.new Request();
        ust.setToken(getHelper().getConfig("TOKEN"));
        ust.setDevice_uid(selectUidStr);
        ust.setService_ident("Ucloud");
        httpClient.freeTrial(AddCameraSetupActivity.this,ust,new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, org.json.JSONObject response) {

                LogUtils.dTag("dev..","freeTrial response:"+response.toString());

                int code=response.optInt("code");
                if(code==0){
                    ToastUtils.showLong(R.string.my_cloud_free_success);
                }else {
                    ToastUtils.showLong(R.string.service_repeat);
                }
            }

            @Override
            public void onFailure(Throwable e, org.json.JSONObject errorResponse) {
            }
        });
    }



    /**
     * A replace setup updates the existing row with name, password, zone, ICCID and import flag. A
     * new device is inserted with owner settings, the family id, coordinates and the given type, 1
     * after a confirmed server add or 0 from bindFailed. Either way, the in-memory
     * DeviceManagerment list is then cleared and DeviceDB.cleanDevice is called.
     */
    private void addDeviceToDatabase(int type) {
        if(isReplaceSetup){
            new DeviceDB(this).updateDeviceInfo(selectUidStr , nameEt.getText().toString(),
                    password,  1 , localInfo.getZoneId(),device.deviceInfo.iccid,device.deviceInfo.isImport);
        }else {
            new DeviceDB(this).addDevice(
                    nameEt.getText().toString(),
                    selectUidStr,
                    "",
                    "admin",
                    password,
                    3,
                    faceDirection,
                    pkg,
                    1,
                    "1",
                    "admin",
                    1,
                    localInfo.getZoneId(),
                    device.deviceInfo.iccid,
                    device.deviceInfo.modelNum,
                    familyId,
                    type,
                    0L,
                    device.deviceInfo.isImport,0,0,0, 1,
                    1, DateUtil.getTimeDiff(),
                    UbiaUtil.isDaylightTime() ? 1:0,
                    "",
                    device.deviceInfo.vrexttype,
                    latitude,
                    longitude,
                    device.deviceInfo.dev_ex_func_1
            );
        }
        DeviceManagerment.DeviceList.clear();
        new DeviceDB(this).cleanDevice();
    }
    /**
     * True when the UID already has a local database row; setupDevice and addDeviceToDatabase then
     * update that entry instead of creating one.
     */
    private boolean isReplaceSetup;
    /**
     * Starts the connection and arms a 15-second timeout that shows failure dialog 3 unless it is
     * cancelled; the IOCtrl type 43 reply clears mHandler to cancel it.
     */
    private void connectAndAddCamera() {
        LogUtils.dTag("dev...addCamera","connectAndAddCamera");
        if (hasExist()) {
            isReplaceSetup=true;
        }
        connectCamera();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               setupFailed();
            }
        },15000);
    }

    /**
     * Arms the 15-second bind timeout first, then sends the add request; a parsed server response
     * clears mHandler to cancel it, and otherwise bindFailed stores the device with type 0 and
     * closes the flow. With area id 0 no request is sent and at most an empty-name message
     * appears, so the timeout then fires.
     */
    private void addDeviceToServer() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindFailed();
            }
        },15000);
        if(localInfo.getId()!=0){
            addDeviceToServerV2(selectUidStr,nameEt.getText().toString(),country,password);
        } else {
            String result=areaTv.getText().toString();
            if(result.length()==0){
                getHelper().showMessage(R.string.family_add_name_empty);
            }
        }
    }

    /**
     * True when DeviceDB already holds a device for the selected UID.
     */
    private boolean hasExist() {
        boolean exist = false;
        DeviceDB db = new DeviceDB(this);
        if (db.getLocalDevice(selectUidStr) != null) {
            exist = true;
        }
        return exist;
    }
    private String password;

    /**
     * Runs only while no password exists yet, so later calls do nothing. The new password is
     * characters 8 to 23, sixteen in all, of the MD5 string of the user name plus a SecureRandom
     * long; if that yields an empty value, the first 16 characters of a random MD5 are used
     * instead. A connected 4G device then goes straight to setupHandler; any other device starts
     * its client and waits for device-state callbacks.
     */
    private void connectCamera() {
        if(StringUtils.isEmpty(password)) {
            LogUtils.dTag("dev...addCamera", "connectCamera");
            String pwd = getHelper().getConfig("USER_NAME") + new SecureRandom().nextLong();
            if (password == null) {//若Native没有密码
                password = MD5Util.string2MD5(pwd).substring(8, 24);
            }
            if (TextUtils.isEmpty(password)) {
                String guidString = MD5Util.generateRandomMD5();
                if (guidString.length() > 16) {
                    password = guidString.substring(0, 16);
                }else {
                    password="a1j1f5i2z9r3m4i7";
                }
            }
            showConnectDialog();

            if (device!=null){
                if(device.deviceInfo.is4GDevice){
                    is4G=true;
                    if(device.isConnectSuccess()){
                        setupHandler.sendEmptyMessage(0);
                    }else {
                        // A later device-state callback with status 3, 4 or 5 starts the setup
                        // retries.
                        device.startClient(false,false);
                    }
                }else{
                    device.deviceInfo.viewPassword = "admin";
                    device.startClient(false,false);
                }
            }else {
                // A UID not yet in the device list gets a new Device with view password "admin".
                device=new Device(this,selectUidStr,"admin");
                device.startClient(false,false);
            }
        }
    }

    /**
     * Each message sends one setup command and schedules the next one 2 seconds later, up to
     * maxSetupCount. With 3, commands go out at 0, 2 and 4 seconds, and the message at 6 seconds
     * shows failure dialog 3 instead. The IOCtrl type 43 reply clears this handler and ends the
     * chain.
     */
    Handler setupHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(setupCount<maxSetupCount){
                setupDevice();
                setupHandler.sendEmptyMessageDelayed(0,2000);
                setupCount++;
            }else {
                uiHandler.sendEmptyMessage(3);
            }

            return false;
        }
    });

    /**
     * Runs after the device sends IOCtrl type 55; it refreshes the Alexa status from the server
     * and ends in addSuccess on success, on a server error code and on network failure alike.
     */
    private void updateAlexaStatus(){
        NewApiHttpClient httpClient=NewApiHttpClient.getInstance();
        AlexaJsonBean rc=new AlexaJsonBean();
        AlexaJsonBean.AlexaUst ust = rc.new AlexaUst();
        ust.setDevice_uid(device.getUid());
        ust.setToken(getHelper().getConfig("TOKEN"));
        httpClient.alexaUpdate(AddCameraSetupActivity.this, ust, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("dev..","updateAlexaStatus response:"+response.toString());
                int code=response.optInt("code");

                if(code==0){
                    try {
                        String respString = response.toString();
                        AlexaJsonBean.AlexaUst.Resp result = new Gson().fromJson(respString,
                                AlexaJsonBean.AlexaUst.Resp.class);
                        // Only a code-0 response updates alexaStatus; a parse error leaves the old
                        // value.
                        device.deviceInfo.alexaStatus=result.getData().getAlexa_status();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                addSuccess();
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                    addSuccess();
            }
        });

    }


    /**
     * Dismisses the connect dialog, then finishes each activity of the add flow, this one
     * included. Nothing is finished while device or its info is null, as before any connect
     * attempt.
     */
    private void gotoMain() {
        uiHandler.sendEmptyMessage(1);
        if(device!=null&&device.deviceInfo!=null){
            ActivityManager.getAppManager().finishActivity(AddCameraWifiActivity.class);
            ActivityManager.getAppManager().finishActivity(AddCarmeraReadyActivity.class);
            ActivityManager.getAppManager().finishActivity(QrCodeAPNActivity.class);
            ActivityManager.getAppManager().finishActivity(ApnInfoActivity.class);
            ActivityManager.getAppManager().finishActivity(AddCameraMainActivity.class);
            ActivityManager.getAppManager().finishActivity(AddCarmeraSearchActivity.class);
            ActivityManager.getAppManager().finishActivity(AddCameraSetupActivity.class);
            ActivityManager.getAppManager().finishActivity(AddCameraInfoActivity.class);
        }
    }

    /**
     * Timeout path of addDeviceToServer: the device is still saved locally, with type 0, before
     * the flow closes.
     */
    private void bindFailed() {
        addDeviceToDatabase(0);
        gotoMain();
    }

    private void setupFailed(){
        uiHandler.sendEmptyMessage(3);
    }

    /**
     * The dialog is created here but shown through uiHandler message 0, so it is always shown on
     * the main looper.
     */
    public void showConnectDialog() {
        connectProgressDialog = new ProgressDialog(this);
        connectProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        connectProgressDialog.setMessage(getText(R.string.add_connect).toString());
        connectProgressDialog.setCanceledOnTouchOutside(false);
        uiHandler.sendEmptyMessage(0);
    }

    private HttpClient getHttpToken(){
        String token = getHelper().getConfig("TOKEN") ;
        String token_secret = getHelper().getConfig("TOKEN_SECRET") ;
        return new HttpClient(token, token_secret) ;
    }

    /**
     * Fills the device info locally and sends the setup command with the name, the default
     * password, the new password, the direction, the LBS city, the zone and the user's kuid
     * string. A replace refreshes only status, counters, name and view password; a new device also
     * gets online flags, owner, install mode and hardware package. City and zone are cast to
     * short, so values above 32767 wrap around.
     */
    private void setupDevice() {
        int city = localInfo.getLbsCode();
        if(isReplaceSetup){
            device.deviceInfo.Status = getString(R.string.status_online);
            device.deviceInfo.connect_count=3;
            device.deviceInfo.type=1;
            device.deviceInfo.viewPassword = "admin";
            device.deviceInfo.nickName = nameEt.getText().toString();
        }else {
            device.deviceInfo.Status = getString(R.string.status_online);
            device.deviceInfo.online = true;
            device.deviceInfo.UUID = selectUidStr;
            device.deviceInfo.offline = false;
            device.deviceInfo.lineing = false;
            device.deviceInfo.device_connect_state = 3;
            device.deviceInfo.isPublic = false;
            device.deviceInfo.installmode = faceDirection;
            device.deviceInfo.hardware_pkg = pkg;
            device.deviceInfo.nickName = nameEt.getText().toString();
            device.deviceInfo.viewPassword = "admin";
            device.deviceInfo.owner = 1;
            device.deviceInfo.type=1;
        }
        LogUtils.dTag("dev...setup","zoneid="+ localInfo.getZoneId()+".lbsCode="+city);
        String kuidStr=getHelper().getConfig("USER_KUID_3");
        // defaultPwd comes from the intent extras; without it, "admin" is sent as the current
        // password.
        if(defaultPwd==null){
            defaultPwd="admin";
        }
        device.advancedSettings.setupDevice(nameEt.getText().toString(), defaultPwd, password,
                faceDirection,(short) city, (short) localInfo.getZoneId(), kuidStr);
    }


    /**
     * Clears all three handlers so no timeout or dialog message runs on a finished activity,
     * unregisters from the singleton callback managers, stops the client connection and disposes
     * the service query.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        setupHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(null);
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(null);
        SoundPoolUtil.getInstance().stop();
        if(null!=device) {
            device.stopClient();
        }
        if(disposable!=null){
            disposable.dispose();
        }
    }

    /**
     * Records which statuses were already logged, so each one is uploaded at most once per
     * activity.
     */
    private Map<Integer,Boolean> reportMap=new HashMap<>();

    /**
     * Reports for other UIDs are ignored. The negative statuses and 6 upload a diagnostic log once
     * each; statuses 3, 4 and 5 start the setup.
     */
    @Override
    public void DeviceStateCallbackToUiInterface(String Uid, int devStatus) {
        if(Uid.equals(selectUidStr)){
            switch (devStatus){
                case -2003:
                    if(reportMap.get(devStatus)==null){
                        reportMap.put(devStatus,true);
                        UploadLogUtil.getInstance().uploadLog(this,selectUidStr,
                                805,"扫码配置超时","4g","","F2");
                    }
                    break;
                case -2004:
                    if(reportMap.get(devStatus)==null){
                        reportMap.put(devStatus,true);
                        UploadLogUtil.getInstance().uploadLog(this,selectUidStr,
                                802,"扫码配置超时","4g","","F2");
                    }
                    break;
                case -2005:
                    if(reportMap.get(devStatus)==null){
                        reportMap.put(devStatus,true);
                        UploadLogUtil.getInstance().uploadLog(this,selectUidStr,
                                803,
                                "扫码配置超时:"+getString(R.string.add_4g_noreset),"4g","","F2");
                    }
                    break;
                case -2013:
                    if(reportMap.get(devStatus)==null){
                        reportMap.put(devStatus,true);
                        UploadLogUtil.getInstance().uploadLog(this,selectUidStr,
                                806,"扫码配置超时","4g","","F2");
                    }
                    break;
                case 6:
                    if(reportMap.get(devStatus)==null){
                        reportMap.put(devStatus,true);
                        UploadLogUtil.getInstance().uploadLog(this,selectUidStr,
                                815,
                                "扫码配置超时",
                                "4g","","F2");
                    }
                    LogUtils.dTag("dev..","连接超时");
                    break;
                case -2007:
                case -2006:
                    if(reportMap.get(devStatus)==null){
                        reportMap.put(devStatus,true);
                        UploadLogUtil.getInstance().uploadLog(this,selectUidStr,
                                809,"扫码配置超时","4g","","F2");
                    }
                    break;
                case 3:
                case 4:
                case 5:               //局域网上线,准备发起批量指令
                    LogUtils.dTag("dev..","局域网上线，开始配置设备");
                    // Needs the password from connectCamera; isConnected lets the first online
                    // report start setupHandler after 2 seconds and ignores later ones.
                    if(!isConnected && password!=null){
                        isConnected=true;
                        setupHandler.sendEmptyMessageDelayed(0,2000);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * IOCtrlCallBackInterface回调
     */
    @Override
    public void IOCtrlResultCallback(int sessionID, int avChannel, int IOCtrlType, byte[] dataAdapter, int dataSize) {

        // Three reply types are handled: 69 only logs byte 6, 55 triggers updateAlexaStatus, and
        // 43 reads the setup result and continues the add. uiHandler runs on the main looper, so
        // posting to it moves that work onto the main thread.
        if(IOCtrlType==69){
            final byte context=dataAdapter[6];
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.dTag("dev..","UBIA_IO_SET_AICONTEXT_RESP,result="+context);
                }
            });
        }

        if(IOCtrlType==55){
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateAlexaStatus();
                }
            });
        }
        // Type 43 fields sit at fixed offsets: byte 32 is the kuid flag, bytes 8 to 31 the main
        // ICCID, 34 to 53 the second ICCID, byte 54 the password result and 74 to 88 the IMEI.
        // Clearing all three handlers cancels the connect timeout, the remaining setup retries and
        // pending UI messages before addDeviceToServer runs 5 seconds later.
        if(IOCtrlType==43){
            useKuid=dataAdapter[32];
            LogUtils.dTag("dev..","配置设备完成:ICCID="+device.deviceInfo.iccid+",useKuid="+useKuid);
            try{
                uiHandler.removeCallbacksAndMessages(null);
                mHandler.removeCallbacksAndMessages(null);
                setupHandler.removeCallbacksAndMessages(null);
                byte setPWdResult = dataAdapter[54];
                byte[] b=new byte[24];
                System.arraycopy(dataAdapter,8,b,0,24);
                device.deviceInfo.mainiccid=ByteUtil.getString(b);
                // The main ICCID replaces iccid only when it is non-empty.
                if(!StringUtils.isEmpty(device.deviceInfo.mainiccid)){
                    device.deviceInfo.iccid=device.deviceInfo.mainiccid;
                }
                b=new byte[20];
                System.arraycopy(dataAdapter,34,b,0,20);
                device.deviceInfo.subiccid=ByteUtil.getString(b);

                try{
                    b=new byte[15];
                    System.arraycopy(dataAdapter,74,b,0,15);
                    device.deviceInfo.imei=ByteUtil.getString(b);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // From here on the device uses the newly generated password.
                device.deviceInfo.viewPassword=password;

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addDeviceToServer();
                    }
                },5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a Google API client for location and a Geocoder for the default locale; once
     * connected, onConnected reads the last known location. It is called only after the location
     * permission is granted.
     */
    private void startLocation() {
        //构建GoogleApiClient
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        //创建Geocoder对象
        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        //建立连接
        mGoogleApiClient.connect();
    }

    /**
     * Matches the phone's position to a saved area by comparing latitude and longitude rounded to
     * two decimals, so 48.8566 and 48.8571 both format as "48.86" and match. Areas with a zero
     * coordinate are skipped. Without a match, the position is reverse-geocoded and the first
     * address becomes a new unsaved area at the front of the list and the current selection.
     */
    private void comparisonMyLocation(double dLatitude,double dLongitude){

        LogUtils.dTag("dev...setup","comparisonMyLocation = ");
        if (localInfos!=null) {
            for (LocalInfo localInfo : localInfos) {
                if(localInfo.getLatitude()!=0.0&&localInfo.getLongitude()!=0.0){
                    DecimalFormat df = new DecimalFormat("#.00");//小数点后两位
                    if(df.format(localInfo.getLatitude()).equals(df.format(dLatitude))
                            &&df.format(localInfo.getLongitude()).equals(df.format(dLongitude))){
                        areaTv.setText(localInfo.getLocalName());
                        setArea(localInfo);
                        LogUtils.dTag("dev...setup","getLocalName = "+localInfo.getLocalName());
                        return;
                    }else {
                        LogUtils.dTag("dev...setup","localInfo = Latitude = "+df.format(localInfo.getLatitude())
                                +" longitude = "+df.format(localInfo.getLongitude()));
                        LogUtils.dTag("dev...setup","localInfo = Latitude = "+df.format(dLatitude)
                                +" longitude = "+df.format(dLongitude));
                    }
                }
            }
        }
        //解析经纬度
        try {
            List<Address> addresses = geocoder.getFromLocation(dLatitude, dLongitude, 1);
            if ((addresses != null) && (addresses.size()>0)) {
                mAddress = addresses.get(0);
                localInfo=new LocalInfo();
                setLocalInfo();
                setArea(localInfo);
                localInfos.add(0,localInfo);
                // Once an area comes from the address, the client disconnects so no further
                // lookups run.
                mGoogleApiClient.disconnect();
                LogUtils.dTag("dev...setup","mAddress = "+mAddress.getAddressLine(0));
            }
        } catch (IOException e) {
            // getFromLocation throws IOException when the geocoder service cannot be reached; no
            // area is selected in that case.
            Toast.makeText(getBaseContext(), "no network ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the new LocalInfo from mAddress: the name is the sub-locality plus the thoroughfare,
     * or else the feature name, and addr_1 is the first space-separated token of the first address
     * line, such as "12" from "12 High Street". getCountryCode must run before setCountry_code
     * reads countryCode.
     */
    private void setLocalInfo() {
        String addressLine=mAddress.getSubLocality();
        if(mAddress.getThoroughfare()!=null){
            addressLine+=" "+mAddress.getThoroughfare();
        }else if(mAddress.getFeatureName()!=null&&!mAddress.equals(mAddress.getSubLocality())){
            addressLine+=" "+mAddress.getFeatureName();
        }
        getCountryCode();
        localInfo.setLocalName(addressLine);
        localInfo.setCountryName(mAddress.getCountryName());
        localInfo.setCity(mAddress.getLocality());
        localInfo.setProvince(mAddress.getAdminArea());
        String full_addr=mAddress.getAddressLine(0);
        String[] addrs=full_addr.split(" ");
        String addr_1=addrs[0];
        localInfo.setAddr_1(addr_1);
        localInfo.setZip_code(mAddress.getPostalCode());
        localInfo.setCountry_code(countryCode);
        localInfo.setLatitude(mAddress.getLatitude());
        localInfo.setLongitude(mAddress.getLongitude());
        areaTv.setText(localInfo.getLocalName());
        areaTv.setEnabled(true);
    }

    /**
     * Asks for the location permissions under request code 1, which onRequestPermissionsResult
     * handles.
     */
    private void requestPermission(){

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS},
                    1);

    }

    /**
     * Upper-case hex form of the country number; setArea parses it back with radix 16.
     */
    private String countryCode="0";
    /**
     * A helper result of 300 becomes "12C".
     */
    private void getCountryCode() {
        int code=StringUtils.getCurrentLocaltionISOCountryCodeNumber(mAddress.getCountryCode());
        countryCode= Integer.toHexString(code).toUpperCase();
    }

    /**
     * Reconnects only while no area is selected, so returning to the screen retries the lookup.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mGoogleApiClient!=null&&!mGoogleApiClient.isConnected()&&localInfo==null) {
            mGoogleApiClient.connect();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();

        // Disconnects while the activity is in the background; onStart reconnects if still needed.
        if (mGoogleApiClient!=null &&mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }
    /**
     * Returns without fine or coarse location permission, and does nothing when no last location
     * is known yet. The match is posted on mHandler, so clearing that handler before it runs drops
     * it.
     */
    @Override
    public void onConnected(Bundle arg0) {
        if (ActivityCompat.checkSelfPermission(AddCameraSetupActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AddCameraSetupActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                mGoogleApiClient);

        if (mLastLocation != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    comparisonMyLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                }
            });

        }
    }
    @Override
    public void onConnectionSuspended(int i) {
    }
    /**
     * Creates the selected area on the server from the LocalInfo fields, adding geo coordinates
     * only when mAddress is set from geocoding or the map. On "success" the returned location and
     * zone ids go into localInfo and LocalDB, and the add continues with startAddDevice.
     */
    private void addFamilyToServer() {

        FamilyJsonBean lj = new FamilyJsonBean();
        FamilyJsonBean.Family ust = lj.new Family();
        ust.setToken(getHelper().getConfig("TOKEN"));
        ust.setType(1);
        ust.setName(areaTv.getText().toString());
        ust.setCountry_code(localInfo.getCountry_code());
        ust.setProvince(localInfo.getProvince());
        ust.setCity(localInfo.getCity());
        ust.setAddr1(localInfo.getAddr_1());
        ust.setAddr2(localInfo.getAddr_2());
        ust.setZip_code(localInfo.getZip_code());
        GeoInfo g=new GeoInfo();
        if(mAddress!=null){
            g.setLatitude(localInfo.getLatitude());
            g.setLongitude(localInfo.getLongitude());
            ust.setGeo_info(g);
        }

        httpClient.addLocation(AddCameraSetupActivity.this,ust,new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                showWaitDialog();
                super.onStart();
            }
            public void onSuccess(int statusCode, JSONObject response) {
                dismissWaitDialog();
                try{
                    String msg = response.optString("msg");
                    if(msg.equals("success")){
                        String respString = response.toString();
                        FamilyJsonBean.Family.Result result = new Gson().fromJson(respString,
                                FamilyJsonBean.Family.Result.class);
                        localInfo.setId(result.getData().getLocation_id());
                        familyId=localInfo.getId();
                        localInfo.setZoneId(result.getData().getZoneId());
                        new LocalDB(AddCameraSetupActivity.this).addLocal(localInfo);
                        startAddDevice();
                    }else if (msg.equals("00000")){
                        getHelper().showMessage(R.string.fail);
                    }else if(msg.contains("token")){
                        DialogUtil.getInstance().showLoginTimeoutDialog(AddCameraSetupActivity.this);
                    }else{
                        getHelper().showMessage(msg);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable arg1, JSONObject arg2) {
                dismissWaitDialog();
                // A network failure clears isAdding so the add button works again.
                isAdding=false;
                getHelper().showMessage(R.string.fail);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables the area field when no area is chosen or the chosen one is not yet on the
        // server.
        if(localInfo==null||localInfo.getId()<=0) {
            areaTv.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. The map screen returns an Address under "data", which replaces the
        // current area's details only when that area is still unsaved, with id 0.
        if (resultCode == -1) {
            mAddress = data.getParcelableExtra("data");//接收到的Address对象
            if(localInfo.getId()==0&&mAddress!=null){
                setLocalInfo();
            }
        }
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String Uid, byte[] UserName,
                                                 byte[] PassWord, String mac) {
    }
}
