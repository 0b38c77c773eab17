/*
 * Runs BLE discovery and setup of nearby devices, with all state held in static fields. Scan
 * results are parsed by the type byte at index 2 of the raw advertisement. New uids go into
 * devices and mBluetoothDevMap, and records for the selected uid are forwarded to
 * BleResultCallbackInterface_Manager. showDialog lets the user pick an entry, setting currDevice
 * and currUidPrefix; selectDevice then opens the next screen or fetches device info, over GATT or
 * by advertised requests whose 0xFF replies are reassembled from 16-byte segments. initBle
 * installs the scan and GATT callbacks before scanning, and onDestroy clears the selection, lists,
 * timers and connections.
 */
package cn.sylato.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.AddCameraInfoActivity;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.activity.adddevice.UploadLogUtil;
import cn.sylato.bean.LogExtraInfo;
import cn.sylato.ble.BleGattModel;
import cn.sylato.ble.interfer.MyBleGattCallback;
import cn.sylato.interfaceManager.BleResultCallbackInterface_Manager;
import cn.sylato.mv.data.busevent.BleDialogCodeTipEventBus;
import cn.sylato.mv.data.busevent.BleDialogEventBus;
import cn.sylato.mv.data.busevent.BleDialogTipEventBus;
import cn.sylato.mv.data.busevent.BleGattStateEvent;
import cn.sylato.mvvm.bus.RxBus;
import cn.sylato.widget.BleDialog;

