// Stand-in for the Steelmate BLE advertising library (com.steelmate.androidbleadvertisesettings, a
// local module not served by any registry) -
// whether the phone is scanning; turning it on starts a BLE scan that reports to the scan
// callback, turning it off stops it.
package com.steelmate.androidbleadvertisesettings;

public class BleAdvertisingSettings {
    private final BleAdvertisingModel model;
    private boolean scan;

    BleAdvertisingSettings(BleAdvertisingModel model) {
        this.model = model;
    }

    public boolean isScan() {
        return scan;
    }

    public void setScan(boolean scan) {
        this.scan = scan;
        model.scan(scan);
    }
}
