/*
 * Keeps one Bluetooth LE GATT link to a single device and turns its traffic into EventBus events
 * and calls on an outer callback; it also builds the byte frames the app writes to the device.
 * connectToDevice opens the link on a pool thread. A successful connection triggers service
 * discovery, then an MTU request of 512 and findCharacteristics, and onMtuChanged finally reports
 * onConnectionSuccess to the outer callback. Incoming bytes arrive as notifications or as the read
 * issued after each successful write, and checkReceiveGattData routes them by their first byte.
 * The connection handle, the chosen characteristics and the BleUtil step flags are shared state:
 * closeGatt and disconnectAll reset them, and most inner callbacks forward to mOutGattCallback
 * after their own handling.
 */
package cn.sylato.ble;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import cn.sylato.ble.interfer.MyBleGattCallback;
import cn.sylato.interfaceManager.BleResultCallbackInterface_Manager;
import cn.sylato.mv.data.busevent.BleAPNDataEvent;
import cn.sylato.mv.data.busevent.BleDeviceInfoDataEvent;
import cn.sylato.mv.data.busevent.BleGattBindEvent;
import cn.sylato.mv.data.busevent.BleGattStateEvent;
import cn.sylato.mv.utils.ThreadUtil;
import cn.sylato.util.BleUtil;

import com.cysatec.deviceHandle.DeviceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.appevents.internal.AppEventUtility;
import com.steelmate.androidbleadvertisesettings.AppCommonContextUtils;
import com.steelmate.androidbleadvertisesettings.AppCommonConvertUtils;
import com.sylato.IOTC.Packet;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * One process-wide instance is shared by UI callers, pool threads and the binder thread that
 * delivers GATT callbacks, and all of them read and write the same public fields.
 */
public class BleGattModel {
    /**
     * Set true only in findCharacteristics, once both a write and a notify characteristic are
     * found; initGATTConnect, closeGatt and disconnectAll clear it.
     */
    public boolean isGattConnect;
    private final String TAG = "BleGattModel";
    /**
     * Optional listener; every forward checks it for null first, so events are simply not
     * forwarded when none is set.
     */
    public MyBleGattCallback mOutGattCallback;
    /**
     * connectToDevice replaces this with a fresh instance on every connect, and disconnectAll sets
     * it to null; reconnectToDevice passes whatever it holds at that moment.
     */
    private InnerBluetoothGattCallback mInnerGattCallback;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile BleGattModel sBleGattModel;
    private WeakReference<Context> sContextRef;  //弱引用，防止内存泄漏

    public void setContext(Context context) {
        this.sContextRef = new WeakReference<>(context);
    }

    /**
     * Uses the application context only when setContext was never called; if the weakly held
     * context has been collected, this returns null.
     */
    private Context getContext() {

        return  sContextRef != null ? sContextRef.get():  AppCommonContextUtils.getApp();
    }

    private BleGattModel() {
        isGattConnect = false;
    }

    /**
     * The first null check avoids locking on later calls; the second, inside the lock, stops two
     * racing threads from each creating an instance.
     */
    public static BleGattModel getInstance() {
        if (sBleGattModel == null) {
            synchronized (BleGattModel.class) {
                if (sBleGattModel == null) {
                    sBleGattModel = new BleGattModel();
                }
            }
        }
        return sBleGattModel;
    }
    /**
     * Gives reconnectToDevice a callback to use before any connectToDevice call, or after
     * disconnectAll has cleared it.
     */
    public void initGATTConnect() {
        mInnerGattCallback = new InnerBluetoothGattCallback();
        isGattConnect = false;
    }

    public void setGATTCallback(MyBleGattCallback callback) {
        this.mOutGattCallback = callback;
    }