import com.cysatec.Device;
import com.cysatec.deviceHandle.DeviceUtil;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.GsonBuilder;
import com.http.NewApiHttpClient;
import com.http.ReportManager;
import com.http.ServerApiClient;
import com.steelmate.androidbleadvertisesettings.AppCommonConvertUtils;
import com.steelmate.androidbleadvertisesettings.BleAdvertisingModel;
import com.steelmate.androidbleadvertisesettings.MyLogUtils;
import com.sylato.IOTC.Packet;
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddHelpDocRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleUtil {

    /**
     * The device chosen in the chooser dialog. Most branches read its deviceInfo.status, so code
     * past selection assumes it is non-null; showDialog sets it and clearBle or the dialog's
     * cancel clears it.
     */
    public static Device currDevice;
    /**
     * Spinner created by showWaitDialog; it is dismissed either by the UIHandler timeout or when
     * getDeviceInfo finishes parsing.
     */
    public static ProgressDialog progressDialog;
    /**
     * Application context assigned in showDialog and used for new Device objects, intents and
     * strings; onDestroy sets it to null.
     */
    public static Context context;
    private static final String TAG = "BleUtil";
    public static boolean isBle;// set once a device has been chosen through BLE
    public static final int DEVICEINFO_TIMEOUT = 10000;
    public static final int HANDLER_GET_DEVICEINFO_TIMEOUT_CODE = 256;
    private static final int HANDLER_DEVICEINFO_RETRY_CODE = 257;
    /**
     * Timing of segment retries: the first request goes out at 0 s and retries at 2, 4 and 6 s. At
     * 8 s the count has reached 3, so the wait is abandoned after four sends in total.
     */
    private static final int DEVICEINFO_SEGMENT_TIMEOUT = 2000;
    private static final int DEVICEINFO_SEGMENT_RETRY_MAX = 3;
    /**
     * Retry state for the one outstanding device-info request: which segment is awaited, whether
     * an answer is still wanted, and how many resends were made.
     */
    private static int deviceInfoRetryCount;
    private static int waitingDeviceInfoSegNum = -1;
    private static boolean waitingDeviceInfoResponse;

    public static final int BLE_UPLOADED = 99;

    /**
     * Status codes reported by WiFi devices
     */
    public static final int BLE_WIFI_OK = 0;
    public static final int BLE_WIFI_NO_UID = 1;
    public static final int BLE_WIFI_UID_FFF = 2;
    public static final int BLE_WIFI_HOST_DISCONNECT = 3;

    /**
     * Status codes reported by 4G devices
     */
    public static final int BLE_4G_NO_UID = 16;
    /**
     * 4G and WiFi codes overlap (3 is WiFi host-disconnect but 4G net-ok), so a status value is
     * only meaningful together with deviceInfo.is4GDevice.
     */
    public static final int BLE_4G_UID_FFF = 17;
    public static final int BLE_4G_HOST_DISCONNECT = 14;
    public static final int BLE_4G_NO_CARD = 13;
    public static final int BLE_4G_NO_FEE = 10;
    public static final int BLE_4G_SETALIVE_OK = 11;
    public static final int BLE_4G_AS_UNREACHABLE = 12;
    public static final int BLE_4G_HOST_CONNECTING = 15;
    public static final int BLE_4G_RSRP_WEAK = 9;
    public static final int BLE_4G_APNING = 8;
    public static final int BLE_4G_APN_FAILED = 7;
    public static final int BLE_4G_SRV_ERR = 6;
    public static final int BLE_4G_PAIRED = 5;
    public static final int BLE_4G_P4P_ERR = 4;
    public static final int BLE_4G_NET_OK = 3;
    public static final int BLE_4G_P4P_OK = 2;
    public static final int BLE_4G_DEV_ERR = 1;
    public static final int BLE_4G_CONNECT_SUCC = 0;


    /**
     * GATT connection steps
     */
    public static final int GATT_STEP_WRITE_FAIL = 5;
    /**
     * btGattStep is given only GATT_STEP_N, GATT_STEP_CONNECT_READY or GATT_STEP_CONNECT_OK in
     * this class; GATT_STEP_CONNECT_OK is also posted through EventBus.
     */
    public static final int GATT_STEP_SERVICE_FAIL = 4;
    public static final int GATT_STEP_CONNECT_FAIL = 3;
    public static final int GATT_STEP_CONNECT_OK = 2;
    public static final int GATT_STEP_CONNECT_READY = 1;
    public static final int GATT_STEP_N = 0;


    /**
     * 177 and 178 equal the bytes 0xB1 and 0xB2 written at offsets 10 and 11 of every device-info
     * request packet.
     */
    public static final int INFO_UID_CODE = 177;
    public static final int INFO_ICCID_CODE = 178;


    /**
     * Compared with the big-endian int at bytes 10..13 of an 0xF1 advertisement; records without
     * this exact value are ignored.
     */
    public static int MIGICWORD = 2121109855;

    // Advertisement type prefixes
    public static final int PREFIX_RECEIVE_FF = 0xff;
    /**
     * Receive prefixes are matched against the byte at index 2 of the raw scan record in perData;
     * PREFIX_SEND_FE is the first byte of each device-info request.
     */
    public static final int PREFIX_SEND_FE = 0xfe;
    public static final int PREFIX_RECEIVE_FD = 0xfd;
    public static final int PREFIX_RECEIVE_F7 = 0xf7;
    public static final int PREFIX_RECEIVE_F5 = 0xf5;
    public static final int PREFIX_SEND_F6 = 0xf6;
    public static final int PREFIX_SEND_F4 = 0xf4;
    public static final int PREFIX_RECEIVE_F3 = 0xf3;
    public static final int PREFIX_SEND_F2 = 0xf2;
    public static final int PREFIX_RECEIVE_F1 = 0xf1;
    public static final int PREFIX_SEND_F8 = 0xf8;
    public static final int PREFIX_SEND_FA = 0xfa;
    public static final int PREFIX_SEND_F9 = 15;
    /**
     * Entries listed in the chooser dialog. Index 0 is preselected, and each uid appears at most
     * once because perData checks hasExist before adding.
     */
    public static List<Device> devices = new ArrayList<>();

    // scanned devices by uid
    public static HashMap<String, BluetoothDevice> mBluetoothDevMap = new HashMap<>();
    // uid of the selected device
    public static String currUidPrefix;

    /**
     * While this stays GATT_STEP_N, live 0xF1 status updates for the selected device are
     * forwarded. Once a GATT link is up they are not, until a disconnect resets it.
     */
    public static int btGattStep = GATT_STEP_N;
    /**
     * True from connectGattDevice until service discovery ends, the link drops, or releaseGattDev
     * runs.
     */
    public static boolean bleConnecting = false;


    /**
     * Request counter written into byte 8 of each request; the byte cast makes it wrap every 256
     * sends.
     */
    private static int seq;


    /**
     * A Handler built with only a Callback binds to the Looper of the thread that first
     * initialises this class, so retry messages run on that thread.
     */
    private static Handler deviceInfoRetryHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the retry code is consumed; returning false lets any other message fall through
            // unhandled.
            if (msg.what == HANDLER_DEVICEINFO_RETRY_CODE) {
                retryDeviceInfoAdvertising();
                return true;
            }
            return false;
        }
    });

    /**
     * Fires 60 s after showWaitDialog unless removed. It turns the selected device's current
     * status into a tip, then dismisses the spinner.
     */
    private static Handler UIHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (currDevice != null) {
                // The status is interpreted by device kind first, because the two code tables
                // share numbers.
                if (currDevice.deviceInfo.is4GDevice) {
                    switch (currDevice.deviceInfo.status) {
                        case BLE_4G_NO_UID:
                            showBleTip(StringUtils.getString(R.string.ble_4g_no_uid));
                            break;
                        case BLE_4G_UID_FFF:
                            showBleTip(StringUtils.getString(R.string.ble_4g_uid_fff));
                            break;
                        case BLE_4G_HOST_DISCONNECT:
                            showBleTip(StringUtils.getString(R.string.ble_4g_host_disconnect));
                            break;
                        case BLE_4G_NO_CARD:
                            showBleTip(StringUtils.getString(R.string.ble_4g_no_card));
                            break;
                        // Running out of fee gives only a generic failure toast instead of a
                        // dialog tip.
                        case BLE_4G_NO_FEE:
                            ToastUtils.showShort(R.string.fail);
                            break;
                        case BLE_4G_RSRP_WEAK:
                            showBleTip(StringUtils.getString(R.string.ble_4g_rsrp_weak));
                            break;
                        case BLE_4G_P4P_ERR:
                            showBleTip(StringUtils.getString(R.string.ble_4g_svr_err));
                            break;
                        case BLE_4G_DEV_ERR:
                            showBleTip(StringUtils.getString(R.string.ble_4g_dev_err));
                            break;
                    }
                } else {
                    switch (currDevice.deviceInfo.status) {
                        case BLE_WIFI_NO_UID:
                            showBleTip(StringUtils.getString(R.string.ble_4g_no_uid));
                            break;
                        case BLE_WIFI_UID_FFF:
                            showBleTip(StringUtils.getString(R.string.ble_4g_uid_fff));
                            break;
                        case BLE_WIFI_HOST_DISCONNECT:
                            showBleTip(StringUtils.getString(R.string.ble_4g_host_disconnect));
                            break;
                    }
                }
            }
            // The spinner is dismissed even when no device is selected, so the timeout always ends
            // the wait.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return false;
        }
    });


    /**
     * Retries are cancelled first so a queued retry cannot resend for a uid that is being cleared.
     * The reassembly buffer, selection, uid map and list are then emptied.
     */
    public static void clearBle() {
        cancelDeviceInfoRetry();
        infobytes = null;
        currUidPrefix = null;
        currDevice = null;
        clearBluetoothDevices();
        devices.clear();
    }

    /**
     * Initializes BLE advertising, scanning and the GATT callback.
     *
     * @param c
     */
    public static void initBle(Context c) {
        // isBle is reset so a new session starts as not chosen over BLE. The number 65526 passed
        // to init is the same one used to look up manufacturer data in onReceiveData.
        MyLogUtils.d("zed..", "initBle scan");
        isBle = false;
        BleAdvertisingModel.getInstance().init(c,
                BleAdvertisingModel.ADVERTISE_SERVICE_UUID,
                BleAdvertisingModel.ADVERTISER_SERVICE_DATA_UUID,
                65526);

        // Every single scan result is routed to onReceiveData; batch results and scan failures are
        // only passed to the superclass.
        BleAdvertisingModel.getInstance().setScanCallback(new ScanCallback() {

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                onReceiveData(result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        });
        // The GATT callback is installed here so that a later connectGattDevice has a callback to
        // report connection progress to.
        initGattConnect();

    }


    /**
     * Starts BLE scanning.
     */
    public static void startScanBle() {
        // Scanning is requested by setting the isScan flag on the advertising settings; calling
        // again while already scanning changes nothing.
        MyLogUtils.d("zed..", "startScanBle!!!" + BleAdvertisingModel.getInstance().getBleAvertisingSettings().isScan());
        if (!BleAdvertisingModel.getInstance().getBleAvertisingSettings().isScan())
            BleAdvertisingModel.getInstance().getBleAvertisingSettings().setScan(true);
    }

    /**
     * Stops BLE scanning.
     */
    public static void stopScanBle() {
        // Mirror of startScanBle: the flag is cleared only when it is set.
        if (BleAdvertisingModel.getInstance().getBleAvertisingSettings().isScan())
            BleAdvertisingModel.getInstance().getBleAvertisingSettings().setScan(false);
    }

    /**
     * Advertises a reset command for the given uid prefix.
     */
    public static void bleReset(String uidPrex) {
        // Packet: 0xfb, 1, then the first 6 bytes of the uid in the platform charset, with the
        // last byte left 0. A uid shorter than 6 bytes makes arraycopy throw; for example,
        // "ABCDEF99" sends only "ABCDEF".
        if (uidPrex != null) {
            byte[] send = new byte[9];
            send[0] = (byte) 0xfb;
            send[1] = (byte) 1;
            byte[] uid_buf = uidPrex.getBytes();
            System.arraycopy(uid_buf, 0, send, 2, 6);
            BleAdvertisingModel.getInstance().startAdvertisingManufacturerData(send);
        }
    }

    /**
     * Stops advertising.
     */
    public static void stopAdvertising() {
        BleAdvertisingModel.getInstance().stopAdvertising();
    }

    /**
     * Handles a scan result and parses its advertisement data.
     */
    private static void onReceiveData(ScanResult scanResult) {
        // A null result, record or device is dropped before any parsing.
        if (scanResult == null) {
            LogUtils.eTag(TAG, "onReceiveData 0 (result==null)=" + (scanResult == null));
            return;
        }
        BluetoothDevice bDev = scanResult.getDevice();
        ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord == null) return;
        if (bDev == null) return;
        // Any exception from perData is swallowed here, such as an index error on a short record
        // or a type byte that does not parse. Such advertisements are simply skipped.
        try {

            String data = AppCommonConvertUtils.bytes2HexString(scanRecord.getBytes());
            data = AppCommonConvertUtils.bytes2HexString(scanRecord.getServiceData(BleAdvertisingModel.ADVERTISER_SERVICE_DATA_UUID));
            String protoRreconCode = AppCommonConvertUtils.numberToHex(65526, 2);
            String protoRreconData = AppCommonConvertUtils.bytes2HexString(scanRecord.getManufacturerSpecificData(65526));
            String logData = scanRecord.getDeviceName();
            // perData receives the whole raw record, so all its offsets count from the start of
            // the advertisement bytes.
            perData(scanRecord.getBytes(), bDev);
        } catch (Exception e) {
            // malformed advertisements are ignored
        }
    }

    /**
     * Reassembly buffer for 0xFF device-info segments, sized to the announced total length;
     * clearBle sets it back to null.
     */
    private static byte[] infobytes;
    private static int segNum;

    /**
     * Runs from the retry handler. The guards make a message that arrives after
     * cancelDeviceInfoRetry do nothing. Each pass resends the same segment and schedules the next
     * check 2 s later.
     */
    private static void retryDeviceInfoAdvertising() {
        if (!waitingDeviceInfoResponse) return;
        if (waitingDeviceInfoSegNum < 0 || currUidPrefix == null) return;

        if (deviceInfoRetryCount >= DEVICEINFO_SEGMENT_RETRY_MAX) {
            LogUtils.dTag("zed..", "getDeviceInfoAdvertising retry failed, senNum=" + waitingDeviceInfoSegNum);
            cancelDeviceInfoRetry();
            return;
        }

        deviceInfoRetryCount++;
        sendDeviceInfoAdvertising(waitingDeviceInfoSegNum);
        deviceInfoRetryHandler.sendEmptyMessageDelayed(HANDLER_DEVICEINFO_RETRY_CODE, DEVICEINFO_SEGMENT_TIMEOUT);
    }

    /**
     * Clears all retry state and removes any pending retry message. It is called when the awaited
     * segment arrives, on completion, in clearBle and in onDestroy.
     */
    private static void cancelDeviceInfoRetry() {
        waitingDeviceInfoResponse = false;
        waitingDeviceInfoSegNum = -1;
        deviceInfoRetryCount = 0;
        deviceInfoRetryHandler.removeMessages(HANDLER_DEVICEINFO_RETRY_CODE);
    }

    // returns whether the uid is already listed, updating its status when non-zero
    private static boolean hasExist(String uidPrefix, int status) {
        // The first entry whose uid equals uidPrefix wins. A zero status never overwrites a stored
        // one, so an entry stored with 13 keeps 13 when the device later reports 0.
        for (int i = 0; i < devices.size(); i++) {
            Device info = devices.get(i);
            if (info.getUid().equals(uidPrefix)) {
                if (status != BLE_WIFI_OK) {
                    info.deviceInfo.status = status;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Every record type carries the 6-byte uid at bytes 4..9; the type byte at index 2 decides
     * which branch handles the record.
     */
    private static void perData(byte[] data, BluetoothDevice bDev) {
        String temp = AppCommonConvertUtils.byte2String(data[2]);

        // The type byte is turned into text and parsed as hexadecimal, giving its unsigned value;
        // for example, byte 0xF1 gives 241, which equals PREFIX_RECEIVE_F1.
        int iType = Integer.parseInt(temp, 16);
        if (iType == PREFIX_RECEIVE_F1) {
            // The 0xF1 layout used below: model number as a short at 14..15, device type at 16,
            // byte 17 (read as both the gate and hasCharge), SIM status at 18, an extra function
            // byte at 19 and wifi mode at 22.
            if (Packet.byteArrayToInt_Big(data, 10) == MIGICWORD) {
                LogUtils.dTag("zed..", "status=" + data[17]);
                // Only records whose byte 17 equals BLE_WIFI_OK are parsed further.
                if (data[17] == BLE_WIFI_OK) {
                    byte uid_buf[] = new byte[6];
                    System.arraycopy(data, 4, uid_buf, 0, uid_buf.length);
                    String uidPrefix = AppCommonConvertUtils.bytes2String(uid_buf);
                    short moduleNum = Packet.byteArrayToShort(data, 14);
                    byte devTypeNum = data[16];
                    byte hasCharge = data[17];
                    byte simStatus = data[18];
                    byte wifiMode = data[22];
                    // An unknown uid becomes a new Device. For a known uid, hasExist has already
                    // stored a non-zero status on the listed entry.
                    if (!hasExist(uidPrefix, simStatus)) {
                        Device deviceInfo = new Device(uidPrefix, context);
                        deviceInfo.deviceInfo.status = simStatus;
                        deviceInfo.deviceInfo.modelNum = moduleNum;
                        deviceInfo.deviceInfo.deviceType = devTypeNum;
                        deviceInfo.deviceInfo.is4GDevice = DeviceUtil.is4G(devTypeNum);
                        deviceInfo.deviceInfo.wifiMode = wifiMode;

                        // Byte 3 selects the transport: 2 means GATT, and byte 19 then feeds the
                        // extra function flags if the record is long enough; 1 means
                        // advertising-only. Other values keep the Device's default bleType.
                        int isNumOL = data[3];
                        if (isNumOL == 2) {
                            if (data.length >= 20) {
                                byte excFunc2 = data[19];
                                // Extra logging for uids containing "J2" only.
                                if (uidPrefix.contains("J2")) {
                                    LogUtils.dTag("zed..perData", "devExcFunc1 = " + excFunc2);
                                }
                                DeviceUtil.getFunctionBle2(deviceInfo.deviceInfo, excFunc2);
                            }
                            deviceInfo.bleType = Device.BLE_TYPE_GATT;
                        } else if (isNumOL == 1) {
                            deviceInfo.bleType = Device.BLE_TYPE_NUMOL;
                        }
                        Log.d(TAG, "type = " + iType + ".currUidPrefix=" + uidPrefix + ",deviceStatus=" + simStatus + ".workStatus=" + hasCharge + ".is4GDevice=" + deviceInfo.deviceInfo.is4GDevice);
                        // A listed device is also stored in the uid map for later GATT connection,
                        // pushed to the chooser through RxBus, and given an image lookup.
                        if (hasCharge == 0 || (hasCharge != 0 && simStatus != 0)) {
                            devices.add(deviceInfo);
                            addBluetoothDevice(deviceInfo.getUid(), bDev);
                            updateBleDate(deviceInfo);
                            getDeviceImg(deviceInfo);
                        }
                        // Listeners hear about every newly seen uid, whether or not it was added
                        // to the list above.
                        BleResultCallbackInterface_Manager.getInstance().onScanResult(PREFIX_RECEIVE_F1, data);
                    } else if ((currDevice != null) && (uidPrefix.equals(currDevice.getUid())) && (btGattStep == BleUtil.GATT_STEP_N)) {
                        currDevice.deviceInfo.status = simStatus;
                        LogUtils.iTag(TAG, "状态更新：" + simStatus);
                        BleResultCallbackInterface_Manager.getInstance().onScanStatus(null, simStatus);

                    }
                }
            }
        }

        // 0xF3 records are forwarded only for the selected uid and are ignored while nothing is
        // selected.
        if (iType == PREFIX_RECEIVE_F3) {
            byte uid_buf[] = new byte[6];
            System.arraycopy(data, 4, uid_buf, 0, uid_buf.length);
            String uidPrefix = AppCommonConvertUtils.bytes2String(uid_buf);
            if (currUidPrefix == null) {
                return;
            }
            if (uidPrefix.equals(currUidPrefix)) {
                BleResultCallbackInterface_Manager.getInstance().onScanResult(PREFIX_RECEIVE_F3, data);
            }
        }
        // With no selection, a 0xF5 record triggers a reset packet, advertising is stopped right
        // after, and the uid is listed as a bare Device reported to listeners under the 0xF1 type.
        // With a matching selection it is forwarded as 0xF5.
        if (iType == PREFIX_RECEIVE_F5) {
            LogUtils.dTag("zed..perData", "temp = " + temp + ",currUidPrefix=" + currUidPrefix);
            byte uid_buf[] = new byte[6];
            System.arraycopy(data, 4, uid_buf, 0, uid_buf.length);
            String uidPrefix = AppCommonConvertUtils.bytes2String(uid_buf);
            if (currUidPrefix == null) {
                BleUtil.bleReset(uidPrefix);
                BleUtil.stopAdvertising();
                if (!hasExist(uidPrefix, BLE_WIFI_OK)) {
                    Device deviceInfo = new Device(uidPrefix, context);
                    devices.add(deviceInfo);
                    BleResultCallbackInterface_Manager.getInstance().onScanResult(PREFIX_RECEIVE_F1, data);
                }
            } else if (uidPrefix.equals(currUidPrefix)) {
                BleResultCallbackInterface_Manager.getInstance().onScanResult(PREFIX_RECEIVE_F5, data);
            }
        }
        // equals against a null currUidPrefix is false, so 0xF7 and 0xFD records are dropped while
        // nothing is selected.
        if (iType == PREFIX_RECEIVE_F7) {
            LogUtils.dTag("zed..receive", "type = 0xf7.." + data[10]);
            byte uid_buf[] = new byte[6];
            System.arraycopy(data, 4, uid_buf, 0, uid_buf.length);
            if (AppCommonConvertUtils.bytes2String(uid_buf).equals(currUidPrefix)) {
                BleResultCallbackInterface_Manager.getInstance().onScanResult(PREFIX_RECEIVE_F7, data);
            }

        }
        if (iType == PREFIX_RECEIVE_FD) {
            Log.d("zed..receive", "type = 0xfd");
            byte uid_buf[] = new byte[6];
            System.arraycopy(data, 4, uid_buf, 0, uid_buf.length);
            if (AppCommonConvertUtils.bytes2String(uid_buf).equals(currUidPrefix)) {
                BleResultCallbackInterface_Manager.getInstance().onScanResult(PREFIX_RECEIVE_FD, data);
            }
        }
        // device info arrives in 16-byte segments
        if (iType == PREFIX_RECEIVE_FF) {
            // Segment layout: byte 11 is the total info length, byte 12 the segment number, and
            // the payload starts at byte 13.
            Log.d("zed..receive", "type = 0xff");
            byte uid_buf[] = new byte[6];
            System.arraycopy(data, 4, uid_buf, 0, uid_buf.length);
            String uidPrex = AppCommonConvertUtils.bytes2String(uid_buf);
            Log.d("zed..receive", "type = 0xff,uidPrefix=" + uidPrex + ".currUidPrefix=" + currUidPrefix);

            if (uidPrex.equals(currUidPrefix)) {
                int totalLen = (data[11] & 0xFF);

                int senNum = (data[12] & 0xFF);

                Log.d("zed..receive", "totalLen = " + totalLen);
                Log.d("zed..receive", "senNum =" + senNum);

                // While a request is outstanding, segments with any other number are dropped. A
                // segment that arrives while nothing is awaited is accepted as is.
                if (waitingDeviceInfoResponse && (senNum != waitingDeviceInfoSegNum)) {
                    LogUtils.dTag("zed..receive", "ignore device info segment, waiting=" + waitingDeviceInfoSegNum + ", receive=" + senNum);
                    return;
                }

                // The awaited segment has arrived, so its retry timer stops; requesting the next
                // segment starts a new one.
                cancelDeviceInfoRetry();
                if (totalLen <= 0) return;
                // The buffer is reused while the announced length stays the same, so successive
                // segments fill one array. A different length starts a fresh, zeroed array.
                if (infobytes == null || infobytes.length != totalLen) {
                    infobytes = new byte[totalLen];
                }

                // Example: totalLen 40 gives 3 segments. Segment 0 fills offsets 0..15 and segment
                // 1 fills 16..31. Segment 2 copies min(16, available, 8) = 8 bytes into 32..39.
                int offset = senNum * 16;
                if (offset >= totalLen) return;

                // The copy is bounded by what the record actually holds after byte 13, by 16, and
                // by what is left of the total, so it never writes past either array.
                int dataAvailable = data.length - 13;
                int copyLen = Math.min(16, Math.min(dataAvailable, totalLen - offset));
                if (copyLen <= 0) return;

                System.arraycopy(data, 13, infobytes, offset, copyLen);

                int totalSegments = (totalLen + 15) / 16;
                if (senNum + 1 < totalSegments) {
                    // Asks for the next segment, which resets the retry count and restarts the 2 s
                    // timer.
                    getDeviceInfoAdvertising(senNum + 1);
                } else {
                    // After the last segment, scanning and advertising stop before the buffer is
                    // parsed and reported.
                    cancelDeviceInfoRetry();
                    stopScanBle();
                    stopAdvertising();
                    getDeviceInfo();
                    segNum = 0;
                }
            }
        }
    }

    /**
     * Posts the text as a BleDialogTipEventBus on RxBus for the UI to show.
     */
    private static void showBleTip(String content) {
        LogUtils.dTag(TAG, "showBleTip");
        RxBus.getDefault().post(new BleDialogTipEventBus(content));

    }

    /**
     * Same as showBleTip, but posts the raw status code instead of a text.
     */
    private static void showBleCodeTip(int code) {
        LogUtils.dTag(TAG, "showBleTip");
        RxBus.getDefault().post(new BleDialogCodeTipEventBus(code));

    }

    /**
     * Posts the device on RxBus so the chooser can refresh it; this is called once when the device
     * is listed and again after its image lookup returns.
     */
    private static void updateBleDate(Device deviceInfo) {
        LogUtils.dTag(TAG, "updateBleDate");
        RxBus.getDefault().post(new BleDialogEventBus(deviceInfo));

    }

    /**
     * Uploads a log entry for the selected uid, then shows a confirm dialog with resource texts.
     * It reads currDevice.deviceInfo, so a device must be selected.
     */
    public static Dialog showNoFeeDialog(final Activity mActivity, String title, String msg, View.OnClickListener comfirmListener) {
        UploadLogUtil.getInstance().uploadLog(context, currUidPrefix, currDevice.deviceInfo.status, StringUtils.getString(R.string.flow_has_expired), "4g", "", "F1");
        Dialog dialog = DialogUtil.getInstance().showComfirmDialog(
                mActivity, mActivity.getString(R.string.flow_has_expired),
                mActivity.getString(R.string.setting_4g_recharge), context.getString(R.string.cancel),
                null, comfirmListener, null);

        return dialog;

    }

    /**
     * Same confirm dialog with a cancel listener, without the log upload.
     */
    public static Dialog showNoFeeDialog(final Activity mActivity, String title, String msg, View.OnClickListener comfirmListener, View.OnClickListener cancleListener) {
        Dialog dialog = DialogUtil.getInstance().showComfirmDialog(
                mActivity, mActivity.getString(R.string.flow_has_expired),
                mActivity.getString(R.string.setting_4g_recharge), context.getString(R.string.cancel),
                null, comfirmListener, cancleListener);

        return dialog;

    }

    /**
     * Uploads the same log, then shows a single-button tip with the expiry text.
     */
    public static Dialog showNoFeeDialog2(final Activity mActivity, View.OnClickListener listener) {
        UploadLogUtil.getInstance().uploadLog(context, currUidPrefix, currDevice.deviceInfo.status, StringUtils.getString(R.string.flow_has_expired), "4g", "", "F1");
        Dialog dialog = DialogUtil.getInstance().showTipDialog(
                mActivity, mActivity.getString(R.string.flow_has_expired), context.getString(R.string.ok), listener);
        return dialog;


    }

    /**
     * Requests a device info segment by advertising and schedules retries.
     */
    public static void getDeviceInfoAdvertising(int senNum) {

        // With a uid selected, any pending retry is removed so only one timer exists. The request
        // is then sent and the first retry scheduled 2 s later; the return ends the call here.
        if (currUidPrefix != null) {
            waitingDeviceInfoSegNum = senNum;
            waitingDeviceInfoResponse = true;
            deviceInfoRetryCount = 0;
            deviceInfoRetryHandler.removeMessages(HANDLER_DEVICEINFO_RETRY_CODE);
            sendDeviceInfoAdvertising(senNum);
            deviceInfoRetryHandler.sendEmptyMessageDelayed(HANDLER_DEVICEINFO_RETRY_CODE, DEVICEINFO_SEGMENT_TIMEOUT);
            return;
        }
        String uidPrex = currUidPrefix;

        if (uidPrex != null) {
            byte[] send = new byte[16];
            send[0] = (byte) 0xfe;
            send[1] = (byte) 1;
            byte[] uid_buf = uidPrex.getBytes();
            System.arraycopy(uid_buf, 0, send, 2, 6);
            send[8] = (byte) (seq++);
            send[9] = 2;
            send[10] = (byte) 0xB1;
            send[11] = (byte) 0xB2;
            send[12] = (byte) senNum;
            LogUtils.d("zed..", "getDeviceInfoAdvertising=" + AppCommonConvertUtils.bytes2HexString(send) + "," + currUidPrefix);
            BleAdvertisingModel.getInstance().startAdvertisingManufacturerData(send);
        }
    }

    /**
     * The 16-byte request is 0xfe, 1, uid bytes 2..7, a sequence byte at 8, 2 at 9, 0xB1 0xB2 at
     * 10..11 and the segment number at 12, with 13..15 left 0. currUidPrefix must be set and at
     * least 6 bytes long.
     */
    private static void sendDeviceInfoAdvertising(int senNum) {

        byte[] send = new byte[16];
        send[0] = (byte) 0xfe;
        send[1] = (byte) 1;
        byte[] uid_buf = currUidPrefix.getBytes();
        System.arraycopy(uid_buf, 0, send, 2, 6);
        send[8] = (byte) (seq++);
        send[9] = 2;
        send[10] = (byte) 0xB1;
        send[11] = (byte) 0xB2;
        send[12] = (byte) senNum;
        LogUtils.d("zed..", "getDeviceInfoAdvertising=" + AppCommonConvertUtils.bytes2HexString(send) + "," + currUidPrefix
                + ",retry=" + deviceInfoRetryCount);
        BleAdvertisingModel.getInstance().startAdvertisingManufacturerData(send);
    }

    /**
     * Reads the reassembled buffer: the uid length byte is at index 1 with the uid after it. The
     * ICCID length byte sits at index 23 and is read only when a uid was found, otherwise "0" is
     * used.
     */
    public static void getDeviceInfo() {
        if (infobytes != null) {
            String uid = readLengthPrefixed(infobytes, 1);
            LogUtils.dTag("zed..receive", "getDeviceInfo uid=" + uid);

            String iccid = "0";
            if (!uid.equals("")) {
                iccid = readLengthPrefixed(infobytes, 23);
                LogUtils.dTag("zed..receive", "getDeviceInfo iccid=" + iccid);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Removing message 0 keeps the 60 s spinner timeout from showing a tip after the info
            // has already arrived.
            UIHandler.removeMessages(0);

            // Each branch reports the info as "uid,iccid". The first two branches report
            // BLE_4G_APN_FAILED, and the last one reports the selected device's own status, which
            // needs currDevice to be set.
            if (currDevice != null && currDevice.deviceInfo.status == BLE_4G_APN_FAILED) {
                BleResultCallbackInterface_Manager.getInstance().onScanStatus(uid + "," + iccid, BLE_4G_APN_FAILED);
            }
            else if (currDevice != null && currDevice.deviceInfo.status == PREFIX_RECEIVE_F7) {
                BleResultCallbackInterface_Manager.getInstance().onScanStatus(uid + "," + iccid, BLE_4G_APN_FAILED);
            } else {
                BleResultCallbackInterface_Manager.getInstance().onScanStatus(uid + "," + iccid, currDevice.deviceInfo.status);
            }
        }
    }

    // reads a string whose length byte is at lenIndex, limited to the bytes present
    private static String readLengthPrefixed(byte[] buf, int lenIndex) {
        // An index outside the buffer gives "". Otherwise the length is clamped to the bytes that
        // remain. For example, a buffer of 10 bytes with a length byte of 20 at index 1 yields 8
        // characters, decoded with the platform default charset.
        if (lenIndex < 0 || lenIndex >= buf.length) {
            return "";
        }
        int len = Math.min(buf[lenIndex] & 0xFF, buf.length - lenIndex - 1);
        return new String(buf, lenIndex + 1, len);
    }

    /**
     * Each call creates a new spinner and replaces the stored reference. Dismissing it removes the
     * timeout message, so the tip only appears if the spinner is still up after 60000 ms.
     */
    public static void showWaitDialog(Activity context) {
        LogUtils.eTag("SettingActivity...zed", "showDialog");
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String str_waite = StringUtils.getString(R.string.com_wait);
        progressDialog.setMessage(str_waite);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UIHandler.removeMessages(0);
            }
        });
        UIHandler.sendEmptyMessageDelayed(0, 60 * 1000);

    }

    /**
     * Clears the selection and lists, drops the context and the spinner timeout, releases the
     * scanner, then disconnects GATT.
     */
    public static void onDestroy() {
        clearBle();
        context = null;
        UIHandler.removeMessages(0);
        cancelDeviceInfoRetry();
        BleAdvertisingModel.getInstance().releseBlueToothScanner();
        releaseGattDev();
    }

    /**
     * Marks the selection as made over BLE. A device whose workMode is 99 only gets a code tip;
     * every later line assumes currDevice is set.
     */
    private static void selectDevice(Activity act) {
        isBle = true;
        if (currDevice != null && currDevice.deviceInfo.workMode == 99) {
            BleUtil.showBleCodeTip(currDevice.deviceInfo.status);
            return;
        }
        // 4G devices with status 0 go straight to AddCameraInfoActivity. Error statuses show the
        // spinner, and APN failure or no fee also request device info at once. BLE_4G_P4P_OK and
        // unlisted codes open the QR capture screen with request code 200.
        if (currDevice.deviceInfo.is4GDevice) {
            if (currDevice.deviceInfo.status != 0) {
                LogUtils.dTag(TAG, "selectDevice : "+currDevice.deviceInfo.status);
                switch (currDevice.deviceInfo.status) {
                    case BLE_4G_DEV_ERR:
                    case BLE_4G_P4P_ERR:
                    case BLE_4G_RSRP_WEAK:
                    case BLE_4G_NO_UID:
                    case BLE_4G_UID_FFF:
                    case BLE_4G_HOST_DISCONNECT:
                    case BLE_4G_NO_CARD:
                        showWaitDialog(act);
                        break;
                    case BLE_4G_APN_FAILED:
                    case BLE_4G_NO_FEE:
                        showWaitDialog(act);
                        getBleDeviceInfo();
                        break;
                    case BLE_4G_P4P_OK:
                        Intent in = new Intent();
                        in.setClass(context, CaptureActivity.class);
                        in.putExtra("is4G", true);
                        in.putExtra("isPlayQrCodeVoice", true);
                        act.startActivityForResult(in, 200);
                        stopScanBle();
                        break;
                    default:
                        stopScanBle();
                        Intent in2 = new Intent();
                        in2.setClass(context, CaptureActivity.class);
                        in2.putExtra("is4G", true);
                        in2.putExtra("isPlayQrCodeVoice", true);
                        act.startActivityForResult(in2, 200);
                }
                // Unless the device already reports P4P_OK, APNING, HOST_CONNECTING or NET_OK,
                // info is fetched. GATT devices connect first, and onConnectionSuccess then
                // requests the info; others advertise a segment-0 request.
                if (currDevice != null) {
                    if (currDevice.deviceInfo.status != BLE_4G_P4P_OK && currDevice.deviceInfo.status != BLE_4G_APNING&&currDevice.deviceInfo.status!=BLE_4G_HOST_CONNECTING&&currDevice.deviceInfo.status!=BLE_4G_NET_OK) {
                        if (currDevice.bleType == Device.BLE_TYPE_GATT) {
                            connectGattBle();
                        } else {
                            getBleDeviceInfo();
                        }
                    }
                }
            } else {
                stopScanBle();
                act.startActivity(new Intent(act, AddCameraInfoActivity.class));
            }
        } else {
            // For WiFi devices with an error, GATT devices show the spinner, while
            // advertising-only devices get a tip and scanning stops. Status 0 opens
            // AddCameraInfoActivity.
            if (currDevice.deviceInfo.status != 0) {
                switch (currDevice.deviceInfo.status) {
                    case BLE_WIFI_NO_UID:
                        if (currDevice.bleType == Device.BLE_TYPE_GATT) {
                            showWaitDialog(act);
                        } else {
                            BleUtil.showBleTip(StringUtils.getString(R.string.ble_4g_no_uid));
                            stopScanBle();
                        }
                        break;
                    case BLE_WIFI_UID_FFF:
                        if (currDevice.bleType == Device.BLE_TYPE_GATT) {
                            showWaitDialog(act);
                        } else {
                            BleUtil.showBleTip(StringUtils.getString(R.string.ble_4g_uid_fff));
                            stopScanBle();
                        }
                        break;
                    case BLE_WIFI_HOST_DISCONNECT:
                        if (currDevice.bleType == Device.BLE_TYPE_GATT) {
                            showWaitDialog(act);
                        } else {
                            BleUtil.showBleTip(StringUtils.getString(R.string.ble_4g_host_disconnect));
                            stopScanBle();
                        }
                        break;
                }
                // connectGattBle checks the type itself, so for advertising-only devices this call
                // does nothing.
                if (currDevice != null) {
                    if (currDevice.deviceInfo.status != 0) {
                        connectGattBle();
                    }
                }
            } else {
                stopScanBle();
                act.startActivity(new Intent(act, AddCameraInfoActivity.class));
            }
        }
    }

    /**
     * Only GATT-type devices are connected; the uid must have a scanned BluetoothDevice in the
     * map.
     */
    public static void connectGattBle() {
        if (currDevice != null) {
            if (currDevice.bleType == Device.BLE_TYPE_GATT) {
                connectGattDevice(currDevice.getUid());
            }
        }
    }

    /**
     * Asks the server for the help document of the device's model number. On success the first
     * item's image and video URLs are copied onto the device and it is posted again. Errors are
     * ignored, so the URLs stay unset.
     */
    public static void getDeviceImg(Device deviceInfo) {
        UbiaApiType_GetDeviceAddHelpDocRequest request = new UbiaApiType_GetDeviceAddHelpDocRequest();
        List<String> models = new ArrayList<>();
        models.add(String.valueOf(deviceInfo.deviceInfo.modelNum));
        request.model_nums = models;
        ServerApiClient.getApiService().callGetDeviceAddHelpDoc(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    deviceInfo.deviceInfo.imgUrl = response.getData().items.get(0).img_url;
                    deviceInfo.deviceInfo.videoUrl = response.getData().items.get(0).demo_video_url;

                    updateBleDate(deviceInfo);
                }, e -> {

                });
    }

    public static BleDialog showDialog(final Activity at, Intent i, View.OnClickListener listener) {
        return showDialog(at, i, listener, null);
    }

    public static BleDialog showDialog(final Activity at, Intent i, View.OnClickListener listener, View.OnClickListener listener2) {
        // The second listener is passed on as the cancel listener. This overload always forwards
        // null for select.
        return showDialog(at, i, listener, listener2, null);
    }

    /**
     * Stores the application context and builds the chooser over devices. It returns null when the
     * list is empty or building the dialog throws.
     */
    public static BleDialog showDialog(final Activity at, Intent i, View.OnClickListener listener, View.OnClickListener listeneCancle, View.OnClickListener listeneSelect) {
        context = at.getApplication();
        String temp = context.getString(R.string.ble_setup_a_device_tip);
        String title;
        // The plural title is used only when more than one device is listed.
        if (devices.size() > 1) {
            title = context.getString(R.string.ble_setup_device_tip);
        } else {
            title = temp;
        }
        if (devices.size() > 0) {
            // The first entry is preselected, so committing without tapping a row uses
            // devices.get(0).
            currUidPrefix = devices.get(0).getUid();
            currDevice = devices.get(0);
            try {
                BleDialog dialog = cn.sylato.widget.DialogUtil.getInstance().showChoseListDialog(at, devices, 0, title, new cn.sylato.widget.DialogUtil.DialogChooseUidscallback() {
                    @Override
                    public void chooseItem(int position) {
                        BleUtil.currUidPrefix = BleUtil.devices.get(position).getUid();
                        currDevice = BleUtil.devices.get(position);
                    }

                    @Override
                    public void commit() {
                        // Unsupported devices only get a tip; the selection stays as it is and the
                        // dialog flow stops here.
                        if (DeviceUtil.isDeviceNoSupport(currDevice.deviceInfo)) {
                            BleUtil.showBleTip(StringUtils.getString(R.string.comm_device_appid_nosupport));
                            return;
                        }
                        // is4GDevice is recomputed from deviceType before any status is read,
                        // because status codes are read by device kind.
                        currDevice.deviceInfo.is4GDevice = DeviceUtil.is4G(currDevice.deviceInfo.deviceType);

                        // Without a select listener, selectDevice handles the flow. With one, a
                        // device already in a ready state goes straight to that listener, and any
                        // other device still goes through selectDevice.
                        if (listeneSelect == null) {
                            selectDevice(at);
                        } else {
                            if (currDevice.deviceInfo.is4GDevice) {
                                if (currDevice.deviceInfo.status == BLE_4G_P4P_OK || currDevice.deviceInfo.status == BLE_4G_APNING || currDevice.deviceInfo.status == BLE_4G_HOST_CONNECTING || currDevice.deviceInfo.status == BLE_4G_NET_OK) {
                                    isBle = true;
                                    listeneSelect.onClick(null);
                                } else {
                                    selectDevice(at);
                                }
                            } else {
                                if (currDevice.deviceInfo.status == BLE_WIFI_OK) {
                                    isBle = true;
                                    listeneSelect.onClick(null);
                                } else {
                                    selectDevice(at);
                                }
                            }
                        }
                    }

                    @Override
                    public void cancel() {
                        // Cancel opens the fallback intent with request code 200 and plays sound
                        // 10, then clears the selection before calling the cancel listener.
                        if (i != null) {
                            at.startActivityForResult(i, 200);
                            SoundPoolUtil.getInstance().play(context, 10);
                        }
                        currUidPrefix = null;
                        currDevice = null;
                        if (listeneCancle != null) {
                            listeneCancle.onClick(null);
                        }
                    }
                }, listener);
                return dialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void updateLog(int errCode, String errDesc, String netType, String tempToken, String errScope) {

        try {
            // ReportManager decides from uid, error code and time whether this report may be sent;
            // a refusal returns without sending anything.
            if (!ReportManager.get().isCanReport(currUidPrefix, errCode, System.currentTimeMillis())) {
                return;
            }
            HashMap<String, String> map = new HashMap();
            map.put("uid", currUidPrefix);
            map.put("err_code", String.valueOf(errCode));
            map.put("err_desc", errDesc);
            map.put("net_type_e", netType);
            map.put("temp_token", tempToken);

            LogExtraInfo logExtraInfo = new LogExtraInfo();
            logExtraInfo.setBindType("ble");

            String appName = StringUtils.getString(R.string.app_name);

            // The version string is the app name followed by the build string, a slash, "Android"
            // and the OS release.
            String app_version = String.format("%s%s/%s%s", appName, "1.1.372", "Android", Build.VERSION.RELEASE);
            logExtraInfo.setApp_version(app_version);
            if (currDevice != null) {
                logExtraInfo.setIs4GDevice(currDevice.deviceInfo.is4GDevice);
                logExtraInfo.setModelnum(currDevice.deviceInfo.modelNum);
                logExtraInfo.setDeviceType(currDevice.deviceInfo.deviceType);
                logExtraInfo.setSimStatus(currDevice.deviceInfo.status);
            }

            ActivityHelper act = new ActivityHelper(context);
            logExtraInfo.setUser_loginID(act.getConfig("LAST_USER_NAME"));

            // HTML escaping is turned off so characters such as < or = stay literal in extra_info
            // instead of becoming Gson unicode escapes.
            String extraInfo = new GsonBuilder().disableHtmlEscaping().create().toJson(logExtraInfo);


            map.put("time", DateUtil.formatToNormalStyle(System.currentTimeMillis()));
            map.put("extra_info", extraInfo);
            map.put("err_scope_e", errScope);
            map.put("_e", "add_dev_fail");
            NewApiHttpClient.getInstance().updateLog(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets the step to GATT_STEP_N, installs the callback, and only then initialises the GATT
     * model, so early events reach the callback.
     */
    public static void initGattConnect() {
        btGattStep = BleUtil.GATT_STEP_N;
        BleGattModel.getInstance().setGATTCallback(new MyBleGattCallback() {
            @Override
            public void onConnectionSuccess() {
                LogUtils.d(TAG, "连接成功，获取设备信息，status = " + currDevice.deviceInfo.status);
                // Info is fetched for a 4G GATT device not in P4P_OK, NET_OK or HOST_CONNECTING,
                // or for a WiFi device with a non-zero status. Otherwise CONNECT_OK is posted.
                // currDevice must be set when this runs.
                if ((currDevice.deviceInfo.is4GDevice && currDevice.deviceInfo.status != BLE_4G_P4P_OK && currDevice.deviceInfo.status != BLE_4G_NET_OK
                        && currDevice.deviceInfo.status != BLE_4G_HOST_CONNECTING && currDevice.bleType == Device.BLE_TYPE_GATT)
                        || (!currDevice.deviceInfo.is4GDevice && currDevice.deviceInfo.status != BLE_WIFI_OK)) {
                    getBleDeviceInfo();
                } else {
                    EventBus.getDefault().post(new BleGattStateEvent(GATT_STEP_CONNECT_OK));
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
                // Connected only means CONNECT_READY until services are discovered. A disconnect
                // returns to GATT_STEP_N, which lets 0xF1 status updates flow again.
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    btGattStep = BleUtil.GATT_STEP_CONNECT_READY;
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    btGattStep = BleUtil.GATT_STEP_N;
                    bleConnecting = false;
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    btGattStep = BleUtil.GATT_STEP_CONNECT_OK;
                }
                // bleConnecting is cleared whether or not discovery succeeded; only success moves
                // the step to CONNECT_OK.
                bleConnecting = false;
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {

            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {

            }


            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            }

            @Override
            public void onServiceChanged(BluetoothGatt gatt) {

            }

            @Override
            public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            }

        });


        BleGattModel.getInstance().initGATTConnect();
    }

    public static void stopBle() {

        // Advertising and scanning stop before the GATT links are closed.
        stopAdvertising();//停止广播
        stopScanBle();//停止扫描
        releaseGattDev();//关闭连接
    }


    /**
     * 响应UI ，连接蓝牙
     *
     * @param uid
     */
    public static void connectGattDevice(String uid) {
        // The uid must have been stored from a scan. An unknown uid does nothing and bleConnecting
        // stays false.
        if (uid != null) {
            LogUtils.iTag(TAG, " BleGattModel connectGattDevice uid=" + uid);

            BluetoothDevice bluetoothDevice = BleUtil.getBluetoothDevice(uid);
            if (bluetoothDevice != null) {
                LogUtils.iTag(TAG, " BleGattModel connectGattDevice");
                bleConnecting = true;
                BleGattModel.getInstance().connectToDevice(bluetoothDevice);
            }
        }
    }


    /**
     * A second scan of the same uid replaces the stored BluetoothDevice; the map is recreated if
     * it was set to null.
     */
    public static void addBluetoothDevice(String uid, BluetoothDevice device) {
        if (mBluetoothDevMap == null) {
            mBluetoothDevMap = new HashMap<>();
        }

        mBluetoothDevMap.put(uid, device);
    }


    public static BluetoothDevice getBluetoothDevice(String uid) {
        // Returns null for a uid that was never scanned or has been removed.
        return mBluetoothDevMap.get(uid);
    }


    public static void removeBluetoothDevice(String uid) {
        if (mBluetoothDevMap != null) {
            if (uid != null) {
                mBluetoothDevMap.remove(uid);
            }
        }
    }

    public static void clearBluetoothDevices() {
        if (mBluetoothDevMap != null) {
            mBluetoothDevMap.clear();

        }
    }


    public static void releaseGattDev() {
        // btGattStep is not changed here; it goes back to GATT_STEP_N when the disconnect callback
        // arrives.
        BleGattModel.getInstance().disconnectAll();
        bleConnecting = false;
    }


    public static void getBleDeviceInfo() {
        // GATT devices get the request bytes supplied by BleGattModel. Others start segment
        // reassembly by advertising a request for segment 0.
        if (currDevice != null) {
            if (currDevice.bleType == Device.BLE_TYPE_GATT) {
                BleGattModel.getInstance().sendDataToDevice(BleGattModel.getInstance().getDeviceInfoByte());
            } else {
                getDeviceInfoAdvertising(0);
            }

        }
    }


    public static void sendResetBoastcast() {
        // Falls back to the selected device's uid when no prefix is stored. One of the two must be
        // set, and the uid needs at least 6 characters for substring.
        String uidPro = currUidPrefix;
        if (uidPro == null && currDevice != null) {
            uidPro = currDevice.getUid();
        }
        LogUtils.dTag(TAG, "sendResetBoastcast,uidPro=" + uidPro.substring(0, 6));
        BleUtil.bleReset(uidPro.substring(0, 6));
    }
}
