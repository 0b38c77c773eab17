/*
 * Lists the accounts a device is shared with, lets the user revoke a share or edit its
 * permissions, and opens ShareConfigActivity to add a share. Each resume calls getShareUser, which
 * loads the share records into userList, and initData then shows the count, fills the adapter and
 * sets the device nickname. Tapping a row loads the permission list, adds a local item and opens
 * the permission dialog. Saving that dialog posts the chosen permissions and reloads the list
 * after 100 ms. The row and button handlers look up userList by position, so it must stay the same
 * list the adapter was last given.
 */
package cn.sylato.activity.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UBell.R;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.json.ShareJsonBean;
import cn.sylato.util.SharedPreferencesMaganger;
import cn.sylato.util.UbiaUtil;
import cn.sylato.widget.PermissionListAdapter;
import cn.sylato.widget.ShareListAdapter;

import com.cysatec.Device;
import com.cysatec.fragment.MainCameraFragment;
import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.http.ServerApiClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.serverapi.type.UbiaApiType_DeviceUnshareRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareListActivity extends BaseActivity  implements View.OnClickListener{
    private String uid;

    public Button shareBtn;
    public ListView shareLv;
    public TextView deviceNameTv, sharedTv;

    private ShareListAdapter shareListAdapter;
    private PermissionListAdapter permissionListAdapter;

    private DeviceInfo deviceInfo;
    private ShareConfigActivity.RoleType roleType;

    private NewApiHttpClient client = NewApiHttpClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_share_list);
        super.onCreate(savedInstanceState);
        findById();

        // The device uid comes from the "uid" intent extra and may be null; initData skips the
        // device lookup in that case, and every request sends it as is.
        uid = getIntent().getStringExtra("uid");

        LogUtils.dTag("guo..","share:"+uid);
        setTitle(getString(R.string.setting_share_manager));
        initView();
    }

    private void findById() {
        shareBtn = (Button) findViewById(R.id.share_btn);
        shareLv = (ListView) findViewById(R.id.shared_lv);
        deviceNameTv = (TextView) findViewById(R.id.device_name_tv);
        sharedTv = (TextView) findViewById(R.id.shared_tv);
        shareBtn.setOnClickListener(this);
    }
    private void initView() {
        // Each row's button is wired to PauseOnClickListener, which revokes that row's share;
        // permissionListAdapter is one shared instance reused by every permission dialog.
        shareListAdapter = new ShareListAdapter(this, new PauseOnClickListener());
        permissionListAdapter = new PermissionListAdapter(this);
        shareLv.setAdapter(shareListAdapter);
        shareLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes userList directly, which is correct only while the adapter
                // shows the same list that initData passed to it.
                String permissions = userList.get(position).getPermissions();
                int userId = userList.get(position).getId();
                LogUtils.dTag("guo..","getPermissionsState："+permissions);
                getPermissionsName(permissions,userId);
            }
        });
    }
    @Override
    public void onResume() {
        // The list is fetched on every resume, so a share added in ShareConfigActivity shows up on
        // return without extra wiring.
        getShareUser();
        super.onResume();
    }
    class PauseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The view's tag must hold the row position as an Integer, or this cast throws.
            int pos = (Integer) v.getTag();
            String deviceUid = userList.get(pos).getDevice_uid();
            String toAccount = userList.get(pos).getTo_user_account();
            pauseShare(toAccount, deviceUid);
        }
    }


    private void pauseShare(String toAccount, String deviceUid) {
        UbiaApiType_DeviceUnshareRequest req = new UbiaApiType_DeviceUnshareRequest();
        req.account = toAccount;
        req.device_uid = deviceUid;

        showWaitDialog();
        ServerApiClient.getApiService().callDeviceUnshare(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response)->{
                    dismissWaitDialog();
                    // The wait dialog is already dismissed above, so a null response just ends
                    // here with nothing shown.
                    if(response == null){
                        return;
                    }
                    LogUtils.dTag("guo..","pauseShare response:"+response.getText());
                    // Only code 0 with msg "success" counts as revoked; code 0 with any other msg
                    // shows that msg, and a nonzero code shows nothing.
                    if (response.getCode() == 0) {
                        if ("success".equals(response.getMsg())) {
                            // Clearing the list and rendering at once drops the revoked row and
                            // sets the count to 0 before the server reload arrives.
                            userList.clear();
                            initData();
                            getHelper().showMessage(R.string.setting_share_cancel_success);
                            // The list is fetched again 100 ms later to show the server's current
                            // shares.
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getShareUser();
                                }
                            },100);
                        }else{
                            getHelper().showMessage(response.getMsg());
                        }
                    }
                },(error)->{
                    // A failed request only hides the wait dialog and leaves the list unchanged.
                    dismissWaitDialog();
                });

    }

    /**
     * Replaced as a whole by getShareUser and cleared by pauseShare; the click handlers read it by
     * position.
     */
    List<ShareJsonBean.ShareDeviceUser.Result.Data> userList = new ArrayList<>();
    private void getShareUser() {
        ShareJsonBean.ShareDeviceUser req = new ShareJsonBean().new ShareDeviceUser();
        req.setDevice_uid(uid);
        // The session token is read from the "TOKEN" config entry; the permission requests below
        // use it the same way.
        req.setToken(getHelper().getConfig("TOKEN"));

        client.getShareDeviceUser(this, req, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..","getShareUser response:"+response.toString());
                try {
                    // optInt returns 0 when "code" is absent, so a reply with no code takes the
                    // success branch.
                    int code = response.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        ShareJsonBean.ShareDeviceUser.Result result = gson.fromJson(response.toString(), ShareJsonBean.ShareDeviceUser.Result.class);
                        // If msg is null this throws, and the catch below shows the reply's msg
                        // and closes the screen.
                        if(result.getMsg().equals("success")){
                            userList = result.getData();
                            initData();
                        }else{
                            getHelper().showMessage(result.getMsg());
                        }
                    } else {
                        // Any nonzero code is treated as an expired login and shows the
                        // login-timeout dialog.
                        DialogUtil.getInstance().showLoginTimeoutDialog(ShareListActivity.this);
                    }
                } catch (Exception e) {
                    // Any parse or render error falls back to the server's msg; the inner finally
                    // closes the screen even when msg cannot be read.
                    try {
                        String str = response.getString("msg");
                        getHelper().showMessage(str);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }finally {
                        finish();
                    }
                } finally {
                    // The outer finally hides the wait dialog on every path through onSuccess,
                    // including the error path that closes the screen.
                    dismissWaitDialog();
                }
            }
            @Override
            public void onFailure(Throwable error, JSONObject response) {
                dismissWaitDialog();
            }
        });
    }

    /**
     * userId is the share record's id; the Save handler captures it and passes it to
     * updatePermission.
     */
    public void showSharePermissionDialog(Context context, String permissionState,int userId) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Transparent);
        LayoutInflater inflater = dialog.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_share_permission, null);
        // 弹出的话不能取消窗体
        dialog.setCanceledOnTouchOutside(false);
        TextView cancelTv = (TextView) dialogView.findViewById(R.id.permission_cancel);
        TextView saveTv = (TextView) dialogView.findViewById(R.id.permission_save);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read from the shared adapter when Save is tapped, so it
                // reflects the boxes the user changed in this dialog.
                List<String> permission = permissionListAdapter.getPermission();
                updatePermission(permission,userId);
                dialog.dismiss();
            }
        });
        ListView lv = (ListView) dialogView.findViewById(R.id.permission_lv);
        lv.setAdapter(permissionListAdapter);
        // The row's current permission string is applied after the adapter is attached, which sets
        // the initial selection shown in the dialog.
        permissionListAdapter.setPermissionState(permissionState);
        dialog.setContentView(dialogView);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With MATCH_PARENT width, 100 px of decor padding on each side leaves a margin
            // between the dialog and the screen edges.
            dialog.getWindow().getDecorView().setPadding(100, 0, 100, 0);
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
    }

    private void getPermissionsName(final String permissionsState,final int userId) {
        ShareJsonBean.SharePermission req = new ShareJsonBean().new SharePermission();
        req.setToken(getHelper().getConfig("TOKEN"));
        httpClient.getPermissions(this, req, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog();
            }
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                LogUtils.dTag("guo..","getPermissionsName response:"+response.toString());
                // The wait dialog is hidden before parsing, so a parse failure here does not leave
                // it on screen.
                dismissWaitDialog();
                int code = response.optInt("code");
                if (code == 0) {
                    Gson gson = new Gson();
                    ShareJsonBean.SharePermission.Result result = gson.fromJson(response.toString(), ShareJsonBean.SharePermission.Result.class);
                    List<ShareJsonBean.SharePermission.Result.Data> permissionList = result.getData();

                    // 本地追加一条 id 为 7 的权限项
                    ShareJsonBean.SharePermission shareJsonBean =new ShareJsonBean().new SharePermission();
                    ShareJsonBean.SharePermission.Result resultBean = shareJsonBean.new Result();
                    // Only the id of the local item is set, and every other field keeps its
                    // default value.
                    ShareJsonBean.SharePermission.Result.Data item = resultBean.new Data();
                    item.setId(7);
                    permissionList.add(item);

                    // The device uid goes to the adapter with the list; the dialog opens only once
                    // the list is loaded.
                    permissionListAdapter.setData(permissionList,uid);
                    showSharePermissionDialog(ShareListActivity.this,permissionsState,userId);

                }else {
                    String msg = response.optString("msg");
                    getHelper().showMessage(msg);
                }
            }
            @Override
            public void onFailure(Throwable error, JSONObject response) {
                dismissWaitDialog();
            }
        });
    }
    /**
     * A null list does nothing, so no request is sent.
     */
    private void updatePermission(List<String> permission,int id) {
        if (permission != null) {
            StringBuilder sb = new StringBuilder();
            // The HashSet drops empty entries and duplicates: ["1","","1","3"] becomes {"1","3"},
            // and its order follows the set's iteration, not the input order.
            Set<String> set = new HashSet<>();
            for (String p : permission) {
                if (!TextUtils.isEmpty(p)) {
                    set.add(p);
                }
            }
            // A comma goes before every value except the first, so {"1","3"} becomes "1,3" and an
            // empty set becomes "".
            int index = 0;
            for (String value : set) {
                if (index > 0) {
                    sb.append(",");
                }
                sb.append(value);
                index++;
            }
            ShareJsonBean.ShareDeviceUser req = new ShareJsonBean().new ShareDeviceUser();
            String token = getHelper().getConfig("TOKEN");
            req.setToken(token);
            // The id selects the share record to update, not the device.
            req.setId(id);
            req.setPermissions(sb.toString());
            httpClient.updateSharePermission(this, req, new JsonHttpResponseHandler(){
                @Override
                public void onStart() {
                    super.onStart();
                    showWaitDialog();
                }
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    LogUtils.dTag("guo..","updatePermission response:"+response.toString());
                    dismissWaitDialog();
                    int code = response.optInt("code");
                    if (code == 0) {
                        // The list is reloaded after 100 ms so the row shows the saved
                        // permissions.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getShareUser();
                            }
                        },100);
                    } else {
                        // A nonzero code shows the server's msg, and the list is not reloaded.
                        String msg = response.optString("msg");
                        getHelper().showMessage(msg);
                    }
                }
                @Override
                public void onFailure(Throwable error, JSONObject response) {
                    dismissWaitDialog();
                }
            });
        }
    }
    private void setPermission(String state) {
        permissionListAdapter.setPermissionState(state);
    }

    private void setPermission() {
        switch (roleType) {
            case ADMIN:
                permissionListAdapter.setPermissionState(SharedPreferencesMaganger.getAdminPermission(this));
                break;
            case USER:
                permissionListAdapter.setPermissionState(SharedPreferencesMaganger.getUserPermission(this));
                break;
            case GUEST:
                permissionListAdapter.setPermissionState(SharedPreferencesMaganger.getGuestPermission(this));
                break;
            case CUSTER:
                permissionListAdapter.setPermissionState(SharedPreferencesMaganger.getCustomPermission(this));
                break;
        }
    }

    /**
     * The count label and the adapter always follow userList, while the name label changes only
     * when uid is set and MainCameraFragment returns a device for it.
     */
    private void initData() {
        sharedTv.setText(String.valueOf(userList.size()));
        shareListAdapter.setData(userList);
        if(uid != null){
            Device device = MainCameraFragment.getExistDevice(uid);
            if(device != null){
                deviceInfo = device.deviceInfo;
                deviceNameTv.setText(deviceInfo.nickName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A repeated quick tap is ignored, so only one ShareConfigActivity opens.
        if(UbiaUtil.isDoubleClick()){
            return;
        }
        // The same device uid is passed on, and the list refreshes in onResume when the user comes
        // back.
        startActivity(new Intent(this, ShareConfigActivity.class)
                .putExtra("uid", uid));
    }
}
