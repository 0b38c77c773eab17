/*
 * Lists the user's cameras that both have a face service on the server and allow AI, and opens a
 * camera's face list when it is tapped. initData binds the list to its adapter, sets the tap
 * handler and fetches the service list once with the stored token. The answer is matched against
 * the local DeviceManagerment.DeviceList, and the result fills serviceInfos. The tap handler
 * indexes that same list, so list positions line up with adapter rows.
 */
package cn.sylato.activity.my.face;

import android.os.Bundle;
import android.widget.ListView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.DeviceListJsonBean;
import cn.sylato.bean.json.DeviceServiceJsonBean;
import cn.sylato.util.ActivityManager;
import cn.sylato.widget.FaceDeviceListAdapter;

import com.cysatec.Device;
import com.cysatec.manager.DeviceManagerment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FaceDeviceListActivity extends BaseActivity {


    public ListView deviceLv;
    private FaceDeviceListAdapter adapter;

    NewApiHttpClient httpClient = NewApiHttpClient.getInstance();
    /**
     * Shared by the adapter and the tap handler; a row's position is its index here.
     */
    List<DeviceServiceJsonBean.Data.SList> serviceInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.getAppManager().addActivity(this);
        this.setContentView(R.layout.activity_face_device);
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initView() {
        this.setTitle(getString(R.string.face));

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void getDeviceService() {
        DeviceListJsonBean j = new DeviceListJsonBean();
        // The account token is taken from the stored config under "TOKEN".
        j.setToken(getHelper().getConfig("TOKEN"));
        httpClient.getDevcieServiceList(this, j,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The wait dialog shown here is dismissed in both onSuccess and onFailure.
                        showWaitDialog();
                    }

                    @Override
                    public void onSuccess( int statusCode, JSONObject response) {
                        LogUtils.dTag("guo..","getDeviceService response:"+response.toString());
                        dismissWaitDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            int code = jsonObject.getInt("code");

                            // Code 10004 shows the login-timeout dialog and skips parsing the
                            // list.
                            if (code == 10004) {
                                DialogUtil.getInstance().showLoginTimeoutDialog(FaceDeviceListActivity.this);
                            } else {
                                DeviceServiceJsonBean bean = new Gson().fromJson(response.toString(), DeviceServiceJsonBean.class);
                                String msg = bean.getMsg();
                                // Only a message of exactly "success" fills the list; any other
                                // message is shown to the user.
                                if (msg.equals("success")) {
                                    List<DeviceServiceJsonBean.Data.SList> list = bean.getData().getList();
                                    if (list != null) {
                                        serviceInfos.clear();
                                        // Keeps a server entry only if its uid matches a local
                                        // device whose noAI is 0, in the order of the local
                                        // devices. Example: local [A, B] and server [B, A, C],
                                        // with A's noAI at 0 and B's at 1, gives [A]. A uid
                                        // repeated in the server list is added once per repeat.
                                        for (Device device : DeviceManagerment.DeviceList) {
                                            for (DeviceServiceJsonBean.Data.SList deviceInfo : list) {
                                                if (device.getUid().equals(deviceInfo.getUid())) {
                                                    if(device.deviceInfo.noAI==0) {
                                                        serviceInfos.add(deviceInfo);
                                                    }
                                                }
                                            }
                                        }
                                        adapter.setData(serviceInfos);
                                    }
                                } else {
                                    getHelper().showMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, JSONObject errorResponse) {

                        // A failure only closes the wait dialog; no message is shown.
                        dismissWaitDialog();
                    }
                });
    }
    private void initData() {
        deviceLv = (ListView) findViewById(R.id.face_device_lv);
        adapter = new FaceDeviceListAdapter(this);
        deviceLv.setAdapter(adapter);
        deviceLv.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new android.content.Intent(this, FaceListActivity.class).putExtra("uid", serviceInfos.get(position).getUid())));
        // The services are fetched only here, in onCreate; onResume does not refresh them.
        getDeviceService();
    }
  
}
