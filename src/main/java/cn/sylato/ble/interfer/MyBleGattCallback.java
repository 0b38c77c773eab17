/*
 * Declares the callbacks a BLE connection reports to its listener, following Android's GATT
 * callback events, plus a separate connection-success notice with no arguments. The
 * characteristic-changed, characteristic-read and descriptor-read callbacks pass the value as its
 * own byte array parameter.
 */
package cn.sylato.ble.interfer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * There are no default methods, so every implementer must supply all ten callbacks. Argument order
 * differs: onCharacteristicRead takes values before status, while onDescriptorRead takes status
 * before values.
 */
public interface MyBleGattCallback {
    /**
     * 连接状态发生变化 (连接发生中断时会回调)
     */
    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

    /**
     * 连接成功
     */
    void onConnectionSuccess();

    /**
     * 发现服务 (连接成功后，会进行服务的发现)
     */
    void onServicesDiscovered(BluetoothGatt gatt, int status);

    /**
     * 收到了通知数据 (设备向外发外数据时回调)
     */
    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] values);

    /**
     * 读到了数据 (读特征时回调)
     */
    void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] values, int status);

    /**
     * 数据已写入 (写特征回调)
     */
    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    /**
     * 特征的描述被读取 (读特征的描述时回调)
     */
    void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] values);

    /**
     * 描述已被写入 (写特征的描述时回调)
     */
    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    /**
     * 服务已经发生变化 , 需重新调用 发现服务
     */
    void onServiceChanged(BluetoothGatt gatt);

    /**
     * 连接参数更新 （连接间隔、延迟、超时）
     */
    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

}
