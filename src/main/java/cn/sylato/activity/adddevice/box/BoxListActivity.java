/*
 * Shows the user's repeater boxes, fetched from the web server, as groups of an expandable list
 * whose children are the doorbells each box reports over its device connection. Loading rebuilds
 * DeviceManagerment.BoxDeviceList and the local box table, then connects the first box. A
 * connection state callback asks the box for its bell list, and the IOCtrl reply of type 35 fills
 * that box's boxBellList. The boxDevice field holds the box that callbacks and dialogs act on, so
 * list events set it before acting. Deletions go both to the box and to the server, and list
 * changes end by sending message 0 to uiHandler, which re-binds the adapter.
 */
package cn.sylato.activity.adddevice.box;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.BoxBell;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.widget.BoxListAdapter;
import cn.sylato.widget.DialogUtil;

import com.cysatec.Device;
import com.cysatec.database.DeviceDB;
import com.cysatec.interfaceManager.DeviceStateCallbackInterfaceToUi_Manager;
import com.cysatec.interfaceManager.DeviceStateCallbackToUiInterface;
import com.cysatec.interfaceManager.IOCtrlCallBackInterface;
import com.cysatec.interfaceManager.IOCtrlCallbackInterface_Manager;
import com.cysatec.manager.DeviceManagerment;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.HttpClient;
import com.http.NewApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.IOTC.Packet;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class BoxListActivity extends BaseActivity implements DeviceStateCallbackToUiInterface, IOCtrlCallBackInterface, BoxListAdapter.onSwipeListener {

    public BoxListAdapter adapter;
    public TextView emptyTipTv;
    public ExpandableListView boxLv;
    private DeviceDB deviceDB;
    /**
     * Box that the state and IOCtrl callbacks and the dialogs act on; expand, child click, tip,
     * settings, box deletion and the server load each reassign it, and the callbacks ignore events
     * while it is null.
     */
    private Device boxDevice;
    private String password;
    private NewApiHttpClient newHttpClient = NewApiHttpClient.getInstance();
    /**
     * Kept in a field so the dialog's own click listener can dismiss it.
     */
    private Dialog showComfirmDialog;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_box_list);
        super.onCreate(savedInstanceState);
        boxLv = findViewById(R.id.box_lv);
        emptyTipTv = findViewById(R.id.empty_tip_tv);
        initView();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.add_repeater_list));
        adapter = new BoxListAdapter(this);
        boxLv.setAdapter(adapter);
        adapter.setOnDelListener(this);
        // Group positions map one-to-one onto DeviceManagerment.BoxDeviceList, because the adapter
        // is always fed that list.
        boxLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                boxDevice = DeviceManagerment.BoxDeviceList.get(i);
                // A disconnected box is only started here; its bell list is requested later, from
                // DeviceStateCallbackToUiInterface, once a matching state arrives.
                if (!boxDevice.isConnected()) {
                    showWaitDialog();
                    boxDevice.startClient();
                } else if (boxDevice.boxBellList.size() == 0) {
                    boxDevice.advancedSettings.getDeviceList();
                }
            }
        });
        boxLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                boxDevice = DeviceManagerment.BoxDeviceList.get(i);
                // A child with a null bellName is the placeholder slot that IOCtrlResultCallback
                // appends when a box has fewer than 8 bells, so only that slot opens the QR-code
                // add screen. The result comes back to onActivityResult.
                if (DeviceManagerment.BoxDeviceList.get(i).boxBellList.get(i1).bellName == null) {
                    Intent intent = new Intent(BoxListActivity.this, BoxQrCodeAddActivity.class);
                    intent.putExtra("uid", boxDevice.getUid());
                    startActivityForResult(intent, 0);
                }
                return false;
            }
        });
    }

    private void checkBellList() {
        List<BoxBell> list = new ArrayList<>();
        for (Device device : DeviceManagerment.DeviceList) {
            for (BoxBell boxBell : boxDevice.boxBellList) {
                if (device.getUid().equals(boxBell.bellUid) && device.deviceInfo.belong.equals(boxDevice.getUid())) {
                    list.add(boxBell);
                } else {
                    //清空标志位，用于删除绑定的门铃
                    boxDevice.advancedSettings.removeDevice(boxBell.bellUid);
                }
            }
        }
        boxDevice.boxBellList = list;
        adapter.setData(DeviceManagerment.BoxDeviceList);
    }


    @Override
    public void onResume() {
        // Registers this activity as the target of both managers, so connection states and IOCtrl
        // replies reach it while it is in front.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        // Re-binds the adapter to the current box list on each return to the screen.
        uiHandler.sendEmptyMessage(0);
        super.onResume();
    }

    private void initData() {
        deviceDB = new DeviceDB(this);
        loadMyCameraListFromWebServer();
    }


    /**
     * 删除设备
     *
     * @param uid
     */
    private void deleteDevice(final String uid, final boolean isBox) {
        // Sends a server-side delete for one UID. Clear_cloud is set to 0 on every request. Reply
        // code 0 counts as success: a box then reloads the whole list from the server and drops
        // its database row, while a bell drops its row and finishes this activity. Code 10010, a
        // null reply text or a failed request shows the removal-failed message. Any other code
        // shows nothing.
        HttpClient httpToken = HttpClient.getInstance();
        DeviceListJsonBean param = new DeviceListJsonBean();
        param.setToken(httpToken.getToken());
        param.setClear_cloud(0);
        param.setUid(uid);
        httpToken.deleteDevice(this, param, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissWaitDialog();
                String str = response.toString();
                LogUtils.dTag("guo..delete", str);
                if (str != null) {
                    int code = response.optInt("code");
                    if (code == 0) {
                        if (isBox) {
                            loadMyCameraListFromWebServer();
                            deviceDB.removeBoxDeviceByUID(uid);
                        } else {
                            deviceDB.removeDeviceByUID(uid);
                            finish();
                        }
                    } else if (code == 10010) {
                        getHelper().showMessage(getString(R.string.remove_camera_failed));
                    }
                } else {
                    getHelper().showMessage(getString(R.string.remove_camera_failed));
                }
            }

            @Override
            public void onFailure(Throwable throwable, JSONObject errorResponse) {
                dismissWaitDialog();
                getHelper().showMessage(getString(R.string.remove_camera_failed));
            }
        });

    }


    private void loadMyCameraListFromWebServer() {
        // The token is read from stored config on each call, and only page 1 of type 1 devices is
        // requested.
        String tokenValue = getHelper().getConfig("TOKEN");

        DeviceListJsonBean bean = new DeviceListJsonBean();
        DeviceListJsonBean.DeviceList deviceList = bean.new DeviceList();
        deviceList.setPage(1);
        deviceList.setToken(tokenValue);
        deviceList.setType(1);

        // Shown before the request starts; each exit path of the handler dismisses it.
        showWaitDialog();
        newHttpClient.getMyDeviceList(this, deviceList, new AsyncHttpResponseHandler() {
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String strResponse = new String(responseBody);
                dismissWaitDialog();
                try {
                    JSONObject jsonObj = new JSONObject(strResponse);
                    String strResult = jsonObj.toString();
                    LogUtils.dTag("guo..getMyDeviceList", strResult);
                    if (jsonObj.optInt("code") == 0) {
                        Gson gson = new Gson();
                        DeviceListJsonBean.DeviceList.Result result = gson.fromJson(strResult, DeviceListJsonBean.DeviceList.Result.class);
                        if (result.getData() != null) {
                            // In-memory list and database table are both cleared only after a code
                            // 0 reply that carries data. A failed or empty-data reply leaves the
                            // old boxes in place.
                            DeviceManagerment.BoxDeviceList.clear();
                            deviceDB.cleanBoxDevice();
                            List<DeviceListJsonBean.DeviceList.Result.DData.DList> dlist = result.getData().getList();
                            if (dlist != null) {
                                //返回有设备
                                for (int i = 0; i < dlist.size(); i++) {
                                    String uid = dlist.get(i).getDevice_uid();
                                    String name = dlist.get(i).getName();
                                    String password = dlist.get(i).getCam_pwd();
                                    String account = dlist.get(i).getCam_user();
                                    String location = dlist.get(i).getLocation();
                                    int zone = dlist.get(i).getZone_id();
                                    int familyId = dlist.get(i).getFamily();
                                    /**保存到BoxDeviceList*/
                                    Device device = new Device(BoxListActivity.this, uid, password, true);
                                    device.boxBellList.clear();
                                    device.setUid(uid);
                                    device.deviceInfo.nickName = name;
                                    device.deviceInfo.viewAccount = account;
                                    device.deviceInfo.viewPassword = password;
                                    device.deviceInfo.UID = uid;
                                    device.deviceInfo.location = location;
                                    device.deviceInfo.zoneid = zone;
                                    device.deviceInfo.familyId = familyId;
                                    DeviceManagerment.BoxDeviceList.add(device);
                                    /**数据库数据*/
                                    deviceDB.addBoxDevice(name, uid, password, location, zone, familyId);
                                }
                            }
                            // With no boxes the list is hidden and the empty tip is shown instead.
                            if (DeviceManagerment.BoxDeviceList.size() == 0) {
                                boxLv.setVisibility(View.GONE);
                                emptyTipTv.setVisibility(View.VISIBLE);
                            } else {
                                //初始化连接第一个Box
                                boxDevice = DeviceManagerment.BoxDeviceList.get(0);
                                if (!boxDevice.isConnected()) {
                                    showWaitDialog();
                                    boxDevice.startClient();
                                    boxLv.expandGroup(0);
                                }
                            }
                            // Refreshes the adapter for both branches, and also dismisses the wait
                            // dialog.
                            uiHandler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissWaitDialog();
                }
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                LogUtils.dTag("guo..getMyDeviceList", error.getMessage());
                dismissWaitDialog();
            }
        });
    }

    private HttpClient getHttpToken() {
        String accessToken = getHelper().getConfig("TOKEN");
        String accessToken_secret = getHelper().getConfig("TOKEN_SECRET");
        return new HttpClient(accessToken, accessToken_secret);
    }

    @Override
    public void DeviceStateCallbackToUiInterface(String uid, int state) {
        // Events for any UID other than the current box are ignored.
        if (boxDevice != null && uid.equals(boxDevice.getUid())) {
            switch (state) {
                case 3:
                case 4:
                case 5:
                    // Any pending message 1, the connection-timeout notice, is dropped for every
                    // state of this box.
                    uiHandler.removeMessages(1);
                    if (uid.equals(boxDevice.getUid())) {
                        // States 3, 4 and 5 each request the bell list. Every other state stops
                        // the box client and closes the wait dialog.
                        boxDevice.advancedSettings.getDeviceList();
                    }
                    break;
                default:
                    uiHandler.removeMessages(1);
                    boxDevice.stopClient();
                    dismissWaitDialog();
                    break;
            }
        }
    }

    @Override
    public void DeviceLoginCallbackToUiInterface(String uid, byte[] mintNum, byte[] status, String password) {
    }

    @Override
    public void IOCtrlResultCallback(int avIndex, int result, int type, byte[] resultByte, int error) {
        // Only reply type 35 is handled. It carries an 8-byte header with the bell count in byte
        // 4, followed by up to 8 records of 24 bytes: 20 bytes of bell UID and a little-endian
        // short state at offset 22.
        switch (type) {
            case 35: {
                byte[] hydraList = new byte[24 * 8];
                // The reply must hold at least 8 + 192 = 200 bytes, or it is dropped and the
                // current bell list is kept.
                if (resultByte == null || resultByte.length < 8 + hydraList.length) {
                    break;
                }
                byte bellNum = resultByte[4];
                // The count is capped at 192 / 24 = 8 records. For example, a count of 10 gives 8
                // and a count of 3 gives 3. Because byte is signed, a count byte above 127 is
                // negative and yields no bells.
                int bellCount = Math.min(bellNum, hydraList.length / 24);
                byte[] temp = new byte[20];
                System.arraycopy(resultByte, 8, hydraList, 0, 24 * 8);
                if (boxDevice != null) {
                    boxDevice.boxBellList.clear();
                    for (int i = 0; i < bellCount; i++) {
                        try {
                            byte[] temp2 = new byte[24];
                            System.arraycopy(hydraList, i * 24, temp2, 0, 24);
                            System.arraycopy(temp2, 0, temp, 0, 20);
                            // All 20 UID bytes are decoded as UTF-8.
                            String bellUid = new String(temp, "UTF-8");
                            short bellState = Packet.byteArrayToShort_Little(temp2, 22);
                            LogUtils.dTag("guo..boxlist", "uid=" + bellUid + ",state=" + bellState);
                            // A bell known to the local database is listed under its stored
                            // nickname, but only when its belong field names this box. A known
                            // bell that belongs elsewhere is removed from the box when its state
                            // is 0 or 1, and is not listed.
                            Device device = deviceDB.getLocalDevice(bellUid);
                            if (device != null) {
                                BoxBell boxBell = new BoxBell(bellUid, device.deviceInfo.nickName, bellState, 1);
                                if (device.deviceInfo.belong.equals(boxDevice.getUid())) {
                                    boxDevice.boxBellList.add(boxBell);
                                } else if (bellState == 0 || bellState == 1) {
                                    boxDevice.advancedSettings.removeDevice(bellUid);
                                }
                            } else {
                                // A bell unknown to the database is listed under its UID. State 0
                                // or 1 is replaced by -1, which onTip turns into its own tip
                                // message; any other state is kept as reported.
                                if (bellState != 0 && bellState != 1) {
                                    BoxBell boxBell = new BoxBell(bellUid, bellUid, bellState, 1);
                                    boxDevice.boxBellList.add(boxBell);
                                } else {
                                    BoxBell boxBell = new BoxBell(bellUid, bellUid, -1, 1);
                                    boxDevice.boxBellList.add(boxBell);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Boxes holding fewer than 8 bells get one extra entry with null UID and name.
                    // onChildClick treats that entry as the add-bell slot.
                    if (boxDevice.boxBellList.size() < 8) {
                        BoxBell boxBell = new BoxBell(null, null, 1, 0);
                        boxDevice.boxBellList.add(boxBell);
                    }
                    uiHandler.sendEmptyMessage(0);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the client of every box in the shared list, not only the current one.
        for (Device device : DeviceManagerment.BoxDeviceList) {
            device.stopClient();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDel(final int groupPosition) {
        DialogUtil.getInstance().deleteDeviceDialog(this, 1, 0, new DialogUtil.DialogCallback() {
            @Override
            public void commit(String password) {
                // The bell is unbound on the box, and the server delete is sent, before it is
                // removed locally. Reading the UID after remove() would pick up the next bell. A
                // successful server delete finishes this activity via deleteDevice.
                boxDevice.advancedSettings.removeDevice(boxDevice.boxBellList.get(groupPosition).bellUid);
                deleteDevice(boxDevice.boxBellList.get(groupPosition).bellUid, false);
                boxDevice.boxBellList.remove(groupPosition);
                uiHandler.sendEmptyMessage(0);
            }

            @Override
            public void commit() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onExpand(int i) {
        if (boxLv.isGroupExpanded(i)) {
            boxLv.collapseGroup(i);
        } else {
            boxLv.expandGroup(i);
        }
    }

    @Override
    public void onTip(final int groupPosition, final int childPosition) {
        boxDevice = DeviceManagerment.BoxDeviceList.get(groupPosition);
        int state = boxDevice.boxBellList.get(childPosition).state;
        String msg = "";
        if (state == 0 || state == 1) {
            return;
        }
        switch (state) {
            case -1:
                msg = getString(R.string.add_repeat_tip_29);
                break;
            case 30011:
                msg = getString(R.string.add_camera_other);
                break;
            case 30012:
                msg = getString(R.string.add_camera_setup_family_err);
                break;
            default:
                // Unlisted states are shown with their number, for example the retry text followed
                // by ":40001".
                msg = getString(R.string.add_camera_bind_fail_retry) + ":" + state;
                break;
        }
        showComfirmDialog = com.cysatec.widget.DialogUtil.getInstance().showComfirmDialog(this,
                null, getString(R.string.delete), msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showComfirmDialog.dismiss();
                        // Only unbinds the bell on the box and drops it from the local list; no
                        // server delete is sent from here.
                        boxDevice.advancedSettings.removeDevice(boxDevice.boxBellList.get(childPosition).bellUid);
                        boxDevice.boxBellList.remove(childPosition);
                        uiHandler.sendEmptyMessage(0);
                    }
                });
    }

    @Override
    public void onDelBox(final int i) {
        DialogUtil.getInstance().deleteDeviceDialog(this, 1, 1, new DialogUtil.DialogCallback() {
            @Override
            public void commit(String password) {
                // Every bell bound to the box is deleted on the server before the box itself,
                // based on the box at index i.
                boxDevice = DeviceManagerment.BoxDeviceList.get(i);
                // Bells are matched across all devices by their belong field. The box's own bell
                // list is cleared before the box delete, whose success reloads the box list.
                for (Device device : DeviceManagerment.DeviceList) {
                    if (device.deviceInfo.belong.equals(boxDevice.getUid())) {
                        deleteDevice(device.getUid(), false);
                    }
                }
                boxDevice.boxBellList.clear();
                deleteDevice(boxDevice.getUid(), true);
            }

            @Override
            public void commit() {

            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onSetting(int i) {
        boxDevice = DeviceManagerment.BoxDeviceList.get(i);
        Intent intent = new Intent(this, BoxSettings.class);
        intent.putExtra("uid", boxDevice.getUid());
        startActivity(intent);
    }

    /**
     * Message 0 re-binds the adapter to the box list, message 1 reports a connection failure, and
     * message 2 shows the wait dialog. Messages 0 and 1 also dismiss the wait dialog.
     */
    Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //更新数据
                    dismissWaitDialog();
                    adapter.setData(DeviceManagerment.BoxDeviceList);
                    break;
                case 1:
                    //连接超时
                    dismissWaitDialog();
                    getHelper().showMessage(R.string.connection_fail);
                    break;
                case 2:
                    showWaitDialog();
                    break;
            }
            return false;
        }
    });

    private boolean isExistBellDevice(String uid) {
        for (Device device : DeviceManagerment.DeviceList) {
            if (device.deviceInfo.belong.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // Callbacks are registered again before requesting the bell list, so the type 35 reply is
        // handled by this activity. boxDevice was set by the child click that started the add
        // screen.
        DeviceStateCallbackInterfaceToUi_Manager.getInstance().setCallback(this);
        IOCtrlCallbackInterface_Manager.getInstance().setCallback(this);
        boxDevice.advancedSettings.getDeviceList();
    }

}
