/*
 * Collects APN settings (name, user, password, authentication) for a device and delivers them
 * either over Bluetooth or by moving on to a QR-code screen. initData reads the intent extras, and
 * if an APN arrives in the intent the screen forwards straight to QrCodeAPNActivity. When
 * BleUtil.isBle is set, the add button sends the settings. GATT devices receive them through
 * BleGattModel once connected; other devices receive them as manufacturer advertising packets.
 * Those packets are split into 16-byte segments that the device asks for one at a time in the scan
 * replies handled by onReceiveData. Success in a scan reply or a BleAPNDataEvent opens
 * AddCameraSearchBleActivity, and failures show a toast through uiHandler.
 */
package cn.sylato.activity.adddevice.apn;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.activity.adddevice.ble.AddCameraSearchBleActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.ble.BleGattModel;
import cn.sylato.interfaceManager.BleResultCallbackInterface;
import cn.sylato.interfaceManager.BleResultCallbackInterface_Manager;
import cn.sylato.mv.data.busevent.BleAPNDataEvent;
import cn.sylato.util.ActivityManager;
import cn.sylato.util.BleUtil;
import cn.sylato.util.StringUtils;

import com.cysatec.Device;
import com.cysatec.widget.DialogUtil;
import com.steelmate.androidbleadvertisesettings.AppCommonConvertUtils;
import com.steelmate.androidbleadvertisesettings.BleAdvertisingModel;
import com.steelmate.androidbleadvertisesettings.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApnInfoActivity extends BaseActivity implements View.OnClickListener, BleResultCallbackInterface {
    public EditText apnNameEt;
    public EditText apnUserNameEt;
    public EditText apnPwdEt;
    public TextView apnAuthEt;
    public Button okBtn;
    Dialog apnDialog;
    /**
     * Message codes for uiHandler. Background callbacks send these instead of touching views
     * directly.
     */
    public final int dismissWaitDialogCode = 1;
    public final int showToastCode = 2;
    private String uid;
    private String apn;
    private String devPwd;
    private int pkg;
    private String user;
    private String issues;
    /**
     * Segments cached by getApnSeg. Null means the next packet rebuilds them from the current
     * field values.
     */
    private List<byte[]> apnSeg;
    /**
     * Packet id written into byte 8 and incremented for each packet built. The byte cast keeps
     * only the low 8 bits, so the id wraps.
     */
    private int seq;
    /**
     * Index of the segment to send. It starts at 0 and is then taken from byte 13 of a device
     * reply.
     */
    private int segnum;
    /**
     * Static, so it is shared by all instances. It holds the last reply accepted, so that an
     * identical repeated reply is ignored.
     */
    public static byte[] lastData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_apn_info);
        super.onCreate(savedInstanceState);

        findById();
        setTitle(this.getString(R.string.add_4g_set_apn));
        // initData must run before initView, because initView reads apn and the other extras.
        initData();
        initView();
        // The callback and event subscription exist only in BLE mode. onDestroy unregisters from
        // EventBus under the same condition.
        if (BleUtil.isBle) {
            initBle();
            EventBus.getDefault().register(this);
        }
    }

    private void findById() {
        apnNameEt = findViewById(R.id.set_apn_name_et);
        apnUserNameEt = findViewById(R.id.set_apn_username_et);
        apnPwdEt = findViewById(R.id.set_apn_password_et);
        apnAuthEt = findViewById(R.id.set_apn_auth_et);
        okBtn = findViewById(R.id.add_btn);
    }

    private void initBle() {
        BleResultCallbackInterface_Manager.getInstance().setCallback(this);
    }

    /**
     * Runs on a background thread, so the failure toast goes through uiHandler. configStatus 1
     * opens the next screen, 2 shows a failure, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBleGattDeviceInfoResultEvent(BleAPNDataEvent event) {
        if (event == null) {
            return;
        }
        int configStatus = event.getConfigStatus();
        event.getStatus();
        if (configStatus == 1) {
            Intent intent = new Intent();
            intent.setClass(ApnInfoActivity.this, AddCameraSearchBleActivity.class);
            ApnInfoActivity.this.startActivity(intent);
            finish();
        } else if (configStatus == 2) {
            uiHandler.sendEmptyMessage(showToastCode);
        }
    }

    private void initView() {
        okBtn.setOnClickListener(this);
        apnAuthEt.setOnClickListener(this);
        findViewById(R.id.auth_ll).setOnClickListener(this);

        // The name field must be filled before getApnInfo, because getApnInfo reads the fields.
        // This activity is not finished, so it stays behind the QR screen.
        if (apn != null) {
            apnNameEt.setText(apn);
            Intent intent = new Intent();
            intent.putExtra("selectUID", uid);
            intent.putExtra("devpwd", devPwd);
            intent.putExtra("pkg", pkg);
            intent.putExtra("user", user);
            intent.putExtra("apnInfo", new String(getApnInfo()));
            intent.putExtra("issues", issues);
            intent.putExtra("hasApnInfo", true);
            intent.setClass(getApplicationContext(), QrCodeAPNActivity.class);
            startActivity(intent);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables the add button and switches it to the theme background only while the
            // watched text is non-empty.
            if (StringUtils.isEmpty(s.toString())) {
                okBtn.setBackgroundResource(R.drawable.semicircle_button_gary_backgroud);
                okBtn.setEnabled(false);
            } else {
                okBtn.setBackgroundResource(R.drawable.semicircle_button_theme_backgroud);
                okBtn.setEnabled(true);
            }
        }
    };

    private void initData() {
        uid = getIntent().getStringExtra("selectUID");
        devPwd = getIntent().getStringExtra("devpwd");
        // pkg defaults to 0 when the extra is absent.
        pkg = getIntent().getIntExtra("pkg", 0);
        user = getIntent().getStringExtra("user");
        apn = getIntent().getStringExtra("apn");
        issues = getIntent().getStringExtra("issues");
    }

    /**
     * Builds one advertising packet and returns null without a UID prefix. Bytes 0-1 are fixed,
     * 2-7 are the first six prefix bytes, 8 is the packet id, 9 is the total info length, 10 is
     * the segment index, and the payload starts at 11. For example, 14 bytes of info give a
     * 25-byte packet carrying everything.
     */
    private byte[] getApnAdvertisingData() {
        if (BleUtil.currUidPrefix == null) {
            return null;
        }
        byte[] apnInfoBytes = getApnInfo();
        Log.d("guo..", "apnInfoBytes length=" + apnInfoBytes.length);
        byte[] advertisingData;
        // Info longer than 16 bytes is sent as a 27-byte packet holding one 16-byte segment,
        // selected by segnum.
        if (apnInfoBytes.length > 16) {
            //分段
            advertisingData = new byte[16 + 11];
            getApnSeg(apnInfoBytes);
            // An out-of-range segnum leaves the payload as zeros, but the header is still filled
            // and the packet is returned.
            if (apnSeg != null && segnum >= 0 && segnum < apnSeg.size()) {
                byte[] apnSegByte = apnSeg.get(segnum);
                System.arraycopy(apnSegByte, 0, advertisingData, 11, apnSegByte.length);
                Log.d("guo..", "apnSeg=" + AppCommonConvertUtils.bytes2HexString(apnSegByte) + ",length=" + apnSegByte.length);
            }
        } else {
            advertisingData = new byte[apnInfoBytes.length + 11];
            System.arraycopy(apnInfoBytes, 0, advertisingData, 11, apnInfoBytes.length);
        }
        advertisingData[0] = -4;//厂商标识 占两个字节
        advertisingData[1] = 1;
        // The prefix must supply at least six bytes, or arraycopy throws.
        System.arraycopy(BleUtil.currUidPrefix.getBytes(), 0, advertisingData, 2, 6);
        advertisingData[8] = (byte) seq++;//包ID
        advertisingData[9] = (byte) apnInfoBytes.length;//总长度
        advertisingData[10] = (byte) segnum;//第几段
        return advertisingData;
    }


    /**
     * Splits the info into 16-byte chunks, padding the last one with zeros. For example, 20 bytes
     * give 20/16+1 = 2 chunks: bytes 0-15, then bytes 16-19 followed by 12 zeros.
     */
    private void getApnSeg(byte[] apnInfoBytes) {
        if (apnInfoBytes == null) {
            return;
        }
        // Keeps an existing split, so callers set apnSeg to null to force a rebuild.
        if (apnSeg != null) {
            return;
        }
        apnSeg = new ArrayList<>();
        for (int i = 0; i < (apnInfoBytes.length / 16 + 1); i++) {
            byte[] aa = new byte[16];
            int copyLen = apnInfoBytes.length - 16 * i;
            if (copyLen > 16) {
                copyLen = 16;
            }
            System.arraycopy(apnInfoBytes, 16 * i, aa, 0, copyLen);
            apnSeg.add(aa);
        }
    }

    /**
     * Encodes the fields in one of three forms: BLE with credentials, BLE name only, or a text
     * form for the QR path.
     */
    private byte[] getApnInfo() {
        String apnName = apnNameEt.getText().toString();
        // Removes the cancel label from the authentication text, so a cancelled choice becomes
        // empty.
        String auth = apnAuthEt.getText().toString().replace(this.getString(R.string.cancel), "");
        String userName = apnUserNameEt.getText().toString();
        String password = apnPwdEt.getText().toString();
        if (!StringUtils.isEmpty(userName) || !StringUtils.isEmpty(password)) {
            byte[] btInfo = null;
            StringBuilder sb = new StringBuilder();
            sb.append("apn:");
            if (BleUtil.isBle) {
                // Builds length-prefixed fields. For example, name "cmnet", user "u", password "p"
                // and auth "PAP" give 14 bytes: 5,cmnet,1,u,1,p,3,PAP. The length bytes sit at 0,
                // 6, 8 and 10.
                btInfo = new byte[apnName.getBytes().length + 1 + 1 + userName.getBytes().length + 1 + password.getBytes().length + 1 + auth.getBytes().length];
                btInfo[0] = (byte) (apnName.getBytes().length);
                System.arraycopy(apnName.getBytes(), 0, btInfo, 1, apnName.getBytes().length);
                btInfo[apnName.getBytes().length + 1] = (byte) (userName.getBytes().length);
                System.arraycopy(userName.getBytes(), 0, btInfo, apnName.getBytes().length + 2, userName.getBytes().length);
                btInfo[apnName.getBytes().length + 2 + userName.getBytes().length] = (byte) (password.getBytes().length);
                System.arraycopy(password.getBytes(), 0, btInfo, apnName.getBytes().length + 2 + userName.getBytes().length + 1, password.getBytes().length);
                btInfo[apnName.getBytes().length + 2 + userName.getBytes().length + 1 + password.getBytes().length] = (byte) (auth.getBytes().length);
                System.arraycopy(auth.getBytes(), 0, btInfo, apnName.getBytes().length + 2 + userName.getBytes().length + 1 + password.getBytes().length + 1, auth.getBytes().length);
                return btInfo;
            } else {
                // Text form, for example "apn:cmnet,auth:PAP,user:u,passwd:p".
                sb.append(apnName).append(",auth:")
                        .append(auth)
                        .append(",user:")
                        .append(userName)
                        .append(",passwd:")
                        .append(password);
                return sb.toString().getBytes();
            }
        } else {
            // Without a user or password, the BLE form is "0" for an empty name. The text form is
            // "apn:" alone or with the name appended.
            if (StringUtils.isEmpty(apnName)) {
                if (BleUtil.isBle) {
                    return "0".getBytes();
                } else {
                    return "apn:".getBytes();
                }
            } else {
                if (BleUtil.isBle) {
                    // The length is written as decimal digits, not as a length byte. For example,
                    // "cmnet" becomes the text "5cmnet".
                    return (apnName.getBytes().length + apnName).getBytes();
                } else {
                    return ("apn:" + apnNameEt.getText().toString()).getBytes();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_btn) {
            // Accepts the input only when the password and user name are both filled or both
            // empty. Otherwise it shows an incomplete-input message.
            if ((!StringUtils.isEmpty(apnPwdEt.getText().toString()) && !StringUtils.isEmpty(apnPwdEt.getText().toString())
                    && !StringUtils.isEmpty(apnUserNameEt.getText().toString()))
                    || (StringUtils.isEmpty(apnPwdEt.getText().toString()) && StringUtils.isEmpty(apnPwdEt.getText().toString()) && StringUtils.isEmpty(apnUserNameEt.getText().toString()))) {
                if (!StringUtils.isEmpty(apnNameEt.getText().toString())) {
                    gotoApn();
                } else {
                    // An empty APN name only asks for confirmation, and confirming still sends.
                    apnDialog = DialogUtil.getInstance().showComfirmDialog(this, null, getString(R.string.ok), getString(R.string.apn_null_tip), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            apnDialog.dismiss();
                            gotoApn();
                        }
                    });
                }
            } else {
                getHelper().showMessage(R.string.add_4g_apn_user_input_complete_tip);
            }
        } else if (v.getId() == R.id.auth_ll || v.getId() == R.id.set_apn_auth_et) {
            showAreaDialog();
        }
    }

    private void gotoApn() {
        if (BleUtil.isBle) {
            // In BLE mode, a wait dialog covers the exchange, and replies arrive through
            // onScanResult once scanning starts.
            showWaitDialog(20, getString(R.string.fail));
            if (BleUtil.currDevice.bleType == Device.BLE_TYPE_GATT) {
                uiHandler.post(mStartBleScanRunable);
            } else {
                // Clears the cached segments so that the first packet reflects the current fields.
                // segnum keeps its current value.
                apnSeg = null;
                byte[] advertisingData = getApnAdvertisingData();
                BleAdvertisingModel.getInstance().startAdvertisingManufacturerData(advertisingData);
            }
            BleUtil.startScanBle();
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectUID", uid);
            intent.putExtra("devpwd", devPwd);
            intent.putExtra("pkg", pkg);
            intent.putExtra("user", user);
            intent.putExtra("issues", issues);
            intent.putExtra("apnInfo", new String(getApnInfo()));
            intent.setClass(getApplicationContext(), QrCodeAPNActivity.class);
            startActivity(intent);
        }
    }

    private void showAreaDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        // The popup width comes from the x800 dimension, and its height wraps the list.
        PopupWindow mPopWindow = new PopupWindow(root, (int) getResources().getDimension(R.dimen.x800), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(root);
        ListView listView = root.findViewById(R.id.family_lv);
        final String[] auth = new String[]{
                "PAP", "CHAP", this.getString(R.string.cancel)
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 is the cancel label, which clears the field instead of storing the
                // label.
                if (position == 2) {
                    apnAuthEt.setText("");
                } else {
                    apnAuthEt.setText(auth[position]);
                }
                mPopWindow.dismiss();
            }
        });
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, auth));
        mPopWindow.showAsDropDown(findViewById(R.id.set_apn_auth_et));
    }

    private Handler mHandler = new Handler();

    /**
     * Handles only type 253 replies of at least 13 bytes. Byte 12 is the status and byte 11 the
     * APN result.
     */
    private void onReceiveData(int type, byte[] raw) {
        if (type == 253) {
            if (raw == null || raw.length < 13) {
                return;
            }
            // Drops a reply identical to the last accepted one, so repeated scan results are acted
            // on only once.
            if (AppCommonConvertUtils.bytes2HexString(raw).equals(AppCommonConvertUtils.bytes2HexString(lastData))) {
                return;
            }
            lastData = raw;
            byte status = raw[12];
            byte apnStatus = raw[11];
            Log.d("guo..receive", "onReceiveData type = 0xfd,status=" + status + ",apnStatus=" + apnStatus);
            if (status == 0) {//配置回复successs
                // Status 0 ends the exchange: the dialog closes and advertising and scanning stop
                // before the APN result is checked.
                uiHandler.sendEmptyMessage(dismissWaitDialogCode);
                BleUtil.stopAdvertising();
                BleUtil.stopScanBle();
                if (apnStatus == 1) {//配置APN成功
                    Intent intent = new Intent();
                    intent.setClass(ApnInfoActivity.this, AddCameraSearchBleActivity.class);
                    ApnInfoActivity.this.startActivity(intent);
                    finish();
                } else if (apnStatus == 2) {//重设APN
                    // APN result 2 resets the device for this prefix and zeroes segnum and the
                    // cache, so a retry starts from segment 0 with fresh data.
                    BleUtil.bleReset(BleUtil.currUidPrefix);
                    apnSeg = null;//重新组包
                    segnum = 0;
                    uiHandler.sendEmptyMessage(showToastCode);
                }
            } else {
                // Any other status is a request for a segment, whose index is in byte 13. Shorter
                // replies are ignored.
                if (raw.length < 14) {
                    return;
                }
                segnum = raw[13];
                // Rebuilds the packet for the requested segment and advertises it, which advances
                // the exchange by one segment per reply.
                byte[] advertisingData = getApnAdvertisingData();
                Log.d("guo..", "advertisingData=" + AppCommonConvertUtils.bytes2HexString(advertisingData) + ",length=" + advertisingData.length);
                BleAdvertisingModel.getInstance().startAdvertisingManufacturerData(advertisingData);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BleUtil.isBle) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the callback so the manager no longer delivers scan results to this destroyed
        // activity.
        BleResultCallbackInterface_Manager.getInstance().setCallback(null);
    }

    @Override
    public void onScanResult(int type, byte[] raw) {
        onReceiveData(type, raw);
    }

    @Override
    public void onScanStatus(String status, int resultCode) {

    }

    private Runnable mStartBleScanRunable = new Runnable() {
        @Override
        public void run() {
            // Starts a GATT connection only if the device is neither connected nor already
            // connecting.
            if (BleUtil.btGattStep == 0) {//没有连接
                if (!BleUtil.bleConnecting) {//没有正在连接
                    BleUtil.connectGattDevice(BleUtil.currUidPrefix);
                }
            }
            // After 2000 ms, sends the APN data once, and only if a connection step has been
            // reached. There is no further retry.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BleUtil.btGattStep != 0) {
                        String apnName = ApnInfoActivity.this.apnNameEt.getText().toString();
                        String apnUser = ApnInfoActivity.this.apnUserNameEt.getText().toString();
                        String apnPassword = ApnInfoActivity.this.apnPwdEt.getText().toString();
                        byte[] apnData = BleGattModel.getInstance().setAPNInfo(apnName, apnUser, apnPassword);
                        BleAdvertisingModel.getInstance().startAdvertisingManufacturerData(apnData);
                    }
                }
            }, 2000);
        }
    };

    /**
     * Created while the activity is being constructed, so it handles messages on that thread's
     * looper. Returning false lets no other handler logic depend on the result.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case dismissWaitDialogCode:
                    dismissWaitDialog();
                    break;
                case showToastCode:
                    MyToastUtils.showToast(ApnInfoActivity.this.getString(R.string.fail));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

}
