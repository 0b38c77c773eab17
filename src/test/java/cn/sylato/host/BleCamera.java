package cn.sylato.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import cn.sylato.ble.BleGattModel;
import cn.sylato.util.BleUtil;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import standin.server.UbiaStandInServer;

/**
 * What a phone meets over Bluetooth and Robolectric does not give: a camera's Bluetooth side, as
 * the app's BleUtil and BleGattModel speak to it. Switched on, it advertises its state to each BLE
 * scan the phone runs (an F1 record: the first six chars of its id, its device type and status, a
 * GATT link offered) and takes a GATT link to its service (ff20: frames written to ff21, its answer
 * read back from ff21). A Wi-Fi frame (F2: name, password and the first five chars of the add
 * token) makes it join that network and reach the server with the token. A bind frame (FA, with
 * the first five chars of the app's temporary add token) makes it reach the server with that
 * token, as a 4G camera does, and answer F7 (bound); a
 * device-info query (FE 02 80) is answered FF with its uid and ICCID.
 */
public final class BleCamera {
  /** The ICCID of the SIM card in it. */
  public static final String ICCID = "89860000000000000010";
  private final UbiaStandInServer server;
  private final String uid;
  private final int type, status;
  /**
   * A fixed address, so every scan result and every GATT link of this camera is the same device.
   */
  private final BluetoothDevice device = ShadowBluetoothDevice.newInstance("0C:1A:2B:3C:4D:5E");
  // the phone's Bluetooth stack reports scans and link events on the app's main thread
  private final Handler air = new Handler(Looper.getMainLooper());
  /**
   * MTU answers wait for linked; once bound is true the server is not asked again.
   */
  private boolean linked, bound;
  private String wifi;

  public BleCamera(UbiaStandInServer server, String uid, int type, int status) {
    this.server = server;
    this.uid = uid;
    this.type = type;
    this.status = status;
    // Robolectric calls link whenever the app opens a GATT link to this device.
    shadowOf(device).setGattConnectionInterceptor(this::link);
  }

  /** Switches the camera on: it advertises every 200 ms of the phone's time. */
  public void on() {
    air.post(new Runnable() {
      @Override
      public void run() {
        advertise();
        // It reposts itself, so the camera advertises for as long as the main looper runs; nothing
        // stops it.
        air.postDelayed(this, 200);
      }
    });
  }

  private void advertise() {
    BluetoothLeScanner scanner = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class)
        .getAdapter().getBluetoothLeScanner();
    // With no scanner (Bluetooth off) this round is skipped, and the next round still comes.
    if (scanner == null) {
      return;
    }
    // One advertising structure of 23 bytes: length 22, then type 0xff (manufacturer data), then
    // F1 and the fields at fixed offsets, big-endian; bytes 17 and 19 to 22 stay zero.
    ByteBuffer r = ByteBuffer.allocate(23);
    r.put(0, (byte) 22).put(1, (byte) 0xff).put(2, (byte) BleUtil.PREFIX_RECEIVE_F1).put(3, (byte) 2);
    // Six chars fill bytes 4 to 9 only if they are ASCII; a uid under six chars throws.
    r.put(4, uid.substring(0, 6).getBytes(StandardCharsets.UTF_8)).putInt(10, BleUtil.MIGICWORD);
    r.putShort(14, (short) 1000).put(16, (byte) type).put(18, (byte) status);
    ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(r.array()), -50, SystemClock.elapsedRealtimeNanos());
    // A copy, so a callback that starts or stops a scan while being told does not change the list
    // being walked.
    for (ScanCallback callback : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
      callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
    }
  }

  /** The Wi-Fi name and password it was given over Bluetooth, as "name/password"; null if none. */
  public String wifi() {
    return wifi;
  }

  /** The phone opens a GATT link: the camera offers its service and answers what is written. */
  private void link(BluetoothGatt gatt) {
    ShadowBluetoothGatt shadow = shadowOf(gatt);
    BluetoothGattService service = new BluetoothGattService(BleGattModel.OTA_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(BleGattModel.OTA_DATA_OUT_UUID,
        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ, 0);
    BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleGattModel.OTA_DATA_NOTIFY_UUID,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    service.addCharacteristic(data);
    service.addCharacteristic(notify);
    shadow.addDiscoverableService(service);
    shadow.allowCharacteristicNotification(notify);
    BluetoothGattCallback app = shadow.getGattCallback();
    // The app's callback is wrapped, so each write gets the camera's answer before the app hears
    // of it.
    shadow.setGattCallback(new BluetoothGattCallback() {
      @Override
      public void onConnectionStateChange(BluetoothGatt g, int s, int state) {
        app.onConnectionStateChange(g, s, state);
      }

      @Override
      public void onServicesDiscovered(BluetoothGatt g, int s) {
        app.onServicesDiscovered(g, s);
      }

      @Override
      public void onMtuChanged(BluetoothGatt g, int mtu, int s) {
        // the MTU is exchanged over the link, once it is up
        if (linked) {
          air.post(() -> app.onMtuChanged(g, mtu, s));
        }
      }

      @Override
      public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
        // The answer replaces the written value, so the app's next read of the characteristic
        // returns it.
        c.setValue(answer(c.getValue()));
        app.onCharacteristicWrite(g, c, s);
      }

      @Override
      public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int s) {
        app.onCharacteristicRead(g, c, value, s);
      }
    });
    // The link comes up 100 ms after it is asked for; linked is set first, so an MTU request made
    // on connecting is answered.
    air.postDelayed(() -> {
      linked = true;
      shadow.notifyConnection(device.getAddress());
    }, 100);
  }

  /** The camera's answer to a frame the phone wrote. */
  private byte[] answer(byte[] frame) {
    // A bind frame is 12 bytes, with the token at bytes 6 to 10; frame[1] is not checked.
    if ((frame[0] & 0xff) == 0xfa && frame.length == 12) {
      String token = new String(frame, 6, 5, StandardCharsets.UTF_8);
      bound = bound || server.cameraBinds(token, uid);
      // F7 02, then 1 if bound and 0xff if not.
      return new byte[] {(byte) 0xf7, 2, (byte) (bound ? 1 : -1), 0, 0, 0, 0};
    }
    if ((frame[0] & 0xff) == 0xf2) {
      // the Wi-Fi name and password (F2): it joins that network and reaches the server with the token
      wifi = new String(frame, 12, frame[11], StandardCharsets.UTF_8) + "/" + new String(frame, 13 + frame[11], frame[12 + frame[11]], StandardCharsets.UTF_8);
      bound = bound || server.cameraBinds(new String(frame, 6, 5, StandardCharsets.UTF_8), uid);
      // An F2 frame is echoed back unchanged.
      return frame;
    }
    if ((frame[0] & 0xff) == 0xfe && frame.length == 5 && (frame[2] & 0xff) == 0x80) {
      // its device info (FF): the fields after the header, then the uid and the ICCID placed from the frame's end
      byte[] info = new byte[74];
      info[0] = (byte) 0xff;
      ByteBuffer.wrap(info).put(info.length - 57, uid.getBytes(StandardCharsets.UTF_8)).put(info.length - 37, ICCID.getBytes(StandardCharsets.UTF_8));
      return info;
    }
    return frame;
  }
}
