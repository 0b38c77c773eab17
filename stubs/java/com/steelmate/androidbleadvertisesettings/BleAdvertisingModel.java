// Stand-in for the Steelmate BLE advertising library (com.steelmate.androidbleadvertisesettings, a
// local module not served by any registry) -
// the phone side of talking to a camera over BLE without a connection: the app's frames go out
// as the manufacturer data of BLE advertisements, and the camera's answers come back through a
// BLE scan, all through Android's Bluetooth LE API.
package com.steelmate.androidbleadvertisesettings;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

/**
 * A singleton whose init must run first, because manager() reads the stored context. Each call to
 * send a frame stops the previous advertisement (same callback) before starting a new,
 * non-connectable one, so only the latest frame is on air. Scanning is switched through the
 * settings object, which calls scan(): that stops any running scan and, if a scan callback is set,
 * starts an unfiltered low-latency one. releseBlueToothScanner stops both the scan and the
 * advertising.
 */
public class BleAdvertisingModel {
    public static final ParcelUuid ADVERTISE_SERVICE_UUID = ParcelUuid.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    public static final ParcelUuid ADVERTISER_SERVICE_DATA_UUID = ParcelUuid.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    private static final BleAdvertisingModel INSTANCE = new BleAdvertisingModel();

    private final BleAdvertisingSettings settings = new BleAdvertisingSettings(this);
    private Context context;
    private ParcelUuid serviceUuid;
    private int manufacturerId;
    private ScanCallback scanCallback;
    private BluetoothLeScanner scanner;
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartFailure(int errorCode) {
            MyLogUtils.d("BleAdvertisingModel", "advertising failed: " + errorCode);
        }
    };

    public static BleAdvertisingModel getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ParcelUuid serviceUuid, ParcelUuid serviceDataUuid, int manufacturerId) {
        this.context = context.getApplicationContext();
        this.serviceUuid = serviceUuid;
        this.manufacturerId = manufacturerId;
    }

    public void setScanCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    public BleAdvertisingSettings getBleAvertisingSettings() {
        return settings;
    }

    private BluetoothManager manager() {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public void startAdvertisingManufacturerData(byte[] data) {
        BluetoothLeAdvertiser advertiser = manager().getAdapter().getBluetoothLeAdvertiser();
        if (advertiser == null) {
            MyLogUtils.d("BleAdvertisingModel", "Bluetooth is off or can't advertise");
            return;
        }
        advertiser.stopAdvertising(advertiseCallback);
        advertiser.startAdvertising(new AdvertiseSettings.Builder()
                        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .setConnectable(false).build(),
                new AdvertiseData.Builder().addServiceUuid(serviceUuid).addManufacturerData(manufacturerId, data).build(),
                advertiseCallback);
    }

    public void stopAdvertising() {
        BluetoothLeAdvertiser advertiser = manager().getAdapter().getBluetoothLeAdvertiser();
        if (advertiser != null) advertiser.stopAdvertising(advertiseCallback);
    }

    void scan(boolean on) {
        if (scanner != null && scanCallback != null) scanner.stopScan(scanCallback);
        scanner = on ? manager().getAdapter().getBluetoothLeScanner() : null;
        if (scanner != null && scanCallback != null) {
            scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        }
    }

    public void releseBlueToothScanner() {
        settings.setScan(false);
        stopAdvertising();
    }
}
