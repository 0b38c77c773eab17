/*
 * Main screen of the tool mode, with four buttons that each start CaptureActivity for a scan under
 * their own request code. onActivityResult passes the scanned text to a Handler in a Message whose
 * what is that request code. The handler takes the first 20 characters as a device UID and either
 * asks for confirmation before unBind or importOrc, or opens MToolServiceActivity in "uid" or
 * "sim" mode. A scan of exactly 19 characters always opens the SIM service screen, whichever
 * button started it. The level extra limits import and changes one unbind message. Back asks
 * whether to log out, and logout ends at LoginActivity whether or not the request succeeds.
 */
package cn.sylato.activity.mtool;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.sylato.UBell.R;
import cn.sylato.UBell.databinding.MtoolMainBinding;
import cn.sylato.activity.LoginActivity;
import cn.sylato.activity.adddevice.CaptureActivity;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.json.MTool;
import cn.sylato.manager.UserManager;

import com.cysatec.widget.DialogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.http.NewApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class MToolMainActivity extends BaseActivity {


    private MtoolMainBinding binding;
    /**
     * Kept as fields so that the OK listener created inside the handler can dismiss the dialog it
     * belongs to.
     */
    private Dialog showComfirmDialog;
    private Dialog showComfirmDialog2;

    /**
     * These request codes double as Message.what values.
     */
    private final int unBindCode = 1;
    /**
     * Each code serves as both the startActivityForResult request code and the Message.what value,
     * so the four values must stay distinct for both switches to route correctly.
     */
    private final int importCode = 2;
    private final int serviceCode = 3;
    private final int simCode = 4;

    /**
     * Read once in onCreate. Value 1 blocks import before scanning and changes the message for
     * unbind code 30002.
     */
    private  int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MtoolMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.app_name));

        // Defaults to 2 when the starting intent has no level extra, which allows import.
        level = getIntent().getIntExtra("level",2);

        binding.unbindBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MToolMainActivity.this, CaptureActivity.class);
                startActivityForResult(intent, unBindCode);
            }
        });

        binding.importBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 1 is refused here, so no scan is started for import.
                if(level == 1){
                    getHelper().showMessage(R.string.mtool_import_notsupport);
                }else {
                    Intent intent = new Intent(MToolMainActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, importCode);
                }
            }
        });

        binding.serviceBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MToolMainActivity.this, CaptureActivity.class);
                startActivityForResult(intent, serviceCode);
            }
        });

        binding.simServiceBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MToolMainActivity.this, CaptureActivity.class);
                startActivityForResult(intent, simCode);
            }
        });
    }

    /**
     * Overrides the base back action: instead of closing, it asks whether to log out, and only
     * commit goes on to logout.
     */
    @Override
    public void back(View v) {
        String tmpStr = getString(R.string.my_logout_sure);
        cn.sylato.widget.DialogUtil.getInstance().showYesOrNoDialog(this, getString(R.string.my_logout), tmpStr, new cn.sylato.widget.DialogUtil.DialogCallback() {
            @Override
            public void commit() {
                logout();
            }

            @Override
            public void cancel() {

            }

            @Override
            public void commit(String input) {

            }
        });
    }

    /**
     * The wait dialog is shown before the request and dismissed in both the success and the
     * failure callback.
     */
    private void logout(){
        showWaitDialog();
        MTool.User user = new MTool().new User();
        user.setToken(getHelper().getConfig("TOKEN"));
        NewApiHttpClient.getInstance().logoutMtool(this,user,
                new JsonHttpResponseHandler(){

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        dismissWaitDialog();
                        LogUtils.dTag("guo..","logoutMTool response:" + response.toString());
                        if (response.toString() != null){
                            // Clears the stored user name, opens the login screen and finishes
                            // this one so that back does not return to the tool screen.
                            UserManager.getInstance().getUser().setUserName("");
                            startActivity(new Intent(MToolMainActivity.this, LoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable,final JSONObject error) {
                        super.onFailure(throwable, error);
                        LogUtils.dTag("guo..","logoutMTool onFailure:" + throwable.toString());
                        dismissWaitDialog();
                        throwable.printStackTrace();
                        // A failed request does the same local logout as success, so the user
                        // always ends at the login screen even without a server reply.
                        UserManager.getInstance().getUser().setUserName("");
                        startActivity(new Intent(MToolMainActivity.this, LoginActivity.class));
                        finish();
                    }

                });

    }

    /**
     * Sends the UID with the saved TOKEN to the import endpoint and turns the reply's result code
     * into a message.
     */
    private void importOrc(String orcCode){
        showWaitDialog();
        MTool.Request request = new MTool().new Request();
        request.setDevice_uid(orcCode);
        request.setToken(getHelper().getConfig("TOKEN"));
        NewApiHttpClient.getInstance().importMtool(this,request,
                new JsonHttpResponseHandler(){

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        dismissWaitDialog();
                        LogUtils.dTag("guo..","loginMTool response:" + response.toString());
                        String loginStr = response.toString();

                        if (loginStr!=null) {
                            // The whole reply is parsed with Gson into MTool.Request.Result, and
                            // only its code is used.
                            MTool.Request.Result result = new Gson().fromJson(loginStr, MTool.Request.Result.class);
                            int code = result.getCode();
                            // Codes 10011 and 30002 both show the not-exist message. Any code not
                            // listed shows the generic import failure.
                            if(code == 0){
                                getHelper().showMessage(R.string.mtool_import_success);
                            }else if (code == 10011) {
                                getHelper().showMessage(R.string.mtool_unbind_notexist);
                            }else if (code == 30007){
                                getHelper().showMessage(R.string.mtool_unbind_notbind);
                            }else if (code == 10013){
                                getHelper().showMessage(R.string.mtool_import_notsupport);
                            }else if (code == 30009) {
                                getHelper().showMessage(R.string.mtool_import_repeat);
                            }else if (code == 30002) {
                                getHelper().showMessage(R.string.mtool_unbind_notexist);
                            }
                            else {
                                getHelper().showMessage(R.string.mtool_import_fail);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable,final JSONObject error) {
                        super.onFailure(throwable, error);
                        dismissWaitDialog();
                        // Transport or HTTP failures show the mtool_unbind_fail text.
                        getHelper().showMessage(R.string.mtool_unbind_fail);
                        throwable.printStackTrace();
                    }

                });

    }

    /**
     * Same request shape as importOrc, sent to the unbind endpoint. Its reply codes map to
     * unbind-specific messages.
     */
    private void unBind(String orcCode){
        showWaitDialog();
        MTool.Request request = new MTool().new Request();
        request.setDevice_uid(orcCode);
        request.setToken(getHelper().getConfig("TOKEN"));
        NewApiHttpClient.getInstance().unbindMtool(this,request,
                new JsonHttpResponseHandler(){

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        dismissWaitDialog();
                        LogUtils.dTag("guo..","loginMTool response:"+response.toString());
                        String loginStr = response.toString();
                        if (loginStr!=null) {
                            MTool.Request.Result result = new Gson().fromJson(loginStr, MTool.Request.Result.class);
                            int code = result.getCode();
                            if(code == 0){
                                getHelper().showMessage(R.string.mtool_unbind_success);
                            }else if (code == 10011) {
                                getHelper().showMessage(R.string.mtool_unbind_permission);
                            }else if (code == 30007){
                                getHelper().showMessage(R.string.mtool_unbind_notbind);
                            }else if (code == 30008){
                                getHelper().showMessage(R.string.mtool_unbind_limit);
                            }else if (code == 30002){
                                 // Code 30002 depends on the account level: level 1 gets the
                                 // not-imported message and other levels get the permission
                                 // message.
                                 if(level == 1){
                                    getHelper().showMessage(R.string.mtool_unbind_notimport);
                                 }else {
                                    getHelper().showMessage(R.string.mtool_unbind_permission);
                                 }
                            } else {
                                // Any code not listed above, including ones that importOrc
                                // handles, shows the generic unbind failure.
                                getHelper().showMessage(R.string.mtool_unbind_fail);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable,final JSONObject error) {
                        super.onFailure(throwable, error);
                        dismissWaitDialog();
                        getHelper().showMessage(R.string.mtool_unbind_fail);
                        throwable.printStackTrace();
                    }

                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (resultCode == RESULT_OK) {

            String result;

            if (data == null) {
                return;
            }
            //获取扫描结果
            result = data.getStringExtra("result");

            // The scan text is posted to the handler rather than handled here. It may be null,
            // which the handler reports. Request codes outside the four cases are dropped.
            switch (requestCode) {
                case unBindCode:
                    Message message = new Message();
                    message.obj = result;
                    message.what = unBindCode;
                    handler.sendMessage(message);
                    break;
                case importCode:
                    Message message1 = new Message();
                    message1.obj = result;
                    message1.what = importCode;
                    handler.sendMessage(message1);
                    break;

                case serviceCode:
                    Message message2 = new Message();
                    message2.obj = result;
                    message2.what = serviceCode;
                    handler.sendMessage(message2);
                    break;

                case simCode:
                    Message message3 = new Message();
                    message3.obj = result;
                    message3.what = simCode;
                    handler.sendMessage(message3);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Built during activity construction on the main thread, so messages are handled on the UI
     * thread where the dialogs and startActivity calls run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            String countStr = (String) msg.obj;
            // A missing scan result shows the scan alarm message. Non-null strings shorter than 19
            // characters, or exactly 19 characters without a match below, fall through silently.
            if (countStr != null) {
                if (countStr.length() >= 20) {

                    // Longer scans are cut to their first 20 characters. A 26-character scan keeps
                    // characters 0 to 19, and that becomes the UID shown in the dialog and sent to
                    // the server.
                    String orcCode = countStr.substring(0, 20);
                    switch (msg.what) {
                        case unBindCode:
                            // The UID is formatted into the confirmation text, and unBind runs
                            // only when the user presses OK.
                            showComfirmDialog = DialogUtil.getInstance().showComfirmDialog(
                                    MToolMainActivity.this,
                                    getString(R.string.mtool_unbind),
                                    getString(R.string.ok),
                                    String.format(getString(R.string.mtool_unbind_tip), orcCode),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            unBind(orcCode);
                                            showComfirmDialog.dismiss();
                                        }
                                    }
                            );
                            break;

                        case importCode:
                            // Import is confirmed the same way, and importOrc runs only from the
                            // OK button.
                            showComfirmDialog2 = DialogUtil.getInstance().showComfirmDialog(
                                    MToolMainActivity.this,
                                    getString(R.string.mtool_import),
                                    getString(R.string.ok),
                                    String.format(getString(R.string.mtool_import_tip), orcCode),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            importOrc(orcCode);
                                            showComfirmDialog2.dismiss();
                                        }
                                    }
                            );
                            break;

                        // The service screen gets the cut UID plus a "service" extra that selects
                        // its mode; "uid" here and "sim" for the SIM button.
                        case serviceCode:
                            Intent intent1 = new Intent(MToolMainActivity.this, MToolServiceActivity.class);
                            intent1.putExtra("uid", orcCode);
                            intent1.putExtra("service", "uid");
                            startActivity(intent1);
                            break;

                        case simCode:
                            Intent intent = new Intent(MToolMainActivity.this, MToolServiceActivity.class);
                            intent.putExtra("uid", orcCode);
                            intent.putExtra("service", "sim");
                            startActivity(intent);
                            break;
                    }
                } else if(countStr.length() == 19){
                    Intent intent = new Intent(MToolMainActivity.this, MToolServiceActivity.class);
                    intent.putExtra("uid", countStr);
                    intent.putExtra("service", "sim");
                    startActivity(intent);
                }
            } else {
                getHelper().showMessage(R.string.add_qrcode_scan_alarm_photo);
            }

            // Returning false lets the Handler's own handleMessage run too, which does nothing for
            // a plain Handler.
            return false;
        }
    });
}
