/*
 * Callbacks for network-configuration results and for adding a device after Wi-Fi setup.
 */
package com.sylato.IOTC;

import android.os.Bundle;

import cn.sylato.bean.DeviceInfo;

public interface IRegisterUBIAListener {

    void CallbackNetConfigStatus(int msgType, int errcode, DeviceInfo deviceInfo, int scannerType);

    void CallWifiConfigToAddDevice(int msgType, Bundle bundle);

}
