package com.sylato.vr;

/**
 * Which hardware packages carry a fisheye (VR) lens; the same rule DeviceHandleManagerment uses
 * for DeviceInfo.isVRDevice.
 */
public class VRConfig {
    public static final int HARDWARE_PKG_VR = 52;

    public static boolean isVRdevice(int hardware_pkg) {
        // Exactly one hardware package counts; every other value returns false.
        return hardware_pkg == HARDWARE_PKG_VR;
    }
}