    /**
     * Runs on the Bluetooth callback thread: each handler does its own work first, and most of
     * them then hand the same arguments to the outer callback.
     */
    private class InnerBluetoothGattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtils.iTag(TAG, "onConnectionStateChange status=" + status + ",newState=" + newState);
            // Discovery starts only on a successful connect; a connected state with a failure
            // status does nothing here except forward, while any disconnected state triggers
            // cleanup whatever the status.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // 连接成功，开始发现GATT服务
                LogUtils.iTag(TAG, "Connected to BLE device.连接 成功==================");
                try {
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
                    // Completion arrives later in onServicesDiscovered, which continues the setup
                    // chain.
                    gatt.discoverServices();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 连接失败或断开，关闭GATT连接
                LogUtils.eTag(TAG, "Disconnected from BLE device.================");
                // closeGatt runs later on a pool thread, so the step and connecting flags are also
                // reset here at once, before listeners receive the state event.
                closeGatt();
                BleUtil.btGattStep = 0;
                BleUtil.bleConnecting = false;
                EventBus.getDefault().post(new BleGattStateEvent(3));
            }
            if (mOutGattCallback != null) {
                mOutGattCallback.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 获取特征值
                LogUtils.iTag(TAG, "Services discovered.发现 成功  ==============GATT_SUCCESS ");
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
                // The MTU result arrives in onMtuChanged, which the outer callback treats as the
                // sign that the link is ready; findCharacteristics runs right after the request
                // without waiting for it.
                gatt.requestMtu(512);
                findCharacteristics(gatt, status);

            } else {
                // 发现服务失败
                LogUtils.eTag(TAG, "Failed to discover services, ===========status: " + status);
                // A failed discovery releases the connection, which leaves the characteristic
                // fields null and isGattConnect false.
                closeGatt();
            }
            if (mOutGattCallback != null) {
                mOutGattCallback.onServicesDiscovered(gatt, status);
            }
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.iTag(TAG, "onCharacteristicWrite GATT_SUCCESS ");
                //状态成功时
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
                // After a write is confirmed, the write characteristic is read back to collect the
                // device's reply; that result arrives in onCharacteristicRead and goes through
                // checkReceiveGattData like a notification.
                if(dataOutCharacteristic!=null){
                    try {
                        gatt.readCharacteristic(dataOutCharacteristic);
                        LogUtils.iTag(TAG, "onCharacteristicWrite ====GATT_SUCCESS set readCharacteristic ok ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            } else {
                LogUtils.eTag(TAG, "Failed to write data with status: " + status);
            }
            if (mOutGattCallback != null) {
                mOutGattCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        /**
         * Gets the value as a parameter instead of taking it from the characteristic, and parses
         * it only when the read succeeded; failed reads are just logged and forwarded.
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //拿到数据去解析 checkReceiveGattData
                LogUtils.iTag(TAG, "Data onCharacteristic Read. successfully读取到的特征值value: "+AppCommonConvertUtils.bytesToHex2(value));
                checkReceiveGattData(value);
            } else {
                LogUtils.eTag(TAG, "Data onCharacteristic Read  fail status: " + status);
            }
            if (mOutGattCallback != null) {
                mOutGattCallback.onCharacteristicRead(gatt, characteristic, value, status);
            }
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Takes the bytes from the characteristic object; unlike the other handlers, this one
            // does not forward to the outer callback.
            byte[] value = characteristic.getValue();
            LogUtils.iTag(TAG, "Data onCharacteristic Changed :  " + AppEventUtility.bytesToHex(value));
            checkReceiveGattData(value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            LogUtils.iTag(TAG, "onDescriptorWrite status:  " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.iTag(TAG, "Data Write GATT_SUCCESS 开启监听成功 status:  ");
            }
            if (mOutGattCallback != null) {
                mOutGattCallback.onDescriptorWrite(gatt, descriptor, status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // MTU 改变回调函数
            LogUtils.iTag(TAG, "Data onMtuChanged mtu:  " + mtu + ",status:" + status);
            // Reports success on every MTU callback, including one whose status is a failure.
            if (mOutGattCallback != null) {
                mOutGattCallback.onConnectionSuccess();
            }
        }
    }

    /**
     * Returns at once: the device is stored, and the rest runs on a pool thread, so the outer
     * catch only covers scheduling; a null device is ignored.
     */
    public void connectToDevice(BluetoothDevice bleDevice) {
        try {
            LogUtils.iTag(TAG, "connectToDevice 开始连接=============================(bleDevice ==null)?"+(bleDevice == null));

            if (bleDevice == null) {
                return;
            }
            this.bleDevice = bleDevice;
            // 连接到蓝牙设备的代码
             ThreadUtil.startInPool(() -> {
                 try {
                     // 检查蓝牙权限
                     ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
                     // The previous connection is disconnected and closed before the new one is
                     // made, so its callback stops arriving and cannot mix with the new session.
                     if(bluetoothGatt!=null){
                         bluetoothGatt.disconnect();
                         bluetoothGatt.close();
                         bluetoothGatt = null;
                     }

                     mInnerGattCallback = new InnerBluetoothGattCallback();
                     // autoConnect false asks for a direct connection attempt, and TRANSPORT_LE
                     // forces LE rather than classic transport on dual-mode devices.
                     bluetoothGatt = bleDevice.connectGatt(getContext(), false, mInnerGattCallback,BluetoothDevice.TRANSPORT_LE);
                     // Sent while the connection is still being set up; onServicesDiscovered asks
                     // for the same 512 again once discovery succeeds.
                     bluetoothGatt.requestMtu(512);
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             });

        } catch (Exception e) {
            Log.e(TAG, "connectToDevice 连接失败", e);
        }
    }

    /**
     * Runs asynchronously and calls close without disconnect; the bluetoothGatt reference stays
     * set, but with dataOutCharacteristic cleared, sendDataToDevice returns false until discovery
     * runs again.
     */
    public void closeGatt() {
        LogUtils.dTag(TAG, "closeGatt ===========: ");
        ThreadUtil.startInPool(() -> {
            try {
                // 检查蓝牙权限
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
                if(bluetoothGatt!=null){
                    bluetoothGatt.close();
                }
                gattService = null;
                dataNotifyCharacteristic = null;
                dataInCharacteristic = null;
                dataOutCharacteristic = null;
                isGattConnect = false;
                BleUtil.btGattStep = 0;
                BleUtil.bleConnecting = false;

            } catch (Exception e) {
                // 处理异常情况
                e.printStackTrace();
            }

        });
    }

    /**
     * Logs every discovered service, then takes the fixed service and assigns roles by property
     * flag. A later characteristic overwrites an earlier one in the same role, and one
     * characteristic can fill several roles. For example, ff21 with WRITE and ff22 with NOTIFY
     * give dataOut = ff21 and dataNotify = ff22.
     */
    private void findCharacteristics(BluetoothGatt gatt, int status) {
        List<BluetoothGattService> bgs=gatt.getServices();
        for(BluetoothGattService s:bgs){
            LogUtils.dTag(TAG, "find  service: "+s.getUuid());
        }
        BluetoothGattService gservice = gatt.getService(OTA_SERVICE_UUID);
        // Assigned before the null check, so when the service is missing the field is cleared.
        gattService = gservice;
        if (gservice == null) {
            LogUtils.eTag(TAG, "服务不存在");
            return;
        }
        List<BluetoothGattCharacteristic> chars = gservice.getCharacteristics();
        for (BluetoothGattCharacteristic ch : chars) {
            if (((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0)
                    || ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0)) {
                // 获取写入特征值
                this.dataOutCharacteristic = ch;
                LogUtils.iTag(TAG, "发现 写特征: " + ch.getUuid());
            }
            if (((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0)) {
                // 获取读取特征值
                LogUtils.iTag(TAG, "发现 读特征: " + ch.getUuid());
                this.dataInCharacteristic = ch;
            }
            if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {

                this.dataNotifyCharacteristic = ch;
            }
        }
        //按属性未找到时,按固定UUID获取
        if (dataOutCharacteristic == null) {

            dataOutCharacteristic = gattService.getCharacteristic(OTA_DATA_OUT_UUID);
        }
        if (dataNotifyCharacteristic == null) {
            dataNotifyCharacteristic = gattService.getCharacteristic(OTA_DATA_NOTIFY_UUID);
        }

        // The link counts as usable only when both the write and notify roles are filled;
        // otherwise isGattConnect stays false and no notification is enabled.
        if (dataOutCharacteristic != null && dataNotifyCharacteristic != null) {

            isGattConnect = true;

            //开始数据接收回调
            try {
                // 检查蓝牙权限
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);

                // 启用 dataNotifyCharacteristic 的通知
                boolean enabled = gatt.setCharacteristicNotification(dataNotifyCharacteristic, true);
                if (!enabled) {
                    LogUtils.eTag(TAG, "setCharacteristicNotification dataInCharacteristic descriptor!enabled ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.dTag(TAG, "findCharacteristics 已连接上服务  dataNotifyCharacteristic ==null?"+(dataNotifyCharacteristic==null)+",dataOutCharacteristic==null?"+(dataOutCharacteristic==null));


        }
    }

    /**
     * Fixed value written at byte 3 of the bind and SSID frames.
     */
    public byte getAppIdByte() {
        return 1;
    }

    /*********************************************************************对外的接口********************************************************************************/

    //送信
    public boolean sendDataToDevice(byte[] dataBytes) {
        // Needs findCharacteristics to have filled dataOutCharacteristic; before discovery or
        // after closeGatt or disconnectAll, this returns false without writing.
        if (bluetoothGatt == null || dataOutCharacteristic == null) {
            Log.e(TAG, "BluetoothGatt or WriteCharacteristic is null.");
            return false;
        }
        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
        dataOutCharacteristic.setValue(dataBytes);
        dataOutCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // True only means Android accepted the request; the outcome arrives in
        // onCharacteristicWrite. The call returns false while another GATT operation is still
        // pending.
        boolean ok = bluetoothGatt.writeCharacteristic(dataOutCharacteristic);
        if (ok) {
            LogUtils.iTag(TAG, "Data write  successfully.size="+dataBytes.length);
        } else {
            LogUtils.eTag(TAG, "sendDataToDevice writeCharacteristic Failed , cannot write.dataBytes.length="+dataBytes.length);
        }
        return ok;
    }


    public void reconnectToDevice(BluetoothDevice device) {

        LogUtils.eTag(TAG, "reconnectToDevice.");

        // 重新连接
        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
        // Replaces bluetoothGatt with a new connection that uses the default transport and the
        // current mInnerGattCallback; it runs on the caller's thread, unlike connectToDevice.
        this.bluetoothGatt = device.connectGatt(getContext(), false, mInnerGattCallback);
    }

    // 收到特征数据检查
    public void checkReceiveGattData(byte[] bytes) {
        // Empty or null input is logged and dropped, so none of the parsers below ever see a
        // zero-length frame.
        if (bytes == null || bytes.length == 0) {
            LogUtils.eTag(TAG, "read perData empty");
            return;
        }

        // The first byte is turned into text and parsed in base 16, then compared with 0xF7, 0xFD,
        // 0xFF and 0xF1; any other type is ignored.
        int type = Integer.parseInt(AppCommonConvertUtils.byte2String(bytes[0]), 16);
        LogUtils.dTag(TAG, "read perData 回调,type=" + type);
        if (type == 0xF7) {
            // 绑定结果在这里检查
            queryBindResult(bytes);
        } else if (type == 0xFD) {
            LogUtils.dTag(TAG, "read perData type ==0xfd apn回调");
            getAPNInfo(bytes);
        } else if(type == 0xFF) {
            queryDeviceInfoByte(bytes);
            LogUtils.dTag(TAG, "read perData type ==0xff 查询设备信息回调");

        }else if(type == 0xF1) {
            // 收到透传f1消息
            BleUtil.stopScanBle();
            if (bytes.length <= 16) {
                LogUtils.eTag(TAG, "read perData type =0xf1 length invalid, length=" + bytes.length);
                return;
            }
            // Byte 16 holds the status, so at least 17 bytes are needed; it is passed on with a
            // null device.
            byte deviceStatus= bytes[16];
            LogUtils.dTag(TAG, "read perData type =0xf1 收到透传f1消息,deviceStatus="+deviceStatus);
            BleResultCallbackInterface_Manager.getInstance().onScanStatus(null,deviceStatus);

        }
    }

    private void queryDeviceInfoByte(byte[] bytes) {
        // Accepts lengths 51 and 52, which use the fixed layout, or 57 and above, which use the
        // trailing layout; 53 to 56 are rejected.
        if (bytes == null || bytes.length < 51 || (bytes.length > 52 && bytes.length < 57)) {
            LogUtils.eTag(TAG, "queryDeviceInfoByte length invalid");
            return;
        }
        int indexMuid = 31;
        String imei = null;
        String iccid = null;

        // For long frames, the fields are found by counting back from the end. For a 60-byte
        // frame, MUID starts at 3, ICCID at 23 (20 bytes) and IMEI at 39 (19 bytes). Short frames
        // keep MUID at 31 to 50 and leave ICCID and IMEI null.
        if (bytes != null && bytes.length > 52) {
            indexMuid = bytes.length - 57;
            byte[] iccidByte = new byte[20];
            System.arraycopy(bytes, bytes.length - 37, iccidByte, 0, iccidByte.length);
            iccid = AppCommonConvertUtils.bytes2String(iccidByte);
            Log.d(TAG, "queryDeviceInfoByte iccid =" + iccid);
            byte[] imeiByte = new byte[19];
            System.arraycopy(bytes, bytes.length - 21, imeiByte, 0, imeiByte.length);
            imei = AppCommonConvertUtils.bytes2String(imeiByte);

            Log.d(TAG, "queryDeviceInfoByte imei =" + imei);
        }

        byte[] muidBytes = new byte[20];
        System.arraycopy(bytes, indexMuid, muidBytes, 0, muidBytes.length);
        String muidStr = AppCommonConvertUtils.bytes2String(muidBytes);
        Log.d(TAG, "queryDeviceInfoByte uid =" + muidStr);

        // Only the low 16 bits of the little-endian int at offset 2 are kept; moduleFw takes the
        // full int at 6, and mcuFw the short at 10.
        int hostFw = Packet.byteArrayToInt_Little(bytes, 2) & 0xFFFF;
        int moduleFw = Packet.byteArrayToInt_Little(bytes, 6);

        short mcuFw = Packet.byteArrayToShort_Little(bytes, 10);
        // Byte 12 is formatted as two hex digits and parsed back, giving an unsigned value: for
        // example 0xC8 becomes "c8", then 200.
        String pkgStr = String.format("%02x", bytes[12]);
        int pkg = Integer.parseInt(pkgStr, 16);

        byte workstatus = bytes[13];


        BleDeviceInfoDataEvent deviceInfo = new BleDeviceInfoDataEvent(muidStr, iccid);
        deviceInfo.setHostFw(hostFw);
        deviceInfo.setModuleFw(moduleFw);
        deviceInfo.setMcuFw(mcuFw);
        deviceInfo.setPkg(pkg);
        deviceInfo.setWorkStatus(workstatus);
        deviceInfo.setImei(imei);//extra字段中传过来的设备信息没有imei,只有常规字段的有imei


        // A null ICCID marks the 51 or 52 byte layout, where byte 14 is a signed signal strength
        // and offset 15 holds a little-endian int. In the long layout, byte 14 is an error code.
        if (iccid == null) {
            //这里是使用常规字段解析的
            int bleSq = bytes[14];//ble信号强度
            long function = Packet.byteArrayToInt_Little(bytes, 15);
            deviceInfo.setBleSq(bleSq);
            deviceInfo.setFunction(function);
        }else {
            // 使用extra字段解析的tlv中的信息
            deviceInfo.setErrorCode(bytes[14]);
        }
        deviceInfo.setFirmwareVersion(DeviceUtil.getVersion(hostFw));

        LogUtils.eTag(TAG, deviceInfo.toString());
        EventBus.getDefault().post(deviceInfo);
    }

    /**
     * Reads status at byte 2, errorCode at 3 and sendIndex at 5; an event is posted only when
     * sendIndex is 0. A frame too short for these reads throws inside the try and is dropped.
     */
    private void queryBindResult(byte[] bytes) {
        try {
            byte status = bytes[2];
            Log.d(TAG, "queryBindResult bind status=" + status);

            short sendIndex = Packet.byteArrayToShort(bytes, 5);
            short errorCode = Packet.byteArrayToShort(bytes, 3);
            if (sendIndex == 0) {

                LogUtils.dTag(TAG, "queryBindResult result=" + status + ",errCode=" + errorCode);
                EventBus.getDefault().post(new BleGattBindEvent(status, errorCode,sendIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds a 5-byte query whose last byte is the check value computed over the first four.
     */
    public byte[] getDeviceInfoByte( ) {
        byte[] result = new byte[]{
                (byte) 0xFE,
                (byte) 0x02,
                (byte) 0x80,
                (byte) 0x02,
                (byte) 0x00
        };
        result[4] = AppCommonConvertUtils.calculateXorInvertedCheck(result, 4);

        return result;
    }
    /**
     * 获取APN网络信息
     * @param bytes
     */
    public void getAPNInfo(byte[] bytes) {
        // Needs 25 bytes: the APN text is bytes 3 to 22, the status is byte 23 and the SIM status
        // is byte 24.
        if (bytes == null || bytes.length < 25) {
            LogUtils.eTag(TAG, "getAPNInfo length invalid");
            return;
        }
        byte[] apnByte = new byte[20];
        System.arraycopy(bytes, 3, apnByte, 0, apnByte.length);
        String apn = AppCommonConvertUtils.bytes2String(apnByte);

        byte status = bytes[23];
        byte simStatus = bytes[24];
        EventBus.getDefault().post(new BleAPNDataEvent(apn,status,simStatus));
    }

    /**
     * 设置APN网络
     * @return
     */
    public byte[] setAPNInfo(String apn, String user, String password) {
        // The 8 extra bytes are 4 header bytes, 3 length prefixes and 1 check byte. For example,
        // apn "ab", empty user and password "x" give 11 bytes: FC 02 78 01 02 'a' 'b' 00 01 'x'
        // check. Lengths are cast to byte, so a field over 127 bytes gets a negative prefix.
        byte[] info = new byte[apn.getBytes().length+user.getBytes().length+ password.getBytes().length+8];
        info[0]= (byte) 0xFC;
        info[1]= 0x02;
        info[2]= 0x78;  // 编码
        info[3]= 0x01;
        info[4]= (byte) apn.getBytes().length;
        System.arraycopy(apn.getBytes(), 0, info,5, apn.getBytes().length);
        info[(5+apn.getBytes().length)]=  (byte)user.getBytes().length;
        System.arraycopy(user.getBytes(), 0, info,(6+apn.getBytes().length), user.getBytes().length);
        info[(6+apn.getBytes().length+user.getBytes().length)]=  (byte)password.getBytes().length;
        System.arraycopy(password.getBytes(), 0, info,(7+apn.getBytes().length+user.getBytes().length), password.getBytes().length);

        info[(info.length-1)] = AppCommonConvertUtils.calculateXorInvertedCheck(info, info.length-1);
        return info;
    }


    /**
     * 设备绑定
     *
     * @param token 绑定的密钥
     * @return
     */
    public byte[] getBindFourDevice(String token, byte noWifiStatus,byte apStatus) {
        LogUtils.dTag(TAG, "startBindDevice");
        // An empty or null token is replaced by the built-in default; any token is copied as its
        // first 5 bytes into 6 to 10, and one shorter than 5 bytes makes arraycopy throw.
        if(TextUtils.isEmpty(token)){
            token = "gXA2M";
        }

        byte[] data = new byte[12];
        data[0]= (byte) 0xFA;
        data[1]= 0x02;
        data[2]= 0x78;     /* 编码 */
        data[3]= getAppIdByte()  ;
        data[4]= noWifiStatus;
        data[5]= apStatus;
        System.arraycopy(token.getBytes(), 0, data,6, 5);

        data[11] = AppCommonConvertUtils.calculateXorInvertedCheck(data, data.length-1);
        return  data;
    }


    /**
     * 生成SSIDPassword信息
     *
     * @return
     */
    public byte[] getSsidPassword(String ssid, String password,String token,byte noWifiStatus,byte apStatus) {

        // Layout is a 6-byte header, a 5-byte token, a length-prefixed SSID, a length-prefixed
        // password and a check byte. For example, ssid "ab" and password "123" give 19 bytes, with
        // the SSID length at 11, the password length at 14, the password at 15 to 17 and the check
        // at 18. Unlike the bind frame, the token here gets no default.
        byte[] data = new byte[13+password.getBytes().length+ssid.getBytes().length+1];
        data[0]= (byte) 0xF2;
        data[1]= 0x02;
        data[2]= 0x78;    /* 编码 */
        data[3]= getAppIdByte();
        data[4]= noWifiStatus;
        data[5]= apStatus;
        System.arraycopy(token.getBytes(), 0, data,6, 5);
        data[11] = (byte) ssid.getBytes().length;
        System.arraycopy(ssid.getBytes(), 0, data,12, ssid.getBytes().length);
        data[(12+ssid.getBytes().length) ] = (byte) password.getBytes().length;
        System.arraycopy(password.getBytes(), 0, data,(13+ssid.getBytes().length) , password.getBytes().length);
        data[(data.length-1)] = AppCommonConvertUtils.calculateXorInvertedCheck(data,data.length-1);
        return  data;
    }



    /**
     * 确认绑定SSIDPassword信息
     *
     * @return
     */
    public byte[] checkSsidPasswordBind() {
        // Byte 2 holds the check value computed over the two fixed bytes.
        byte[] result = new byte[3];
        result[0]=(byte) 0xF8;
        result[1]=(byte) 0x02;
        result[2] = AppCommonConvertUtils.calculateXorInvertedCheck(result, 2);
        return result;
    }


    public byte[] addHeaderByte(byte[] bytes) {
        // Wraps a payload as 7B, the total length, B1, the payload and a check byte over
        // everything before it; a 2-byte payload gives 6 bytes with res[1] = 6. Totals above 255
        // lose their high bits in the byte cast.
        byte[] res = new byte[bytes.length + 4];
        res[0] = (byte) 0x7B;
        res[1] = (byte)res.length;
        res[2] = (byte) 0xB1;
        System.arraycopy(bytes, 0, res, 3, bytes.length);
        byte ckValue = AppCommonConvertUtils.calculateXorInvertedCheck(res, bytes.length+3);
        res[bytes.length+3] = ckValue;

        return res;
    }

    /**
     * Works synchronously on the caller's thread, unlike closeGatt. It leaves
     * BleUtil.bleConnecting unchanged and clears mInnerGattCallback, so initGATTConnect or
     * connectToDevice must run before reconnectToDevice has a callback again.
     */
    public void disconnectAll(){
        LogUtils.dTag(TAG, "disconnectAll Gatt ===========: ");

        try {
            if (bluetoothGatt != null) {
                // 检查蓝牙权限
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);


                // 如果已连接，关闭连接并释放资源
                List<BluetoothGattService> gsl = bluetoothGatt.getServices();
                for (BluetoothGattService ser : gsl) {
                    List<BluetoothGattCharacteristic> list = ser.getCharacteristics();
                    for (BluetoothGattCharacteristic c : list) {
                        // Turns off local notification delivery for every characteristic of every
                        // service before the link is disconnected and closed.
                        bluetoothGatt.setCharacteristicNotification(c, false);
                    }
                }

                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                bluetoothGatt = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        gattService = null;
        dataNotifyCharacteristic = null;
        dataInCharacteristic = null;
        dataOutCharacteristic = null;
        isGattConnect = false;
        BleUtil.btGattStep = 0;

        mInnerGattCallback=null;
    }

    /**
     * Service looked up in findCharacteristics; the UUIDs here use the standard Bluetooth base
     * form for 16-bit identifiers.
     */
    public static final UUID OTA_SERVICE_UUID = UUID.fromString("0000ff20-0000-1000-8000-00805f9b34fb");
    //dataOutCharacteristic
    public static final UUID OTA_DATA_OUT_UUID = UUID.fromString("0000ff21-0000-1000-8000-00805f9b34fb");

    /**
     * Fallback notify characteristic, used when no characteristic in the service has the notify
     * property.
     */
    public static final UUID OTA_DATA_NOTIFY_UUID = UUID.fromString("0000ff22-0000-1000-8000-00805f9b34fb");

    /**
     * The standard Client Characteristic Configuration descriptor identifier (0x2902).
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The standard Serial Port Profile identifier (0x1101).
     */
    public static final UUID BLUETOOTH_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int MANUFACTURER_ID = 65526;
    //用来主动送信写数据的
    public BluetoothGattCharacteristic dataOutCharacteristic = null;

    // 用来被动收数据的
    public BluetoothGattCharacteristic dataNotifyCharacteristic = null;
    /**
     * Holds the last characteristic with the read property; the read-back after writes uses
     * dataOutCharacteristic instead.
     */
    public BluetoothGattCharacteristic dataInCharacteristic = null;
    /**
     * The device last passed to connectToDevice; it is not cleared on close or disconnect.
     */
    public BluetoothDevice bleDevice;

    /**
     * Handle of the current connection; connectToDevice, reconnectToDevice and disconnectAll
     * replace or clear it, while closeGatt leaves it set.
     */
    public BluetoothGatt bluetoothGatt;

    public BluetoothGattService gattService = null;
}
